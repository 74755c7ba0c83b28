/*
 * Lets the user pick one table attribute from a read-only combo and type a new name for it.
 * Choosing an entry enables the name field and fills it with the current name. OK sends the chosen
 * index and the field's text to the controller's editAtrribute call, and the window closes only if
 * that call returns true. open runs its own event loop and returns SWT.OK after an accepted edit,
 * otherwise SWT.CANCEL.
 */
package de.obraRa.dataMining.view.dialog;

import de.obraRa.dataMining.constants.Images;
import de.obraRa.dataMining.constants.UIConstants;
import de.obraRa.dataMining.controller.Controller;
import de.obraRa.tools.logger.LogLevel;
import de.obraRa.tools.logger.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Ermöglicht die Bearbeitung eines Attributes.
 * 
 */
public class EditAttributeDialog extends Dialog {
	
	/**
	 * The SWT.CANCEL default covers the Cancel button, closing by the frame, and edits the
	 * controller rejected before the user gave up.
	 */
	private int _returnValue = SWT.CANCEL;

	public EditAttributeDialog(Shell pParent) {
		super(pParent);
	}
	
	public EditAttributeDialog(Shell pParent, int pStyle) {
		super(pParent, pStyle);
	}

	public int open(final Controller pController) {
		Shell parent = getParent();
		final Display display = parent.getDisplay();
		
		final Shell shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setText(UIConstants.EDIT_COLUMN_TOOL_TIP);
        shell.setImages(Images.LOGO_ICONS);
		// Two equal columns give three rows: the chooser, the name field, and the buttons.
		shell.setLayout(new GridLayout(2, true));
		
		Label label = new Label(shell, SWT.NONE);
		label.setText(UIConstants.EDIT_COLUMN + ": ");
		
		final Combo selectAttribute = new Combo(shell, SWT.BORDER | SWT.READ_ONLY);
		for (String atrribute : pController.getModel().getTable().getAttributNames()) {
			selectAttribute.add(atrribute);
		}
		
		Label editLabel = new Label(shell, SWT.NONE);
		editLabel.setText(UIConstants.ATTRIBUT_NAME + ": ");
		
		final Text nameText = new Text(shell, SWT.BORDER);
		// Disabled until an attribute is chosen, so no name can be typed without a target.
		nameText.setEnabled(false);
		nameText.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		
		// Copies the chosen name into the field, so the user edits it instead of retyping it;
		// picking the second entry puts that entry's name in the field.
		selectAttribute.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent pE) {
				if (selectAttribute.getSelectionIndex() != -1) {
					nameText.setEnabled(true);
					nameText.setText(selectAttribute.getItem(selectAttribute.getSelectionIndex()));
				}
			}
		});
		
		Button okButton = new Button(shell, SWT.PUSH);
		okButton.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		okButton.setText(UIConstants.OK);
		okButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent pE) {
				if (selectAttribute.getSelectionIndex() != -1) {
					// The attribute is identified by its combo index, which matches its position
					// in getAttributNames because the combo was filled in that order. If the call
					// returns false, the window stays open with the typed text intact.
					if (pController.editAtrribute(selectAttribute.getSelectionIndex(), nameText.getText())) {
						_returnValue = SWT.OK;
						shell.close();
					}
				} else {
					// With nothing chosen, only an error is logged and the window stays open.
					Logger.log(LogLevel.ERROR, "Sie haben kein Attribut zum bearbeiten ausgewählt.");
				}
			}
		});
		
		Button cancelButton = new Button(shell, SWT.PUSH);
		cancelButton.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		cancelButton.setText(UIConstants.CANCEL);

		cancelButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent pE) {
				_returnValue = SWT.CANCEL;
				shell.close();
			}
		});
		
		shell.pack();
		shell.open();
		
		// Offset 20 pixels right and down from the parent's top-left corner.
		shell.setLocation(new Point(parent.getLocation().x+20, parent.getLocation().y+20));

		// Returns only once the shell is disposed by a button or the frame.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}

		return _returnValue;
	}
	
}
