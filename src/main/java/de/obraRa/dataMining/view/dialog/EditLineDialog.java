/*
 * Builds a form for one table row: a bold header row, a separator, then one labelled text field
 * per attribute. The fields are prefilled from the given values in the same order. OK collects the
 * field texts in that order and hands them, with the row index, to updateLineInTable. The window
 * closes and open returns SWT.OK only when that call returns true.
 */
package de.obraRa.dataMining.view.dialog;

import de.obraRa.dataMining.constants.Images;
import de.obraRa.dataMining.constants.UIConstants;
import de.obraRa.dataMining.controller.Controller;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Ermöglicht das bearbeiten einer ausgewählten Zeile.
 * 
 */
public class EditLineDialog extends Dialog {
	
	private int _returnValue = SWT.CANCEL;

	public EditLineDialog(Shell pParent) {
		super(pParent);
	}
	
	public EditLineDialog(Shell pParent, int pStyle) {
		super(pParent, pStyle);
	}

	/**
	 * pValues needs at least as many entries as the table has attributes, and entry i fills field
	 * i; fewer makes get throw IndexOutOfBoundsException. pIndex is passed unchanged to the
	 * controller.
	 */
	public int open(final Controller pController, final List<String> pValues, final int pIndex) {
		Shell parent = getParent();
		final Display display = parent.getDisplay();
		final Shell shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setText(UIConstants.EDIT_ROW_TOOL_TIP);
        shell.setImages(Images.LOGO_ICONS);
		shell.setLayout(new GridLayout(2, true));
			
		Label atributeNameLabel = new Label(shell, SWT.BOLD);
		atributeNameLabel.setText(UIConstants.ATTRIBUT_NAME);
		
		// Takes the name and height of the label's current font and pairs them with SWT.BOLD to
		// make a bold variant.
		FontData font = new FontData(atributeNameLabel.getFont().getFontData()[0].getName(),
				atributeNameLabel.getFont().getFontData()[0].getHeight(), SWT.BOLD);
		final Font boldFont = new Font(display, font);
		atributeNameLabel.setFont(boldFont);
		
		Label atributeValueLabel = new Label(shell, SWT.NONE);
		atributeValueLabel.setText(UIConstants.ATTRIBUT_VALUE);
		atributeValueLabel.setFont(boldFont);
		
		Label seperator = new Label(shell, SWT.HORIZONTAL	| SWT.SEPARATOR);
		// A horizontal span of 2 stretches the separator across both columns.
		seperator.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));
		
		// Holds the fields in attribute order; its size also serves as the index of the next value
		// to read.
		final List<Text> inputs = new ArrayList<Text>();
		for (String column : pController.getModel().getTable().getAttributNames()) {
			Label label = new Label(shell, SWT.NONE);
			label.setText(column + ": ");
			
			Text input = new Text(shell, SWT.BORDER );
			input.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
			input.setSize(200, input.getSize().y);
			
			// inputs.size() before the add equals the loop position, so the first attribute gets
			// pValues.get(0) and the second gets pValues.get(1).
			input.setText(pValues.get(inputs.size()));
			inputs.add(input);
		}
		
		Button okButton = new Button(shell, SWT.PUSH);
		okButton.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		okButton.setText(UIConstants.OK);
		okButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent pE) {
				
				// A fresh list is read on each click, so after a rejected update the user can
				// correct the fields and press OK again.
				List<String> newList = new ArrayList<String>();
				for (Text text : inputs) {
					newList.add(text.getText());
				}
						
				// A false result keeps the window open and _returnValue at SWT.CANCEL.
				if (pController.updateLineInTable(pIndex, newList)) {
					_returnValue = SWT.OK;
					shell.close();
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
		
		shell.setLocation(new Point(parent.getLocation().x+20, parent.getLocation().y+20));

		// Blocks until a button or the frame disposes the shell.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// The labels are gone with the shell, so their bold font is released here.
		boldFont.dispose();

		return _returnValue;
	}
}
