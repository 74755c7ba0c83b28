/*
 * Unit tests for TableData, a grid of strings whose row 0 holds the attribute names and still
 * counts as a row. Most tests start from generateTestTable, which builds a new 3-row, 5-column
 * table on each call, so no test sees another test's edits. Each test changes the table and checks
 * counts and cells through getValueFromIndex(row, column). Failing calls on a bad index or name
 * are asserted as a false or null result, not as an exception. Several tests switch graphical
 * logging off around such a call and back on afterwards.
 */
package de.obraRa.dataMining.dataStructure;

import de.obraRa.tools.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.junit.Test;

/**
 * Testklasse zum Testen der verschiedenen Methoden in "TableData"
 * Die, für den Test gebrauchte, 3x5 Matrix, in Textform dargestellt:
 * 
 * AttriName 1	AttriName 2		AttriName 3		TESTNAME		AttriName 5
 * -------------------------------------------------------------------------------
 * AData 23 	Dsata 34		TESTWERT1		Datea 231		Daeta 24
 * gsdrg		dgrdg 45 2		Asefsefe 3		4534gb sgsegss	TESTWERT2
 * 
 * 
 */
public class TestTableData extends TestCase{
		
	/*Test ob addRowToEnd richtig arbeitet*/
	@Test
	public void testAddRowToEnd() {
		TableData tData = new TableData();
		List<String> attributNames = new ArrayList<String>();
		attributNames.add("AttriName 1");
		attributNames.add("AttriName 2");
		attributNames.add("AttriName 3");
		attributNames.add("TESTNAME");
		attributNames.add("AttriName 5");
		
		List<String> firstDataRow = new ArrayList<String>();
		firstDataRow.add("AData 23");
		firstDataRow.add("Dsata 34");
		firstDataRow.add("TESTWERT1");
		firstDataRow.add("Datea 231");
		firstDataRow.add("Daeta 24");
		
		List<String> secondDataRow = new ArrayList<String>();
		secondDataRow.add("gsdrg");
		secondDataRow.add("dgrdg 45 2");
		secondDataRow.add("Asefsefe 3");
		secondDataRow.add("4534gb sgsegss");
		secondDataRow.add("TESTWERT2");
		
		// The first row added becomes the attribute-name row and is still counted. Three calls
		// therefore give getRowCount 3, and cell (0, 0) is the name "AttriName 1".
		tData.addRowToEnd(attributNames);
		tData.addRowToEnd(firstDataRow);
		tData.addRowToEnd(secondDataRow);
		
		assertTrue(tData.getRowCount() == 3 && tData.getColumnCount()==5);
		assertTrue(tData.getValueFromIndex(0, 0).equals("AttriName 1"));
		// Indices are (row, column), so (2, 4) is the last cell of the second data row.
		assertTrue(tData.getValueFromIndex(2, 4).equals("TESTWERT2"));
	}
	
	/*Test ob addColumnToEnd richtig arbeitet*/
	@Test
	public void testAddColumnToEnd() {
		
		TableData tData = new TableData();
		List<String> column1 = new ArrayList<String>();
		column1.add("AttriName 1");
		column1.add("AttriName 2");
		column1.add("AttriName 3");
		column1.add("TESTNAME");
		column1.add("AttriName 5");
		
		List<String> column2 = new ArrayList<String>();
		column2.add("AData 23");
		column2.add("Dsata 34");
		column2.add("TESTWERT1");
		column2.add("Datea 231");
		column2.add("Daeta 24");
		
		List<String> column3 = new ArrayList<String>();
		column3.add("gsdrg");
		column3.add("dgrdg 45 2");
		column3.add("Asefsefe 3");
		column3.add("4534gb sgsegss");
		column3.add("TESTWERT2");
		
		// Each list becomes one column, read top to bottom, so three 5-element lists give 5 rows
		// and 3 columns. Element 0 of every list lands in row 0, the name row.
		tData.addColumnToEnd(column1);
		tData.addColumnToEnd(column2);
		tData.addColumnToEnd(column3);
		
		assertEquals(5, tData.getRowCount());
		assertEquals(3, tData.getColumnCount());
		assertTrue(tData.getValueFromIndex(0, 0).equals("AttriName 1"));
		// (3, 2) is the fourth element of column3, which confirms that list order maps to row
		// order.
		assertTrue(tData.getValueFromIndex(3, 2).equals("4534gb sgsegss"));
		assertTrue(tData.getValueFromIndex(4, 2).equals("TESTWERT2"));
	}
	
