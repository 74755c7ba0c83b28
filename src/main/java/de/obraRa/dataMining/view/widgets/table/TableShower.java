package de.obraRa.dataMining.view.widgets.table;

import java.util.List;

/**
 * Interface welches die Moeglichkeit gibt Objekte in der Logik in eine Tabelle darzustellen,
 * um verschiedenste Objekte darstellen zu koennen.
 *
 */
public interface TableShower {

    /**
     * Wandelt ein Objekt in Eine String-Liste um, welches in einem {@link TableItem} in einer
     * Tabelle dargestellt werden kann.
     *
     * @param pObject Objekt, was dargestellt werden kann.
     *
     * @return String-Liste, welche die darzustellenden Werte der Zeile beinhaltet.
     */
    public List<String> getStringListFromRowObject(Object pObject);

}
