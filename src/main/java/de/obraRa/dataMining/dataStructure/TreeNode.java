package de.obraRa.dataMining.dataStructure;

import de.obraRa.dataMining.controller.observer.Observer;
import de.obraRa.dataMining.controller.observer.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Dynamische Baumstruktur mit beliebig vielen Ebenen
 * Jeder TreeNode besitzt ein optionales Objekt "Data" 
 *
 */

public class TreeNode extends Subject implements Observer{
	private TreeNode _parent = null;
	/**
	 * Keys are the attribute values the parent splits on, and one key maps to one child. HashMap
	 * order decides the order of children in toString, getNodeList and toXML.
	 */
	protected Map<String, TreeNode> _childs = new HashMap<String, TreeNode>();
	private String _nodeName = "";
	
	private Object _data =  null;


	/**
	 * Erzeugt einen leeren Knoten ohne Vater und ohne Kinder
	 */
	public TreeNode() {
		
	}
	
	/**
	 * Konstruktor, wenn rekursiv ein Baum aus einem (XML-)Document-Objekt
	 * eingelest werden soll
	 * 
	 * @param pXMLDoc Document-Objekt aus dem XML-File mit allen Kindertags
	 */
	public TreeNode(Document pXMLDoc) {
		/*Rootelement bekommen, um mit einer Schleife alle Kind-Elemente zu bekommen*/
		Element root = pXMLDoc.getRootElement();
		// Expects the layout toXML writes: a name element plus node elements that each carry
		// parentPathName. A missing name element ends in a NullPointerException.
		setNodeName(root.element("name").getText());
		
		/*In dieser Schleife alle Kind-Elemente zu einem Document packen, damit es mit dem 
		 * Konstruktor TreeNode(Document pXMLDoc) gelesen werden kann*/
		for (Element child : root.elements("node")) {
			Document childDocument = DocumentHelper.createDocument();
			// The copy is detached from the source tree, so dom4j lets it become the root of a new
			// document for the recursive constructor.
			childDocument.add(child.createCopy());
			
			// parentPathName becomes the key under which this node stores the child.
			addChild(child.element("parentPathName").getText(), 
					new TreeNode(childDocument));
		}
	}
	
	/**
	 * Fuegt dem Baum einen neuen Knoten hinzu
	 * Hat der Knoten bereits einen Vater, wird er dort vorher entfernt
	 * 
	 * @param pAttributeValue Wert des Attributs des Vaterknotens, nachdem der Baum spalten wird
	 * @param pChild Neuer Kindknoten
	 */
	public void addChild(String pAttributeValue, TreeNode pChild) {
		// Adding a node that is already a child here does nothing, even under a different key.
		if (!_childs.containsValue(pChild)) {
		
			// Detaching from the old parent keeps each node in at most one parent's map.
			if (pChild._parent != null) {
				pChild._parent.removeChild(pChild);
			}
			pChild._parent = this;
			_childs.put(pAttributeValue, pChild);
			
			// The parent observes its child so that updates from lower nodes reach it.
			pChild.addObserver(this);
			updatetAllTree(this);
		}
	}
	
	/**
	 * Loescht einen Childknoten vom Baum.
	 * Das Objekt muss somit entlang der Referenz entfernt werden
	 * 
	 * @param pChild
	 */
	public void removeChild(TreeNode pChild) {

		for (String attributeValue : _childs.keySet()) {
			// Children are matched by identity, not by equals.
			if (_childs.get(attributeValue) == pChild) {				
				_childs.get(attributeValue)._parent = null;
				_childs.remove(attributeValue);
				
				pChild.removeObserver(this);
				updatetAllTree(this);
				// Stop right after removing, because continuing over the keySet after a remove
				// would throw ConcurrentModificationException.
				break;
			}
		}
	}
	