	/*Test ob deleteRow richtig arbeitet*/
	@Test
	public void testDeleteRow() {
		TableData tData = generateTestTable();
		assertTrue(tData.getRowCount() == 3 && tData.getColumnCount()==5);
		// Deleting row 0 removes the name row itself, so the first data row moves up and (0, 0)
		// becomes "AData 23".
		tData.deleteRow(0);
		assertEquals(2, tData.getRowCount());
		assertEquals("AData 23", tData.getValueFromIndex(0, 0));
		// deleteRow returns true on success, which lets the later out-of-range call be checked for
		// false.
		assertTrue(tData.deleteRow(0));
		assertEquals(1, tData.getRowCount());
		tData.deleteRow(0);
		assertEquals(0, tData.getRowCount());
		/*Grafisches Logging abschalten, solange ein Fehler erwartet wird,
		 * und danach wieder einschalten*/
		Logger.setGraphicalLog(false);
		// With no rows left, index 6 is out of range and the call yields false; the graphical log
		// is off only around this expected failure.
		assertFalse("Versuche Zeile zu löschen, die es nicht gibt", tData.deleteRow(6));
		Logger.setGraphicalLog(true);

	
	}
	
	/*Test ob deleteColumn richtig arbeitet*/
	@Test
	public void testDeleteColumn() {
		TableData tData = generateTestTable();
		assertEquals(3, tData.getRowCount());
		assertEquals(5, tData.getColumnCount());
		
		/*Grafisches Logging abschalten, solange Fehler erwartet werden,
		 * und danach wieder einschalten*/
		Logger.setGraphicalLog(false);
		// Removing column 1 shifts later columns left by one: "Asefsefe 3", formerly at (2, 2), is
		// now at (2, 1).
		assertTrue(tData.deleteColumn(1));
		assertEquals(4, tData.getColumnCount());
		assertEquals("Asefsefe 3", tData.getValueFromIndex(2, 1));
		assertTrue(tData.deleteColumn(0));
		assertEquals(3, tData.getColumnCount());
		assertTrue(tData.deleteColumn(0));
		assertEquals(2, tData.getColumnCount());
		assertTrue(tData.deleteColumn(0));
		assertEquals(1, tData.getColumnCount());
		assertTrue(tData.deleteColumn(0));
		assertEquals(0, tData.getColumnCount());
		// Once all five columns are gone, both an index past the end and index 0 yield false, so
		// deleting from an empty table counts as a failure.
		assertFalse(tData.deleteColumn(6));
		assertFalse(tData.deleteColumn(0));
		Logger.setGraphicalLog(true);
	}
	
	@Test
	public void testUpdateCellValueFromIndex() {
		TableData tData = generateTestTable();
		// updateCellValueFromIndex takes (row, column, value); (0, 0) lies in the name row, so an
		// attribute name is overwritten the same way as a data cell.
		tData.updateCellValueFromIndex(0, 0, "Neuer ZellenWert");
		assertEquals("Neuer ZellenWert", tData.getValueFromIndex(0, 0));
		tData.updateCellValueFromIndex(2, 1, "Neuer ZellenWert");
		assertEquals("Neuer ZellenWert", tData.getValueFromIndex(2, 1));
		assertNotSame("Neuer ZellenWert", tData.getValueFromIndex(1, 2));
		Logger.setGraphicalLog(false);
		// Out-of-range coordinates give false rather than an exception.
		assertFalse("Es darf nicht auf diese Zelle zugegriffen werden", tData.updateCellValueFromIndex(99, 99, "Bla"));
		Logger.setGraphicalLog(true);
	}
	
