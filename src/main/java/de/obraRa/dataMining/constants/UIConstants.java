/*
 * Holds the German user-interface texts: menu entries, tooltips, dialog messages and option
 * labels, all as static constants. Each file-chooser filter is two parallel arrays, one of
 * patterns and one of display names. The two arrays match by index. Several strings are built by
 * concatenation from FileType constants or ConfigConstants limits. Those values are read once,
 * when this class is initialized, and the resulting strings do not change afterwards.
 */
package de.obraRa.dataMining.constants;

import de.obraRa.dataMining.controller.connectors.FileType;

/**
 * This Classe save all constant expressions needed by UI.
 */
public class UIConstants {

    public static final String TITLE = "Baumschule";

    // Sonstiges
    public static final String ABOUT_VERSION_LABEL = "Version: 1.0";

    public static final String[] DEVELOPER_LIST = { "Anna Beispiel", "Bernd Muster", "Clara Probe", "David Vorlage", "Eva Entwurf" };
    public static final String DEVELOPER_LABEL = "Entwickler";

    // Datei Menu
    public static final String FILE = "Datei";
    public static final String SUB_MENU_IMPORT = "Import";
    public static final String SUB_MENU_EXPORT = "Export";
    public static final String IMPORT_TABLE = "Tabelle importieren...";
    public static final String EXPORT_TABLE = "Tabelle exportieren...";
    public static final String IMPORT_TREE = "Baum importieren...";
    public static final String EXPORT_INTERACTIVE_TREE = "Interaktiven Baum exportieren...";
    public static final String EXPORT_AUTOMATIC_TREE = "Automatischen Baum exportieren...";
    public static final String EXIT = "Beenden";

    /**
     * Each pattern is "*." followed by the string form of a FileType constant. Renaming a FileType
     * constant, or changing its string form, changes the extension this filter matches.
     */
    public static final String[] TREE_EXPORT_EXTENSIONS = { "*." + FileType.XML, "*." + FileType.PNG, "*." + FileType.JPEG, "*." + FileType.SVG };
    /**
     * Holds the display names for TREE_EXPORT_EXTENSIONS, in the same order. An entry added,
     * removed or reordered in one array needs the same change at the same index in the other, or a
     * name would describe the wrong pattern.
     */
    public static final String[] TREE_EXPORT_EXTENSIONS_NAMES = { "XML (*." + FileType.XML + ")", "PNG (*." + FileType.PNG + ")", "JPEG (*." + FileType.JPEG + ")", "SVG (*." + FileType.SVG + ")" };

    /**
     * The last entry "*" matches any file. It pairs with "Alle Dateien (*)" at the same index in
     * TREE_IMPORT_EXTENSIONS_NAMES.
     */
    public static final String[] TREE_IMPORT_EXTENSIONS = { "*." + FileType.XML, "*" };
    public static final String[] TREE_IMPORT_EXTENSIONS_NAMES = { "XML (*." + FileType.XML + ")", "Alle Dateien (*)" };

    /**
     * The second entry joins two patterns with "; " inside one string, so a single filter choice
     * accepts both Excel formats. Index 1 of TABLE_IMPORT_EXTENSIONS_NAMES names both of them, to
     * match.
     */
    public static final String[] TABLE_IMPORT_EXTENSIONS = { "*." + FileType.CSV, "*." + FileType.XLSX + "; *." + FileType.XLS, "*." + FileType.ARFF, "*" };
    public static final String[] TABLE_IMPORT_EXTENSIONS_NAMES = { "CSV (*." + FileType.CSV + ")", "Excel Dateien (*." + FileType.XLSX + ", *." + FileType.XLS + ")", "Attribute-Relation File Format (*." + FileType.ARFF + ")", "Alle Dateien (*)" };

