package de.obraRa.dataMining.view;

import de.obraRa.dataMining.controller.Controller;
import de.obraRa.dataMining.dataStructure.Model;
import de.obraRa.dataMining.dataStructure.TableFixture;
import de.obraRa.dataMining.view.widgets.combo.ExtendedComboBox;

import java.util.Arrays;

import junit.framework.TestCase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

/**
 * The Tabelle tab and the widgets of the views in a Shell. Needs a screen (xvfb-run where there
 * is none).
 */
public class TestView extends TestCase {

	private Display _display;
	private Shell _shell;

	@Override
	protected void setUp() {
		_display = new Display();
		_shell = new Shell(_display);
	}

	@Override
	protected void tearDown() {
		_display.dispose();
	}

	/* Nach dem Neuaufbau der Tabelle sind Editieren und Loeschen wieder aus */
	@Test
	public void testRowButtonsAfterRebuild() {
		Controller controller = new Controller(new Model());
		TabFolder folder = new TabFolder(_shell, SWT.NONE);
		TableView view = new TableView(folder, SWT.NONE, new TabItem(folder, SWT.NONE), controller);
		controller.loadTable(TableFixture.weather());

		Table table = (Table) view.getChildren()[1];
		table.setSelection(0);
		table.notifyListeners(SWT.Selection, new Event());
		assertTrue(view.getEditLineButton().getEnabled());

		controller.addLineToTable(Arrays.asList("y", "q", "nein"));
		assertEquals(-1, table.getSelectionIndex());
		assertFalse(view.getEditLineButton().getEnabled());
		assertFalse(view.getDeleteLineButton().getEnabled());
	}

	/* Null waehlt in einer Box mit leerer Auswahl "[Keine Auswahl]" */
	@Test
	public void testComboNullSelection() {
		ExtendedComboBox box = new ExtendedComboBox(_shell, SWT.READ_ONLY, true);
		box.setInput(new Object[] { "b", "a" });
		box.setSetlection("a");
		assertEquals("a", box.getSelection());
		box.setSetlection(null);
		assertNull(box.getSelection());
	}
}
