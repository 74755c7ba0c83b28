package de.obraRa.dataMining.dataStructure;

import de.obraRa.dataMining.controller.observer.Subject;
import de.obraRa.tools.logger.LogLevel;
import de.obraRa.tools.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Stellt alle benoetigten Funktionalitaeten der Datenhaltung bereit.
 */
public class TableData extends Subject {

    /**
     * Row 0 holds the attribute names and every later row holds one value per attribute. Each
     * mutating method ends with updateAllTable(this) so that observers see the change.
     */
    private List<List<String>> _table;
    private String _selectedAttribute;

    /**
     * Erzeugt ein leeres TableData-Objekt.
     */
    public TableData() {
        _table = new ArrayList<List<String>>();
    }

    /**
     * Reads the format that toXML writes: the "head" element's "attribute" texts become row 0, and
     * each "row" element's "cell" texts become a data row. A row whose cell count differs from the
     * head is logged and dropped by addRowToEnd. Observers are notified once per added row.
     */
    public TableData(Document pXMLDoc) {
    	this();
    	Element root = pXMLDoc.getRootElement();
    	Element head = root.element("head");
    	// An empty table is written without a head element and stays empty here.
    	if (head != null) {
    		List<String> headList = new ArrayList<>();
    		for (Element attribut : head.elements("attribute")) {
    			headList.add(attribut.getText());
    		}
    		addRowToEnd(headList);
    	}
    	for (Element row : root.elements("row")) {
    		List<String> rowList = new ArrayList<>();
    		for (Element cell : row.elements("cell")) {
        		rowList.add(cell.getText());
        	}
    		addRowToEnd(rowList);
    	}
    }
    
    /**
     * Fuegt eine Zeile ans Ende hinzu.
     * 
     * @param pList
     *            Liste von Elementen die dem Attributsnamen entsprechen.
     * @return true bei Erfolg, sonst false.
     */
    public boolean addRowToEnd(List<String> pList) {

        // The first row added sets the width that every later row must match. It is not checked
        // itself.
        if (this.getRowCount() == 0) {
            _table.add(pList);

            updateAllTable(this);
            return true;
        } else {
            if (pList.size() == _table.get(0).size()) {
                _table.add(pList);

                updateAllTable(this);
                return true;
            } else {
                Logger.log(LogLevel.ERROR,
                        "Es wurde versucht eine ungültige Zeile in die Tabelle zu fügen:"
                                + pList.toString());
                return false;
            }
        }
    }

    /**
     * Fuegt eine Spalte ans Ende hinzu.
     * 
     * @param pList
     *            Liste von Elementen die den jeweiligen Zeileninhalt
     *            representieren.
     * @return true bei Erfolg, sonst false.
     */
    public boolean addColumnToEnd(List<String> pList) {
        // The column must have one entry per row, including the header, so pList.get(0) is the new
        // attribute name. On an empty table any length is accepted and each element becomes its
        // own one-cell row.
        if (pList.size() == _table.size() || _table.size() == 0) {
            if (_table.size() == 0) {
                for (int i = 0; i < pList.size(); i++) {
                    List<String> dummyFirstRow = new ArrayList<>();
                    dummyFirstRow.add(pList.get(i));
                    _table.add(dummyFirstRow);
                }
            } else {

                for (int i = 0; i < _table.size(); i++) {
                    _table.get(i).add(pList.get(i));
                }
            }

            updateAllTable(this);
            return true;
        }
        Logger.log(LogLevel.ERROR,
                "Es wurde versucht eine ungültige Spalte in die Tabelle zu fügen");
        return false;
    }

    /**
     * Loescht eine Zeile anhand der Zeilennummer.
     * 
     * @param pRowNumber
     *            Zeilennummer die geloescht werden soll.
     * @return true bei Erfolg, sonst false.
     */
    public boolean deleteRow(int pRowNumber) {
        // Valid indices are 0 to getRowCount()-1. Deleting row 0 makes the next data row the
        // header.
        if (pRowNumber <= (this.getRowCount() - 1) && pRowNumber >= 0) {
            _table.remove(pRowNumber);

            updateAllTable(this);
            return true;
        }
        Logger.log(LogLevel.ERROR,
                "deleteRow: Konnte die Zeile nicht löschen: Nr." + pRowNumber);
        return false;
    }

