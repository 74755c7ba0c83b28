package de.obraRa.dataMining.view;

import de.obraRa.dataMining.constants.Images;
import de.obraRa.dataMining.constants.UIConstants;
import de.obraRa.dataMining.controller.Controller;
import de.obraRa.dataMining.controller.observer.Observer;
import de.obraRa.dataMining.dataStructure.DecisionTreeNode;
import de.obraRa.dataMining.dataStructure.TableData;
import de.obraRa.dataMining.dataStructure.TreeNode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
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
import org.eclipse.swt.widgets.TabItem;

/**
 * Ein <code>TreeView</code> ist eine Komponente zum Bearbeiten der Ansicht eines generierten Baumes.
 * Enthält alle Elemente wie {@link TreePainter} und {@link TreeDetails} die zum bearbeiten eines Baumes benötigt werden.
 * 
 * Wenn der Baum ändern oder eine notwendige Baumansicht zurücksetzt oder eine neue ausgewählt werden soll, kann dieser
 * mithilfe der enthaltennen Elemente geschehen. Diese können entsprechend interaktiv oder nicht editierbar sein.
 * Die erbt von {@link Composite}.
 * 
 */
public class TreeView extends Composite implements Observer
{
    private TreeZoomView _treeZoomView;

    private boolean      _editable;

    private TreeDetails  _treeDetails;

    private Button       _setNewRoot;

    /**
     * Erzeugt ein {@link TreeView}.
     * 
     * @param pParent
     *            der Vaterknoten, der dieses {@link TreeView} beinhaltet.
     * @param pStyle
     *            der Stil der gesetzt werden soll.
     * @param pTabItem
     *            der Container in den diese Komponente gelegt werden soll.
     * @param pEditable
     *            ob der View editierbar sein soll.
     * @param pController
     *            der Controller auf den Daten der anderen UI-Komponeten arbeiten.
     */
    public TreeView(Composite pParent, int pStyle, TabItem pTabItem, boolean pEditable, final Controller pController)
    {
        super(pParent, pStyle);

        _editable = pEditable;
        // Registration happens before the child widgets exist, so a notification delivered before
        // this constructor returns would find _treeZoomView and _treeDetails still null.
        pController.addObserverToModel(this);
        // Deregistering on dispose keeps the model from calling into a disposed view.
        this.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent pEvent)
            {
                pController.removeObserverToModel(TreeView.this);
            }
        });
        // Each button of this view disposes its own image with it.
        DisposeListener disposeImage = new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent pEvent)
            {
                ((Button) pEvent.widget).getImage().dispose();
            }
        };

        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 5;
        layout.marginHeight = 5;
        this.setLayout(layout);

        Composite optionComposite = new Composite(this, SWT.BORDER);
        optionComposite.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        FillLayout fillLayout = new FillLayout(SWT.HORIZONTAL);
        fillLayout.spacing = 2;
        fillLayout.marginWidth = 1;
        fillLayout.marginHeight = 1;
        optionComposite.setLayout(fillLayout);

        Composite buttonComposite = new Composite(optionComposite, SWT.NONE);
        buttonComposite.setLayout(new GridLayout(7, false));

        // _setNewRoot exists only for the editable view and stays null otherwise, so every use of
        // it must sit behind an _editable check.
        if (pEditable == true)
        {
            _setNewRoot = new Button(buttonComposite, SWT.PUSH);
            // The image path is resolved relative to the process's working directory.
            _setNewRoot.setImage(new Image(getDisplay(), Images.SET_NEW_TREE_ROOT));
            _setNewRoot.setToolTipText(UIConstants.SET_NEW_TREE_ROOT_TOOL_TIP);
            _setNewRoot.addDisposeListener(disposeImage);
            _setNewRoot.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent pEvent)
                {
                    // Selection and details are cleared first so that neither keeps pointing at a
                    // node of the tree being reset. The root's target attribute is then set as the
                    // tree's own attribute. Both casts require DecisionTreeNode instances.
                    _treeZoomView.getTreePainter().setSelection(null);
                    _treeDetails.setInput(null);
                    String targetAttribute = ((DecisionTreeNode) _treeZoomView.getTreePainter().getTree().getRoot()).getTargetAttribute();
                    ((DecisionTreeNode) _treeZoomView.getTreePainter().getTree()).setOwnAttribute(targetAttribute);
                }
            });
            // Stays disabled until the first non-null interactive tree arrives.
            _setNewRoot.setEnabled(false);
        }

        Button setFullScreen = new Button(buttonComposite, SWT.PUSH);
        setFullScreen.setImage(new Image(getDisplay(), Images.FULL_SCREEN_MODE));
        setFullScreen.setToolTipText(UIConstants.FULL_SCREEN_TOOL_TIP);
        setFullScreen.addDisposeListener(disposeImage);
        setFullScreen.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent pEvent)
            {
                // Opens a separate presentation window on the tree currently painted.
                new FullScreenTreeView(TreeView.this.getDisplay(), SWT.NONE, _treeZoomView.getTreePainter().getTree());
            }
        });

        SashForm sashForm = new SashForm(this, SWT.NONE);
        sashForm.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        _treeZoomView = new TreeZoomView(sashForm, SWT.BORDER, this);
        _treeZoomView.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        _treeDetails = new TreeDetails(sashForm, SWT.BORDER, pEditable);

        // pParent must be this tab's TabFolder, because SWT rejects a tab control from another
        // parent.
        pTabItem.setControl(this);
    }

    /**
     * Gibt zurück, ob ein Baum dieses Views interaktiv zu Bearbeitten ist oder nicht.
     * 
     * @return ob die Baumansicht bearbeitbar sein soll.
     */
    public boolean isEditable()
    {
        return _editable;
    }

    public void selectNode(DecisionTreeNode pFindNodeAtPosition)
    {
        _treeDetails.setInput(pFindNodeAtPosition);
    }

    @Override
    public void updateAllTable(TableData pTableData)
    {
        // Does nothing
    }

    @Override
    public void updateTree(TreeNode pTree)
    {
        // Does nothing
    }

    @Override
    public void updateAllInteractiveTree(TreeNode pTree)
    {
        // Each view reacts only to its own tree kind: the editable view to interactive updates,
        // the read-only view to automatic ones.
        if (_editable == true)
        {
            if (pTree != null)
            {
                // A selection that is not among the new tree's nodes is dropped, so the details
                // never show a node of a replaced tree. A null tree keeps the old selection and
                // leaves the reset button unchanged.
                if (!pTree.getNodeList().contains(_treeZoomView.getTreePainter().getSelection()))
                {
                    _treeZoomView.getTreePainter().setSelection(null);
                }
                _setNewRoot.setEnabled(true);
            }
            // The painter's selection must be a DecisionTreeNode or null for this cast.
            _treeDetails.setInput((DecisionTreeNode) _treeZoomView.getTreePainter().getSelection());
            _treeZoomView.getTreePainter().repaint(pTree);
            _treeZoomView.getTreePainter().redraw();
        }
    }

    @Override
    public void updateAllAutomaticTree(TreeNode pTree)
    {
        if (_editable == false)
        {
            if (pTree != null)
            {
                // Same selection rule as the interactive case, but there is no reset button to
                // enable.
                if (!pTree.getNodeList().contains(_treeZoomView.getTreePainter().getSelection()))
                {
                    _treeZoomView.getTreePainter().setSelection(null);
                }
            }
            _treeDetails.setInput((DecisionTreeNode) _treeZoomView.getTreePainter().getSelection());
            _treeZoomView.getTreePainter().repaint(pTree);
            _treeZoomView.getTreePainter().redraw();
        }
    }
}
