/*
 * Tests that the option values of ConfigConstants survive a save, reset and read through
 * config.properties, and that the configuration dialog refuses a form with an empty number field.
 * The first test copies the file's bytes before changing anything and puts them back, or deletes
 * the file, in finally, so the working directory's settings end as they began. The second test
 * queues its checks with asyncExec, so they run while the dialog's open() dispatches events; they
 * close the dialog at the end so open() can return.
 */
package de.obraRa.dataMining.constants;

import de.obraRa.dataMining.controller.Controller;
import de.obraRa.dataMining.dataStructure.Model;
import de.obraRa.dataMining.view.dialog.ConfigurationDialog;
import de.obraRa.tools.configManager.ConfigManager;
import de.obraRa.tools.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/**
 * Saves and reads the options through the settings file, which is put back as it was.
 */
public class TestConfigConstants extends TestCase {

	/* Optionen speichern und beim naechsten Lesen wieder erhalten */
	@Test
	public void testSaveAndReadConstants() throws IOException {
		File config = new File("config.properties");
		// Null records that no file existed, so finally deletes the file instead of rewriting it.
		byte[] before = config.exists() ? Files.readAllBytes(config.toPath()) : null;
		try {
			ConfigConstants.CSV_SEPERATOR = ";";
			ConfigConstants.MAX_ATTRIBUTES = 7;
			ConfigConstants.MAX_ROWS = 20;
			ConfigConstants.ELEMENT_COUNT_TO_TERMINATE = 3;
			ConfigConstants.TREE_LEAF_BACKGROUND_COLOR = new RGB(1, 2, 3);
			ConfigConstants.SURE_TO_EXIT = true;
			ConfigConstants.saveConstants();
			// After the reset the fields hold defaults again, "," for the separator, so the
			// asserts after readConstants prove the values come from the file and not from fields
			// that still held them.
			ConfigConstants.resetConstants();
			assertEquals(",", ConfigConstants.CSV_SEPERATOR);

			ConfigConstants.readConstants();
			assertEquals(";", ConfigConstants.CSV_SEPERATOR);
			assertEquals(7, ConfigConstants.MAX_ATTRIBUTES);
			assertEquals(20, ConfigConstants.MAX_ROWS);
			assertEquals(3, ConfigConstants.ELEMENT_COUNT_TO_TERMINATE);
			assertEquals(new RGB(1, 2, 3), ConfigConstants.TREE_LEAF_BACKGROUND_COLOR);
			assertTrue(ConfigConstants.SURE_TO_EXIT);

			// A colour with spaces does not match r,g,b and falls back to the default.
			ConfigManager.editConfigValue("treeLeafBackgroundColor", "1, 2, 3");
			ConfigConstants.readConstants();
			assertEquals(ConfigConstants.DEFAULT_TREE_LEAF_BACKGROUND_COLOR, ConfigConstants.TREE_LEAF_BACKGROUND_COLOR);
		} finally {
			// Reset before restoring the file, so later tests in the same JVM see defaults and not
			// the values set above.
			ConfigConstants.resetConstants();
			if (before != null) {
				Files.write(config.toPath(), before);
			} else {
				config.delete();
			}
		}
	}

	/* Der Optionen-Dialog lehnt Felder ohne Zahl ab, uebernimmt nichts und bleibt offen */
	@Test
	public void testDialogRefusesNoNumber() {
		// With graphical logging on, an ERROR from a refused field would open a modal message box
		// on this thread and block the test.
		Logger.setGraphicalLog(false);
		final Display display = new Display();
		try {
			final Shell parent = new Shell(display);
			display.asyncExec(new Runnable() {
				public void run() {
					// The dialog is taken as the first child shell of parent, the shell handed to
					// its constructor.
					Shell dialog = parent.getShells()[0];
					List<Text> texts = find(dialog, Text.class, new ArrayList<Text>());
					texts.get(0).setText(";");
					// find lists fields in depth-first child order, so index 0 and index 3 are the
					// first and fourth Text in that walk; emptying the fourth leaves a field with
					// no number.
					texts.get(3).setText("");
					for (Button button : find(dialog, Button.class, new ArrayList<Button>())) {
						if (button.getText().equals("OK") || button.getText().equals("Übernehmen")) {
							// Every matching button is fired, so neither of them may apply the
							// form.
							button.notifyListeners(SWT.Selection, new Event());
						}
					}
					assertFalse(dialog.isDisposed());
					// Had anything been applied, the ";" typed into the first field would show
					// here.
					assertEquals(",", ConfigConstants.CSV_SEPERATOR);
					// Without this close open() would never return and the test would hang.
					dialog.close();
				}
			});
			// CANCEL is expected because the dialog was closed rather than confirmed.
			assertEquals(SWT.CANCEL, new ConfigurationDialog(parent, SWT.NONE, new Controller(new Model()), null).open());
		} finally {
			display.dispose();
			Logger.setGraphicalLog(true);
		}
	}

	private static <T> List<T> find(Composite pParent, Class<T> pType, List<T> pFound) {
		// Pre-order walk: a match is added before its own children are searched, and the same
		// pFound list is filled through all recursion levels and returned.
		for (Control control : pParent.getChildren()) {
			if (pType.isInstance(control)) {
				pFound.add(pType.cast(control));
			}
			if (control instanceof Composite) {
				find((Composite) control, pType, pFound);
			}
		}
		return pFound;
	}
}
