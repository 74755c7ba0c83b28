/*
 * Holds the current table and the interactive and automatic trees, observes each one, and passes
 * their changes on to its own observers. Subject's updateAll methods double as Model's Observer
 * callbacks, so any change a held object reports goes straight through.
 */
package de.obraRa.dataMining.dataStructure;

import de.obraRa.dataMining.controller.observer.Observer;
import de.obraRa.dataMining.controller.observer.Subject;

/**
 * holds all relevant data
 * 
 */
public class Model extends Subject implements Observer {
	private TableData _table;
	private TreeNode _interactiveTree;
	private TreeNode _automaticTree;

	/**
	 * Detaches from the old table first so it stops notifying this model, then announces the new
	 * one, even when it is null.
	 */
	public void setTable(TableData pTable) {
		if (_table != null) {
			_table.removeObserver(this);
		}
		_table = pTable;
		if (_table != null) {
			_table.addObserver(this);
		}
		updateAllTable(_table);
	}

	public TableData getTable() {
		return _table;
	}

	public void setInteractiveTree(TreeNode pInteractiveTree) {
		if (_interactiveTree != null) {
			_interactiveTree.removeObserver(this);
		}
		_interactiveTree = pInteractiveTree;
		if (_interactiveTree != null) {
			_interactiveTree.addObserver(this);
		}
		updateAllInteractiveTree(_interactiveTree);
	}

	public void setAutomaticTree(TreeNode pAutomaticTree) {
		if (_automaticTree != null) {
			_automaticTree.removeObserver(this);
		}
		_automaticTree = pAutomaticTree;
		if (_automaticTree != null) {
			_automaticTree.addObserver(this);
		}
		updateAllAutomaticTree(_automaticTree);
	}

	public TreeNode getAutomaticTree() {
		return _automaticTree;
	}

	public TreeNode getInteractiveTree() {
		return _interactiveTree;
	}

	/**
	 * remove and inform the view that the model is empty
	 */
	public void reset() {
		// Each setter detaches the old object and sends one notification with null, so observers
		// see three empty updates.
		setTable(null);
		setInteractiveTree(null);
		setAutomaticTree(null);
	}

	public void updateTable(TableData pTableData) {
		updateAllTable(pTableData);
	}

	public void updateInteractiveTree(TreeNode pTree) {
	}

	public void updateAutomaticTree(TreeNode pTree) {
	}

	/**
	 * Matches by reference. If both fields hold the same tree, only the automatic listeners hear
	 * of it, and an unknown tree is ignored.
	 */
	@Override
	public void updateTree(TreeNode pTree) {
		if (pTree == _automaticTree) {
			updateAllAutomaticTree(_automaticTree);
		} else if (pTree == _interactiveTree) {
			updateAllInteractiveTree(_interactiveTree);
		}
	}
}