	/*testet ob getAttributNames richtig arbeitet*/
	@Test
	public void testGetAttributNames() {
		
		TableData tData = generateTestTable();
		// getAttributNames returns the cells of row 0 as an array, one entry per column.
		assertEquals("AttriName 1", tData.getAttributNames()[0]);
		assertEquals("AttriName 5", tData.getAttributNames()[4]);
		assertEquals(5, tData.getAttributNames().length);
		
		/*Erzeuge eine neue Spalte*/
		List<String> column = new ArrayList<String>();
		column.add("gsdrg");
		column.add("dgrdg 45 2");
		column.add("TESTWERT2");
		
		// The added column has 3 elements to match the 3 rows, so its first element "gsdrg"
		// becomes the sixth attribute name.
		tData.addColumnToEnd(column);
		assertEquals(6, tData.getAttributNames().length);
		assertEquals("gsdrg", tData.getAttributNames()[5]);
		
	}
	
	//testet, ob ein Attributname in der Klasse "TableData" enthalten ist
	@Test
	public void testContainsAttribut() {
		TableData tData = generateTestTable();
		// The name is looked up among the attribute names that generateTestTable put in row 0.
		assertTrue("Der Attributname soll vorhanden sein", tData.containsAttribut("AttriName 1"));
		assertFalse("Dieser Attributname sollte nicht vorhanden sein", tData.containsAttribut("AttriName adawdawd"));
	}
	
	/*Test ob attributContainsValue(int, String) richtig arbeitet*/
	@Test
	public void testAttributContainsValueIntString() {
		TableData tData = generateTestTable();
		// "gsdrg" sits in row 2 of column 0, so the lookup reaches data rows. Index 99 gives false
		// without an exception, and here no logging toggle is needed.
		assertTrue("Der Wert soll vorhanden sein", tData.attributContainsValue(0, "gsdrg"));
		assertFalse("Der Wert soll nicht vorhanden sein", tData.attributContainsValue(0, "awdawdgsdrg"));
		assertFalse("Die Spalte gibts nicht", tData.attributContainsValue(99, "awdawdgsdrg"));
	}
	
	/*Test ob attributContainsValue(String, String) richtig arbeitet*/
	@Test
	public void testAttributContainsValueStringString() {
		TableData tData = generateTestTable();
		// These are the same checks as the index form, with the column picked by its name; an
		// unknown name gives false.
		assertTrue("Der Wert soll vorhanden sein", tData.attributContainsValue("AttriName 1", "gsdrg"));
		assertFalse("Der Wert soll nicht vorhanden sein", tData.attributContainsValue("AttriName 1", "awdawdgsdrg"));
		assertFalse("Die Spalte gibts nicht", tData.attributContainsValue("Hallo Falsche Spalte", "awdawdgsdrg"));
	}
	
	/*Test ob getValuesForAttributPosition richtig funktioniert*/
	@Test
	public void testGetValuesForAttributPosition() {
		TableData tData = generateTestTable();
		// The returned values include the name row. Column 0 yields 3 entries: index 0 is
		// "AttriName 1" and index 1 is "AData 23". An unknown column gives null.
		assertEquals(3, tData.getValuesForAttributPosition(0).length);
		assertEquals("AttriName 1", tData.getValuesForAttributPosition(0)[0]);
		assertEquals("AData 23", tData.getValuesForAttributPosition(0)[1]);
		assertEquals(null, tData.getValuesForAttributPosition(99));
	}
	
	/*Test ob getValuesForAttributName richtig funktioniert*/
	@Test
	public void testGetValuesForAttributName() {
		TableData tData = generateTestTable();
		// Lookup by name returns the same array as by position, name row included, and null for an
		// unknown name.
		assertEquals(3, tData.getValuesForAttributName("AttriName 1").length);
		assertEquals("AttriName 1", tData.getValuesForAttributName("AttriName 1")[0]);
		assertEquals("AData 23", tData.getValuesForAttributName("AttriName 1")[1]);
		assertEquals(null, tData.getValuesForAttributName("Attrawdawd"));
	}
	
