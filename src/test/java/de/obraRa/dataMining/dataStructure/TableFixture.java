package de.obraRa.dataMining.dataStructure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the small tables of the tests from comma separated lines; the first line holds the
 * attribute names, and the last attribute is the target, as after an import.
 */
public class TableFixture {

	/**
	 * The table the tree tests work out by hand: A splits best (weighted entropy 0.459 against
	 * 0.667 for B), x is pure, and y splits on B into pure p and q.
	 */
	public static TableData weather() {
		return table("A,B,Z", "x,p,ja", "x,q,ja", "y,p,nein", "y,q,ja", "y,p,nein", "x,p,ja");
	}

	public static TableData table(String... pLines) {
		List<List<String>> rows = new ArrayList<List<String>>();
		for (String line : pLines) {
			rows.add(new ArrayList<String>(Arrays.asList(line.split(","))));
		}
		TableData table = new TableData();
		table.setCompleteTable(rows);
		return table;
	}
}
