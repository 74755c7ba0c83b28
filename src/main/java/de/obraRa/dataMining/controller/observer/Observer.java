/*
 * Callbacks an observer gets when a table or tree changes, which Subject fans out to every
 * registered observer.
 */
package de.obraRa.dataMining.controller.observer;

import de.obraRa.dataMining.dataStructure.TableData;
import de.obraRa.dataMining.dataStructure.TreeNode;

public interface Observer {
	public void updateAllTable(TableData pTableData);
	
	public void updateTree(TreeNode pTree);
	
	public void updateAllInteractiveTree(TreeNode pTree);
	
	public void updateAllAutomaticTree(TreeNode pTree);
}
