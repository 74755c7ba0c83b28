/*
 * Builds a modal SWT settings dialog with four tabs: general, table, tree and automatic tree. Its
 * text fields, checkbox and colour swatches are filled from the static fields of ConfigConstants.
 * Accept and OK copy the widget values back into ConfigConstants and save them. Cancel does
 * neither. open() creates every widget and wires listeners that share the final local widget
 * references. It then fills in the current values and runs its own event loop until the shell is
 * disposed. It returns SWT.OK only when the OK button closed the dialog. Reset to default only
 * changes the widgets; nothing is stored until Accept or OK.
 */
package de.obraRa.dataMining.view.dialog;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.constants.Images;
import de.obraRa.dataMining.constants.UIConstants;
import de.obraRa.dataMining.controller.Controller;
import de.obraRa.dataMining.view.TableView;
import de.obraRa.tools.logger.LogLevel;
import de.obraRa.tools.logger.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class ConfigurationDialog extends Dialog {
	/**
	 * Only the OK handler changes this. Closing through Cancel or the window's close box therefore
	 * returns SWT.CANCEL, even after an earlier Accept has already saved settings.
	 */
	private int _returnValue 		= SWT.CANCEL;
	/**
	 * Used only by the Accept handler, to redraw the trees and to fetch the model's current table.
	 */
	private Controller _controller;
	private TableView _tableView;
	
	/**
	 * Created in open(). The listeners close it, and it is the parent of every ColorDialog, so
	 * none of them may run before open() has built it.
	 */
	private Shell _shell;
	/**
	 * Taken from the parent shell in open(). Every swatch Color is created on it.
	 */
	private Display _display;
	private TabFolder _tabFolder;
	
	/**
	 * Only stores the collaborators. No widget exists until open() is called.
	 */
	public ConfigurationDialog(Shell parent, int pStyle, Controller pController, TableView pTableView) {
		super(parent, pStyle);
		_controller = pController;
		_tableView = pTableView;
	}

	/**
	 * Blocks the caller until the dialog is disposed, because it drives the display's event loop
	 * itself. It must be called on the SWT UI thread.
	 */
	public int open() {		
		//GUI
		Shell parent = getParent();
		_display = parent.getDisplay();		

		// APPLICATION_MODAL blocks input to the application's other windows while this dialog is
		// open. RESIZE lets the user enlarge it.
		_shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		_shell.setText(UIConstants.CONFIGURATION);
		_shell.setImages(Images.LOGO_ICONS);
		
		//General Layout
		GridLayout layout = new GridLayout(1, true);
		// A single column stacks the reset button, the tab folder and then Accept, OK and Cancel,
		// in the order they are created below.
		_shell.setLayout(layout);

		//TableLayout rechts
		GridData dataForRightSide = new GridData(SWT.FILL, SWT.TOP, true, false);
				// Each tab uses a three-column grid. A label in one column plus a control spanning
				// two fills exactly one row, so every setting starts on its own row.
				dataForRightSide.horizontalSpan = 2;
				dataForRightSide.minimumWidth = 50;
				dataForRightSide.horizontalAlignment = SWT.FILL;
				dataForRightSide.grabExcessHorizontalSpace = true;
				
		//TableLayout ganz rechts
		GridData dataForFarRightSide = new GridData(SWT.FILL, SWT.TOP, true, false);
				dataForFarRightSide.horizontalSpan = 1;
				dataForFarRightSide.horizontalAlignment = SWT.FILL;
				dataForFarRightSide.grabExcessHorizontalSpace = true;

		//Table für die linke Seite
		GridData dataForLeftSide = new GridData(SWT.FILL, SWT.TOP, true, false);
				// Gives the label column at least 225 pixels.
				dataForLeftSide.minimumWidth = 225;
				
		Button setDefault = new Button(_shell,SWT.PUSH);
			setDefault.setText(UIConstants.RESET_CONFIGURATION_TO_DEFAULT);
			setDefault.setLayoutData(new GridData(SWT.FILL,SWT.FILL, true, true));

		_tabFolder = new TabFolder(_shell, SWT.NONE);
			_tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		//GeneralConfigGroupItem
		TabItem generalConfigGroupItem = new TabItem (_tabFolder, SWT.NONE);
		generalConfigGroupItem.setText(UIConstants.GENERAL_GROUP);

		//GeneralConfigGroupTable
		Composite generalConfigGroup = new Composite(_tabFolder,SWT.NONE);
			generalConfigGroup.setLayout(new GridLayout(3,false));
			generalConfigGroup.setLayoutData(new GridData(SWT.FILL,SWT.FILL, true, true));
		// The composite must be a child of the tab folder and be set as the item's control, or the
		// tab shows nothing.
		generalConfigGroupItem.setControl(generalConfigGroup);

		//SePeratorForCsvFiles
		Label csvSeperatorLabel = new Label(generalConfigGroup,SWT.NONE);
			csvSeperatorLabel.setText(UIConstants.CSV_SEPERATOR);
			csvSeperatorLabel.setLayoutData(dataForLeftSide);

		final Text csvSeperator = new Text(generalConfigGroup,SWT.BORDER);
			csvSeperator.setSize(800,80);
			// Caps the separator at 10 characters. The text itself is filled in further down.
			csvSeperator.setTextLimit(10);
			csvSeperator.setLayoutData(dataForRightSide);
		
		Label sureToExitLabel = new Label(generalConfigGroup,SWT.NONE);
			sureToExitLabel.setText(UIConstants.SURE_TO_EXIT_CHECKBOX);
			sureToExitLabel.setLayoutData(dataForLeftSide);
			
		final Button sureToExitCheckBox = new Button(generalConfigGroup, SWT.CHECK);
			sureToExitCheckBox.setLayoutData(dataForRightSide);
			sureToExitCheckBox.setSelection(ConfigConstants.SURE_TO_EXIT);
			
		Label logLevelLabel = new Label(generalConfigGroup,SWT.NONE);
			logLevelLabel.setText(UIConstants.LOG_LEVEL);
			logLevelLabel.setLayoutData(dataForLeftSide);

		final Text logLevel = new Text(generalConfigGroup,SWT.BORDER);
			logLevel.setSize(800,80);
			// A one-character limit allows only a single digit, which fits the switch in the OK
			// and Accept handlers that maps 1, 2 and 3 to a logger level.
			logLevel.setTextLimit(1);
			logLevel.setText(ConfigConstants.LOGLEVEL+"");
			logLevel.setLayoutData(dataForRightSide);


		//generalTableTabItem
		TabItem tableGroupItem = new TabItem (_tabFolder, SWT.NONE);
		tableGroupItem.setText(UIConstants.TABLE_GROUP);

		//generalTableTable
		Composite tableGroup = new Composite(_tabFolder,SWT.NONE);
			tableGroup.setLayout(new GridLayout(3,false));
			tableGroup.setLayoutData(new GridData(SWT.FILL,SWT.FILL, true, true));
		tableGroupItem.setControl(tableGroup);

		//MaxNumOfAttributesPerTable
		Label maxAttributeLabel = new Label(tableGroup,SWT.NONE);
			maxAttributeLabel.setText(UIConstants.MAX_ATTRIBUTE);
			maxAttributeLabel.setLayoutData(dataForLeftSide);

		// No text limit or key filter applies here. Values are checked only when Accept or OK runs
		// isNumeric.
		final Text maxAttribute = new Text(tableGroup,SWT.BORDER);
			maxAttribute.setLayoutData(dataForRightSide);

		//MaxNumOfRowsPerTable
		Label maxLinesLabel = new Label(tableGroup,SWT.NONE);
			maxLinesLabel.setText(UIConstants.MAX_DATA);
			maxLinesLabel.setLayoutData(dataForLeftSide);

		final Text maxLines = new Text(tableGroup,SWT.BORDER);
			maxLines.setLayoutData(dataForRightSide);
			
		//TargetColumn
		Label targetAttributeColorLabel = new Label(tableGroup, SWT.NONE);
			targetAttributeColorLabel.setText(UIConstants.TARGET_ATTRIBUTE_COLOR);
			targetAttributeColorLabel.setLayoutData(dataForLeftSide);
			
		// The swatch's background colour is the stored value. Accept and OK read it back with
		// getBackground().getRGB(), so the colour lives in the widget rather than in a field.
		final Label targetAttributeColorDemo = new Label(tableGroup, SWT.SHADOW_IN);
			targetAttributeColorDemo.setLayoutData(dataForRightSide);
			// Each swatch gets its own listener, which captures that label so a chosen colour goes
			// to the swatch that was clicked.
			targetAttributeColorDemo.addMouseListener(newMouseListenerForColorDemo(targetAttributeColorDemo));


		//treeTabItem
		TabItem treeGroupItem = new TabItem (_tabFolder, SWT.NONE);
		treeGroupItem.setText(UIConstants.TREE_GROUP);

		//treeTable
		Composite treeGroup = new Composite (_tabFolder ,SWT.NONE);
			treeGroup.setLayout(new GridLayout(3,false));
			treeGroup.setLayoutData(new GridData(SWT.FILL,SWT.FILL, true, true));
		treeGroupItem.setControl(treeGroup);

		//BackgroundColorOfTheTree
		Label backgroundColorTreeLabel = new Label(treeGroup, SWT.NONE);
			backgroundColorTreeLabel.setText(UIConstants.BACKGROUND_COLOR_TREE);
			backgroundColorTreeLabel.setLayoutData(dataForLeftSide);

		final Label backgroundColorTreeDemo = new Label(treeGroup, SWT.SHADOW_IN);
			backgroundColorTreeDemo.setLayoutData(dataForRightSide);
			backgroundColorTreeDemo.addMouseListener(newMouseListenerForColorDemo(backgroundColorTreeDemo));

		//BackgroundColorOfTreeNodes
		Label backgroundColorNodeLabel = new Label(treeGroup, SWT.NONE);
			backgroundColorNodeLabel.setText(UIConstants.BACKGROUND_COLOR_NODE);
			backgroundColorNodeLabel.setLayoutData(dataForLeftSide);

		final Label backgroundColorNodeDemo = new Label(treeGroup, SWT.SHADOW_IN);
			backgroundColorNodeDemo.setLayoutData(dataForRightSide);
			backgroundColorNodeDemo.addMouseListener(newMouseListenerForColorDemo(backgroundColorNodeDemo));
			
		//TextColorAndBorderOfTreeNodes
		Label foregroundColorNodeLabel = new Label(treeGroup, SWT.NONE);
			foregroundColorNodeLabel.setText(UIConstants.FORGROUND_COLOR_NODE);
			foregroundColorNodeLabel.setLayoutData(dataForLeftSide);
			
		final Label foregroundColorNodeDemo = new Label(treeGroup, SWT.SHADOW_IN);
			foregroundColorNodeDemo.setLayoutData(dataForRightSide);
			foregroundColorNodeDemo.addMouseListener(newMouseListenerForColorDemo(foregroundColorNodeDemo));

		
		//BackgroundColorOfTreeLeaves
		Label backgroundColorLeafLabel = new Label(treeGroup, SWT.NONE);
			backgroundColorLeafLabel.setText(UIConstants.BACKGROUND_COLOR_LEAF);
			backgroundColorLeafLabel.setLayoutData(dataForLeftSide);

		final Label backgroundColorLeafDemo = new Label(treeGroup, SWT.SHADOW_IN);
			backgroundColorLeafDemo.setLayoutData(dataForRightSide);
			backgroundColorLeafDemo.addMouseListener(newMouseListenerForColorDemo(backgroundColorLeafDemo));
			
		//TextColorAndBorderOfTreeLeaves
		Label foregroundColorLeafLabel = new Label(treeGroup, SWT.NONE);
			foregroundColorLeafLabel.setText(UIConstants.FORGROUND_COLOR_LEAF);
			foregroundColorLeafLabel.setLayoutData(dataForLeftSide);
			
		final Label foregroundColorLeafDemo = new Label(treeGroup, SWT.SHADOW_IN);
			foregroundColorLeafDemo.setLayoutData(dataForRightSide);
			foregroundColorLeafDemo.addMouseListener(newMouseListenerForColorDemo(foregroundColorLeafDemo));
			
		//SelectedNodeBackgroundColor
		Label backgroundColorSelectedLabel = new Label(treeGroup, SWT.NONE);
			backgroundColorSelectedLabel.setText(UIConstants.BACKGROUND_COLOR_SELECTED);
			backgroundColorSelectedLabel.setLayoutData(dataForLeftSide);
			
		final Label backgroundColorSelectedDemo = new Label(treeGroup, SWT.SHADOW_IN);
			backgroundColorSelectedDemo.setLayoutData(dataForRightSide);
			backgroundColorSelectedDemo.addMouseListener(newMouseListenerForColorDemo(backgroundColorSelectedDemo));
			
		//SelectedTextColorAndBorder
		Label foregroundColorSelectedLabel = new Label(treeGroup, SWT.NONE);
			foregroundColorSelectedLabel.setText(UIConstants.FORGROUND_COLOR_SELECTED);
			foregroundColorSelectedLabel.setLayoutData(dataForLeftSide);
			
		final Label foregroundColorSelectedDemo = new Label(treeGroup, SWT.SHADOW_IN);
			foregroundColorSelectedDemo.setLayoutData(dataForRightSide);
			foregroundColorSelectedDemo.addMouseListener(newMouseListenerForColorDemo(foregroundColorSelectedDemo));
			
		//OptimalTreeTableItem
		TabItem optimalTreeGroupItem = new TabItem (_tabFolder, SWT.NONE);
		optimalTreeGroupItem.setText(UIConstants.AUTOMATIC_TREE_GROUP);

		//optimalTreeTable
		Composite optimalTreeGroup = new Composite (_tabFolder ,SWT.NONE);
			optimalTreeGroup.setLayout(new GridLayout(3,false));
			optimalTreeGroup.setLayoutData(new GridData(SWT.FILL,SWT.FILL, true, true));
		optimalTreeGroupItem.setControl(optimalTreeGroup);

		//MaxDataInLeafe
		Label maxDataInLeafLabel = new Label(optimalTreeGroup, SWT.NONE);
			maxDataInLeafLabel.setText(UIConstants.MAX_DATA_IN_LEAF);
			maxDataInLeafLabel.setLayoutData(dataForLeftSide);

		final Text maxDataInLeaf = new Text(optimalTreeGroup, SWT.BORDER);
			maxDataInLeaf.setLayoutData(dataForRightSide);

		//Buttons
		Button acceptButton = new Button(_shell, SWT.PUSH);
			acceptButton.setLayoutData(new GridData(SWT.FILL,SWT.FILL, true, true));
			acceptButton.setText(UIConstants.ACCEPT);
			acceptButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent pE) {
					// Empty or non-numeric text in a number field is refused before anything is
					// assigned or saved, and the dialog stays open.
					if (!isNumeric(maxAttribute, maxLines, maxDataInLeaf)) return;
					// The parseInt calls below cannot throw, because isNumeric has just checked
					// the same three fields. Any new number field parsed here must also be passed
					// to isNumeric.
					ConfigConstants.CSV_SEPERATOR = csvSeperator.getText();	
					ConfigConstants.MAX_ATTRIBUTES = Integer.parseInt(maxAttribute.getText());	
					ConfigConstants.MAX_ROWS = Integer.parseInt(maxLines.getText());
					// Reads the colour that the swatch currently shows, whether it was loaded,
					// reset or picked in a ColorDialog.
					ConfigConstants.TARGET_ATTRIBUTE_COLUMN_COLOR = targetAttributeColorDemo.getBackground().getRGB();	
					ConfigConstants.ELEMENT_COUNT_TO_TERMINATE	= Integer.parseInt(maxDataInLeaf.getText());	
					ConfigConstants.TREE_BACKGROUND_COLOR = backgroundColorTreeDemo.getBackground().getRGB();	
					ConfigConstants.TREE_NODE_BACKGROUND_COLOR = backgroundColorNodeDemo.getBackground().getRGB();	
					ConfigConstants.TREE_NODE_FOREGROUND_COLOR = foregroundColorNodeDemo.getBackground().getRGB();		
					ConfigConstants.TREE_LEAF_BACKGROUND_COLOR = backgroundColorLeafDemo.getBackground().getRGB();		
					ConfigConstants.TREE_LEAF_FOREGROUND_COLOR = foregroundColorLeafDemo.getBackground().getRGB();			
					ConfigConstants.TREE_SELECTED_BACKGROUND_COLOR = backgroundColorSelectedDemo.getBackground().getRGB();			
					ConfigConstants.TREE_SELECTED_FOREGROUND_COLOR = foregroundColorSelectedDemo.getBackground().getRGB();		
					ConfigConstants.SURE_TO_EXIT =sureToExitCheckBox.getSelection();
					// The log level is not among the fields checked by isNumeric. An empty field
					// falls back to DEFAULT_LOGLEVEL instead of refusing the input.
					try {
						ConfigConstants.LOGLEVEL = Integer.parseInt(logLevel.getText());
					} catch (NumberFormatException e) {
						ConfigConstants.LOGLEVEL = ConfigConstants.DEFAULT_LOGLEVEL;
					}
					// Text "2" gives INFO and "3" gives ERROR. A digit such as "0" or "7" reaches
					// the default branch and sets DEBUG, while ConfigConstants.LOGLEVEL keeps the
					// 7.
					switch(ConfigConstants.LOGLEVEL){
					case 1 : Logger.setCurrentLogLevel(LogLevel.DEBUG);break;
					case 2 : Logger.setCurrentLogLevel(LogLevel.INFO);break;
					case 3 : Logger.setCurrentLogLevel(LogLevel.ERROR);break;
					default : Logger.setCurrentLogLevel(LogLevel.DEBUG);break;
					}
					// Runs only after every field has been assigned, so the saved configuration
					// reflects the whole form.
					ConfigConstants.saveConstants();
					// Redraws the trees with the new colours and limits. The table is refreshed
					// only when the model holds one, so updateAllTable never receives null.
					_controller.updateTrees();
					if(_controller.getModel().getTable()!=null) _tableView.updateAllTable(_controller.getModel().getTable());
				}
			});
			
		// Assigns and saves the same values as Accept but refreshes no view, then closes the
		// dialog. A new setting has to be added to both handlers.
		Button okButton 	= new Button(_shell, SWT.PUSH);
			okButton.setLayoutData(new GridData(SWT.FILL,SWT.FILL, true, true));			
			okButton.setText(UIConstants.OK);
			okButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent pE) {
					if (!isNumeric(maxAttribute, maxLines, maxDataInLeaf)) return;
					ConfigConstants.CSV_SEPERATOR = csvSeperator.getText();	
					ConfigConstants.MAX_ATTRIBUTES = Integer.parseInt(maxAttribute.getText());	
					ConfigConstants.MAX_ROWS = Integer.parseInt(maxLines.getText());
					ConfigConstants.TARGET_ATTRIBUTE_COLUMN_COLOR = targetAttributeColorDemo.getBackground().getRGB();	
					ConfigConstants.ELEMENT_COUNT_TO_TERMINATE	= Integer.parseInt(maxDataInLeaf.getText());	
					ConfigConstants.TREE_BACKGROUND_COLOR = backgroundColorTreeDemo.getBackground().getRGB();	
					ConfigConstants.TREE_NODE_BACKGROUND_COLOR = backgroundColorNodeDemo.getBackground().getRGB();	
					ConfigConstants.TREE_NODE_FOREGROUND_COLOR = foregroundColorNodeDemo.getBackground().getRGB();		
					ConfigConstants.TREE_LEAF_BACKGROUND_COLOR = backgroundColorLeafDemo.getBackground().getRGB();		
					ConfigConstants.TREE_LEAF_FOREGROUND_COLOR = foregroundColorLeafDemo.getBackground().getRGB();			
					ConfigConstants.TREE_SELECTED_BACKGROUND_COLOR = backgroundColorSelectedDemo.getBackground().getRGB();			
					ConfigConstants.TREE_SELECTED_FOREGROUND_COLOR = foregroundColorSelectedDemo.getBackground().getRGB();		
					ConfigConstants.SURE_TO_EXIT =sureToExitCheckBox.getSelection();
					try {
							ConfigConstants.LOGLEVEL = Integer.parseInt(logLevel.getText());
					} catch (NumberFormatException e) {
						ConfigConstants.LOGLEVEL = ConfigConstants.DEFAULT_LOGLEVEL;
					}
					switch(ConfigConstants.LOGLEVEL){
					case 1 : Logger.setCurrentLogLevel(LogLevel.DEBUG);break;
					case 2 : Logger.setCurrentLogLevel(LogLevel.INFO);break;
					case 3 : Logger.setCurrentLogLevel(LogLevel.ERROR);break;
					default : Logger.setCurrentLogLevel(LogLevel.DEBUG);break;
					}
					ConfigConstants.saveConstants();
					// Set before close(), because closing disposes the shell, which ends the loop
					// in open() that returns this value.
					_returnValue  = SWT.OK;
					_shell.close();
				}
			});
		Button cancelButton = new Button(_shell, SWT.PUSH);
			cancelButton.setLayoutData(new GridData(SWT.FILL,SWT.FILL, true, true));
			cancelButton.setText(UIConstants.CANCEL);
			cancelButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent pE) {
					// Closes without writing anything. Values saved by an earlier Accept stay
					// saved.
					_shell.close();
				}
			});
		// Attached only after every widget it writes to has been created.
		setDefault.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
					csvSeperator.setText(ConfigConstants.DEFAULT_CSV_SEPERATOR);
					maxAttribute.setText(ConfigConstants.DEFAULT_MAX_ATTRIBUTES+"");
					maxLines.setText(ConfigConstants.DEFAULT_MAX_ROWS+"");
					// Only the widgets change here. Cancel after a reset leaves the stored
					// configuration as it was.
					targetAttributeColorDemo.setBackground(new Color(_display, ConfigConstants.DEFAULT_TARGET_ATTRIBUTE_COLUMN_COLOR));
					maxDataInLeaf.setText(ConfigConstants.DEFAULT_ELEMENT_COUNT_TO_TERMINATE+"");
					backgroundColorTreeDemo.setBackground(new Color(_display, ConfigConstants.DEFAULT_TREE_BACKGROUND_COLOR));
					backgroundColorNodeDemo.setBackground(new Color(_display, ConfigConstants.DEFAULT_TREE_NODE_BACKGROUND_COLOR));
					foregroundColorNodeDemo.setBackground(new Color(_display, ConfigConstants.DEFAULT_TREE_NODE_FOREGROUND_COLOR));
					backgroundColorLeafDemo.setBackground(new Color(_display, ConfigConstants.DEFAULT_TREE_LEAF_BACKGROUND_COLOR));
					foregroundColorLeafDemo.setBackground(new Color(_display, ConfigConstants.DEFAULT_TREE_LEAF_FOREGROUND_COLOR));
					backgroundColorSelectedDemo.setBackground(new Color(_display, ConfigConstants.DEFAULT_TREE_SELECTED_BACKGROUND_COLOR));
					foregroundColorSelectedDemo.setBackground(new Color(_display, ConfigConstants.DEFAULT_TREE_SELECTED_FOREGROUND_COLOR));
					sureToExitCheckBox.setSelection(ConfigConstants.DEFAULT_SURE_TO_EXIT);
					logLevel.setText(ConfigConstants.DEFAULT_LOGLEVEL+"");
			}
		});
		
		//Der Initialwerte entsprechend der Config.Datei einfügen
		{
			// The current ConfigConstants values are loaded after all listeners are wired.
			// Reopening the dialog therefore shows the last accepted or OK'd state.
			csvSeperator.setText(ConfigConstants.CSV_SEPERATOR);
			maxAttribute.setText(ConfigConstants.MAX_ATTRIBUTES+""); 
			maxLines.setText(ConfigConstants.MAX_ROWS+"");
			targetAttributeColorDemo.setBackground(new Color(_display, ConfigConstants.TARGET_ATTRIBUTE_COLUMN_COLOR));
			maxDataInLeaf.setText(ConfigConstants.ELEMENT_COUNT_TO_TERMINATE+"");
			backgroundColorTreeDemo.setBackground(new Color(_display, ConfigConstants.TREE_BACKGROUND_COLOR));
			backgroundColorNodeDemo.setBackground(new Color(_display, ConfigConstants.TREE_NODE_BACKGROUND_COLOR));
			foregroundColorNodeDemo.setBackground(new Color(_display, ConfigConstants.TREE_NODE_FOREGROUND_COLOR));
			backgroundColorLeafDemo.setBackground(new Color(_display, ConfigConstants.TREE_LEAF_BACKGROUND_COLOR));
			foregroundColorLeafDemo.setBackground(new Color(_display, ConfigConstants.TREE_LEAF_FOREGROUND_COLOR));
			backgroundColorSelectedDemo.setBackground(new Color(_display, ConfigConstants.TREE_SELECTED_BACKGROUND_COLOR));
			foregroundColorSelectedDemo.setBackground(new Color(_display, ConfigConstants.TREE_SELECTED_FOREGROUND_COLOR));
			sureToExitCheckBox.setSelection(ConfigConstants.SURE_TO_EXIT);
			logLevel.setText(ConfigConstants.LOGLEVEL+"");
		}
		

		// Sizes the shell from its children's preferred sizes before it is shown.
		_shell.pack();
		_shell.open();

		// Loop until shell is disposed
		while (!_shell.isDisposed()) {
			// readAndDispatch handles one pending event. When none is pending, sleep waits for the
			// next one instead of spinning. The loop ends once OK, Cancel or the close box
			// disposes the shell.
			if (!_display.readAndDispatch()) {
				_display.sleep();
			}
		}
		
		// SWT.OK after the OK button, otherwise the initial SWT.CANCEL.
		return _returnValue;
	}

	/**
	 * Tells the user, and returns false, if a field holds no whole number.
	 */
	private boolean isNumeric(Text... pFields) {
		// Parses the fields in the given order and stops at the first failure. One fixed error
		// message is logged whatever field failed. Empty text, "12a" and numbers beyond the int
		// range such as "3000000000" fail. Negative values such as "-5" pass.
		try {
			for (Text field : pFields) {
				Integer.parseInt(field.getText());
			}
			return true;
		} catch (NumberFormatException e) {
			Logger.log(LogLevel.ERROR, "Die Anzahl der Attribute, der Datensätze und der Elemente für Blätter muss eine ganze Zahl sein!");
			return false;
		}
	}

	/**
	 * A factory method makes each swatch get its own listener bound to its own label, instead of
	 * one listener shared by all of them.
	 */
	private MouseListener newMouseListenerForColorDemo(final Label pColorDemo) {
		return new MouseListener(){

			public void mouseDoubleClick(MouseEvent pEvent) {}

			public void mouseDown(MouseEvent pEvent) {}

			// Reacts on mouse release only. Down and double-click are ignored, so one click opens
			// a single ColorDialog.
			public void mouseUp(MouseEvent pEvent) {
				ColorDialog dialog = new ColorDialog(_shell, SWT.NONE);
				RGB rgb = dialog.open();
				// ColorDialog.open() returns null when the user cancels, which leaves the swatch's
				// colour unchanged.
				if(rgb != null){
					pColorDemo.setBackground(new Color(_display, rgb));
				}
			}
		};
	}
}