	/**
	 * Rekursive Methode fuer die Ausgabe eines Knotens mit Unterknoten
	 * Gibt dazu die einzelnen Strings in Stringvariabeln aus
	 * und gibt sie an den hoeheren Knoten weiter
	 * 
	 * String-Format-Beispiel:
	 * o NodeName
	 * |
	 * +-o Kind_von_NodeName
	 * | |
	 * | +-o Kind_von_Kind_von_NodeName
	 * |
	 * +-o Kind_von_NodeName
	 * 
	 * Format kann im ersten und zweiten int verändert werden
	 * 
	 * @return ausgabe Formatierter String mit allen Kindern
	 */
	@Override
	public String toString() {
		 /* Vertikaler Abstand der Nodes
		  * Erhöhung bedeutet mindestens noch eine Leerzeile
		  * zwischen den Nodes, Default ist 1
		  */
		int vSpace = 1;

		/* Horizontaler Abstand der Nodes
		 * Erhöhung lässt die Nodes weiter eingerückt erscheinen,
		 * Default ist 1
		 */
		int hSpace = 1;
		/* Ausgabestring für diesen Node */
		String returnString = "o ".concat(_nodeName);
		/* Vertikaler Abstand der untergeordneten Nodes */
		String br1 = "";
		// With vSpace 1, br1 is "\n|", which puts one bar line between siblings.
		for(int i = 0; i < vSpace; i++){
			br1 = br1.concat("\n|");
		}

		/* Änderungen der horizontalen Distanz der Nodes */
		String branch = "+";
		for(int i = 0; i < hSpace; i++){
			branch = branch.concat("-");
		}

		/* Füge die Nodes zusammen */
        TreeNode childs[] = _childs.values().toArray(new TreeNode [_childs.values().size()]);
		// childs holds the same values in the same order as this loop's bound.
		for (int i = 0; i < _childs.values().size(); i++) {
			/* Vertikaler Abstand des Nodes zum nächsten in der gleichen Höhe */
			String br2 = "\n";
			// The last child gets a space instead of a bar, so no line continues below it.
			if(i == _childs.values().size() - 1){
				br2 = br2.concat(" ");
			}else {
				br2 = br2.concat("|");
			}
			for (int j = 0; j < hSpace; j++){
				br2 = br2.concat(" ");
			}
			// Each newline in the child's text gets the prefix, which indents the subtree. Under a
			// non-last child, "o A\n|\n+-o B" becomes "o A\n| |\n| +-o B".
			returnString = returnString.concat(br1).concat("\n").concat(branch).concat(childs[i].toString().replace("\n", br2));
	    }
		return returnString;
	}
	
	/**
	 * Liefert die Datenobjekt des TreeNodes zurueck
	 * 
	 * @return
	 */
	public Object getData() {
		return _data;
	}
	
	
	public void setData(Object pData) {
		_data = pData;
	}
	
	/**
	 * Liefert den Namen des Knotens zurueck, der nicht fuer die Beziehungen innerhalb
	 * des Baums zustaendig ist
	 * 
	 * @return Knotenname
	 */
	public String getNodeName() {
		return _nodeName;
	}
	
	
	/**
	 * Setzt den Namen des Knotens
	 * 
	 * @param pNodeName Knotenname
	 */
	public void setNodeName(String pNodeName) {
		_nodeName = pNodeName;
	}
	
	/**
	 * Liefert eine Map mit allen Kindknoten zurueck
	 * Wobei jeder Schluessel der Map den Attributwert enthaelt,
	 * unter dem sich die nachfolgende Partition befindet
	 * 
	 * @return Map mit allen Kindknoten
	 */
	public Map<String, TreeNode> getChilds() {
		// Returns the live map, not a copy. Editing it bypasses the parent and observer
		// bookkeeping of addChild and removeChild.
		return _childs;
	}
	
	
	/**
	 * Liefert den Baumknoten zurueck, zu dem der Knoten gehoert
	 * 
	 * @return Baumknoten
	 */
	public TreeNode getParent() {
		return _parent;
	}
	
	
	/**
	 * Rekursive Methode die ueberprueft, ob es sich bei diesem
	 * (indem Moment) um ein Blatt handelt, so wird der Knoten
	 * zurueckgeliefert, ansonsten werden die Kinder durchgecheckt.
	 * Das heisst, die jeweiligen Kinder werden weiter untersucht
	 * Danach wird eine Liste von Baumknoten zurueckgeliefert
	 * 
	 * @return Liste an Baumknoten
	 */
	public List<TreeNode> getAllLeafs() {
		// A node with no children counts as its own leaf, so a lone root returns a list holding
		// itself.
		List<TreeNode> returnList = new ArrayList<TreeNode>();
		
		/*Abbruch, wenn Objekt selbst ein Blatt ist*/
		if (isLeaf()) {
			returnList.add(this);
			return returnList;
		}
		
		for (String treeNodeKey : _childs.keySet()) {
			returnList.addAll(_childs.get(treeNodeKey).getAllLeafs());
		}
		return returnList;
	}
	
