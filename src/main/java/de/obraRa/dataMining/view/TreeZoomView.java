/*
 * Places a scrollable TreePainter beside a vertical zoom scale and keeps the two in step. The
 * scale runs from 0 to 100 and starts at 50. Dragging the scale, or turning the mouse wheel over
 * the painter, passes the scale's current value to TreePainter.zoom.
 */
package de.obraRa.dataMining.view;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseWheelListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Scale;

public class TreeZoomView extends Composite
{
    private TreePainter _treePainter;

    public TreeZoomView(Composite pParent, int pStyle, TreeView pTreeView)
    {
        super(pParent, pStyle);

        // Two columns: the painter in the first takes all spare room, and the zoom column in the
        // second stays narrow.
        setLayout(new GridLayout(2, false));

        _treePainter = new TreePainter(this, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER, pTreeView);
        _treePainter.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        Composite zoomComposite = new Composite(this, SWT.NONE);
        zoomComposite.setLayout(new GridLayout(1, true));
        zoomComposite.setLayoutData(new GridData(SWT.CENTER, SWT.FILL, false, true));

        final Scale scaleBar = new Scale(zoomComposite, SWT.VERTICAL);
        scaleBar.setLayoutData(new GridData(SWT.CENTER, SWT.FILL, false, true));
        scaleBar.setMaximum(100);
        scaleBar.setMinimum(0);
        scaleBar.setSelection(50);

        // Each wheel event moves the scale one step, whatever the size of e.count: at 50, a
        // positive count gives 49, and a zero or negative count gives 51.
        _treePainter.addMouseWheelListener(new MouseWheelListener() {
            @Override
            public void mouseScrolled(MouseEvent e)
            {
                if (e.count > 0)
                {
                    scaleBar.setSelection(scaleBar.getSelection() - 1);
                }
                else
                {
                    scaleBar.setSelection(scaleBar.getSelection() + 1);
                }
                // Setting the scale in code fires no selection event in SWT, so zoom is called
                // here explicitly rather than through the scale's listener.
                _treePainter.zoom(scaleBar.getSelection());
            }
        });
        scaleBar.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent pEvent)
            {
                _treePainter.zoom(scaleBar.getSelection());
            }

        });
    }

    public TreePainter getTreePainter()
    {
        return _treePainter;
    }
}
