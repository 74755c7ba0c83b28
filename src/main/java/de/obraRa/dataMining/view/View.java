/*
 * Builds the main window with a menu bar and three tabs (a table view, an interactive tree view
 * and an automatic tree view), then runs the SWT event loop until the window closes. It registers
 * itself as a model observer and acts only on table changes, enabling export and plain tree tab
 * titles when the controller deems the table treeable. Menu actions open file dialogs and hand the
 * chosen path to the controller. While the table is not treeable, switching away from the table
 * tab is undone. The constructor blocks for the application's whole lifetime.
 */
package de.obraRa.dataMining.view;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.constants.Images;
import de.obraRa.dataMining.constants.UIConstants;
import de.obraRa.dataMining.controller.Controller;
import de.obraRa.dataMining.controller.observer.Observer;
import de.obraRa.dataMining.dataStructure.TableData;
import de.obraRa.dataMining.dataStructure.TreeNode;
import de.obraRa.dataMining.view.dialog.AboutDialogue;
import de.obraRa.dataMining.view.dialog.ConfigurationDialog;
import de.obraRa.dataMining.view.dialog.ManualDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class View implements Observer
{
    private Shell      _shell;
    private Display    _display;
    private Controller _controller;
    private TableView  _tableView;

    /**
     * Static, so these hold the widgets of the window built last; the anonymous listeners and
     * updateEnable reach them through these fields.
     */
    private static TabFolder _tabFolder;
    private static TabItem   _tableItem;
    private static TabItem   _interativeTreeItem;
    private static TabItem   _automaticTreeItem;

    /**
     * Kept so updateEnable can enable or disable the whole export submenu at once.
     */
    private MenuItem _subMenuItemExport;

    /**
     * Erzeugt ein neus Hauptfenster.
     * 
     * @param pController
     *            der Controller auf dem die Daten arbeitet.
     */
    public View(Controller pController)
    {
        // SWT requires the application name to be set before the Display is created.
        Display.setAppName(UIConstants.TITLE);
        _controller = pController;
        // Registered before any widget exists, while updateAllTable needs the export item and tab
        // items, which appear only after createMenu and createTabs.
        _controller.addObserverToModel(this);
        _display = new Display();
        _shell = new Shell();
        FillLayout shellLayout = new FillLayout();
        shellLayout.marginHeight = 5;
        shellLayout.marginWidth = 5;
        _shell.setLayout(shellLayout);
        _shell.setImages(Images.LOGO_ICONS);
        _shell.setText(UIConstants.TITLE);

        createMenu();
        createTabs();

        // Loads an empty table so the model starts with one; the TreeViews created by createTabs
        // are already observers at this point.
        pController.loadTable(new TableData());
        // Sets the export menu and tab titles from the model's table, so both createMenu and
        // createTabs must have run first.
        updateEnable(_controller.getModel().getTable());

        // GTK lays out table columns added later only in a shell whose size was set.
        _shell.setSize(_shell.getSize());
        _shell.open();

        // Standard SWT dispatch loop: the constructor returns only after the shell is disposed,
        // and then it frees the display.
        while (!_shell.isDisposed())
        {
            if (!_display.readAndDispatch())
            {
                _display.sleep();
            }
        }
        _display.dispose();
    }

    /**
     * Erstellt die Menüleiste und fügt sie an das Hauptfenster an.
     */
    private void createMenu()
    {
        // Menus appear in the order they are added: File first, then Help.
        Menu menuBar = new Menu(_shell, SWT.BAR);
        createFileMenu(menuBar);
        createHelpMenu(menuBar);

        _shell.setMenuBar(menuBar);
    }

    /**
     * Erstellt das Datei-Menü.
     * 
     * @param pParent
     *            letter Knoten in der Hierarchie.
     */
    private void createFileMenu(Menu pParent)
    {
        MenuItem fileItem = new MenuItem(pParent, SWT.CASCADE);
        fileItem.setText(UIConstants.FILE);

        Menu fileMenu = new Menu(_shell, SWT.DROP_DOWN);
        fileItem.setMenu(fileMenu);

        MenuItem subMenuItemImport = new MenuItem(fileMenu, SWT.CASCADE);
        subMenuItemImport.setText(UIConstants.SUB_MENU_IMPORT);

        Menu subMenuImport = new Menu(_shell, SWT.DROP_DOWN);
        subMenuItemImport.setMenu(subMenuImport);

        MenuItem importTableItem = new MenuItem(subMenuImport, SWT.PUSH);
        importTableItem.setText(UIConstants.IMPORT_TABLE);
        importTableItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent pEvent)
            {
                FileDialog fileDialog = new FileDialog(_shell, SWT.OPEN);
                fileDialog.setFilterExtensions(UIConstants.TABLE_IMPORT_EXTENSIONS);
                fileDialog.setFilterNames(UIConstants.TABLE_IMPORT_EXTENSIONS_NAMES);

                // open returns null when the dialog is cancelled, and that null goes to the
                // controller unchanged; the table tab is brought forward only when loading reports
                // true.
                if (_controller.loadTable(fileDialog.open()) == true)
                {
                    _tabFolder.setSelection(_tableItem);
                }
            }
        });

        MenuItem importTreeItem = new MenuItem(subMenuImport, SWT.PUSH);
        importTreeItem.setText(UIConstants.IMPORT_TREE);
        importTreeItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent pEvent)
            {
                FileDialog fileDialog = new FileDialog(_shell, SWT.OPEN);
                fileDialog.setFilterExtensions(UIConstants.TREE_IMPORT_EXTENSIONS);
                fileDialog.setFilterNames(UIConstants.TREE_IMPORT_EXTENSIONS_NAMES);

                // An imported tree is shown in the interactive tab, never in the automatic one.
                if (_controller.openInteractiveTree(fileDialog.open()) == true)
                {
                    _tabFolder.setSelection(_interativeTreeItem);
                }
            }
        });

        _subMenuItemExport = new MenuItem(fileMenu, SWT.CASCADE);
        _subMenuItemExport.setText(UIConstants.SUB_MENU_EXPORT);

        Menu subMenuExport = new Menu(_shell, SWT.DROP_DOWN);
        _subMenuItemExport.setMenu(subMenuExport);

        MenuItem exportTableItem = new MenuItem(subMenuExport, SWT.PUSH);
        exportTableItem.setText(UIConstants.EXPORT_TABLE);
        exportTableItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent pEvent)
            {
                FileDialog fileDialog = new FileDialog(_shell, SWT.SAVE);
                fileDialog.setFilterExtensions(UIConstants.TABLE_EXPORT_EXTENSIONS);
                fileDialog.setFilterNames(UIConstants.TABLE_EXPORT_EXTENSIONS_NAMES);

                // The result of saving is ignored here; a cancelled dialog passes null to the
                // controller.
                _controller.saveTable(fileDialog.open());
            }
        });

        MenuItem exportInteractiveTreeItem = new MenuItem(subMenuExport, SWT.PUSH);
        exportInteractiveTreeItem.setText(UIConstants.EXPORT_INTERACTIVE_TREE);
        exportInteractiveTreeItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent pEvent)
            {
                FileDialog fileDialog = new FileDialog(_shell, SWT.SAVE);
                fileDialog.setFilterExtensions(UIConstants.TREE_EXPORT_EXTENSIONS);
                fileDialog.setFilterNames(UIConstants.TREE_EXPORT_EXTENSIONS_NAMES);

                _controller.saveInteractiveTree(fileDialog.open());
            }
        });

        MenuItem exportAutomaticTreeItem = new MenuItem(subMenuExport, SWT.PUSH);
        exportAutomaticTreeItem.setText(UIConstants.EXPORT_AUTOMATIC_TREE);
        exportAutomaticTreeItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent pEvent)
            {
                FileDialog fileDialog = new FileDialog(_shell, SWT.SAVE);
                fileDialog.setFilterExtensions(UIConstants.TREE_EXPORT_EXTENSIONS);
                fileDialog.setFilterNames(UIConstants.TREE_EXPORT_EXTENSIONS_NAMES);

                _controller.saveAutomaticTree(fileDialog.open());
            }
        });

        MenuItem configurationItem = new MenuItem(fileMenu, SWT.PUSH);
        configurationItem.setText(UIConstants.CONFIGURATION);
        configurationItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent pEvent)
            {
                openConfigurations();
            }
        });

        MenuItem exitItem = new MenuItem(fileMenu, SWT.PUSH);
        exitItem.setText(UIConstants.EXIT);
        exitItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent pEvent)
            {
                // When SURE_TO_EXIT is set the program ends without asking; otherwise only an OK
                // in the warning box ends it, and Cancel keeps the window open.
                if (ConfigConstants.SURE_TO_EXIT == false)
                {
                    MessageBox messageBox = new MessageBox(_shell, SWT.OK | SWT.CANCEL | SWT.ICON_WARNING);
                    messageBox.setText(UIConstants.EXIT);
                    messageBox.setMessage("Sind sie sich sicher, dass sie Das Programm schlißen wollen? "
                            + "Alle vorgenommenen Änderungen die nicht gespeichert wurden gehen verloren!");

                    if (messageBox.open() == SWT.OK)
                    {
                        // System.exit ends the process at once, so the dispatch loop and display
                        // disposal in the constructor never run.
                        System.exit(0);
                    }
                }
                else
                {
                    System.exit(0);
                }
            }
        });
    }

    private void createHelpMenu(Menu pParent)
    {
        MenuItem helpItem = new MenuItem(pParent, SWT.CASCADE);
        helpItem.setText(UIConstants.HELP);

        Menu helpMenu = new Menu(_shell, SWT.DROP_DOWN);
        helpItem.setMenu(helpMenu);

        MenuItem manualItem = new MenuItem(helpMenu, SWT.PUSH);
        manualItem.setText(UIConstants.MANUAL);
        manualItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent pEvent)
            {
                openManual();
            }
        });

        MenuItem aboutItem = new MenuItem(helpMenu, SWT.PUSH);
        aboutItem.setText(UIConstants.ABOUT);
        aboutItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent pEvent)
            {
                openAboutDialog();
            }
        });
    }

    private void openManual()
    {
        // A separate top-level shell on the same display, not a child of the main window.
        Shell manualShell = new Shell(_display);
        manualShell.setLayout(new FillLayout());
        manualShell.setImages(Images.LOGO_ICONS);
        manualShell.setText(UIConstants.MANUAL);
        new ManualDialog(manualShell, SWT.NONE);
        manualShell.pack();
        // The fixed size of 1000 by 600 replaces the size that pack computed; the about window
        // keeps its packed size.
        manualShell.setSize(1000, 600);
        manualShell.open();
    }

    private void openAboutDialog()
    {
        Shell aboutShell = new Shell(_display);
        aboutShell.setLayout(new FillLayout());
        aboutShell.setImages(Images.LOGO_ICONS);
        aboutShell.setText(UIConstants.ABOUT);
        new AboutDialogue(aboutShell, SWT.NONE);
        aboutShell.pack();
        aboutShell.open();
    }

    private void openConfigurations()
    {
        ConfigurationDialog configDialog = new ConfigurationDialog(_shell, SWT.NULL, _controller, _tableView);

        // Only an OK result from the dialog leads to a refresh; any other result leaves the trees
        // and the table as they are.
        if (configDialog.open() == SWT.OK)
        {
            // With a table loaded, the trees are recomputed through the controller and the table
            // view is refreshed directly with the model's table; with no table, nothing is
            // refreshed.
            if (_controller.getModel().getTable() != null)
            {
                _controller.updateTrees();
                _tableView.updateAllTable(_controller.getModel().getTable());
            }
        }
    }

    /**
     * Erstellt die Tabs und fügt sie in das Hauptfenster ein.
     */
    private void createTabs()
    {
        // Tabs appear in creation order: table, interactive tree, automatic tree.
        _tabFolder = new TabFolder(_shell, SWT.NONE);

        _tableItem = new TabItem(_tabFolder, SWT.NONE);
        _tableItem.setText(UIConstants.TABLE_TAB_NAME);
        _tableView = new TableView(_tabFolder, SWT.NONE, _tableItem, _controller);

        _interativeTreeItem = new TabItem(_tabFolder, SWT.NONE);
        _interativeTreeItem.setText(UIConstants.INTERACTIV_TREE_TAB_NAME);
        // The TreeViews are not stored; each one attaches itself to its tab item and registers as
        // a model observer in its own constructor. Passing true makes this one editable, so it
        // reacts to interactive-tree updates.
        new TreeView(_tabFolder, SWT.NONE, _interativeTreeItem, true, _controller);

        _automaticTreeItem = new TabItem(_tabFolder, SWT.NONE);
        _automaticTreeItem.setText(UIConstants.AUTOMATIC_TREE_TAB_NAME);
        // Passing false makes this one read-only, so it reacts to automatic-tree updates.
        new TreeView(_tabFolder, SWT.NONE, _automaticTreeItem, false, _controller);

        _tabFolder.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                // A tab switch made while the controller reports the table as not treeable is
                // undone by selecting the table tab again, so the tree tabs stay unreachable.
                if (_controller.isTableTreeable() == false)
                {
                    _tabFolder.setSelection(_tableItem);
                }
            }
        });
    }

    /**
     * Checks the given table rather than the model's, so updateAllTable can evaluate the table it
     * was notified with. For an untreeable table, each tree tab reads its name followed by
     * DISABLE_TAB in parentheses, and the export submenu is greyed out.
     */
    private void updateEnable(TableData pTableData)
    {
        if (_controller.isTableTreeable(pTableData) == true)
        {
            _subMenuItemExport.setEnabled(true);
            _interativeTreeItem.setText(UIConstants.INTERACTIV_TREE_TAB_NAME);
            _automaticTreeItem.setText(UIConstants.AUTOMATIC_TREE_TAB_NAME);
        }
        else
        {
            _subMenuItemExport.setEnabled(false);
            _interativeTreeItem.setText(UIConstants.INTERACTIV_TREE_TAB_NAME + " (" + UIConstants.DISABLE_TAB + ")");
            _automaticTreeItem.setText(UIConstants.AUTOMATIC_TREE_TAB_NAME + " (" + UIConstants.DISABLE_TAB + ")");
        }
    }

    @Override
    public void updateAllTable(TableData pTableData)
    {
        // The only observer callback this window acts on; tree updates are left to the TreeViews.
        updateEnable(pTableData);
    }

    @Override
    public void updateTree(TreeNode pTree)
    {
        // Does Nothing.
    }

    @Override
    public void updateAllInteractiveTree(TreeNode pTree)
    {
        // Does Nothing.
    }

    @Override
    public void updateAllAutomaticTree(TreeNode pTree)
    {
        // Does Nothing.
    }
}
