package de.obraRa.dataMining.dataStructure;

import de.obraRa.tools.logger.LogLevel;
import de.obraRa.tools.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * One node per split attribute. A node whose own attribute equals the target attribute is a leaf
 * and has no children.
 */
public class DecisionTreeNode extends TreeNode {
	private TableData _sourceTable = null;
	private String _targetAttribute = null;
	private String _ownAttribute = null;
	private int _elementCountToTerminate = 1;

	/**
	 * creates a new decision tree node with one child for each value of the
	 * own attribute
	 * 
	 * @param pSourceTable
	 *            the tableData which identify the values
	 * @param pOwnAttribute
	 *            the own valued attribute
	 * @param pTargetAttribute
	 *            the target attribute of the instance
	 * @param pElementCountToTerminate
	 *            the element count at which the optimization stops
	 */
	public DecisionTreeNode(TableData pSourceTable, String pOwnAttribute, String pTargetAttribute, int pElementCountToTerminate) {
		_sourceTable = pSourceTable;
		// The target and the threshold must be set before the own attribute, because
		// setOwnAttribute compares against the target and passes both to the children.
		setTargetAttribute(pTargetAttribute);
		_elementCountToTerminate = pElementCountToTerminate;
		setOwnAttribute(pOwnAttribute);
	}

	/**
	 * creates a new decision tree with childs form an xml document
	 * 
	 * @param pXMLDoc
	 *            the xml document
	 */
	public DecisionTreeNode(Document pXMLDoc) {
		Element root = pXMLDoc.getRootElement();
		if (root.getName().equals("decisionTree")) {
			Document tableDocument = DocumentHelper.createDocument();
			// The sourceTable, targetAttribute and elementCountToTerminate elements are written
			// only for the root by toXML.
			tableDocument.add(root.element("sourceTable").createCopy());
			_sourceTable = new TableData(tableDocument);
			setTargetAttribute(root.element("targetAttribute").getText());
			_sourceTable.setSelectedAttribute(_targetAttribute);
			_elementCountToTerminate = Integer.parseInt(root.element("elementCountToTerminate").getText());
			setOwnAttribute(root.element("ownAttribute").getText());
		}
		addChilds(pXMLDoc);
	}

	public void addChilds(Document pXMLDoc) {
		Element root = pXMLDoc.getRootElement();
		// Each node element is rebuilt through addChild, which recomputes its rows from this
		// node's table. Entries that fail isChildValid are skipped together with their subtrees.
		for (Element child : root.elements("node")) {
			Document childDocument = DocumentHelper.createDocument();
			childDocument.add(child.createCopy());
			String parentPath = child.element("parentPathName").getText();
			String ownAttribut = child.element("ownAttribute").getText();
			if (isChildValid(parentPath, ownAttribut)) {
				addChild(parentPath, ownAttribut);
				((DecisionTreeNode) _childs.get(parentPath)).addChilds(childDocument);
			}
		}
	}

	/**
	 * creates a copy of the sourcetable and delete all rows that don't have the
	 * needed value
	 * 
	 * @param pHoldAttributValue
	 *            the value who rows hold
	 * @return the copied table
	 */
	private TableData createNewChildTable(String pHoldAttributValue) {
		TableData childTable = _sourceTable.createDublicateTableWithReferecedRows();
		// Stops at i > 0, so row 0 is never deleted. getCountOfElements likewise excludes row 0.
		for (int i = childTable.getRowCount() - 1; i > 0; i--) {
			if (!pHoldAttributValue.equals(childTable.getValueFromRowAndAttributName(i, _ownAttribute))) {
				childTable.deleteRow(i);
			}
		}
		return childTable;
	}