    /**
     * Loescht eine Spalte anhand der Spaltennummer.
     * 
     * @param pColumnNumber
     *            Spaltennummer die geloescht werden soll.
     * @return true bei Erfolg, sonst false.
     */
    public boolean deleteColumn(int pColumnNumber) {
        if (pColumnNumber <= (this.getColumnCount() - 1)
                && pColumnNumber >= 0) {
            // The name is read before removal, because afterwards the index points at the next
            // column.
            String columnName = _table.get(0).get(pColumnNumber);
            for (List<String> rowElement : _table) {
                rowElement.remove(pColumnNumber);
            }

            // die Variable selectedAttribute wird hier gesetzt,
            // damit y-Achse in der Tabelle stets korrekt ist.
            if (columnName.equals(getSelectedAttribute())) {
                // A deleted selected attribute is replaced by the last remaining attribute, or by
                // null when none is left.
                if (_table.get(0).size() == 0) {
                    setSelectedAttribute(null);

                } else {
                    setSelectedAttribute(_table.get(0).get(
                            _table.get(0).size() - 1));

                }
            }
            // After the last column is removed, every row is an empty list. Resetting to a new
            // list makes getRowCount() return 0 again, so the next addRowToEnd or addColumnToEnd
            // starts a fresh table.
            try {
                if (_table.get(0).size() == 0) {
                    _table = new ArrayList<List<String>>();
                    Logger.log(LogLevel.INFO, "Tabelle wurde geleert");
                }
            } catch (Exception e) {
                Logger.log(LogLevel.INFO,
                        "deleteColumn: Konnte Spaltengröße nicht abfragen");
            }

            updateAllTable(this);

            return true;

        }
        Logger.log(LogLevel.ERROR,
                "deleteColumn: Konnte die Spalte nicht löschen: Nr."
                        + pColumnNumber);
        return false;

    }

    /**
     * Loescht eine Spalte anhand des Spaltennamen.
     * 
     * @param pAttributName
     *            Spaltenname die geloescht werden sollen.
     * @return true bei Erfolg, sonst false.
     */
    public boolean deleteColumnByName(String pAttributName) {
        // An unknown name yields -1, which deleteColumn rejects, so this returns false.
        return deleteColumn(getAttributPositionByAttributName(pAttributName));
    }

    /**
     * Aktualisiert den Wert einer Zelle anhand der Zeilen- und Spaltennummer.
     * 
     * @param pRow
     *            Zeile.
     * @param pColumn
     *            Spalte.
     * @param pNewCellValue
     *            Neuer Inhalt.
     * @return true bei Erfolg, sonst false.
     */
    private boolean internUpdateCellValueFromIndex(int pRow, int pColumn,
            String pNewCellValue) {
        if (pRow < _table.size() && pColumn < _table.get(0).size()) {
            _table.get(pRow).set(pColumn, pNewCellValue);

            return true;
        }
        Logger.log(
                LogLevel.ERROR,
                "updateCellValueFromIndex: Es wurde auf einen Platz der Tabelle zugegriffen, den es nicht gibt: Zeile: "
                        + pRow + ";Spalte: " + pColumn);
        return false;
    }

    /**
     * Aktualisiert den Wert einer Zelle anhand der Zeilen- und Spaltennummer.
     * 
     * @param pRow
     *            Zeilennummer.
     * @param pColumn
     *            Spaltennummer.
     * @param pNewCellValue
     *            Neuer Inhalt.
     * @return true bei Erfolg, sonst false.
     */
    public boolean updateCellValueFromIndex(int pRow, int pColumn,
            String pNewCellValue) {
        // Changing a cell in row 0 renames an attribute. The old name is read before the write so
        // the selected attribute can follow the rename.
        if (pRow < _table.size() && pColumn < _table.get(0).size()) {
            String oldColumnName = _table.get(0).get(pColumn);
            _table.get(pRow).set(pColumn, pNewCellValue);

            if (pRow == 0) {
                if (oldColumnName.equals(getSelectedAttribute())) {
                    setSelectedAttribute(pNewCellValue);
                }
            }
            updateAllTable(this);

            return true;
        }
        Logger.log(
                LogLevel.ERROR,
                "updateCellValueFromIndex: Es wurde auf einen Platz der Tabelle zugegriffen, den es nicht gibt: Zeile: "
                        + pRow + ";Spalte: " + pColumn);
        return false;
    }

