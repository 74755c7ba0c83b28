/*
 * Exercises TableFileConnector's reading and writing of XLSX, XLS and CSV tables, both with the
 * format inferred from the file and with an explicit FileType. The tests read sample files under
 * ressource/ and write their output into testFiles/, which must already exist. Most tests switch
 * Logger's graphical output off first and back on at their end. The two write tests use the same
 * three paths, so each overwrites the other's files, and those files are removed only when the JVM
 * exits.
 */
package de.obraRa.dataMining.controller.connectors;

import de.obraRa.dataMining.dataStructure.TableData;
import de.obraRa.tools.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class TestTableFileConnector extends TestCase {

	@Test
	public void testReadTableFileFileTableFileType() {
		Logger.setGraphicalLog(false);
		// A path that does not exist and an empty path both make readTableFile return null rather
		// than throw.
		assertEquals("Keine Datei gefunden", null, TableFileConnector
				.readTableFile(new File("Bla.xlsx")));
		assertEquals("Keine Datei angegeben", null, TableFileConnector
				.readTableFile(new File("")));
		// Only a non-empty result is required here; the contents of the sample files are not
		// checked.
		assertTrue(
				"Excel 2010 Format importieren",
				TableFileConnector.readTableFile(
						new File("ressource/Excel 2010 Format.xlsx"))
						.getRowCount() > 0);
		assertTrue(
				"Excel 2003 Format importieren",
				TableFileConnector.readTableFile(
						new File("ressource/Excel 2003 Format.xls"))
						.getRowCount() > 0);
		assertTrue("CSV Format importieren", TableFileConnector
				.readTableFile(new File("ressource/CSV Format.csv"))
				.getRowCount() > 0);
		Logger.setGraphicalLog(true);
	}

	/* Zahlen, Formeln und leere Zeilen in Excel-Dateien */
	@Test
	public void testReadExcelNumbersAndFormulas() throws IOException {
		// The workbook is generated here, so this test needs no sample file; the file is deleted
		// again in the finally block.
		File file = new File("testFiles/zahlen.xlsx");
		// The try-with-resources closes both the workbook and the stream before the read below, so
		// the file is complete on disk when it is read back.
		try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
			Sheet sheet = workbook.createSheet();
			Row head = sheet.createRow(0);
			head.createCell(0).setCellValue("A");
			head.createCell(1).setCellValue("Z");
			Row number = sheet.createRow(1);
			number.createCell(0).setCellValue(3);
			number.createCell(1).setCellValue("ja");
			// Row 2 stays empty.
			Row formula = sheet.createRow(3);
			formula.createCell(0).setCellFormula("1+1");
			formula.createCell(1).setCellValue("nein");
			workbook.write(out);
		}
		try {
			// The expected string shows three rules of the reader: the numeric cell 3 comes back
			// as "3" and not "3.0", the formula 1+1 comes back as its result 2, and the empty row
			// 2 is dropped rather than kept as an empty list.
			assertEquals("[[A, Z], [3, ja], [2, nein]]", TableFileConnector.readTableFile(file).getCompleteTable().toString());
		} finally {
			file.delete();
		}
	}

	@Test
	public void testReadTableFileFile() {
		Logger.setGraphicalLog(false);
		assertEquals("Keine Datei gefunden", null, TableFileConnector
				.readTableFile(new File("Bla.xlsx"), FileType.XLSX));
		assertEquals("Keine Datei angegeben", null, TableFileConnector
				.readTableFile(new File(""), FileType.CSV));
		// A type that does not match the file makes readTableFile return null: an XLSX file read
		// as XLS or as CSV, and a .CSV path read as XLSX.
		assertEquals("Falsches DateiFormat angegeben", null,
				TableFileConnector.readTableFile(new File(
						"ressource/Excel 2010 Format.xlsx"), FileType.XLS));
		assertEquals("Falsches DateiFormat angegeben", null,
				TableFileConnector.readTableFile(new File(
						"ressource/Excel 2010 Format.xlsx"), FileType.CSV));
		assertEquals("Falsches DateiFormat angegeben", null,
				TableFileConnector.readTableFile(new File(
						"ressource/Excel 2010 Format.CSV"), FileType.XLSX));
		assertTrue(
				"Excel 2010 Format importieren",
				TableFileConnector.readTableFile(
						new File("ressource/Excel 2010 Format.xlsx"),
						FileType.XLSX).getRowCount() > 0);
		assertTrue(
				"Excel 2003 Format importieren",
				TableFileConnector.readTableFile(
						new File("ressource/Excel 2003 Format.xls"),
						FileType.XLS).getRowCount() > 0);
		assertTrue("CSV Format importieren", TableFileConnector
				.readTableFile(new File("ressource/CSV Format.csv"),
						FileType.CSV).getRowCount() > 0);
		Logger.setGraphicalLog(true);
	}

	@Test
	public void testWriteTableFileFileTableData() {
		Logger.setGraphicalLog(false);
		// The table has a header row and two data rows of five cells each; the marker values sit
		// in different columns, so each read-back check hits a distinct cell.
		TableData testTable = new TableData();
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

		testTable.addRowToEnd(attributNames);
		testTable.addRowToEnd(firstDataRow);
		testTable.addRowToEnd(secondDataRow);

		File xlsxFile = new File("testFiles/bla.xlsx");
		File xlsFile = new File("testFiles/xbla.xls");
		File csvFile = new File("testFiles/bla.csv");

		// Without a FileType the format follows from the file name, so .xlsx, .xls and .csv
		// succeed and the unknown .bla extension makes writeTableFile return false.
		assertTrue("Excel 2010 Format schreiben",
				TableFileConnector.writeTableFile(xlsxFile, testTable));
		assertTrue("Excel 2007 Format schreiben",
				TableFileConnector.writeTableFile(xlsFile, testTable));

		assertTrue("CSV Format schreiben",
				TableFileConnector.writeTableFile(csvFile, testTable));
		assertTrue("Falsches Format schreiben",
				!TableFileConnector.writeTableFile(new File("testFiles/bla.bla"), testTable));

		// getValueFromIndex takes row then column: row 0 column 3 is TESTNAME from the header, row
		// 1 column 2 is TESTWERT1 and row 2 column 4 is TESTWERT2; each check re-reads the whole
		// file.
		assertTrue(TableFileConnector.readTableFile(xlsxFile)
				.getValueFromIndex(0, 3).equals("TESTNAME"));
		assertTrue(TableFileConnector.readTableFile(xlsxFile)
				.getValueFromIndex(1, 2).equals("TESTWERT1"));
		assertTrue(TableFileConnector.readTableFile(xlsxFile)
				.getValueFromIndex(2, 4).equals("TESTWERT2"));

		assertTrue(TableFileConnector.readTableFile(xlsFile)
				.getValueFromIndex(0, 3).equals("TESTNAME"));
		assertTrue(TableFileConnector.readTableFile(xlsFile)
				.getValueFromIndex(1, 2).equals("TESTWERT1"));
		assertTrue(TableFileConnector.readTableFile(xlsFile)
				.getValueFromIndex(2, 4).equals("TESTWERT2"));

		assertTrue(TableFileConnector.readTableFile(xlsFile)
				.getValueFromIndex(0, 3).equals("TESTNAME"));
		assertTrue(TableFileConnector.readTableFile(xlsFile)
				.getValueFromIndex(1, 2).equals("TESTWERT1"));
		assertTrue(TableFileConnector.readTableFile(xlsFile)
				.getValueFromIndex(2, 4).equals("TESTWERT2"));

		assertTrue(TableFileConnector.readTableFile(csvFile)
				.getValueFromIndex(0, 3).equals("TESTNAME"));
		assertTrue(TableFileConnector.readTableFile(csvFile)
				.getValueFromIndex(1, 2).equals("TESTWERT1"));
		assertTrue(TableFileConnector.readTableFile(csvFile)
				.getValueFromIndex(2, 4).equals("TESTWERT2"));

		try {
			// deleteOnExit only schedules removal, so the files stay in testFiles/ for the rest of
			// the run and the next write test overwrites them.
			xlsFile.deleteOnExit();
			csvFile.deleteOnExit();
			xlsxFile.deleteOnExit();

		} catch (Exception e) {
			assertTrue(false);
		}
		Logger.setGraphicalLog(true);
	}

	@Test
	public void testWriteTableFileFileTableFileTypeTableData() {
		Logger.setGraphicalLog(false);
		TableData testTable = new TableData();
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

		testTable.addRowToEnd(attributNames);
		testTable.addRowToEnd(firstDataRow);
		testTable.addRowToEnd(secondDataRow);

		File xlsxFile = new File("testFiles/bla.xlsx");
		File xlsFile = new File("testFiles/xbla.xls");
		File csvFile = new File("testFiles/bla.csv");

		// Same table and paths as the previous test, but every write names its FileType
		// explicitly.
		assertTrue("Excel 2010 Format schreiben",
				TableFileConnector.writeTableFile(xlsxFile, FileType.XLSX,
						testTable));
		assertTrue("Excel 2007 Format schreiben",
				TableFileConnector.writeTableFile(xlsFile, FileType.XLS,
						testTable));

		assertTrue("CSV Format schreiben",
				TableFileConnector
						.writeTableFile(csvFile, FileType.CSV, testTable));
		// An explicit FileType overrides the extension: writing XLSX to bla.bla succeeds here,
		// unlike in the previous test, so this file has to be cleaned up as well.
		File wrongFileName = new File("testFiles/bla.bla");
		assertTrue("Falsches Format schreiben",
				TableFileConnector.writeTableFile(wrongFileName,
						FileType.XLSX, testTable));

		assertTrue(TableFileConnector.readTableFile(xlsxFile)
				.getValueFromIndex(0, 3).equals("TESTNAME"));
		assertTrue(TableFileConnector.readTableFile(xlsxFile)
				.getValueFromIndex(1, 2).equals("TESTWERT1"));
		assertTrue(TableFileConnector.readTableFile(xlsxFile)
				.getValueFromIndex(2, 4).equals("TESTWERT2"));

		assertTrue(TableFileConnector.readTableFile(xlsFile)
				.getValueFromIndex(0, 3).equals("TESTNAME"));
		assertTrue(TableFileConnector.readTableFile(xlsFile)
				.getValueFromIndex(1, 2).equals("TESTWERT1"));
		assertTrue(TableFileConnector.readTableFile(xlsFile)
				.getValueFromIndex(2, 4).equals("TESTWERT2"));

		assertTrue(TableFileConnector.readTableFile(xlsFile)
				.getValueFromIndex(0, 3).equals("TESTNAME"));
		assertTrue(TableFileConnector.readTableFile(xlsFile)
				.getValueFromIndex(1, 2).equals("TESTWERT1"));
		assertTrue(TableFileConnector.readTableFile(xlsFile)
				.getValueFromIndex(2, 4).equals("TESTWERT2"));

		assertTrue(TableFileConnector.readTableFile(csvFile)
				.getValueFromIndex(0, 3).equals("TESTNAME"));
		assertTrue(TableFileConnector.readTableFile(csvFile)
				.getValueFromIndex(1, 2).equals("TESTWERT1"));
		assertTrue(TableFileConnector.readTableFile(csvFile)
				.getValueFromIndex(2, 4).equals("TESTWERT2"));

		try {
			xlsFile.deleteOnExit();
			csvFile.deleteOnExit();
			xlsxFile.deleteOnExit();
			// Only this test leaves bla.bla behind, since the write without a FileType refuses
			// that name.
			wrongFileName.deleteOnExit();
		} catch (Exception e) {
			assertTrue(false);
		}
		Logger.setGraphicalLog(true);
	}
}