	/**
	 * test the validation of the child
	 * 
	 * @param pAttributValue
	 *            the value of the attribute
	 * @param pChildOwnAttribut
	 *            the attribute that will be contains in the child
	 * @return true if the child may be added or false if this is
	 *         not allowed
	 */
	private boolean isChildValid(String pAttributValue, String pChildOwnAttribut) {
		// The value must occur under this node's attribute. A child may only be a target leaf, or
		// split on another existing attribute that still has more than one value in its rows. This
		// node must not be a leaf. Condition 4 builds a full filtered table copy.
		boolean condition1 = _sourceTable.attributContainsValue(_ownAttribute, pAttributValue);
		boolean condition2 = pChildOwnAttribut.equals(_targetAttribute) || !pChildOwnAttribut.equals(_ownAttribute);
		boolean condition3 = pChildOwnAttribut.equals(_targetAttribute) || _sourceTable.containsAttribut(pChildOwnAttribut);
		boolean condition4 = pChildOwnAttribut.equals(_targetAttribute) || createNewChildTable(pAttributValue).getCountOfDifferentValuesFromAttributName(pChildOwnAttribut) > 1;
		boolean condition5 = !_ownAttribute.equals(_targetAttribute);
		if (condition1 && condition2 && condition3 && condition4 && condition5) {
			return true;
		}
		return false;
	}

	/**
	 * add a new Child Node if the values are valid
	 * 
	 * @param pAttributValue
	 *            the value of the attribute
	 * @param pChildOwnAttribut
	 *            the attribute that will be contains in the child
	 */
	public void addChild(String pAttributValue, String pChildOwnAttribut) {
		if (isChildValid(pAttributValue, pChildOwnAttribut)) {
			// Children inherit this node's _elementCountToTerminate.
			DecisionTreeNode child = new DecisionTreeNode(createNewChildTable(pAttributValue), pChildOwnAttribut, _targetAttribute, _elementCountToTerminate);
			super.addChild(pAttributValue, child);
		}
	}

	/**
	 * the optimization stops if no other attribute can split the rows, if there
	 * are few enough elements or if the target attribute has only one value
	 */
	private boolean canTerminateGeneratingOptimizedTree() {
		boolean condition1 = true;
		for (String attribute : _sourceTable.getAttributNames()) {
			// Condition 1 holds when every non-target attribute is constant, so no split is
			// possible.
			if (!attribute.equals(_targetAttribute) && _sourceTable.getCountOfDifferentValuesFromAttributName(attribute) > 1) {
				condition1 = false;
			}
		}
		boolean condition2 = getCountOfElements() <= _elementCountToTerminate;
		boolean condition3 = _sourceTable.getCountOfDifferentValuesFromAttributName(_targetAttribute) == 1;
		if (condition1 || condition2 || condition3) {
			return true;
		} else {
			return false;
		}
	}

	public int getCountOfElements() {
		return _sourceTable.getRowCount() - 1;
	}

	public double calculateEntropy() {
		double entropy = 0;
		// Shannon entropy in bits, for example target counts 2 and 2 of 4 elements give 1.0, and 3
		// and 1 give about 0.811.
		Map<String, Integer> countsOfDifferentTargetValues = _sourceTable.getValueCountsForAttributName(_targetAttribute);
		for (String attributValue : countsOfDifferentTargetValues.keySet()) {
			double valueCount = countsOfDifferentTargetValues.get(attributValue);
			double elementCount = getCountOfElements();
			double partOfEntropy = -1 * ((valueCount / elementCount) * (Math.log(valueCount / elementCount) / Math.log(2)));
			entropy += partOfEntropy;
		}
		return entropy;
	}

	public double calculateWeightedEntropy() {
		double weightedEntropy = 0;
		// Child entropies weighted by row share, for example a 2-row child with entropy 1.0 under
		// 4 rows contributes 0.5.
		for (String attributValue : _childs.keySet()) {
			DecisionTreeNode child = (DecisionTreeNode) _childs.get(attributValue);
			double childElementCount = child.getCountOfElements();
			double elementCount = getCountOfElements();
			double childEntropy = child.calculateEntropy();
			double partOfWeightedEntropy = ((childElementCount / elementCount) * childEntropy);
			weightedEntropy += partOfWeightedEntropy;
		}
		return weightedEntropy;
	}