    /**
     * Unlike the import list, there is no "*" entry, and each entry holds exactly one pattern. XLS
     * and XLSX are separate choices here, in that order, matching TABLE_EXPORT_EXTENSIONS_NAMES.
     */
    public static final String[] TABLE_EXPORT_EXTENSIONS = { "*." + FileType.CSV, "*." + FileType.XLS, "*." + FileType.XLSX,"*." + FileType.ARFF};
    public static final String[] TABLE_EXPORT_EXTENSIONS_NAMES = { "CSV (*." + FileType.CSV + ")", "Excel 97-2004 (*." + FileType.XLS + ")", "Excel ab 2005 (*." + FileType.XLSX + ")", "Attribute-Relation File Format (*." + FileType.ARFF + ")"};

    public static final String SURE_TO_EXIT_MESSAGE = "Sind sie sich sicher, dass sie Das Programm schließen wollen? Alle vorgenommenen Änderungen die nicht gespeichert wurden gehen verloren!";

    // Hilfe Menu
    public static final String HELP = "Hilfe";
    public static final String MANUAL = "Handbuch...";
    /**
     * The path is fixed once from the user.dir system property, with "/" as the separator. For
     * example, if the JVM was started with user.dir set to /opt/app, the value is
     * /opt/app/manual/Optimaler_Entscheidungsbaum__Handbuch.html.
     */
    public static final String MANUAL_LINK = System.getProperty("user.dir") + "/manual/" + "Optimaler_Entscheidungsbaum__Handbuch.html";
    public static final String CONFIGURATION = "Optionen...";
    public static final String ABOUT = "Über...";

    public static final String EXPORT_ZOOM = "Export - Vorschau";
    public static final String EXPORT_ZOOM_SAVE = "Speichern";
    public static final String EXPORT_ZOOM_SAVE_TOOLTIP = "Baum als Bild exportieren";

    // Table Menu
    public static final String TABLE_TAB_NAME = "Tabelle";
    public static final String INTERACTIV_TREE_TAB_NAME = "Interaktiver Baum";
    public static final String AUTOMATIC_TREE_TAB_NAME = "Automatischer optimaler Baum";
    
    public static final String DISABLE_TAB = "Deaktiviert";
    
    public static final String NEW_TABLE_TOOL_TIP = "Neue Tabelle";

    public static final String ADD_ROW_TOOL_TIP = "Neuen Datensatz hinzufügen";
    /**
     * The limit is copied into the text when the class is initialized; if MAX_ROWS were 100, the
     * tooltip reads "Es können nur 100 Datensätze existieren.". Controller.isTableValid compares
     * getRowCount() - 1 with MAX_ROWS, because row zero holds the attribute names, so the number
     * shown counts records only.
     */
    public static final String ADD_ROW_TOOL_TIP_MAX = "Es können nur " + ConfigConstants.MAX_ROWS + " Datensätze existieren.";

    public static final String REMOVE_ROW_TOOL_TIP = "Ausgewählten Datensatz löschen";
    public static final String EDIT_ROW_TOOL_TIP = "Ausgewählten Datensatz editieren";

    public static final String ADD_COLUMN_TOOL_TIP = "Neues Attribut hinzufügen";
    /**
     * This is built the same way as ADD_ROW_TOOL_TIP_MAX, but from MAX_ATTRIBUTES.
     * Controller.isTableValid compares getColumnCount() directly with MAX_ATTRIBUTES, with no
     * header offset.
     */
    public static final String ADD_COLUMN_TOOL_TIP_MAX = "Es können nur " + ConfigConstants.MAX_ATTRIBUTES + " Attribute existieren.";

    public static final String REMOVE_COLUMN_TOOL_TIP = "Ein Attribut löschen";
    public static final String EDIT_COLUMN_TOOL_TIP = "Ein Attribut bearbeiten";

    public static final String CLOSE_FULL_SCREEN = "Full-Screen-Modus ferlassen";

