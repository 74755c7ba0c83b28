package de.obraRa.dataMining.view;

import de.obraRa.dataMining.constants.Images;
import de.obraRa.dataMining.constants.UIConstants;
import de.obraRa.dataMining.dataStructure.TreeNode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens the given tree in its own maximized, full-screen shell, with a close button above it.
 */
public class FullScreenTreeView {
	private TreeZoomView _treeZoomView; 
	
	/**
	 * Constructor for the FullScreenTreeView
	 * 
	 * @param pDisplay The Display of the new Shell
	 * @param pStyle SWT Shell Style
	 * @param pTreeNode Tree to be painted
	 */
	public FullScreenTreeView(Display pDisplay, int pStyle, TreeNode pTreeNode) {
		// Create the Shell
		// GTK keeps a shell without SWT.RESIZE at its size, so it could not become full screen.
		final Shell shell = new Shell(pDisplay, pStyle | SWT.RESIZE);
		final Display display = shell.getDisplay();
		shell.setLayout(new GridLayout(1, true));
		shell.setText(UIConstants.TITLE);
		shell.setImages(Images.LOGO_ICONS);
		
		// Close Button
		final Button closeButton = new Button(shell, SWT.PUSH);
		closeButton.setLayoutData(new GridData(SWT.TRAIL, SWT.TOP, false, false));
		// A null device makes SWT use the current display. The image path is resolved against the
		// working directory.
		final Image closeImage = new Image(null, Images.CLOSE_FULLSCREEN);
		closeButton.setImage(closeImage);
		closeButton.setToolTipText(UIConstants.CLOSE_FULL_SCREEN);
		closeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent pE) {
				// Closing disposes the shell, which ends the event loop at the end of the
				// constructor.
				shell.close();
			}
		});
		
		// Create the TreeZoomView
		_treeZoomView = new TreeZoomView(shell, SWT.BORDER, null);
		_treeZoomView.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// Repaint the tree
		_treeZoomView.getTreePainter().repaint(pTreeNode);
		_treeZoomView.getTreePainter()
			.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		
		// Open the shell
		shell.setMaximized(true);
		shell.setFullScreen(true);
		shell.open();
		
		// Dispatch
		while (!shell.isDisposed()) {
			// The constructor does not return until the shell is disposed. It sleeps whenever no
			// event is queued.
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// The shell is gone, and with it the button that showed this image.
		closeImage.dispose();
	}	
}
