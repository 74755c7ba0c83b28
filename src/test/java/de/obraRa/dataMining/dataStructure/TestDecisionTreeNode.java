package de.obraRa.dataMining.dataStructure;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.controller.Controller;

import junit.framework.TestCase;

import org.junit.Test;

/**
 * The trees of TableFixture.weather(), built as the Controller builds them.
 */
public class TestDecisionTreeNode extends TestCase {

	private Model _model = new Model();
	private Controller _controller = new Controller(_model);

	/* Der automatische Baum teilt nach der kleinsten gewichteten Entropie */
	@Test
	public void testAutomaticTree() {
		_controller.loadTable(TableFixture.weather());
		DecisionTreeNode root = (DecisionTreeNode) _model.getAutomaticTree();

		assertEquals("A", root.getOwnAttribute());
		DecisionTreeNode x = (DecisionTreeNode) root.getChilds().get("x");
		DecisionTreeNode y = (DecisionTreeNode) root.getChilds().get("y");
		assertTrue(x.isLeaf());
		assertEquals("Z", x.getOwnAttribute());
		assertEquals(3, x.getCountOfElements());
		assertEquals("B", y.getOwnAttribute());
		assertEquals("nein", ((DecisionTreeNode) y.getChilds().get("p")).getSourceTable().getValueFromRowAndAttributName(1, "Z"));
		assertTrue(y.getChilds().get("p").isLeaf());
		assertTrue(y.getChilds().get("q").isLeaf());
		assertEquals(5, root.getNodeList().size());
	}

	/* Entropie und gewichtete Entropie auf bekannten Anzahlen */
	@Test
	public void testEntropy() {
		TableData table = TableFixture.table("A,Z", "x,ja", "x,nein", "y,ja", "y,nein");
		assertEquals(1.0, new DecisionTreeNode(table, "Z", "Z", 1).calculateEntropy(), 1e-9);
		assertEquals(1.0, new DecisionTreeNode(table, "A", "Z", 1).calculateWeightedEntropy(), 1e-9);

		DecisionTreeNode root = new DecisionTreeNode(TableFixture.weather(), "A", "Z", 1);
		// y holds nein, ja, nein: 3 of 6 rows with an entropy of 0.918.
		assertEquals(0.459, root.calculateWeightedEntropy(), 1e-3);
	}

	/* Ein Knoten mit hoechstens ELEMENT_COUNT_TO_TERMINATE Elementen wird nicht geteilt */
	@Test
	public void testElementCountToTerminate() {
		ConfigConstants.ELEMENT_COUNT_TO_TERMINATE = 3;
		try {
			_controller.loadTable(TableFixture.weather());
			DecisionTreeNode root = (DecisionTreeNode) _model.getAutomaticTree();
			assertEquals("A", root.getOwnAttribute());
			assertTrue(root.getChilds().get("y").isLeaf());
		} finally {
			ConfigConstants.ELEMENT_COUNT_TO_TERMINATE = ConfigConstants.DEFAULT_ELEMENT_COUNT_TO_TERMINATE;
		}
		// A threshold given to the root holds for its children too.
		DecisionTreeNode root = new DecisionTreeNode(TableFixture.weather(), "Z", "Z", 3);
		root.generateOptimizedTree();
		assertTrue(root.getChilds().get("y").isLeaf());
	}

	/* Der interaktive Baum: Attribut waehlen wie die Detailansicht, zuruecksetzen */
	@Test
	public void testInteractiveTree() {
		_controller.loadTable(TableFixture.weather());
		DecisionTreeNode root = (DecisionTreeNode) _model.getInteractiveTree();
		assertTrue(root.isLeaf());

		root.setOwnAttribute("B");
		assertEquals(2, root.getChilds().size());
		TableData p = ((DecisionTreeNode) root.getChilds().get("p")).getSourceTable();
		assertEquals(4, p.getRowCount() - 1);
		assertEquals(1, p.getCountOfDifferentValuesFromAttributName("B"));
		assertEquals(2, ((DecisionTreeNode) root.getChilds().get("q")).getCountOfElements());

		root.setOwnAttribute(root.getTargetAttribute());
		assertTrue(root.isLeaf());
		assertEquals("Z", root.getNodeName());
	}

	/* Kinder, die isChildValid verletzen, werden nicht angelegt */
	@Test
	public void testInvalidChildIsNotAdded() {
		DecisionTreeNode root = new DecisionTreeNode(
				TableFixture.table("A,B,Z", "x,p,ja", "y,p,ja", "y,q,ja", "y,q,nein"), "A", "Z", 1);
		DecisionTreeNode x = (DecisionTreeNode) root.getChilds().get("x");
		DecisionTreeNode y = (DecisionTreeNode) root.getChilds().get("y");

		root.addChild("z", "B"); // no value of A
		root.addChild("y", "A"); // the node's own attribute
		root.addChild("y", "C"); // no attribute of the table
		root.addChild("x", "B"); // only p in the rows of x
		y.addChild("ja", "B"); // y is a leaf
		assertEquals(2, root.getChilds().size());
		assertSame(x, root.getChilds().get("x"));
		assertSame(y, root.getChilds().get("y"));
		assertTrue(y.isLeaf());

		root.addChild("y", "B");
		assertEquals("B", ((DecisionTreeNode) root.getChilds().get("y")).getOwnAttribute());
	}
}