    /**
     * Nimmt die Liste und gibt sie als String-Array zurueck.
     * 
     * @return Array von Attributnamen
     */
    public String[] getAttributNames() {
        // An empty table and an empty header both give an empty array.
        if (_table.size() == 0) {
            return new String[0];
        }
        if (_table.get(0).size() == 0) {
            return new String[0];
        }
        return _table.get(0).toArray(new String[0]);
    }

    /**
     * Prueft ob es den Wert in der Tabelle gibt.
     * 
     * @param pValue
     *            Wert der betrachtet werden soll.
     * @return true, wenn er existiert, ansonsten false.
     */
    public boolean contains(String pValue) {
        if (_table.size() == 0) {
            return false;
        }
        // The header row is searched too, so an attribute name counts as a contained value.
        for (int i = 0; i < _table.size(); i++) {
            if (_table.get(i).contains(pValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prueft ob es den Spaltennamen in der Tabelle gibt.
     * 
     * @param pAttributName
     *            Wert der betrachtet werden soll.
     * @return true, wenn er existiert, ansonsten false.
     */
    public boolean containsAttribut(String pAttributName) {
        if (_table.size() == 0) {
            return false;
        }

        return _table.get(0).contains(pAttributName);
    }

    /**
     * Prueft ob es den Wert in der Spalte gibt.
     * 
     * @param pAttributPosition
     *            Spaltenposition.
     * @param pAttributValue
     *            Attributwert.
     * @return true, wenn er existiert, ansonsten false.
     */
    public boolean attributContainsValue(int pAttributPosition,
            String pAttributValue) {
        try {
            // Starts at 1 to skip the header. A position out of range, or a null value, throws
            // inside the try and ends in false.
            for (int i = 1; i < _table.size(); i++) {
                if (pAttributValue.equals(_table.get(i).get(pAttributPosition))) {
                    return true;

                }
            }
            return false;
        } catch (Exception e) {
            Logger.log(
                    LogLevel.INFO,
                    "attributContainsValue: Es wird höchstwahrscheinlich auf eine falsche Spalte zugegriffen. Spalte: "
                            + pAttributPosition);
            return false;
        }
    }

    /**
     * Prueft ob es den Wert in der Spalte gibt.
     * 
     * @param pAttributName
     *            Spaltenname.
     * @param pAttributValue
     *            Attributwert.
     * @return true, wenn er existiert, ansonsten false.
     */
    public boolean attributContainsValue(String pAttributName,
            String pAttributValue) {
        return attributContainsValue(
                getAttributPositionByAttributName(pAttributName), pAttributValue);
    }

    /**
     * Gibt die Spaltennummer zu einem Attributnamen zurueck.
     * 
     * @param pAttributName
     *            Spaltenname der Gesucht wird.
     * @return Spaltenposition, -1 wenn es nicht existiert.
     */
    private int getAttributPositionByAttributName(String pAttributName) {
        if (containsAttribut(pAttributName)) {
            // With duplicate attribute names, the first matching column is used.
            return _table.get(0).indexOf(pAttributName);

        }
        Logger.log(LogLevel.INFO, "Die Spalte mit dem Namen:>" + pAttributName
                + "<gibt es nicht. Es gibt: " + Arrays.toString(getAttributNames()));
        return -1;
    }

    /**
     * Gibt alle Werte einer Spalte zurueck.
     * 
     * @param pAtrributPosition
     *            Spaltenposition.
     * @return Array aller Werte.
     */
    public String[] getValuesForAttributPosition(int pAtrributPosition) {
        // The result includes the header name at index 0. A bad position, including -1 for an
        // unknown name, returns null.
        List<String> returnList = new ArrayList<String>();

        try {
            for (List<String> listElement : _table) {
                returnList.add(listElement.get(pAtrributPosition));
            }
        } catch (Exception e) {
            Logger.log(
                    LogLevel.INFO,
                    "getValuesForAttributPosition: Es wurde wahrscheinlich versucht auf eine falsche Spalte zuzugreifen:"
                            + pAtrributPosition);
            return null;
        }

        return returnList.toArray(new String[0]);

    }

    /**
     * Gibt alle Werte einer Spalte zurueck. (Die Methode ruft die Methode mit
     * dem gleichen Namen und Parametern auf)
     * 
     * @param pAttributName
     *            Spaltenname.
     * @return Array aller Werte.
     */
    public String[] getValuesForAttributName(String pAttributName) {
        return getValuesForAttributPosition(getAttributPositionByAttributName(pAttributName));
    }

    /**
     * Liefert alle verschiedenen Attributwerte zurueck.
     * 
     * @param pAttributPosition
     *            Spaltenposition.
     * @return Array der verschiedenen Werte.
     */
    public String[] getDifferentValuesFromAttributPosition(int pAttributPosition) {
        List<String> foundValues = new ArrayList<String>();
        try {
            if (this.getRowCount() > 0) {
                String[] attributValues = getValuesForAttributPosition(pAttributPosition);
                // Index 0 is the header and is skipped. Values keep their order of first
                // appearance; for example, a column [Tier, Kind, Frosch, Kind] gives [Kind,
                // Frosch].
                for (int i = 1; i < attributValues.length; i++) {
                    if (!foundValues.contains(attributValues[i])) {
                        foundValues.add(attributValues[i]);
                    }

                }
            }
        } catch (Exception e) {
            Logger.log(LogLevel.INFO,
                    "getDifferentValuesFromAttributPosition: Es wurde wahrscheinlich auf eine ungültige Zeilennummer zugegriffen:"
                            + pAttributPosition);
            return null;
        }
        return foundValues.toArray(new String[0]);

    }

    /**
     * Liefert alle verschiedenen Attributwerte zurueck. (Die Methode ruft die
     * Methode mit dem gleichen Namen und Parametern auf)
     * 
     * @param pAttributName
     *            Spaltenname.
     * @return Array der verschiedenen Werte.
     */
    public String[] getDifferentValuesFromAttributName(String pAttributName) {
        return getDifferentValuesFromAttributPosition(getAttributPositionByAttributName(pAttributName));
    }

    /**
     * Liefert die Anzahl von verschiedenen Attributwerte zurueck.
     * 
     * @param pAttributPosition
     *            Spaltenposition.
     * @return Anzahl der verschiedenen Werte.
     */
    public int getCountOfDifferentValuesFromAttributPosition(
            int pAttributPosition) {
        return getDifferentValuesFromAttributPosition(pAttributPosition).length;
    }

    /**
     * Liefert die Anzahl von verschiedenen Attributwerte zurueck. (Die Methode
     * ruft die Methode mit dem gleichen Namen und Parametern auf)
     * 
     * @param pAttributName
     *            Spaltenname.
     * @return Anzahl der verschiedenen Werte.
     */
    public int getCountOfDifferentValuesFromAttributName(String pAttributName) {
        int position = getAttributPositionByAttributName(pAttributName);
        // An unknown attribute name counts as zero different values.
        if (position < 0) {
            return 0;
        }
        return getCountOfDifferentValuesFromAttributPosition(position);
    }

    /**
     * Summiert die Anzahl der einzelnen Attributwerte.
     * 
     * @param pAttributPosition
     *            Spaltenposition.
     * @return Map von Strings an Integer - ['Kind':10,'Frosch':2].
     */
    public Map<String, Integer> getValueCountsForAttributPosition(
            int pAttributPosition) {
        // The result is null for an empty table, and an empty map when only the header exists. For
        // example, a column [Tier, Kind, Kind, Frosch] gives {Kind=2, Frosch=1}.
        Map<String, Integer> returnMap = null;
        try {
            if (this.getRowCount() > 0) {
                returnMap = new HashMap<String, Integer>();
                String[] attributValues = getValuesForAttributPosition(pAttributPosition);
                for (int i = 0; i < attributValues.length; i++) {
                    if (i != 0) {
                        String foundValue = attributValues[i];
                        if (returnMap.containsKey(foundValue)) {
                            int newCount = returnMap.get(foundValue) + 1;
                            returnMap.put(foundValue, newCount);
                        } else {
                            returnMap.put(foundValue, 1);
                        }
                    }
                }
                return returnMap;
            } else {
                return returnMap;
            }
        } catch (Exception e) {
            Logger.log(LogLevel.INFO,
                    "getValuesForAttributPosition: Es wurde wahrscheinlich versucht auf eine falsche Spalte zuzugreifen:"
                            + pAttributPosition);
            return null;
        }

    }

    /**
     * Summiert die Anzahl der einzelnen Attributwerte. (Die Methode ruft die
     * Methode mit dem gleichen Namen und Parametern auf)
     * 
     * @param pAttributName
     *            Spaltenname.
     * @return Map von Strings an Integer - ['Kind':10,'Frosch':2].
     */
    public Map<String, Integer> getValueCountsForAttributName(String pAttributName) {
        return getValueCountsForAttributPosition(getAttributPositionByAttributName(pAttributName));
    }

    /**
     * Liest den Wert aus einer Zelle anhand der Zeilen- und Spaltennummer.
     * 
     * @param pRow
     *            Zeilennummer.
     * @param pColumn
     *            Spaltennummer.
     * @return Wert der Zelle.
     */
    public String getValueFromIndex(int pRow, int pColumn) {
        // Both bounds are checked, so -1 from an unknown attribute name returns null instead of
        // throwing.
        if (pRow < _table.size() && pColumn < _table.get(0).size()
                && pColumn >= 0 && pRow >= 0) {
            Logger.log(
                    LogLevel.DEBUG,
                    "Es soll auf Zeile" + pRow + ";Spalte: " + pColumn
                            + " zugegriffen werden. " + "Es gibt Zeilen: "
                            + this.getRowCount() + ";Spalten:"
                            + this.getColumnCount());

            return _table.get(pRow).get(pColumn);
        }
        Logger.log(
                LogLevel.ERROR,
                "Es wurde auf einen Platz der Tabelle zugegriffen, den es nicht gibt: Zeile: "
                        + pRow + ";Spalte: " + pColumn);
        return null;
    }

    /**
     * Liest den Wert aus einer Zelle anhand der Zeilennummer und des
     * Spaltennamens.
     * 
     * @param pRow
     *            Zeilennummer.
     * @param pAttributName
     *            Spaltenname.
     * @return Wert der Zelle.
     */
    public String getValueFromRowAndAttributName(int pRow, String pAttributName) {
        // An unknown attribute name gives column -1, so the result is null.
        return getValueFromIndex(pRow,
                getAttributPositionByAttributName(pAttributName));
    }

    /**
     * Gibt die Anzahl der Zeilen zurueck.
     * 
     * @return Anzahl der Zeilen.
     */
    public int getRowCount() {
        return _table.size();
    }

    /**
     * Gibt die Anzahl der Spalten zurueck.
     * 
     * @return die Anzahl der Spalten.
     */
    public int getColumnCount() {
        if (this.getRowCount() == 0) {
            return 0;
        } else {
            return _table.get(0).size();
        }
    }

    @Override
    /** {@inheritDoc} */
    public String toString() {
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < _table.size(); i++) {
            StringBuffer cells = new StringBuffer();
            cells.append("Zeile:>" + i + "< ");
            for (int j = 0; j < _table.get(i).size(); j++) {
                cells.append("|" + _table.get(i).get(j) + ":");

                // Pads each cell with spaces up to the length of its header name so that columns
                // line up. For example, header "Alter" (5) and cell "12" (2) get 3 spaces. Longer
                // cells are not cut.
                if (_table.get(0).get(j).length() > _table.get(i).get(j)
                        .length()) {
                    for (int k = 0; k < _table.get(0).get(j).length()
                            - _table.get(i).get(j).length(); k++) {
                        cells.append(" ");
                    }
                }

            }
            cells.append("\n");
            sBuffer.append(cells.toString());
        }
        return sBuffer.toString();
    }

    /**
     * Erzeugt eine Kopie von der vorhanden Tabelle.
     * 
     * @return Neues TableData
     */
    public TableData createDuplicateTable() {
        // Every row list is copied, so structural changes and cell writes on the copy leave this
        // table untouched. The String elements are shared.
        List<List<String>> duplicateList = new ArrayList<List<String>>();
        for (int i = 0; i < _table.size(); i++) {
            List<String> duplicateRow = new ArrayList<String>();
            duplicateList.add(duplicateRow);
            for (int j = 0; j < _table.get(i).size(); j++) {

                duplicateRow.add(_table.get(i).get(j));
            }
        }
        TableData duplicateTable = new TableData();
        duplicateTable.setCompleteTable(duplicateList);
        return duplicateTable;

    }

    /**
     * Erzeugt eine Kopie von der vorhanden Tabelle.
     * Achtung die Zeilen in dieser Tabelle an die gleichen Instanzen der selben Liste.
     * Nur der Aufbau der Spalten ist unabhaengig
     * 
     * @return Neues TableData
     */
    public TableData createDublicateTableWithReferecedRows() {
        // Rows are the same list instances as in this table, so cell updates and column additions
        // or deletions show in both. Only adding or removing rows stays separate.
        List<List<String>> duplicateList = new ArrayList<List<String>>();
        for (int i = 0; i < _table.size(); i++) {

            duplicateList.add(_table.get(i));
        }
        TableData duplicateTable = new TableData();
        duplicateTable.setCompleteTable(duplicateList);
        return duplicateTable;

    }

    /**
     * Setzt die komplette Tabelle nachdem sie eingelesen worden ist. Die erste
     * Zeile enthaelt die Attributnamen.
     * 
     * @param pTable
     *            Tabelle die uebernommen werden soll.
     */
    public void setCompleteTable(List<List<String>> pTable) {
        // The list is stored as given, not copied, so later changes by the caller change this
        // table. Row 0 must be the header.
        this._table = pTable;
        Logger.log(LogLevel.INFO, Arrays.toString(this.getAttributNames()));
        // nach dem Einlesen wird das letzte Attribut ausgewaehlt, ohne Attribute keines
        _selectedAttribute = this.getAttributCount() == 0 ? null : this.getAttributNames()[this.getAttributCount() - 1];

        updateAllTable(this);

    }

    /**
     * Gibt komplette Tabelle zurueck. Die erste Zeile enthaelt die
     * Attributnamen.
     * 
     * @return Alle Werte.
     */
    public List<List<String>> getCompleteTable() {
        // Returns the live list; changes made through it bypass the width checks and observer
        // notifications.
        return _table;

    }

    /**
     * Gibt alle Zeilen, ohne die Attributnamen zurueck.
     * 
     * @return Array der Zeilen.
     */
    public Object[] getRows() {
        // Only the outer list is new; the rows are the live row lists of this table.
        List<List<String>> rows = new ArrayList<List<String>>();

        for (List<String> row : _table) {
            rows.add(row);
        }
        if (rows.size() != 0) {

            rows.remove(0);
        }
        return rows.toArray();
    }

    /**
     * Gibt die Anzahl der Attribute zurueck.
     * 
     * @return Anzahl der Attribute.
     */
    public int getAttributCount() {
        if (_table.size() == 0) {
            return 0;
        }
        return _table.get(0).size();

    }

    /**
     * Aktualisiert eine komplette Zeille anhand des Indexes.
     * 
     * @param pIndex
     *            index der ausgetauscht werden soll.
     * @param pNewList
     *            neue Liste
     */
    public void updateLine(int pIndex, List<String> pNewList) {
        // Writes cell by cell from column 0. Cells beyond the table width are logged and skipped,
        // and a shorter list leaves the remaining cells unchanged. Changing row 0 here does not
        // update the selected attribute.
        int column = 0;
        for (String cell : pNewList) {
            internUpdateCellValueFromIndex(pIndex, column, cell);
            column++;

        }

        // Observers are notified even if some writes failed.
        updateAllTable(this);

    }

    /**
     * Setzt das ausgewählte Attribut, wird verwendet, um die y-Achse zu setzen.
     * 
     * @param pSelectedAttribute
     *            Name des selektierten Attributs
     */
    public void setSelectedAttribute(String pSelectedAttribute) {
        // Notifies observers even when the value has not changed.
        this._selectedAttribute = pSelectedAttribute;
        updateAllTable(this);
    }

    /**
     * Diese Methode wählt einfach das letzte Attribut automatisch.
     */
    public void setSelectedAttribute() {
        // Falls back to null when there is no header or the header is empty.
        if (_table.size() == 0) {
            setSelectedAttribute(null);
        } else if (_table.get(0).size() == 0) {
            setSelectedAttribute(null);
        } else {
            setSelectedAttribute(_table.get(0).get(_table.get(0).size() - 1));
        }
    }

    /**
     * Liefert ausgewählte Attributnamen aus der Head Zeile
     * 
     * @return Namen des ausgewählten Attributs
     */
    public String getSelectedAttribute() {
        return _selectedAttribute;
    }

    /**
     * Wandelt die Tabelle in ein XML-Format um.
     * 
     * @return XML-Dokument.
     */
    public Document toXML() {
        Document document = DocumentHelper.createDocument();

        Element root = document.addElement("table");

        for (int i = 0; i < this._table.size(); i++) {
            String rowName;
            String cellName;

            // The first row is written as head/attribute and the rest as row/cell, the structure
            // the XML constructor expects.
            if (i == 0) {
                rowName = "head";
                cellName = "attribute";
            } else {
                rowName = "row";
                cellName = "cell";
            }

            Element row = root.addElement(rowName);

            for (int j = 0; j < this._table.get(i).size(); j++) {
                Element cell = row.addElement(cellName);
                cell.addText(this._table.get(i).get(j));
            }
        }

        return document;
    }

}
