package de.obraRa.dataMining.view.widgets.combo;

/**
 * Interface zum Klassifizieren der angezeigten Objekte in einer {@link ExtendedComboBox}.
 *
 */
public interface ComboShower {

    /**
     * Methode gibt aus einem Objekt einen String zurueck, welcher in einem Objekt einer
     * {@link ExtendedComboBox} angezeigt wird.
     *
     * @param pObject Objekt, aus welchem die Darstellugn erzeugt werden soll.
     *
     * @return String-Darstellung des angegebenen Objekts.
     */
    public String getStringFromObject(Object pObject);

}