	/**
	 * Ermittelt rekursiv die Tiefe des Baums. Wenn das Objekt ein Blatt ist,
	 * so wird 1 zurueckgeliefert. Fuer das Aufbauen des vorhergehenden Baums wird
	 * +1 den hoechsten Wert der Kindknoten addiert.
	 * 
	 * @return Tiefe des Baums, an dieser Stelle
	 */
	public int getTreeDepth() {
		if (isLeaf()) {
			return 1;
		}
		// Leaves count 1, so a node above leaves gets 2. In a root, child, grandchild chain the
		// root gets 3.
		int depth = 1;
		for (String nodeKey : _childs.keySet()) {
			if (depth < _childs.get(nodeKey).getTreeDepth()) {
				depth = _childs.get(nodeKey).getTreeDepth();
			}
		}
		depth++;
		return depth;
	}
	
	
	/**
	 * Ueberprueft ob der Knoten ein Blatt ist (Hat keine weiteren Kinder)
	 * 
	 * @return True, wenn ein Blatt
	 */
	public boolean isLeaf() {
		if (getChilds().isEmpty()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Liefert die Tiefe des Elements zurueck. Rekursiv werden dabei die vorhergehenden
	 * Eltern durchgegangen
	 * 
	 * @return
	 */
	public int getElementDepth() {
		// The root counts as depth 1, so a grandchild of the root gets 3.
		if (isRoot()) {
			return 1;
		}
		return _parent.getElementDepth() + 1;
	}
	
	/**
	 * Liefert zurueck, ob der Knoten der oberste Knoten im Baum ist 
	 * 
	 * @return True, wenn das Root-Element ist
	 */
	public boolean isRoot() {
		if (_parent == null) {
			return true;
		}
		return false;
	}

	
	@Override
	public void updateTree(TreeNode pTree) {
		updatetAllTree(this);
	}
	
	@Override
	public void updateAllInteractiveTree(TreeNode pTree) {
	}

	@Override
	public void updateAllAutomaticTree(TreeNode pTree) {
	}

	@Override
	public void updateAllTable(TableData pTableData) {	
	}
	
	
	/**
	 * Liefert den Root-Knoten zurueck
	 * 
	 * @return Root-Knoten des Baums
	 */
	public TreeNode getRoot() {
		/*Wenn ich root bin, liefer ich mich selbst zurueck*/
		if (_parent == null) {
			return this;
		}
		/*Ansonsten die Anfrage an den Vater durchreichen, damit es eine Stufe hoeher
		 * Ueberprueft wird*/
		return _parent.getRoot();
	}
	
	
	/**
	 * Liefert eine Liste mit allen Treenodes, wodurch 
	 * Rekursiv alle Kinder vorne angehangen werden
	 * 
	 * @return Liste mit Treenodes, Root-Element ist am ende
	 */
	public List<TreeNode> getNodeList() {
		List<TreeNode> returnList = new ArrayList<TreeNode>();
		for (TreeNode child : _childs.values()) {
			returnList.addAll(child.getNodeList());
		}
		// Adding this after the children gives post-order: every node follows its subtree, and the
		// node the call started on is last.
		returnList.add(this);
		return returnList;
	}
	
	
	/**
	 * Aktualisiert den Baum
	 */
	public void update() {
		updatetAllTree(this);
	}
	
	
	/**
	 * Ermittelt, wie die PathName des Kindes lautet
	 * 
	 * @param pChild Kind, von dem die Pathname herausgefunden werden soll
	 * @return Pathname, wenn Kind enthalten, ansonsten null
	 */
	public String getPathNameFromChild(TreeNode pChild) {
		for (String path : _childs.keySet()) {
			if (_childs.get(path) == pChild) {
				return path;
			}
		}  
		return null;
	}
	
	/**
	 * Liefert den PathName fuer dieses Element zurueck
	 * 
	 * @return Path Name als String
	 */
	public String getOwnPathName() {
		if (!isRoot()) {
			// Null only for the root. For a child it is the key its parent stores it under.
			return getParent().getPathNameFromChild(this);
		}
		return null;
	}
	
	
	/**
	 * Erstellt mit rekursivem Durchlaufen des Baums und den einzelen Kindknoten
	 * eine XML-Objekt-Liste
	 * 
	 * @return Document-Objekt, welches das Speichern in eine XML-Datei erlaubt
	 */
	public Document toXML() {
		Document document = DocumentHelper.createDocument();
		String nodeTag = "";
		// Only the top element is named tree. Nested ones are node, which the Document constructor
		// reads back.
		if (isRoot()) {
			nodeTag = "tree";
		}
		else {
			nodeTag = "node";
		}
		Element root = document.addElement(nodeTag);
		Element name = root.addElement("name");
		name.addText(_nodeName);
		
		// The root has no key, so it gets no parentPathName.
		if (!isRoot()) {
			Element fatherPathName = root.addElement("parentPathName");
			fatherPathName.addText(getOwnPathName());
		}
		
		for (String key : _childs.keySet()) {
			root.add(_childs.get(key).toXML().getRootElement());
		}

		return document;
	}
	
	
}
