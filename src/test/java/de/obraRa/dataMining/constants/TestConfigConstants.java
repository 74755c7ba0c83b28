package de.obraRa.dataMining.constants;

import de.obraRa.tools.configManager.ConfigManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import junit.framework.TestCase;

import org.eclipse.swt.graphics.RGB;
import org.junit.Test;

/**
 * Saves and reads the options through the settings file, which is put back as it was.
 */
public class TestConfigConstants extends TestCase {

	/* Optionen speichern und beim naechsten Lesen wieder erhalten */
	@Test
	public void testSaveAndReadConstants() throws IOException {
		File config = new File("config.properties");
		byte[] before = config.exists() ? Files.readAllBytes(config.toPath()) : null;
		try {
			ConfigConstants.CSV_SEPERATOR = ";";
			ConfigConstants.MAX_ATTRIBUTES = 7;
			ConfigConstants.MAX_ROWS = 20;
			ConfigConstants.ELEMENT_COUNT_TO_TERMINATE = 3;
			ConfigConstants.TREE_LEAF_BACKGROUND_COLOR = new RGB(1, 2, 3);
			ConfigConstants.SURE_TO_EXIT = true;
			ConfigConstants.saveConstants();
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
			ConfigConstants.resetConstants();
			if (before != null) {
				Files.write(config.toPath(), before);
			} else {
				config.delete();
			}
		}
	}
}
