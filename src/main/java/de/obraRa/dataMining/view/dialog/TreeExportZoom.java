/*
 * Opens a resizable modal preview window that draws the given decision tree through a new
 * TreeZoomView and offers a single save button. open blocks in its own event loop. The save button
 * hands the painter to the parent shell, disposes the window and sets the save flag. open
 * therefore returns the painter after a save and null when the window is closed any other way.
 */
package de.obraRa.dataMining.view.dialog;

import de.obraRa.dataMining.constants.Images;
import de.obraRa.dataMining.constants.UIConstants;
import de.obraRa.dataMining.dataStructure.TreeNode;
import de.obraRa.dataMining.view.TreePainter;
import de.obraRa.dataMining.view.TreeZoomView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Dieses Objekt zeigt ein neues Fenster an, in welchem der Entscheidungsbaum
 * als Vorschau für den Export angezeigt wird.
 * 
 */
public class TreeExportZoom extends Dialog {
	
	/**
	 * Set only by the save button and read after the loop to choose the return value.
	 */
	private boolean _save = false;
	/**
	 * Kept in fields so the save listener can dispose the window.
	 */
	private Shell _shell;
	private Display _display;

	public TreeExportZoom(Shell parent, int style) {
		super(parent, style);
	}
	
	/**
	 * Zeigt den übergebenen Baum an und liefert den TreePainter zurück, wenn
	 * gespeichert wurde, sonst null.
	 */
	public TreePainter open(TreeNode pTree) {
		final Shell parent = getParent();
		_shell = new Shell(parent, SWT.APPLICATION_MODAL| SWT.DIALOG_TRIM | SWT.RESIZE);
		_shell.setText(UIConstants.EXPORT_ZOOM);
        _shell.setImages(Images.LOGO_ICONS);
        
		_shell.setLayout(new GridLayout(1, true));

		_display = _shell.getDisplay();
		
		// The sash holds only the zoom view, letting it fill the grid cell.
		SashForm form = new SashForm(_shell, SWT.NONE);
		form.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		
		// The painter comes from this view and is filled with pTree before the window opens.
		TreeZoomView treeZoomView = new TreeZoomView(form, SWT.NONE, null);
		final TreePainter treePainter = treeZoomView.getTreePainter();
		treePainter.repaint(pTree);
		
        Button saveButton = new Button(_shell, SWT.PUSH);
        saveButton.setText(UIConstants.EXPORT_ZOOM_SAVE);
        saveButton.setToolTipText(UIConstants.EXPORT_ZOOM_SAVE_TOOLTIP);
        saveButton.setLayoutData(new GridData(GridData.FILL, SWT.NONE, true, false));
        saveButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent pE) {
				// Points the painter at the dialog's parent shell before this window is disposed,
				// since the painter outlives it as the return value.
				treePainter.setParent(parent);
				// Disposing ends the event loop below; _save is set in the same handler before the
				// loop checks again.
				_shell.dispose();
				_save = true;
			}
		});
        
        _shell.pack();
		// The fixed 1000 by 600 size replaces the packed size.
		_shell.setSize(1000, 600);
		
		_shell.open();
		
		while (!_shell.isDisposed()) {
			if (!_display.readAndDispatch())
				_display.sleep();
		}
		
		// Closing by the frame leaves _save false, so null is returned.
		if(_save){
			return treePainter;
		}
		return null;
	}
}
