/*
 * Keeps a list of observers and sends table and tree changes to them, calling the matching
 * callback on each one in the order they were added.
 */
package de.obraRa.dataMining.controller.observer;

import de.obraRa.dataMining.dataStructure.TableData;
import de.obraRa.dataMining.dataStructure.TreeNode;

import java.util.ArrayList;
import java.util.List;

public abstract class Subject {
	
/**
 * Held in a list, so an observer added twice is notified twice, and remove drops only its first
 * entry.
 */
private List<Observer> _observer = new ArrayList<Observer>();
	
	public void addObserver(Observer pObserver){
		_observer.add(pObserver);
	}
	
	public void removeObserver(Observer pObserver){
		_observer.remove(pObserver);
	}

	public void updateAllTable(TableData pTableData) {
		for(Observer observer : _observer){
			observer.updateAllTable(pTableData);
		}
	}

	/**
	 * Forwards to each observer's updateTree.
	 */
	public void updatetAllTree(TreeNode pTree) {
		for(Observer observer : _observer){
			observer.updateTree(pTree);
		}
	}

	public void updateAllInteractiveTree(TreeNode pTree) {
		for(Observer observer : _observer){
			observer.updateAllInteractiveTree(pTree);
		}
	}

	public void updateAllAutomaticTree(TreeNode pTree) {
		for(Observer observer : _observer){
			observer.updateAllAutomaticTree(pTree);
		}
	}
	
	
}
