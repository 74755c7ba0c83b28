package de.obraRa.dataMining.view;

import de.obraRa.dataMining.view.widgets.table.TableShower;

import java.util.ArrayList;
import java.util.List;

public class ListTableShower implements TableShower {

	@Override
	public List<String> getStringListFromRowObject(Object pObject) {
		// Always returns a new list and never null. A non-list object gives a row without columns.
		List<String> returnList = new ArrayList<String>();
		// Objekt muss eine Liste sein
		if (pObject instanceof List<?>) {
			// Die Liste wird gelesen
			List<?> strings = (List<?>) pObject;
			// Each element's toString becomes one column value, in list order.
			for (Object object : strings) {
				// Der toString wert der einzelnen Objekte wird als Spaltenwert
				// in die Zeile der Table geschrieben
				returnList.add(object.toString());
			}
			return returnList;
		}
		// Objekt ist keine Liste => keine Spalten(Werte)
		else {
			return returnList;
		}
	}
}
