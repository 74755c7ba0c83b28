/*
 * Shows the model's table inside a tab, with a toolbar of buttons above it that open the row and
 * attribute dialogs or call the controller directly. The view registers itself with the controller
 * as an observer, and updateAllTable is the callback that rebuilds the columns, rows and
 * target-attribute combo from a TableData. The edit and delete row buttons follow the table
 * selection, while the other data-dependent buttons are set from column and row counts in
 * updateTreeButtonsEnabled. On dispose the view unregisters itself and frees the button images;
 * the tree callbacks do nothing here.
 */
package de.obraRa.dataMining.view;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.constants.Images;
import de.obraRa.dataMining.constants.UIConstants;
import de.obraRa.dataMining.controller.Controller;
import de.obraRa.dataMining.controller.observer.Observer;
import de.obraRa.dataMining.dataStructure.TableData;
import de.obraRa.dataMining.dataStructure.TreeNode;
import de.obraRa.dataMining.view.dialog.AddAttributeDialog;
import de.obraRa.dataMining.view.dialog.AddLineDialog;
import de.obraRa.dataMining.view.dialog.DeleteAttributeDialog;
import de.obraRa.dataMining.view.dialog.EditAttributeDialog;
import de.obraRa.dataMining.view.dialog.EditLineDialog;
import de.obraRa.dataMining.view.widgets.combo.ExtendedComboBox;
import de.obraRa.dataMining.view.widgets.table.ExtendedTable;
import de.obraRa.tools.logger.LogLevel;
import de.obraRa.tools.logger.Logger;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.TabItem;

public class TableView extends Composite implements Observer {
	private ExtendedTable _table;
	private Controller _controller;
	private Button _newTable;
	private Button _editAttribute;
	private Button _deleteAttribute;
	private Button _addAttribute;
	private Button _editLine;
	private Button _deleteLine;
	private Button _addLine;
	/**
	 * Read-only combo holding the attribute names; choosing an entry passes that name to the
	 * controller as the target attribute.
	 */
	private ExtendedComboBox _selectedAttribut;

