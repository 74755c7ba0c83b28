/*
 * Tests the Controller's table editing, table and tree export and import, and its refusal of bad
 * input, over a Model loaded with TableFixture.weather() in setUp. JUnit 3 makes a new TestCase
 * instance for each test method, so _model and _controller start fresh every time. setUp switches
 * graphical logging off, so refused input only prints errors instead of opening message boxes.
 * Tests that write into testFiles delete their file in finally.
 */
package de.obraRa.dataMining.controller;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.constants.UIConstants;
import de.obraRa.dataMining.dataStructure.DecisionTreeNode;
import de.obraRa.dataMining.dataStructure.Model;
import de.obraRa.dataMining.dataStructure.TableData;
import de.obraRa.dataMining.dataStructure.TableFixture;
import de.obraRa.dataMining.dataStructure.TreeNode;
import de.obraRa.tools.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import org.junit.Test;

/**
 * Works on a Model and a Controller joined as Starter joins them. Files are written to testFiles
 * and removed again.
 */
public class TestController extends TestCase {

	private Model _model = new Model();
	/**
	 * The controller is built on this same model, so the test reads the controller's results
	 * directly from _model.
	 */
	private Controller _controller = new Controller(_model);

	@Override
	protected void setUp() {
		Logger.setGraphicalLog(false);
		// The weather table has a header row plus six records.
		_controller.loadTable(TableFixture.weather());
	}

	@Override
	protected void tearDown() {
		Logger.setGraphicalLog(true);
	}

	/* Tabelle als ARFF exportieren und wieder importieren */
	@Test
	public void testSaveAndLoadTableArff() {
		File file = new File("testFiles/tabelle.arff");
		try {
			// Values with spaces and commas come back unchanged.
			assertTrue(_controller.updateLineInTable(1, list("x y", "p,q", "ja")));
			assertTrue(_controller.saveTable(file.getPath()));
			Controller controller = new Controller(new Model());
			assertTrue(controller.loadTable(file.getPath()));
			// The whole table is compared, header row included, so names and values must both
			// round-trip.
			assertEquals(_model.getTable().getCompleteTable(), controller.getModel().getTable().getCompleteTable());
		} finally {
			file.delete();
		}
		// Each label of the export dialog names the pattern it stands beside.
		for (int i = 0; i < UIConstants.TABLE_EXPORT_EXTENSIONS.length; i++) {
			// Pairs each export pattern with the label at the same index.
			assertTrue(UIConstants.TABLE_EXPORT_EXTENSIONS_NAMES[i].contains("(" + UIConstants.TABLE_EXPORT_EXTENSIONS[i] + ")"));
		}
	}

	/* Datensaetze und Attribute bearbeiten, die Baeume folgen der Tabelle */
	@Test
	public void testEditTable() {
		TableData table = _model.getTable();
		TreeNode automaticTree = _model.getAutomaticTree();

		assertTrue(_controller.addLineToTable(list("y", "q", "nein")));
		// 8 counts the header row: 1 + 6 records + 1 added; the trees count only records, giving
		// 7.
		assertEquals(8, table.getRowCount());
		assertEquals(7, ((DecisionTreeNode) _model.getAutomaticTree()).getCountOfElements());
		assertEquals(7, ((DecisionTreeNode) _model.getInteractiveTree()).getCountOfElements());
		// Adding a line builds a new automatic tree instead of changing the old one.
		assertNotSame(automaticTree, _model.getAutomaticTree());

		// The dialog passes the selected row plus one, as row 0 holds the names.
		assertTrue(_controller.updateLineInTable(1, list("x", "p", "nein")));
		assertEquals(list("x", "p", "nein"), table.getCompleteTable().get(1));
		// removeLine takes a record index without the header offset: 0 removes the just-updated
		// first record, so the old second record x,q,ja moves to row 1 and the tree drops to 6
		// elements.
		_controller.removeLine(0);
		assertEquals(list("x", "q", "ja"), table.getCompleteTable().get(1));
		assertEquals(6, ((DecisionTreeNode) _model.getAutomaticTree()).getCountOfElements());

		assertTrue(_controller.addAttribute("C", "c"));
		assertEquals(list("A", "B", "Z", "C"), Arrays.asList(table.getAttributNames()));
		// Row 6 is the last of the six records and column 3 the new attribute C, so existing rows
		// are filled with the default value "c".
		assertEquals("c", table.getValueFromIndex(6, 3));
		// Index 2 is Z, the target; the selected target and the tree follow the rename to Spiel.
		assertTrue(_controller.editAtrribute(2, "Spiel"));
		assertEquals("Spiel", table.getSelectedAttribute());
		assertEquals("Spiel", ((DecisionTreeNode) _model.getAutomaticTree()).getTargetAttribute());
		_controller.removeAtrribute("C");
		assertEquals(list("A", "B", "Spiel"), Arrays.asList(table.getAttributNames()));

		_controller.setTargetAttribute("A");
		assertEquals("A", ((DecisionTreeNode) _model.getAutomaticTree()).getTargetAttribute());
		assertEquals("A", ((DecisionTreeNode) _model.getInteractiveTree()).getTargetAttribute());
		// Edits change the same TableData in place; the model's table is never replaced.
		assertSame(table, _model.getTable());
	}