	/*Teste ob getDifferentValuesFromAttributPosition richtig funktioniert*/
	@Test
	public void testGetDifferentValuesFromAttributPosition() {
		TableData tData = generateTestTable();
		// Here the name row is left out. Column 0 holds "AttriName 1", "AData 23" and "gsdrg", yet
		// only 2 distinct values are reported.
		assertEquals(2, tData.getDifferentValuesFromAttributPosition(0).length);
		// Overwriting row 1 with "gsdrg" makes both data rows equal, so one distinct value
		// remains.
		tData.updateCellValueFromIndex(1, 0, "gsdrg");
		assertEquals(1, tData.getDifferentValuesFromAttributPosition(0).length);
		assertEquals("gsdrg", tData.getDifferentValuesFromAttributPosition(0)[0]);
		assertEquals(null, tData.getDifferentValuesFromAttributPosition(99));
		
	}
	
	/*Teste ob getDifferentValuesFromAttributName richtig arbeitet*/
	@Test
	public void testGetDifferentValuesFromAttributName() {
		TableData tData = generateTestTable();
		// The name form follows the position form: 2 distinct data values, then 1 after the
		// overwrite, and null for an unknown attribute.
		assertEquals(2, tData.getDifferentValuesFromAttributName("AttriName 1").length);
		tData.updateCellValueFromIndex(1, 0, "gsdrg");
		assertEquals(1, tData.getDifferentValuesFromAttributName("AttriName 1").length);
		assertEquals("gsdrg", tData.getDifferentValuesFromAttributName("AttriName 1")[0]);
		assertEquals(null, tData.getDifferentValuesFromAttributName("AttriName 2324"));
	}
	
	/*Teste ob getValueCountsForAttributPosition richtig funktioniert */
	@Test
	public void testGetValueCountsForAttributPosition() {
		TableData tData = generateTestTable();
		// The map holds one entry per distinct data value, "AData 23" and "gsdrg", each with count
		// 1. The count is cast to Integer before comparing.
		assertEquals(2, tData.getValueCountsForAttributPosition(0).size());
		assertEquals(1, ((Integer) tData.getValueCountsForAttributPosition(0).get("gsdrg")).intValue());
		// After row 1 is set to "gsdrg", the map has a single key with count 2.
		tData.updateCellValueFromIndex(1, 0, "gsdrg");
		assertEquals(1, tData.getValueCountsForAttributPosition(0).size());
		assertEquals(2, ((Integer) tData.getValueCountsForAttributPosition(0).get("gsdrg")).intValue());
		// Deleting row 2 removes one "gsdrg", but row 1 still holds it, so one key remains; an
		// unknown column index gives null.
		tData.deleteRow(2);
		assertEquals(1, tData.getValueCountsForAttributPosition(0).size());
		assertEquals(null, tData.getValueCountsForAttributPosition(99));
		
	}
	
	/*Teste ob getValueCountsForAttributName richtig funktioniert*/
	@Test
	public void testGetValueCountsForAttributName() {
		TableData tData = generateTestTable();
		// Same sequence by attribute name: 2 keys, then one key counted 2, still one key after
		// deleting row 2, and null for an unknown name.
		assertEquals(2, tData.getValueCountsForAttributName("AttriName 1").size());
		assertEquals(1, ((Integer) tData.getValueCountsForAttributName("AttriName 1").get("gsdrg")).intValue());
		tData.updateCellValueFromIndex(1, 0, "gsdrg");
		assertEquals(1, tData.getValueCountsForAttributName("AttriName 1").size());
		assertEquals(2, ((Integer) tData.getValueCountsForAttributName("AttriName 1").get("gsdrg")).intValue());
		tData.deleteRow(2);
		assertEquals(1, tData.getValueCountsForAttributName("AttriName 1").size());
		assertEquals(null, tData.getValueCountsForAttributName("AttriName 1awrw3r"));
		
	}
	
