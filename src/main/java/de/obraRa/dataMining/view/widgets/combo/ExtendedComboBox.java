package de.obraRa.dataMining.view.widgets.combo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Klasse analog zur {@link Combo}-Box, mit integriertem Objektverwaltunsglayer.
 *
 */
public class ExtendedComboBox {

    /**
     * {@link Combo}-Objekte, welches eigentliche Eingabefeld darstellt.
     */
    private Combo _combo;

    /**
     * {@link List} aller angezeigten Objekte, welche vom Benutzer theroretisch ausgewaehlt
     * werden koennen.
     */
    private List<Object> _items;

    /**
     * {@link ComboShower}-Objekt um die Darstellung der Objekte in der Auswahlliste zu
     * realisieren.
     */
    private ComboShower _shower;

    /**
     * Variable gibt an, ob eine leere Auswahl (null) zugelassen wird.
     */
    private boolean _nullSelection;

    /**
     * Construktor erzeugt eine neue Box anhand der uebergebenen Eigenschaften.
     *
     * @param pParent       Uebergeortnetes Composite-Objekt.
     * @param pStyle        Style-Eigenschaften der Box.
     * @param pNullSelection definiert ob eine Auswahl von null zulaessig ist ("[Keine Auswahl]" soll
     *                       angezeigt werden).
     * @param pComboShower  {@link ComboShower}-Objekt, welches die Darstellung der Elemente
     *                      steuert.
     */
    public ExtendedComboBox(Composite pParent, int pStyle, boolean pNullSelection,
            ComboShower pComboShower) {
        _nullSelection = pNullSelection;
        _combo = new Combo(pParent, pStyle);
        _items = new ArrayList<Object>();
        _shower = pComboShower;
    }

    /**
     * Construktor erzeugt eine neue Box anhand der uebergebenen Eigenschaften.
     *
     * @param pParent       Uebergeortnetes Composite-Objekt.
     * @param pStyle        Style-Eigenschaften der Box.
     * @param pNullSelection definiert ob eine Auswahl von null zulaessig ist ("[Keine Auswahl]" soll
     *                       angezeigt werden).
     */
    public ExtendedComboBox(Composite pParent, int pStyle, boolean pNullSelection) {
        _nullSelection = pNullSelection;
        _combo = new Combo(pParent, pStyle);
        _items = new ArrayList<Object>();
        _shower = new ComboShower() {
            public String getStringFromObject(Object pObject) {
                // The default shower uses toString, so a null item throws a NullPointerException
                // here.
                return pObject.toString();
            }
        };
    }

    /**
     * Setzt die Items, die anzuzeigen sind.
     *
     * @param pItems Items, welche anzuzeigen sind.
     */
    public void setInput(Object[] pItems) {
        // A fresh list is built, so the caller's array is only read and sortList can reorder the
        // list without touching the array.
        _items = new ArrayList<Object>();
        for (Object object : pItems) {
            _items.add(object);
        }
        // Old entries are cleared first, because Combo.add appends and old strings would otherwise
        // stay ahead of the new ones.
        _combo.removeAll();
        // Sorting must come before the combo is filled, so that combo index i shows item i.
        // getSelection and setSetlection rely on this.
        sortList();
        for (Object item : _items) {
            String itemString = _shower.getStringFromObject(item);
            _combo.add(itemString);
        }
        // The no-selection entry is appended after all items, so it never shifts item indices. Its
        // index equals the item count.
        if (_nullSelection) {
            _combo.add("[Keine Auswahl]");
        }
        _combo.redraw();
    }

    /**
     * Entfernt ein Items aus der Box.
     *
     * @param pObject Objekt, welches entfernt werden soll.
     */
    public void remove(Object pObject) {
        if (pObject == null) {
            return;
        }
        if (!_items.contains(pObject)) {
            return;
        }
        // The index is read before removal. Both removals drop the first equal element, so the
        // combo and the list stay aligned.
        int removeIndex = _items.indexOf(pObject);
        _items.remove(pObject);
        _combo.remove(removeIndex);
    }