	public TableView(Composite pParent, final int pStyle, final TabItem pTabItem, final Controller pController) {
		super(pParent, pStyle);
		this._controller = pController;
		// Add the observer listeners to the Controller/Model
		pController.addObserverToModel(this);
		// Unregistering here stops the model from calling updateAllTable on widgets that no longer
		// exist, and Images created with new Image are operating system resources that are not
		// freed along with their button.
		this.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent pEvent) {
				_controller.removeObserverToModel(TableView.this);
				// The button images were loaded for this view alone.
				for (Button button : new Button[] { _newTable, _addLine, _deleteLine, _editLine, _addAttribute, _deleteAttribute, _editAttribute }) {
					// Relies on each of the seven buttons having been given an image in the
					// constructor; a button without one would make getImage return null here.
					button.getImage().dispose();
				}
			}
		});

		// Layout
		final GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		this.setLayout(layout);

		// Upper Composite
		final Composite optionComposite = new Composite(this, SWT.BORDER);
		optionComposite.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		final FillLayout fillLayout = new FillLayout(SWT.HORIZONTAL);
		fillLayout.spacing = 2;
		fillLayout.marginWidth = 1;
		fillLayout.marginHeight = 1;
		optionComposite.setLayout(fillLayout);
		
		
			Composite buttonComposite = new Composite(optionComposite, SWT.NONE);
			// Twelve columns match the twelve children added below (seven buttons, three spacer
			// labels, the target label and the combo), so they all sit in one row; adding a
			// control without changing this count wraps it to a second row.
			buttonComposite.setLayout(new GridLayout(12, false));
			
			// New Table Button
			this._newTable = new Button(buttonComposite, SWT.PUSH);
			this._newTable.setImage(new Image(this.getDisplay(), Images.NEW_TABLE));
			this._newTable.setToolTipText(UIConstants.NEW_TABLE_TOOL_TIP);
			this._newTable.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent pE) {
					// Hands the controller a new, empty TableData; this listener does not touch
					// any button, so their state changes only when updateAllTable is called.
					_controller.loadTable(new TableData());
				}
			});
			// Stays enabled in every state, as it is the only action that needs no existing table.
			this._newTable.setEnabled(true);
			
			// Empty label used as a spacer, taking one grid cell between button groups.
			new Label(buttonComposite, SWT.NONE).setText("");
			
			// Add Line Button
			this._addLine = new Button(buttonComposite, SWT.PUSH);
			this._addLine.setImage(new Image(this.getDisplay(), Images.ADD_COLUMN));
			this._addLine.setToolTipText(UIConstants.ADD_ROW_TOOL_TIP);
			this._addLine.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent pE) {
					AddLineDialog addLineDialog = new AddLineDialog(getShell(), SWT.NONE);
					addLineDialog.open(_controller);
				}
			});
			// Starts disabled and is enabled by updateTreeButtonsEnabled once the table has at
			// least one column and room for more rows.
			this._addLine.setEnabled(false);
			
			// Delete Line Button
			this._deleteLine = new Button(buttonComposite, SWT.PUSH);
			this._deleteLine.setImage(new Image(this.getDisplay(), Images.REMOVE_COLUMN));
			this._deleteLine.setToolTipText(UIConstants.REMOVE_ROW_TOOL_TIP);
			this._deleteLine.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent pE) {
					final MessageBox deleteBox = new MessageBox(getShell(), SWT.ICON_WARNING
							| SWT.OK | SWT.CANCEL);
					deleteBox.setText(UIConstants.REMOVE_ROW_TOOL_TIP);
					// The selected row object is appended to the message so the user sees which
					// row will go.
					deleteBox.setMessage(UIConstants.REMOVE_ROW_MESSAGE + "\n"
							+ _table.getSelection().toString());
					// Only OK removes the row; the index passed is the first entry of the table's
					// selection indices, counted from zero.
					if (deleteBox.open() == SWT.OK) {
						// Remove the Line(Datarow) from the table
						_controller.removeLine(_table.getTable().getSelectionIndices()[0]);
						// Set the Edit/Delete Button to disabled
						_editLine.setEnabled(false);
						// Both row buttons are turned off because after removal no row is selected
						// any more.
						_deleteLine.setEnabled(false);
					}
				}
			});
			this._deleteLine.setEnabled(false);
			
			// Edit Line Button
			this._editLine = new Button(buttonComposite, SWT.PUSH);
			this._editLine.setImage(new Image(this.getDisplay(), Images.EDIT_COLUMN));
			this._editLine.setToolTipText(UIConstants.EDIT_ROW_TOOL_TIP);
			this._editLine.addSelectionListener(new SelectionAdapter() {
				@SuppressWarnings("unchecked")
				@Override
				public void widgetSelected(SelectionEvent pE) {
					EditLineDialog editLineDialog = new EditLineDialog(getShell(), SWT.NONE);
					// The row number handed to the dialog is the selection index plus one, so the
					// first row, index 0, is shown as row 1.
					editLineDialog.open(
							_controller,
							(List<String>) _table.getSelection(),
							_table.getTable().getSelectionIndices()[0] + 1);
				}
			});
			this._editLine.setEnabled(false);
			
			new Label(buttonComposite, SWT.NONE).setText("");
			
			// Add Attribute Button
			this._addAttribute = new Button(buttonComposite, SWT.PUSH);
			this._addAttribute.setImage(new Image(this.getDisplay(), Images.ADD_ROW));
			this._addAttribute.setToolTipText(UIConstants.ADD_COLUMN_TOOL_TIP);
			this._addAttribute.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent pE) {
					// Uses the constructor parameter, which is the same controller as _controller.
					new AddAttributeDialog(getShell(), SWT.NONE).open(pController);
				}
			});
			this._addAttribute.setEnabled(false);
			
			// Delete Attribute Button
			this._deleteAttribute = new Button(buttonComposite, SWT.PUSH);
			this._deleteAttribute.setImage(new Image(this.getDisplay(), Images.REMOVE_ROW));
			this._deleteAttribute.setToolTipText(UIConstants.REMOVE_COLUMN_TOOL_TIP);
			this._deleteAttribute.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent pE) {
					new DeleteAttributeDialog(getShell(), SWT.NONE).open(pController);
				}
			});
			this._deleteAttribute.setEnabled(false);
			
			// Edit Attribute Button
			this._editAttribute = new Button(buttonComposite, SWT.PUSH);
			this._editAttribute.setImage(new Image(this.getDisplay(), Images.EDIT_ROW));
			this._editAttribute.setToolTipText(UIConstants.EDIT_COLUMN_TOOL_TIP);
			this._editAttribute.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent pE) {
					new EditAttributeDialog(getShell(), SWT.NONE).open(pController);
				}
			});
			this._editAttribute.setEnabled(false);
			
			new Label(buttonComposite, SWT.NONE).setText("");
			
			// Label for Selection Box
			final Label selectedAttributLabel = new Label(buttonComposite, SWT.NONE);
			selectedAttributLabel.setText(UIConstants.TARGET_ATTRIBUTE + ":");
			selectedAttributLabel.setToolTipText(UIConstants.TARGET_ATTRIBUTE_TOOLTIP);
			
			// Selection Box
			this._selectedAttribut = new ExtendedComboBox(buttonComposite, SWT.READ_ONLY, false);
			this._selectedAttribut.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent pE) {
					// The cast holds because the combo's input is the String array of attribute
					// names set in updateAllTable.
					pController.setTargetAttribute((String) _selectedAttribut.getSelection());
				}
			});
			// Disabled until a table with columns is loaded.
			this._selectedAttribut.getCombo().setEnabled(false);
			
			

		// Table
		this._table = new ExtendedTable(this, SWT.FULL_SELECTION | SWT.BORDER, new ListTableShower());
		this._table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		this._table.getTable().setHeaderVisible(true);
		this._table.getTable().setLinesVisible(true);
		// Enables edit and delete row only while the table reports a selected row, so they never
		// act on an empty selection.
		this._table.getTable().addSelectionListener(new SelectionAdapter() {
			@Override
				public void widgetSelected(SelectionEvent pE) {
					if (_table.getSelection() != null) {
						// Enable buttons if the singleselection is not null
						_editLine.setEnabled(true);
						_deleteLine.setEnabled(true);
					} else {
						// Disable buttons if nothing was selected
						_editLine.setEnabled(false);
						_deleteLine.setEnabled(false);
					}
				}
		});

		// Update buttons of this tab
		this.updateTreeButtonsEnabled(_controller.getModel().getTable());

		// Set the composite of this tab
		pTabItem.setControl(this);
	}
	
	/**
	 * Sets the enabled flag of all tree buttons based on the data of the table.
	 * @param pTableData The TableData to base the decision on
	 */
	private void updateTreeButtonsEnabled(TableData pTableData) {
		Logger.log(LogLevel.DEBUG, "update Table-Buttons");
		
		// With no table, all data-dependent buttons are switched off; the edit and delete row
		// buttons are not changed here and keep following the selection.
		if (pTableData == null) {
			this._addLine.setEnabled(false);
			this._addAttribute.setEnabled(false);
			this._editAttribute.setEnabled(false);
			this._deleteAttribute.setEnabled(false);
			this._selectedAttribut.getCombo().setEnabled(false);
		} else {
			// Adding a row needs at least one column and getRowCount() - 1 below MAX_ROWS, so the
			// button is enabled while the row count is at most MAX_ROWS; for example, with
			// MAX_ROWS at 10, a count of 10 gives 9 < 10 and stays enabled, while 11 gives 10 and
			// disables it.
			this._addLine.setEnabled(pTableData.getRowCount() - 1 < ConfigConstants.MAX_ROWS
					&& pTableData.getColumnCount() > 0);
			// Unlike the other attribute buttons this one does not need an existing column, since
			// it is how the first column gets created.
			this._addAttribute.setEnabled(pTableData.getColumnCount() < ConfigConstants.MAX_ATTRIBUTES);
			this._editAttribute.setEnabled(pTableData.getColumnCount() > 0);
			this._deleteAttribute.setEnabled(pTableData.getColumnCount() > 0);
			this._selectedAttribut.getCombo().setEnabled(pTableData.getColumnCount() > 0);
		}
	}

	/**
	 * Model callback that rebuilds the view from pTableData; the parameter is dereferenced at
	 * once, so it must not be null.
	 */
	@Override
	public void updateAllTable(TableData pTableData) {
		// Set the columns of the table
		this._table.setColumns(pTableData.getAttributNames());

		// Search for the selectedAttributIndex
		int selectedColumn = -1;
		// Linear search for the column whose name equals the selected attribute; if no name
		// matches, for instance when no attribute is selected, selectedColumn stays -1 and that
		// value goes to the table.
		for (int i = 0; pTableData.getAttributNames().length > i; i++) {
			if (pTableData.getAttributNames()[i].equals(
					pTableData.getSelectedAttribute())) {
				selectedColumn = i;
				break;
			}
		}

		// Add the input the the table
		this._table.setInput(pTableData.getRows(), selectedColumn);

		// Set the attribute list and the selection
		this._selectedAttribut.setInput(pTableData.getAttributNames());
		// Selects the current target attribute in the combo after its entries were replaced, since
		// the new input must exist before it can be chosen.
		this._selectedAttribut.setSetlection(pTableData.getSelectedAttribute());
		// The combo was laid out while empty, so its width follows the new entries only now.
		this._selectedAttribut.getCombo().getParent().layout();

		// The rebuilt rows have no selection, so edit and delete follow it to disabled.
		_editLine.setEnabled(false);
		_deleteLine.setEnabled(false);

		// Update the state of the button depending on the amount of attributes
		this.updateTreeButtonsEnabled(pTableData);
	}

	/**
	 * Table-only view; tree notifications are accepted and ignored.
	 */
	@Override
	public void updateTree(TreeNode pTree) {
		// Not used in this class
	}

	@Override
	public void updateAllInteractiveTree(TreeNode pTree) {
		// Not used in this class
	}

	@Override
	public void updateAllAutomaticTree(TreeNode pTree) {
		// Not used in this class
	}
	

	/**
	 * Return the same button instances the view uses, so a caller that changes their enabled state
	 * may have it overwritten by the next updateAllTable or selection event.
	 */
	public Button getEditAttributeButton() { return this._editAttribute; }
	public Button getDeleteAttributeButton() { return this._deleteAttribute; }
	public Button getAddAttributeButton() { return this._addAttribute; }
	public Button getEditLineButton() { return this._editLine; }
	public Button getDeleteLineButton() { return this._deleteLine; }
	public Button getAddLineButton() { return this._addLine; }
}
