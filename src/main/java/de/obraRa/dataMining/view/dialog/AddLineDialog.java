package de.obraRa.dataMining.view.dialog;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.constants.Images;
import de.obraRa.dataMining.constants.UIConstants;
import de.obraRa.dataMining.controller.Controller;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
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

public class AddLineDialog extends Dialog {
	/** Dieser Wert wird beim Rueckgabewert verwendet, wenn ein Vorgang abgebrochen wird. */
	private int _returnValue = SWT.CANCEL;

	/**
	 * Erstellt eine Anon Schell mit der Parent Shell.
	 * 
	 * @param pParent
	 *            Der Parent
	 */
	public AddLineDialog(final Shell pParent) {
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
	public AddLineDialog(final Shell pParent, final int pStyle) {
		super(pParent, pStyle);
	}

	/**
	 * Oeffnet den Dialog und wartet, bis er geschlossen wird.
	 * 
	 * @param pController
	 *            Der Controller, ueber den der Datensatz hinzugefuegt wird
	 * @return SWT.OK, wenn der Datensatz hinzugefuegt wurde, sonst SWT.CANCEL
	 */
	public int open(final Controller pController) {

		// Parent und Display holen
		Shell parent = getParent();
		final Display display = parent.getDisplay();

		// Fenster erstellen
		final Shell shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);

		shell.setText(UIConstants.ADD_ROW_TOOL_TIP);
		shell.setImages(Images.LOGO_ICONS);

		shell.setLayout(new GridLayout(2, true));

		// Unlike the attribute dialog, the warning appears only when the row count exceeds
		// MAX_ROWS. With a limit of 100, it shows from 101 existing rows on. Adding stays
		// possible.
		if (pController.getModel().getTable().getRowCount() > ConfigConstants.MAX_ROWS) {

			Label warning = new Label(shell, SWT.NONE);
			warning.setForeground(new Color(display, 255, 0, 0));
			warning.setText(UIConstants.TOO_MUCH_LINES);
			warning.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));

			Label seperator = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
			seperator.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));
		}

		Label atributeNameLabel = new Label(shell, SWT.BOLD);
		atributeNameLabel.setText(UIConstants.ATTRIBUT_NAME);

		// The bold font keeps the name and height of the label's current font. It is also reused
		// for the second header label.
		FontData font = new FontData(atributeNameLabel.getFont().getFontData()[0].getName(), atributeNameLabel.getFont()
				.getFontData()[0].getHeight(), SWT.BOLD);
		final Font boldFont = new Font(display, font);
		atributeNameLabel.setFont(boldFont);

		Label atributeValueLabel = new Label(shell, SWT.NONE);
		atributeValueLabel.setText(UIConstants.ATTRIBUT_VALUE);
		atributeValueLabel.setFont(boldFont);

		// The separator spans both columns and divides the header row from the input rows.
		Label seperator = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
		seperator.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));

		final List<Text> inputs = new ArrayList<Text>();

		// Label and input pairs are created in attribute name order. Each input's index in inputs
		// therefore matches its attribute's index in the table.
		for (String column : pController.getModel().getTable().getAttributNames()) {

			Label label = new Label(shell, SWT.NONE);
			label.setText(column + ": ");

			Text input = new Text(shell, SWT.BORDER);
			input.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

			inputs.add(input);
		}

		final Button okButton = new Button(shell, SWT.PUSH);
		okButton.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		okButton.setText(UIConstants.OK);
		okButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(final SelectionEvent pE) {

				// Values are gathered in that same order, one per attribute. An empty field adds
				// an empty string instead of being skipped, so the list length always equals the
				// attribute count.
				List<String> newList = new ArrayList<String>();

				for (Text text : inputs) {

					newList.add(text.getText());
				}

				// If addLineToTable returns false, the dialog stays open with all entries kept.
				// Only a successful add sets OK.
				if (pController.addLineToTable(newList)) {

					_returnValue = SWT.OK;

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
			// close box. The close box leaves _returnValue unchanged.
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// The labels are gone with the shell, so their bold font is released here.
		boldFont.dispose();

		// Rueckgabewert zurueckgeben.
		return _returnValue;
	}
}