    public static final String COUNT_OF_DATA = "Anzahl der Datensätze:";
    public static final String TARGET_ATTRIBUTE_VALUES = "Werte der Zielattribute:";
    /**
     * The string ends in ": " with a trailing space, so text appended to it starts one space after
     * the colon.
     */
    public static final String DEVIDE_BY_ATTRIBUTE = "Nächste ebene unterteilen nach (Attribut + gewichtete Entropie): ";    

    public static final String ATTRIBUT_NAME = "Atributnamen";
    public static final String ATTRIBUT_VALUE = "Atributwerte";
    public static final String ATTRIBUT_DEFAULT_VALUE = "Standartwert";

    public static final String OK = "OK";
    public static final String CANCEL = "Abbrechen";
    public static final String ACCEPT = "Übernehmen";

    public static final String REMOVE_ROW_MESSAGE = "Sind sie sich sicher, dass sie den folgenden Datensatz löschen wollen?";

    /**
     * The "\n" splits the message into two lines: the first states that the limit was exceeded,
     * the second that further records were not checked. TOO_MUCH_ATTRIBUTES has the same layout.
     */
    public static final String TOO_MUCH_LINES = "Sie überschreiten die maximale Menge an Datensätzen.\nWeitere Datensätze wurden nicht getestet.";
    public static final String TOO_MUCH_ATTRIBUTES = "Sie überschreiten die maximale Menge an Attributen.\nWeitere Attribute wurden nicht getestet.";
    
    public static final String REMOVE_COLUMN = "Attribut löschen";
    public static final String EDIT_COLUMN = "Attribut bearbeiten";

    public static final String TARGET_ATTRIBUTE = "Zielattribut";
    public static final String TARGET_ATTRIBUTE_TOOLTIP = "Wähle ein Zielattribut aus";

    public static final String FULL_SCREEN_TOOL_TIP = "Öffnet die Ansicht im Präsentationsmodus.";
    public static final String SET_NEW_TREE_ROOT_TOOL_TIP = "Baum zurücksetzen";
    public static final String HOW_TO_CLOSE = "Zum Verlassen der Präsentationsansicht bitte Esc Drücken.";

    // Configuration
    public static final String RESET_CONFIGURATION_TO_DEFAULT = "Standarteinstellungen wiederherstellen";

    public static final String GENERAL_GROUP = "Allgemein";
    public static final String CSV_SEPERATOR = "Trennzeichen für *.csv Dateien:";
    /**
     * The "(1-3)" is only label text. Nothing in this constant limits what value can be entered.
     */
    public static final String LOG_LEVEL = "LOG-Level des Programms (1-3):";

    public static final String TABLE_GROUP = "Tabellen";
    public static final String MAX_ATTRIBUTE = "Maximale Anzahl an Attributen:";
    public static final String MAX_DATA = "Maximale Anzahl an Datensätzen:";
    public static final String TARGET_ATTRIBUTE_COLOR = "Farbe des Zielattributes:";

    public static final String TREE_GROUP = "Bäume";
    public static final String AUTOMATIC_TREE_GROUP = "Automatischer Baum";
    public static final String MAX_DATA_IN_LEAF = "Maximale Elementezahl für Blätter:";
    public static final String BACKGROUND_COLOR_TREE = "Hintergrundfarbe des Baumes:";
    public static final String BACKGROUND_COLOR_NODE = "Hintergrundfarbe bei Knoten:";
    public static final String FORGROUND_COLOR_NODE = "Schrift und Rahmenfarbe bei Knoten:";
    public static final String BACKGROUND_COLOR_LEAF = "Hintergrundfarbe bei Blättern:";
    public static final String FORGROUND_COLOR_LEAF = "Schrift und Rahmenfarbe bei Blättern:";
    public static final String BACKGROUND_COLOR_SELECTED = "Hintergrundfarbe bei Auswahl:";
    public static final String FORGROUND_COLOR_SELECTED = "Schrift und Rahmenfarbe bei Auswahl:";
    public static final String SURE_TO_EXIT_CHECKBOX = "Beim Schließen keine Warnung anzeigen: ";
}