	/**
	 * specify the own attribute to create a optimized tree with the smallest
	 * entropy
	 */
	public void generateOptimizedTree() {
		DecisionTreeNode smallestNode = null;
		// When not terminating, condition 1 is false, so at least one attribute qualifies and
		// smallestNode is non-null below.
		if (!canTerminateGeneratingOptimizedTree()) {
			for (String attribut : _sourceTable.getAttributNames()) {
				if (!attribut.equals(_targetAttribute) && _sourceTable.getCountOfDifferentValuesFromAttributName(attribut) > 1) {
					// Each candidate shares _sourceTable and builds its own children. Strict <
					// keeps the earliest attribute on ties.
					DecisionTreeNode actualNode = new DecisionTreeNode(_sourceTable, attribut, _targetAttribute, _elementCountToTerminate);
					if (smallestNode == null) {
						smallestNode = actualNode;
					} else {
						if (actualNode.calculateWeightedEntropy() < smallestNode.calculateWeightedEntropy()) {
							smallestNode = actualNode;
						}
					}
				}
			}
			// This rebuilds this node's children for the chosen attribute. The candidate nodes are
			// discarded.
			setOwnAttribute(smallestNode.getOwnAttribute());
			if (!_ownAttribute.equals(_targetAttribute)) {
				for (String attribute : _childs.keySet()) {
					((DecisionTreeNode) _childs.get(attribute)).generateOptimizedTree();
				}
			}
		} else {
			setOwnAttribute(_targetAttribute);
		}
	}

	public TableData getSourceTable() {
		return _sourceTable;
	}

	public String getTargetAttribute() {
		return _targetAttribute;
	}

	public void setTargetAttribute(String pTargetAttribute) {
		_targetAttribute = pTargetAttribute;
	}

	public String getOwnAttribute() {
		return _ownAttribute;
	}

	/**
	 * specify the own attribute which create all needed childs for this
	 * attribute
	 * 
	 * @param pOwnAttribute
	 *            the own attribute
	 */
	public void setOwnAttribute(String pOwnAttribute) {
		if (pOwnAttribute == null) {
			// On null, the first non-target attribute in getAttributNames order is used.
			for (String attribut : _sourceTable.getAttributNames()) {
				if (!attribut.equals(_targetAttribute)) {
					pOwnAttribute = attribut;
					break;
				}
			}
		}
		_ownAttribute = pOwnAttribute;
		setNodeName(_ownAttribute);
		// Replaces all existing children. New children start as target leaves until they are
		// optimized or reassigned.
		_childs = new HashMap<String, TreeNode>();
		if (!_ownAttribute.equals(_targetAttribute)) {
			Logger.log(LogLevel.INFO, _sourceTable.toString());
			for (String attributValue : _sourceTable.getDifferentValuesFromAttributName(_ownAttribute)) {
				addChild(attributValue, _targetAttribute);
			}
		} else {
			// A leaf notifies this node's observers.
			updatetAllTree(this);
		}
	}

	public int getElementCountToTerminate() {
		return _elementCountToTerminate;
	}

	@Override
	public Document toXML() {
		Document document = super.toXML();
		Element root = document.getRootElement();
		// Only the root is named decisionTree and carries the table, target and threshold.
		// ownAttribute is written for every node.
		if (isRoot()) {
			root.setName("decisionTree");
		}
		Element ownAttribut = root.addElement("ownAttribute");
		ownAttribut.addText(_ownAttribute);
		if (isRoot()) {
			Element sourceTable = getSourceTable().toXML().getRootElement();
			sourceTable.setName("sourceTable");
			root.add(sourceTable);
			Element targetAttribut = root.addElement("targetAttribute");
			targetAttribut.addText(_targetAttribute);
			Element elementCountToTerminate = root.addElement("elementCountToTerminate");
			elementCountToTerminate.addText(_elementCountToTerminate + "");
		}
		return document;
	}
}
