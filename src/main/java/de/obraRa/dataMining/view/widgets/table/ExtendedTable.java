package de.obraRa.dataMining.view.widgets.table;

import de.obraRa.dataMining.constants.ConfigConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Erweiterte Swt-{@link Table}, mit integriertem Objekt-zu-Zeile-Mapping.
 *
 */
public class ExtendedTable {

    /**
     * Table-Element, welches angezeigt werden soll.
     */
    private Table _table;

    /**
     * Shower-Element, welches die Zeilen anzeigt.
     */
    private TableShower _tableShower;

    /**
     * Liste der Objekte der Tabelle.
     */
    private List<Object> _items;

    /**
     * Head der Tabelle.
     */
    private String[] _header;

    /**
     * Konstruktor erzeuegt eine erweiterte {@link Table} anhand der uebergebenen Parameter.
     *
     * @param pParent      Parent-Composite.
     * @param pStyle       Style-Constanten.
     * @param pTableShower {@link TableShower} Implementierung, welche die Zeilenobjekte in eine
     *                     String-Liste wandelt.
     */
    public ExtendedTable(Composite pParent, int pStyle, TableShower pTableShower) {
        _table = new Table(pParent, pStyle);
        _tableShower = pTableShower;
    }

    /**
     * Setzt den Header der Tabelle.
     *
     * @param pHeader Header, welcher gesetzt werden soll.
     */
    public void setHeader(String[] pHeader) {

        // Nur wenn Header wirklich gesetzt gesetzt werden muss
        if (headerEquals(pHeader)) {
            return;
        }

        // The header is stored before the columns are rebuilt, and later calls are compared
        // against it.
        this._header = pHeader;

        // Old columns are disposed first, since new TableColumns are appended after the existing
        // ones.
        for (TableColumn column : _table.getColumns()) {
            column.dispose();
        }
        for (String header : pHeader) {

            TableColumn column = new TableColumn(_table, SWT.NONE);
            column.setText(header);
            // pack sizes each column to its header text.
            column.pack();

        }

    }

    /**
     * Prueft Header auf Gleichheit.
     *
     * @param pHeader Header, welche zum aktuellen verglichen werden sollen.
     *
     * @return true wenn man Header gleich sind, sonst false.
     */
    private boolean headerEquals(String[] pHeader) {
        // Identity also covers the case where both are null.
        if (pHeader == this._header) {
            return true;
        }

        if (pHeader == null) {
            return false;
        }

        if (this._header == null) {
            return false;
        }

        if (this._header.length != pHeader.length) {
            return false;
        }

        boolean returnValue = true;

        for (int i = 0; i < pHeader.length; i++) {
            if (!this._header[i].equals(pHeader[i])) {
                returnValue = false;
            }

        }

        return returnValue;
    }

    /**
     * Gibt den aktuellen Header der Tabelle zurueck.
     *
     * @return aktueller Header.
     */
    public String[] getHeader() {
        return _header;
    }

    /**
     * Setzt die Zeilen der Tabelle.
     *
     * @param pItems                          Zeilenobjekte, welche angezeigt werden sollen.
     * @param pHighlightedColumn              Spalte, welche eingefaerbt werden soll.(-1 wenn keine eingefaerbt werden soll).
     */
    public void setInput(Object[] pItems, int pHighlightedColumn) {
        // Rows and the item list are rebuilt together, so row index i always maps to item i.
        // getSelection and setSelection depend on this.
        _table.removeAll();
        _items = new ArrayList<Object>();

        Color highlightColor = new Color(_table.getDisplay(), ConfigConstants.TARGET_ATTRIBUTE_COLUMN_COLOR);

        for (Object object : pItems) {
            _items.add(object);

            List<String> input = _tableShower.getStringListFromRowObject(object);
            TableItem tableItem = new TableItem(_table, SWT.NONE);
            // The strings fill the columns left to right in list order.
            tableItem.setText(input.toArray(new String[0]));
            // Each row gets the highlight color in the given column.
            tableItem.setBackground(pHighlightedColumn, highlightColor);
        }

    }

    /**
     * Setzt die Zeilen der Tabelle.
     *
     * @param pItems Zeilenobjekte, welche angezeigt werden sollen.
     */
    public void setInput(Object[] pItems) {
        // Same rebuild as above without highlighting. The row order must match the order of
        // _items.
        _table.removeAll();
        _items = new ArrayList<Object>();

        for (Object object : pItems) {
            _items.add(object);

            List<String> input = _tableShower.getStringListFromRowObject(object);
            TableItem tableItem = new TableItem(_table, SWT.NONE);
            tableItem.setText(input.toArray(new String[0]));
        }

    }

    /**
     * Gibt das ausgewaehlte Objekt zurueck.
     *
     * @return Ausgewaehltes Objekt(Objekt, was in der Tabelle abgespeichert ist).
     */
    public Object getSelection() {
        int selection = _table.getSelectionIndex();
        if (selection == -1) {
            return null;
        }
        // The index is valid for _items because the rows and _items are filled in the same loop.
        return _items.get(selection);
    }

    /**
     * Setzt die Auswahl auf das entsprechende uebergebene Element.
     *
     * @param pObjectToSelect Objekt, welches in einem {@link TableItem} selektiert werden soll.
     */
    public void setSelection(Object pObjectToSelect) {
        // indexOf gives -1 when the object is not among the rows.
        int selection = _items.indexOf(pObjectToSelect);
        _table.setSelection(selection);
    }

    /**
     * Gibt Table-Object zurueck.
     *
     * @return Tabellen-Objekt.
     */
    public Table getTable() {
        return _table;
    }

    /**
     * Setzt Layout-Data der Table.
     *
     * @param pLayout Layout-Data.
     */
    public void setLayoutData(Object pLayout) {
        _table.setLayoutData(pLayout);
    }

    /**
     * Setzt den Header der Tabelle.
     *
     * @param pAttributNames Anzuzeigende Attribute.
     *
     */
    public void setColumns(String[] pAttributNames) {
        boolean isEquals = false;
        int counter = 0;
        // Compares against the texts of the existing columns rather than _header. A rebuild
        // stores the new names in _header, so setHeader and getHeader follow it.
        if (pAttributNames.length == _table.getColumns().length) {
            isEquals = true;

            for (TableColumn column : _table.getColumns()) {
                if (!column.getText().equals(pAttributNames[counter])) {
                    isEquals = false;
                }
                counter++;
            }
        }

        if (!isEquals) {
            // Rows are removed before the columns change, since their texts were set for the old
            // columns.
            _table.removeAll();
            _header = pAttributNames;
            for (TableColumn column : _table.getColumns()) {
                column.dispose();
            }
            for (String attribut : pAttributNames) {
                TableColumn column = new TableColumn(_table, SWT.NONE);
                column.setText(attribut);
                column.pack();
            }
            _table.redraw();
        }

    }

}
