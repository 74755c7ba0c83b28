package de.obraRa.dataMining.view;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.constants.UIConstants;
import de.obraRa.dataMining.dataStructure.DecisionTreeNode;
import de.obraRa.dataMining.view.widgets.combo.ExtendedComboBox;
import de.obraRa.dataMining.view.widgets.table.ExtendedTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Shows one decision tree node: its row count, its source rows, the counts of each target value
 * and the attribute the next level is split on.
 */
public class TreeDetails extends Composite{
	
	/** The table to show */
	private ExtendedTable _table;
	
	private ExtendedComboBox _devideAtribute;
	
	private Label _dataContValue;
	
	// List of labels set for the attribute/amount of data
	// is needed ot dispose all labels when the selected node is changed
	private List<Label> _labelsForAttributeValues = new ArrayList<Label>();
	
	/**
	 * The node last passed to setInput. The combo listener writes the chosen split attribute into
	 * it.
	 */
	private DecisionTreeNode _selectedNode;

	/**
	 * Constructor of the class TreeDetails
	 * 
	 * @param pParent
	 *            The parent of this composite
	 * @param pStyle
	 * @param pEditable
	 *            Whether the dividing attribute of the selected node can be changed
	 */
	public TreeDetails(final Composite pParent, final int pStyle, final boolean pEditable) {
		super(pParent, pStyle);
		
		// Set the Layout
		this.setLayout(new GridLayout(2, false));
		
		// The first grid data also grows vertically and goes to the table. The second only fills
		// horizontally. Both span the two columns. GridLayout keeps sizes in each grid data, so
		// the other rows get their own copy of the second.
		final GridData spanGridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		spanGridData.horizontalSpan = 2;
		
		final GridData spanGridData2 = new GridData(SWT.FILL, SWT.FILL, true, false);
		spanGridData2.horizontalSpan = 2;
		
		final Label nextDevideByAttributeName = new Label(this, SWT.NONE);
		nextDevideByAttributeName.setLayoutData(spanGridData2);
		nextDevideByAttributeName.setText(UIConstants.DEVIDE_BY_ATTRIBUTE);
		
		
		_devideAtribute = new ExtendedComboBox(this, SWT.READ_ONLY, true);
			_devideAtribute.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
			_devideAtribute.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Changes apply only when editable and a node is set. With no selection, the
					// own attribute falls back to the target attribute. Otherwise the entry text
					// is cut at " (", so "Alter (0.97)" gives "Alter".
					if (pEditable && _selectedNode != null) {
						if (_devideAtribute.getSelection() == null) {
							_selectedNode.setOwnAttribute(_selectedNode.getTargetAttribute());
						} else {
							// Strip the entropy part " (...)" from the entry
							_selectedNode.setOwnAttribute(((String) _devideAtribute.getSelection()).split(" \\(")[0]);
						}
					}
				}
			});
			if(!pEditable) {
				_devideAtribute.getCombo().setEnabled(false);
			}
			
		// SeperatorLabel
		new Label(this, SWT.NONE).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
		
		
		_table = new ExtendedTable(this, SWT.FULL_SELECTION | SWT.BORDER,
				new ListTableShower());
			_table.setLayoutData(spanGridData);
			_table.getTable().setHeaderVisible(true);
			_table.getTable().setLinesVisible(true);
			
			
		final Label dataCont = new Label(this, SWT.NONE);
		dataCont.setText(UIConstants.COUNT_OF_DATA);
		_dataContValue = new Label(this, SWT.NONE);
		_dataContValue.setLayoutData(new GridData(SWT.TRAIL, SWT.FILL, false, false));
		_dataContValue.setText("0");
		
		
		// SeperatorLabel
		new Label(this, SWT.NONE).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
		
		
		final Label targetAttributeValues = new Label(this, SWT.NONE);
		targetAttributeValues.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
		targetAttributeValues.setText(UIConstants.TARGET_ATTRIBUTE_VALUES);
	}
	
	
	/**
	 * Rebuilds all contents for the node, and null clears them. It ends with layout() because
	 * labels are created and disposed here.
	 */
	public void setInput(final DecisionTreeNode node) {
		_selectedNode = node;
		// Set the count of the elements and the table if node ist not null
		
		if (node != null) {
			// (Re)set the count of the elements and the table
			_dataContValue.setText(String.valueOf(node.getCountOfElements()));
			
			// (Re)set the table
				// set the head
				_table.setHeader(node.getSourceTable().getAttributNames());
				
				// search for the selectedAttributIndex
				int selectedColumn = -1;
				// Index of the target attribute column, or -1 if absent, used by the table to mark
				// that column.
				for(int i = 0; node.getSourceTable().getAttributNames().length > i; i++) {
					if(node.getSourceTable().getAttributNames()[i].equals(node.getTargetAttribute())) {
						selectedColumn = i;
						break;
					}
				}
				
				// set the input
				_table.setInput(node.getSourceTable().getRows(), selectedColumn);
			
			// Reset the labels for the value count
			for (final Label label : _labelsForAttributeValues) { // Delete all old elements
				// Old value labels are disposed before rebuilding; otherwise they would pile up
				// with every new node.
				label.dispose();
			}
			_labelsForAttributeValues.clear();

			final Map<String, Integer> values = node.getSourceTable().getValueCountsForAttributName(
					node.getTargetAttribute());
			// Each target value adds three controls: a separator spanning both columns, then the
			// name and the count sharing one row.
			for (final String key : values.keySet()) {
				
				
				Label seperator = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
				GridData spanGridData = new GridData(SWT.FILL, SWT.FILL, true, false);
				spanGridData.horizontalSpan = 2;
				seperator.setLayoutData(spanGridData);
				
				_labelsForAttributeValues.add(seperator);
				
				
				
				Label attributeValueName = new Label(this, SWT.NONE);
				attributeValueName.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false));
				attributeValueName.setText("      - " + key);
				
				_labelsForAttributeValues.add(attributeValueName);
				
				
				
				Label attributeValueCount = new Label(this, SWT.NONE);
				attributeValueCount.setLayoutData(new GridData(SWT.TRAIL, SWT.FILL, false, false));
				// Rows with this value over all rows of the node, e.g. "3 / 10".
				attributeValueCount.setText(values.get(key) + " / "
						+ node.getCountOfElements());
				
				_labelsForAttributeValues.add(attributeValueCount);
			}
			
			// Reset Selection of decissionpoint
			_devideAtribute.setInput(new Object[] {});
			
			List<String> strings = new ArrayList<String>();
			
			for (String attribute : node.getSourceTable().getAttributNames()) {
				// The target attribute is not a split candidate. Each other attribute gets a trial
				// node to compute its weighted entropy.
				if (!attribute.equals(node.getTargetAttribute())) {
					DecisionTreeNode testNode = new DecisionTreeNode(node.getSourceTable(),
							attribute, node.getTargetAttribute(), ConfigConstants.ELEMENT_COUNT_TO_TERMINATE);
					strings.add(attribute
							+ " ("
							+ testNode.calculateWeightedEntropy() + ")");
				}
			}
			_devideAtribute.setInput(strings.toArray(new Object[] {}));
			
			// Preselects the current split in the same "name (entropy)" form as the entries.
			if (!node.getOwnAttribute().equals(node.getTargetAttribute())) {
				_devideAtribute.setSetlection(node.getOwnAttribute()
						+ " ("
						+ node.calculateWeightedEntropy() + ")");
			}
		} else {
			// The given node is not set, so the elements in the lists should be reset
			
			_dataContValue.setText("0");
			
			// (Re)set the table
				// set the head
				_table.setHeader(new String[] {});
				// set the input
				_table.setInput(new String[] {});
			
			// Reset the labels for the value count
			for (final Label label : _labelsForAttributeValues) { // Delete all old elements
				// The same label cleanup as for a set node.
				label.dispose();
			}
			_labelsForAttributeValues.clear();
			
			// Reset Selection of decissionpoint
			_devideAtribute.setInput(new Object[] {});
		}
		
		// Update the whole layout
		this.layout();
	}
}
