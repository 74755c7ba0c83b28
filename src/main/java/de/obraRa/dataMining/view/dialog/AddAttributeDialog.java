package de.obraRa.dataMining.view.dialog;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.constants.Images;
import de.obraRa.dataMining.constants.UIConstants;
import de.obraRa.dataMining.controller.Controller;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddAttributeDialog extends Dialog {
	/** Dieser Wert wird beim Rueckgabewert verwendet, wenn ein Vorgang abgebrochen wird. */
	private int _returnValue = SWT.CANCEL;

	/**
	 * Erstellt eine Anon Schell mit der Parent Shell.
	 * 
	 * @param pParent
	 *            Der Parent
	 */
	public AddAttributeDialog(final Shell pParent) {
		super(pParent);
	}

	/**
	 * Erstellt eine Instanz des Dialoges mit angegebenem Parent und Stil.
	 * 
	 * @param pParent
	 *            Der Parent Container des Dialoges
	 * @param pStyle
	 *            der Shell Stil
	 */
	public AddAttributeDialog(final Shell pParent, final int pStyle) {
		super(pParent, pStyle);
	}

	/**
	 * Oeffnet den Dialog und wartet, bis er geschlossen wird.
	 * 
	 * @param pController
	 *            Der Controller, ueber den das Attribut hinzugefuegt wird
	 * @return SWT.OK, wenn das Attribut hinzugefuegt wurde, sonst SWT.CANCEL
	 */
	public int open(final Controller pController) {

		// Parent und Display holen
		Shell parent = getParent();
		final Display display = parent.getDisplay();

		// Fenster erstellen
		final Shell shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);

		shell.setText(UIConstants.ADD_COLUMN_TOOL_TIP);
		shell.setImages(Images.LOGO_ICONS);

		// Two equal columns: labels on the left, inputs on the right. The warning and separator
		// span both columns.
		shell.setLayout(new GridLayout(2, true));

		// The warning appears once the count reaches MAX_ATTRIBUTES, not only above it. With a
		// limit of 10, it already shows at 10 existing attributes. It only warns; adding stays
		// possible.
		if (pController.getModel().getTable().getAttributCount() > ConfigConstants.MAX_ATTRIBUTES - 1) {

			Label warning = new Label(shell, SWT.NONE);
			warning.setForeground(new Color(display, 255, 0, 0));
			warning.setText(UIConstants.TOO_MUCH_ATTRIBUTES);
			warning.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));

			Label seperator = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
			seperator.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));
		}

		Label atributeNameLabel = new Label(shell, SWT.NONE);
		atributeNameLabel.setText(UIConstants.ATTRIBUT_NAME + ": ");

		final Text attributeName = new Text(shell, SWT.BORDER);
		attributeName.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		Label defaultAttributeValueLabel = new Label(shell, SWT.NONE);
		defaultAttributeValueLabel.setText(UIConstants.ATTRIBUT_DEFAULT_VALUE + ": ");

		// With at most one row, the default value field is disabled. Its text stays empty because
		// it cannot be edited, yet it is still passed to addAttribute.
		if (pController.getModel().getTable().getRowCount() <= 1) {

			defaultAttributeValueLabel.setEnabled(false);
		}

		final Text defaultAttributeValue = new Text(shell, SWT.BORDER);
		defaultAttributeValue.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		if (pController.getModel().getTable().getRowCount() <= 1) {

			defaultAttributeValue.setEnabled(false);
		}

		final Button okButton = new Button(shell, SWT.PUSH);
		okButton.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		okButton.setText(UIConstants.OK);
		okButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(final SelectionEvent pE) {

				// If addAttribute returns false, the dialog stays open with the input kept. Only a
				// successful add sets OK.
				if (pController.addAttribute(attributeName.getText(), defaultAttributeValue.getText())) {

					_returnValue = SWT.OK;

					// close disposes the shell, which ends the event loop in open.
					shell.close();
				}
			}
		});

		final Button cancelButton = new Button(shell, SWT.PUSH);
		cancelButton.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		cancelButton.setText(UIConstants.CANCEL);
		cancelButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(final SelectionEvent pE) {

				_returnValue = SWT.CANCEL;

				shell.close();
			}
		});

		shell.pack();
		shell.open();

		// Placed after pack and open, 20 pixels right of and below the parent's top-left corner.
		shell.setLocation(new Point(parent.getLocation().x + 20, parent.getLocation().y + 20));

		// Schleife, welche fuer die Behandlung von Events zusetandig ist.
		while (!shell.isDisposed()) {

			// This loop blocks open until the shell is disposed, whether by OK, Abbrechen or the
			// window's close box. The close box leaves _returnValue unchanged.
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}

		// Rueckgabewert zurueckgeben.
		return _returnValue;
	}
}