	/*Teste ob getValueFromIndex richtig funktioniert*/
	@Test
	public void testGetValueFromIndex() {
		TableData tData = generateTestTable();
		assertEquals("AttriName 1", tData.getValueFromIndex(0, 0));
		// (2, 0) is the second data row, since row 0 is the name row.
		assertEquals("gsdrg", tData.getValueFromIndex(2, 0));
		assertEquals("TESTWERT2", tData.getValueFromIndex(2, 4));
		Logger.setGraphicalLog(false);
		// Both indices are out of range, which gives null; graphical logging is off for this call
		// only.
		assertEquals(null, tData.getValueFromIndex(99, 124));
		Logger.setGraphicalLog(true);
	}
	
	/*Teste ob getValueFromRowAndAttributName richtig funktioniert*/
	@Test
	public void testGetValueFromRowAndAttributName() {
		TableData tData = generateTestTable();
		// Row numbers again count the name row, so row 0 under "AttriName 1" returns the name
		// itself.
		assertEquals("AttriName 1", tData.getValueFromRowAndAttributName(0, "AttriName 1"));
		assertEquals("gsdrg", tData.getValueFromRowAndAttributName(2, "AttriName 1"));
		assertEquals("TESTWERT2", tData.getValueFromRowAndAttributName(2, "AttriName 5"));
		Logger.setGraphicalLog(false);
		// An unknown attribute name gives null.
		assertEquals(null, tData.getValueFromRowAndAttributName(1, "Falsche Bezeichnung"));
		Logger.setGraphicalLog(true);
	}
	
	@Test
	public void testGetRowCount() {
		TableData tData = generateTestTable();
		assertEquals(3, tData.getRowCount());
		tData.deleteRow(0);
		assertEquals(2, tData.getRowCount());
		tData.deleteRow(0);
		// After all three rows, name row included, are deleted, the table is empty; adding a row
		// then gives a table of one row.
		tData.deleteRow(0);
		assertEquals(0, tData.getRowCount());
		List<String> newRow = new ArrayList<String>();
		newRow.add("AttriName 1");
		newRow.add("AttriName 2");
		newRow.add("AttriName 3");
		newRow.add("TESTNAME");
		newRow.add("AttriName 5");
		tData.addRowToEnd(newRow);
		assertEquals(1, tData.getRowCount());
	}
	
	@Test
	public void testGetCellCount() {
		TableData tData = generateTestTable();
		assertEquals(5, tData.getColumnCount());
		tData.deleteColumn(0);
		assertEquals(4, tData.getColumnCount());
		tData.deleteColumn(0);
		tData.deleteColumn(0);
		tData.deleteColumn(0);
		// Five deletions of column 0 empty the table. A new 5-element row then sets the column
		// count back to 5.
		tData.deleteColumn(0);
		assertEquals(0, tData.getColumnCount());
		List<String> newRow = new ArrayList<String>();
		newRow.add("AttriName n1");
		newRow.add("AttriName 2");
		newRow.add("AttriName 3");
		newRow.add("TESTNAME");
		newRow.add("AttriName 5");
		tData.addRowToEnd(newRow);
		assertEquals(5, tData.getColumnCount());
	}
	
	@Test
	public void testToString() {
	}
	
	
	/*createDuplicateTable muss ein Objekt TableData liefern, das ein
	 * duplikat des uebergebenen TableData liefert*/
	@Test
	public void testCreateDuplicateTable() {
		TableData tData = generateTestTable();
		// The duplicate must match in row and column count and in cell (0, 1); only these values
		// are compared.
		TableData tDataCopy = tData.createDuplicateTable();
		assertEquals(tData.getColumnCount(), tDataCopy.getColumnCount());
		assertEquals(tData.getRowCount(), tDataCopy.getRowCount());
		assertEquals(tData.getValueFromIndex(0, 1),tDataCopy.getValueFromIndex(0, 1));
	}

	
	/* Eine leere Tabelle kopieren, nach Namen durchsuchen und ueber XML wieder lesen */
	@Test
	public void testEmptyTable() {
		Logger.setGraphicalLog(false);
		// A new TableData with no rows must cope with duplication, a column deletion by name, and
		// a round trip through toXML and the TableData(Document) constructor.
		TableData empty = new TableData();
		assertEquals(0, empty.createDuplicateTable().getRowCount());
		// deleteColumnByName returns false when no such column exists, here because the table has
		// none.
		assertFalse(empty.deleteColumnByName("A"));
		assertEquals(0, new TableData(empty.toXML()).getRowCount());
		Logger.setGraphicalLog(true);
	}

