package de.obraRa.dataMining.dataStructure;

import de.obraRa.dataMining.controller.observer.Observer;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.junit.Test;

public class TestTreeNode extends TestCase {
	
	private TreeNode _root = new TreeNode();
	private TreeNode node1 = new TreeNode();
	private TreeNode node2 = new TreeNode();
	private TreeNode node3 = new TreeNode();
	private TreeNode node4 = new TreeNode();
	private TreeNode node5 = new TreeNode();
	private TreeNode node6 = new TreeNode();
	private TreeNode node7 = new TreeNode();
	private TreeNode node8 = new TreeNode();
	private TreeNode node9 = new TreeNode();
	private TreeNode node10 = new TreeNode();
	
	/**
	 * Konstruktor - legt vor jedem Einzeltest einen neuen Baum an
	 */
	public TestTreeNode() {
		// TestCase makes a new instance for every test method, so each test starts from this same
		// tree: a root with four children, and node1 and node2 with three each.
		_root.addChild("1", node1);
		_root.addChild("2", node2);
		_root.addChild("3", node3);
		_root.addChild("4", node4);
		
		node1.addChild("1", node5);
		node1.addChild("2", node6);
		node1.addChild("3", node7);
		
		node2.addChild("1", node8);
		node2.addChild("2", node9);
		node2.addChild("3", node10); 
	}

	@Test
	public void testAddChild() {
		/*Einen vorhandenen Knoten an anderer Stelle im Baum nochmal einbauen*/
		node1.addChild("4", node2);
		// node2 was a child of the root. addChild detaches it there first, so it now sits only
		// under node1.
		assertTrue(node1.getChilds().containsValue(node2));
		assertFalse(_root.getChilds().containsValue(node2));
		/*Bei einem neuen child, darf die vater referenz nicht null sein*/
		assertEquals(node1, node2.getParent());
	}
	
	
	@Test
	public void testRemoveChild() {
		/*Ein Knoten im Baum loeschen und pruefen, ob funktioniert*/
		_root.removeChild(node1);
		assertFalse(_root.getChilds().containsValue(node1));
		/*Bei einem removeten child, muss die vater referenz auf null gesetzt werden*/
		assertEquals(null, node1.getParent());
	}

	/* Beobachter des Vaters erfahren einmal vom Entfernen, auch beim ersten Kind */
	@Test
	public void testRemoveChildNotifies() {
		final List<TreeNode> updates = new ArrayList<TreeNode>();
		_root.addObserver(new Observer() {
			public void updateTree(TreeNode pTree) { updates.add(pTree); }
			public void updateAllTable(TableData pTableData) {}
			public void updateAllInteractiveTree(TreeNode pTree) {}
			public void updateAllAutomaticTree(TreeNode pTree) {}
		});
		for (TreeNode child : new ArrayList<TreeNode>(_root.getChilds().values())) {
			_root.removeChild(child);
		}
		assertEquals(4, updates.size());
	}
}