    /**
     * Fuegt der Box ein Items hinzu.
     *
     * @param pObject Obejkt, welches hinzugefuegt werden soll.
     */
    public void add(Object pObject) {
        _items.add(pObject);
        // Re-sorting first lets indexOf give the sorted position of the new entry. That position
        // is always below the item count, so the no-selection entry stays last.
        sortList();
        // An der sortierten Position einfuegen, damit Combo-Index und Item-Index uebereinstimmen
        _combo.add(_shower.getStringFromObject(pObject), _items.indexOf(pObject));
    }

    /**
     * Gibt das ausgewaehlte Objekt zurueck.
     *
     * @return Ausgewaehlte Objekt oder null.
     */
    public Object getSelection() {
        int selectionIndex = _combo.getSelectionIndex();
        if (selectionIndex == -1) {
            return null;
        }
        // Indices at or past the item count belong to the no-selection entry, which stands for
        // null.
        if (selectionIndex >= _items.size()) {
            return null;
        }
        return _items.get(selectionIndex);
    }

    /**
     * Setzt den Auswahlindex auf das angegebene Objekt.
     *
     * @param pObject Objekt, welches auf die Auswahl gesetzt werden soll.
     */
    public void setSetlection(Object pObject) {
        // indexOf yields -1 when the object is not in the list. Null selects the no-selection
        // entry, which stands last, where the box allows it.
        int selectionIndex = _items.indexOf(pObject);
        if (pObject == null && _nullSelection) {
            selectionIndex = _items.size();
        }
        _combo.select(selectionIndex);
    }

    /**
     * Fuegt einen {@link SelectionListener} der Box hinzu.
     *
     * @param pSelectionListener {@link SelectionListener}-Objekt, welches hinzugefuegt werden soll.
     */
    public void addSelectionListener(SelectionListener pSelectionListener) {
        _combo.addSelectionListener(pSelectionListener);
    }

    /**
     * Entfernt einen {@link SelectionListener} der Box.
     *
     * @param pSelectionListener {@link SelectionListener}-Objekt, welches entfernt werden soll.
     */
    public void removeSelectionListener(SelectionListener pSelectionListener) {
        _combo.removeSelectionListener(pSelectionListener);
    }

    /**
     * Zeichnet den Inhalt der Box neu.
     */
    public void redraw() {
        // Rebuilds all entries from the current items, for example after their string form has
        // changed.
        setInput(_items.toArray(new Object[0]));
    }

    /**
     * Sortriert die Items in Abhaengigkeit ihrer String-Darstellung.
     */
    private void sortList() {
        List<Object> sortedList = new ArrayList<Object>();
        // Selection sort by the shower's string: each pass moves the smallest remaining item to
        // sortedList. Only a strictly smaller string replaces the candidate, so ties keep the
        // earlier item. Example: "b", "a", "c" becomes "a", "b", "c". Order follows
        // String.compareTo, so "B" comes before "a".
        while (_items.size() != 0) {
            Object smallestItem = null;
            for (Object item : _items) {
                if (smallestItem == null) {
                    smallestItem = item;
                    continue;
                }
                if (_shower.getStringFromObject(smallestItem).compareTo(
                        _shower.getStringFromObject(item)) > 0) {
                    smallestItem = item;
                }
            }
            // remove drops the first equal element, so duplicates move one per pass.
            _items.remove(smallestItem);
            sortedList.add(smallestItem);
        }
        _items = sortedList;
    }

    /**
     * Setzt das Layout des Box-Objekts.
     *
     * @param pLayoutData Layout, welches gesetzt werden soll.
     */
    public void setLayoutData(Object pLayoutData) {
        _combo.setLayoutData(pLayoutData);
    }

    /**
     * Gibt Combo-Objekt zurueck.
     *
     * @return Combo-Objekt.
     */
    public Combo getCombo() {
        return _combo;
    }

}