	@Test
	public void testYesNoParser() {
		
	}
	
	/*setCompleteTable muss eine komplette Tabelle in Form einer 
	 * List<List<String>> (List von Listen von Strings) uebergeben
	 * werden*/
	@Test
	public void testSetCompleteTable() {
		TableData tData = new TableData();
		// setCompleteTable takes the whole grid as a list of rows, with row 0 holding the names.
		// The 3 rows of 5 below give 3 rows by 5 columns.
		List<List<String>> tableData = new ArrayList<List<String>>();
		
		List<String> attributNames = new ArrayList<String>();
		attributNames.add("AttriName 1");
		attributNames.add("AttriName 2");
		attributNames.add("AttriName 3");
		attributNames.add("TESTNAME");
		attributNames.add("AttriName 5");
		
		List<String> firstDataRow = new ArrayList<String>();
		firstDataRow.add("AData 23");
		firstDataRow.add("Dsata 34");
		firstDataRow.add("TESTWERT1");
		firstDataRow.add("Datea 231");
		firstDataRow.add("Daeta 24");
		
		List<String> secondDataRow = new ArrayList<String>();
		secondDataRow.add("gsdrg");
		secondDataRow.add("dgrdg 45 2");
		secondDataRow.add("Asefsefe 3");
		secondDataRow.add("4534gb sgsegss");
		secondDataRow.add("TESTWERT2");
		tableData.add(attributNames);
		tableData.add(firstDataRow);
		tableData.add(secondDataRow);
		tData.setCompleteTable(tableData);
		assertEquals(3, tData.getRowCount());
		assertEquals(5, tData.getColumnCount());
	}
	
	/*Test ob getCompleteTable richtig funktioniert*/
	@Test
	public void testGetCompleteTable() {
		TableData tData = generateTestTable();
		// getCompleteTable returns the grid as a list of rows. Its size is the row count, and each
		// inner list's size is the column count.
		List<List<String>> tableData = tData.getCompleteTable();
		assertEquals(3, tableData.size());
		assertEquals(5, tableData.get(0).size());
	}
	
	/**
	 * Builds the 3-by-5 table from the class comment by appending the name row first, then two
	 * data rows. Each call returns a new table, so tests that change it stay independent.
	 */
	private TableData generateTestTable () {
		TableData tData = new TableData();
		List<String> attributNames = new ArrayList<String>();
		attributNames.add("AttriName 1");
		attributNames.add("AttriName 2");
		attributNames.add("AttriName 3");
		attributNames.add("TESTNAME");
		attributNames.add("AttriName 5");
		
		List<String> firstDataRow = new ArrayList<String>();
		firstDataRow.add("AData 23");
		firstDataRow.add("Dsata 34");
		firstDataRow.add("TESTWERT1");
		firstDataRow.add("Datea 231");
		firstDataRow.add("Daeta 24");
		
		List<String> secondDataRow = new ArrayList<String>();
		secondDataRow.add("gsdrg");
		secondDataRow.add("dgrdg 45 2");
		secondDataRow.add("Asefsefe 3");
		secondDataRow.add("4534gb sgsegss");
		secondDataRow.add("TESTWERT2");
		
		tData.addRowToEnd(attributNames);
		tData.addRowToEnd(firstDataRow);
		tData.addRowToEnd(secondDataRow);
		return tData;
	}

}
