package de.obraRa.dataMining.controller;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.controller.connectors.FileType;
import de.obraRa.dataMining.controller.connectors.TableFileConnector;
import de.obraRa.dataMining.controller.connectors.TreeFileReaderWriter;
import de.obraRa.dataMining.controller.observer.Observer;
import de.obraRa.dataMining.dataStructure.DecisionTreeNode;
import de.obraRa.dataMining.dataStructure.Model;
import de.obraRa.dataMining.dataStructure.TableData;
import de.obraRa.dataMining.dataStructure.TreeNode;
import de.obraRa.tools.logger.LogLevel;
import de.obraRa.tools.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Mediates between the UI and the Model. It registers itself as an observer, so every table change
 * in the model reaches updateAllTable and rebuilds both trees.
 */
public class Controller implements Observer {

    private Model _model;

    public Controller(Model pModel) {
        _model = pModel;
        _model.addObserver(this);
    }

    /**
     * Load TableData from given path and set this as current table data in _model.
     * 
     * @param pPath
     *            identifies the file
     * @return true if loaded successful, else false.
     */
    public boolean loadTable(String pPath) {
        Logger.log(LogLevel.DEBUG, "loadTable: Übergebener Pfad:" + pPath);
        if (pPath != null) {
            // A null path is rejected before this point, but an empty one still reaches the
            // reader.
            TableData tData = TableFileConnector.readTableFile(new File(pPath));
            return loadTable(tData);
        }
        return false;
    }

    /**
     * Set TableData as current table data in _model.
     * 
     * @param pTable
     *            to change
     * @return true if the table is not null and valid, else false.
     */
    public boolean loadTable(TableData pTable) {
        Logger.log(LogLevel.DEBUG, "loadTable");
        if (pTable != null) {
            // Validation runs before anything is stored, so an invalid table leaves the model
            // unchanged.
            if (!isTableValid(pTable, true)){
                return false;
            } 
            _model.setTable(pTable);

            // Both trees stay null for a table without columns or records, which clears any trees
            // left from the previous table.
            DecisionTreeNode automaticTreeNode = null;
            DecisionTreeNode interactiveTreeNode = null;
            
            if (isTableTreeable(pTable)) {
                String targetAttribut = pTable.getSelectedAttribute();

                // Both trees start from the same table and target attribute. Only the automatic
                // one is grown here; the interactive one stays a root for the user to split.
                automaticTreeNode = new DecisionTreeNode(pTable, targetAttribut, targetAttribut, ConfigConstants.ELEMENT_COUNT_TO_TERMINATE);
                automaticTreeNode.generateOptimizedTree();
                
                interactiveTreeNode = new DecisionTreeNode(pTable, targetAttribut, targetAttribut, ConfigConstants.ELEMENT_COUNT_TO_TERMINATE);
            }
            // Set after the table so both trees refer to the table now held by the model.
            _model.setAutomaticTree(automaticTreeNode);
            _model.setInteractiveTree(interactiveTreeNode);
            return true;
        }
        return false;
    }

    /**
     * Save current table in _model to given File.
     * 
     * @param pPath
     *            identifies the file
     * @return true if saved successful, else false.
     */
    public boolean saveTable(String pPath) {
        Logger.log(LogLevel.DEBUG, "saveTable: Übergebener Pfad:" + pPath);
        // Returns true whenever a non-empty path was given.
        if (pPath == null || pPath.equals("")) {
            return false;
        }
        TableFileConnector.writeTableFile(new File(pPath), _model.getTable());
        return true;
    }

    /**
     * Save given DecisionTreeNode to given Path.
     * 
     * @param pTree
     *            to save
     * @param pPath
     *            where to save
     * @return true if save was successful, else false.
     */
    public boolean saveTree(DecisionTreeNode pTree, String pPath) {
        if (pTree == null || pPath == null || pPath.equals("")) {
            return false;
        }
        File file = new File(pPath);

        // The format follows the file's extension. JPEG and PNG become an image, SVG a vector
        // file, and everything else is written as XML text.
        FileType fileType = FileType.getFileType(file);

        if (fileType == FileType.JPEG || fileType == FileType.PNG) {
            TreeFileReaderWriter.writeTreeToImageFile(pTree, file);
            return true;
        } else if (fileType == FileType.SVG) {
            TreeFileReaderWriter.writeTreeToSVGFile(pTree, file);
            return true;
        } else {
            // An XML suffix is appended when the type is not XML, e.g. "baum" -> "baum.xml" and
            // "baum.txt" -> "baum.txt.xml".
            if (fileType != FileType.XML) {
                pPath += ".xml";
            }
            TreeFileReaderWriter.writeTreeToTextFile(pTree, new File(pPath));
            return true;
        }
    }
    
    /**
     * Save _model.interactiveTree to path
     * 
     * @param pPath
     *            where to save
     * @return true if save was successful, else false.
     */
    public boolean saveInteractiveTree(String pPath) {
        return saveTree((DecisionTreeNode) _model.getInteractiveTree(), pPath);
    }
    