	/* Abgelehnte Eingaben lassen die Tabelle unveraendert */
	@Test
	public void testRefusedInput() {
		TableData table = _model.getTable();
		// toString is used as a snapshot, so any change by a refused call would show in the last
		// assert.
		String before = table.toString();

		assertFalse(_controller.addLineToTable(list("x", "", "ja")));
		assertFalse(_controller.updateLineInTable(1, list("x", "p", "")));
		assertFalse(_controller.addAttribute("", "c"));
		// B is refused as a duplicate name; at 220 renaming A to B is refused for the same reason.
		assertFalse(_controller.addAttribute("B", "c"));
		assertFalse(_controller.addAttribute("C", ""));
		assertFalse(_controller.editAtrribute(0, "B"));
		assertEquals(before, table.toString());

		List<String> manyAttributes = new ArrayList<String>();
		// Runs MAX_ATTRIBUTES + 1 times, one name over the limit; with a limit of 7 it makes a0 to
		// a7, eight names.
		for (int i = 0; i <= ConfigConstants.MAX_ATTRIBUTES; i++) {
			manyAttributes.add("a" + i);
		}
		// One header line plus MAX_ROWS + 1 records, one record over the limit.
		String[] manyRows = new String[ConfigConstants.MAX_ROWS + 2];
		Arrays.fill(manyRows, "x,ja");
		manyRows[0] = "A,Z";
		assertFalse(_controller.loadTable(TableFixture.table(String.join(",", manyAttributes),
				String.join(",", manyAttributes))));
		assertFalse(_controller.loadTable(TableFixture.table(manyRows)));
		assertFalse(_controller.loadTable(TableFixture.table("A,B,Z", "x,,ja", "y,q,nein")));
		assertFalse(_controller.loadTable(TableFixture.table("A,A,Z", "x,x,ja")));
		assertFalse(_controller.loadTable("testFiles/fehlt.csv"));
		// Each failed load keeps the table that was loaded before.
		assertSame(table, _model.getTable());
	}

	/* Baum als XML exportieren und als interaktiven Baum wieder importieren */
	@Test
	public void testSaveAndOpenTreeXml() {
		File file = new File("testFiles/baum.xml");
		try {
			// The missing ending is added.
			assertTrue(_controller.saveAutomaticTree("testFiles/baum"));
			assertTrue(file.exists());

			Controller controller = new Controller(new Model());
			assertTrue(controller.openInteractiveTree(file.getPath()));
			assertSameTree(_model.getAutomaticTree(), controller.getModel().getInteractiveTree());
			// Opening the XML also restores the table and its target attribute Z.
			assertEquals(_model.getTable().getCompleteTable(), controller.getModel().getTable().getCompleteTable());
			assertEquals("Z", controller.getModel().getTable().getSelectedAttribute());

			assertFalse(controller.openInteractiveTree("testFiles/fehlt.xml"));

			// A tree whose table has no records leaves no automatic tree to save.
			assertTrue(controller.openInteractiveTree(new DecisionTreeNode(TableFixture.table("A,Z"), "Z", "Z", 1)));
			assertFalse(controller.saveAutomaticTree("testFiles/leer.xml"));
		} finally {
			file.delete();
		}
	}

	/**
	 * Compares two trees recursively by node name, path name, own attribute and the set of child
	 * paths; both nodes must be DecisionTreeNode for the casts.
	 */
	private void assertSameTree(TreeNode pExpected, TreeNode pActual) {
		assertEquals(pExpected.getNodeName(), pActual.getNodeName());
		assertEquals(pExpected.getOwnPathName(), pActual.getOwnPathName());
		assertEquals(((DecisionTreeNode) pExpected).getOwnAttribute(), ((DecisionTreeNode) pActual).getOwnAttribute());
		assertEquals(pExpected.getChilds().keySet(), pActual.getChilds().keySet());
		for (String path : pExpected.getChilds().keySet()) {
			assertSameTree(pExpected.getChilds().get(path), pActual.getChilds().get(path));
		}
	}

	private static List<String> list(String... pValues) {
		// Copied into an ArrayList so callers get a resizable list; Arrays.asList alone is fixed
		// in size.
		return new ArrayList<String>(Arrays.asList(pValues));
	}
}