    /**
     * Save _model.AutomaticTree to path
     * 
     * @param pPath
     *            where to save
     * @return true if save was successful, else false.
     */
    public boolean saveAutomaticTree(String pPath) {
        return saveTree((DecisionTreeNode) _model.getAutomaticTree(), pPath);
    }

    /**
     * Open a DecisionTreeNode of a file to interactive tree.
     * 
     * @param pPath
     *            to xml file
     * @return true if a tree could be read from the file and its table is
     *         valid. Else false.
     */
    public boolean openInteractiveTree(String pPath) {
        if (pPath == null || pPath.equals("")) {
            return false;
        }
        DecisionTreeNode tree = TreeFileReaderWriter.getDecisionTreeFromFile(new File(pPath));
        return openInteractiveTree(tree);
    }
    
    /**
     * Open a DecisionTreeNode to interactive tree.
     * 
     * @param pTree
     *            tree to open
     * @return true if the tree is not null and its source table is valid.
     *         Else false.
     */
    public boolean openInteractiveTree(DecisionTreeNode pTree) {
        if (pTree == null) {
            return false;
        }
        // The tree carries its own table, which replaces the model's table so the tree and the
        // table shown agree.
        TableData table = pTree.getSourceTable();
        if (!isTableValid(table, true)){
            return false;
        }
        _model.setTable(table);
        _model.setInteractiveTree(pTree);
        return true;
    }

    /**
     * Add a Observer to the _model.
     * 
     * @param pObserver
     *            to add
     */
    public void addObserverToModel(Observer pObserver) {
        _model.addObserver(pObserver);
    }

    /**
     * Remove a Observer from the _model.
     * 
     * @param pObserver
     *            to remove
     */
    public void removeObserverToModel(Observer pObserver) {
        _model.removeObserver(pObserver);
    }

    /**
     * Get the Model of this controller.
     *
     * @return the Model
     */
    public Model getModel() {
        return _model;
    }

    /**
     * Add a new Line(new Row) to Table
     * 
     * @param pNewList
     *            represent new list to add to table
     * @return true when list was added, else false.
     */
    public boolean addLineToTable(List<String> pNewList) {
        // One empty value rejects the whole record and nothing is added. A null element throws
        // NullPointerException.
        for (String e : pNewList) {
            if (e.equals("")) {
                Logger.log(LogLevel.ERROR, "Kein Wert eines Datensatzes darf leer sein");
                return false;
            }
        }
        _model.getTable().addRowToEnd(pNewList);
        return true;
    }

    /**
     * Remove Line (Row) from table
     * 
     * @param pI
     *            represent the row of the table
     */
    public void removeLine(int pI) {
        // Row 0 of the table holds the attribute names, so view row 0 is table row 1.
        _model.getTable().deleteRow(pI + 1);
    }

    /**
     * Updates a Line in the table
     * 
     * @param pIndex
     *            represent the row of the table
     * @param pNewList
     *            represent the new entry of this line
     * @return true if udate was successful, else false
     */
    public boolean updateLineInTable(int pIndex, List<String> pNewList) {
        // Same empty-value rule as addLineToTable. The index is passed on unchanged, without the
        // header offset used by removeLine.
        for (String e : pNewList) {
            if (e.equals("")) {
                Logger.log(LogLevel.ERROR, "Kein Wert eines Datensatzes darf leer sein!");
                return false;
            }
        }
        _model.getTable().updateLine(pIndex, pNewList);
        return true;
    }

    /**
     * Add a new Atribute to table.
     * 
     * @param pName
     *            String represent atribute name.
     * @param pDefaultValue
     *            String represent attribute default value.
     *            
     * @return true if attribut was added, else false.
     */
    public boolean addAttribute(String pName, String pDefaultValue) {
        if (pName.equals("")) {
            Logger.log(LogLevel.ERROR, "Attributname darf nicht leer sein!");
            return false;
        } else if (_model.getTable().getRowCount() > 1 && pDefaultValue.equals("")) {
            Logger.log(LogLevel.ERROR, "Die Standardwert des Attributes darf nicht leer sein, wenn schon Datensätze existieren!");
            return false;
        } else if (_model.getTable().containsAttribut(pName)) {
            Logger.log(LogLevel.ERROR, "Das Attribut \"" + pName + "\" existiert bereits.");
            return false;
        }

        // The column is built as the name followed by one default per record, e.g. 4 table rows ->
        // [name, d, d, d].
        List<String> input = new ArrayList<String>();
        input.add(pName);

        for (int i = 1; i < _model.getTable().getRowCount(); i++) {
            input.add(pDefaultValue);
        }
        _model.getTable().addColumnToEnd(input);
        return true;
    }

    /**
     * Remove a specific atribute from table.
     * 
     * @param pName
     *            represent the atribute name.
     */
    public void removeAtrribute(String pName) {
        _model.getTable().deleteColumnByName(pName);
    }
    
    /**
     * Edit a specific atribute.
     * 
     * @param pIndex
     *            of atribute.
     * @param pName
     *            of new atribute name.
     *            
     * @return true if Atribute name was changed, else false.
     */
    public boolean editAtrribute(int pIndex, String pName) {
        // The duplicate check is skipped when the name is unchanged, so renaming an attribute to
        // its own name succeeds. Row 0 holds the attribute names.
        if(!_model.getTable().getValueFromIndex(0, pIndex).equals(pName) )
            if(_model.getTable().containsAttribut(pName)) {
                Logger.log(LogLevel.ERROR, "Es existiert bereits ein Attribut mit dem selben Namen!");
                return false;
            }
        _model.getTable().updateCellValueFromIndex(0, pIndex, pName);
        return true;
    }
    
    /**
     * set one attribute in a table as target attribute.
     * 
     * @param pSelection
     * 			  represents target attribute which changes.
     */
    public void setTargetAttribute(String pSelection){
        _model.getTable().setSelectedAttribute(pSelection);
    }

    @Override
    public void updateAllTable(TableData pTableData) {
        DecisionTreeNode automatcTreeNode = null;
        DecisionTreeNode interactiveTreeNode = null;
        if (isTableTreeable(pTableData)) {
            // no target attribute chosen yet: let the table pick a default one
            if (pTableData.getSelectedAttribute() == null) {
                pTableData.setSelectedAttribute();
            }

            String targetAttribut = pTableData.getSelectedAttribute();
            
            automatcTreeNode = new DecisionTreeNode(pTableData, targetAttribut, targetAttribut, ConfigConstants.ELEMENT_COUNT_TO_TERMINATE);
            automatcTreeNode.generateOptimizedTree();
            interactiveTreeNode = new DecisionTreeNode(pTableData, targetAttribut, targetAttribut, ConfigConstants.ELEMENT_COUNT_TO_TERMINATE);
        }
        _model.setAutomaticTree(automatcTreeNode);
        _model.setInteractiveTree(interactiveTreeNode);
    }

	@Override
	public void updateTree(TreeNode pTree) {
	}
	
	
    @Override
    public void updateAllInteractiveTree(TreeNode pTree) {
                
    }

    @Override
    public void updateAllAutomaticTree(TreeNode pTree) {
        
    }
    
    /**
     * The automatic tree alone guards both update calls.
     */
    public void updateTrees() {        
        if (_model.getAutomaticTree() != null) {
            _model.getAutomaticTree().update();
            _model.getInteractiveTree().update();
        }
    }

    /**
     * Verify that the current table in model is valid an treeable.
     * @return true if valid, else false.
     */
    public boolean isTableTreeable() {
        return isTableTreeable(_model.getTable());
    }
    
    /**
     * Verify that table isn't null, has not to much rows and attributes, has no
     * empty cells and no duplicate attributes.
     * @return true if valid, else false.
     */
    public boolean isTableValid(TableData pTable, boolean pLogError) {
        // The checks run in order and the first failure decides. Logging is optional so that
        // silent checks, as in isTableTreeable, do not flood the log.
        if (pTable == null) {
            if(pLogError) {
                Logger.log(LogLevel.ERROR, "Tabelle ist NULL!");
            }
            return false;
        } else if (pTable.getRowCount() - 1 > ConfigConstants.MAX_ROWS) {
            if(pLogError) {
                Logger.log(LogLevel.ERROR, "Tabelle hat zu viele Datensätze! (hat " + (pTable.getRowCount() - 1) + "; darf " + ConfigConstants.MAX_ROWS + ")");
            }
            return false;
        } else if (pTable.getColumnCount() > ConfigConstants.MAX_ATTRIBUTES) {
            if(pLogError) {
                Logger.log(LogLevel.ERROR, "Tabelle hat zu viele Attribute! (hat " + pTable.getColumnCount() + "; darf " + ConfigConstants.MAX_ATTRIBUTES + ")");
            }
            return false;
        } else if(pTable.contains("")) {
            if(pLogError) {
                Logger.log(LogLevel.ERROR, "Tabelle enthält leere Zellen!");
            }
            return false;
        } else {
       	    ArrayList<String> catchedAttributes = new ArrayList<>();
       	    // The first repeated attribute name rejects the table.
       	    for(String value : pTable.getAttributNames()){
       		    if(catchedAttributes.contains(value)){
       			    if(pLogError) {
       	                Logger.log(LogLevel.ERROR, "Tabelle hat doppelte Attribute!");
       	            }
       			    return false;
       		    }
       		    catchedAttributes.add(value);
       	    }
        }
        return true;
    }

    /**
     * Verify that the given table is treeable.
     * @return true if Table is valid and has both at least 1 column and 2 rows, eighter false.
     */
    public boolean isTableTreeable(TableData pTableData) {
        // Validated without logging because this runs on every table update.
        if (!isTableValid(pTableData, false)) {
            return false;
        } else if (pTableData.getColumnCount() < 1 || pTableData.getRowCount() < 2) {
           return false;
        }
        return true;
    }

}
