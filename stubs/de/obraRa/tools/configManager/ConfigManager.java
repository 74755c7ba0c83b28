// Stand-in (stubs/) for a class of the maker's separate tools library, which no registry serves.
package de.obraRa.tools.configManager;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for the configuration manager of the maker's separate tools library, which no registry
 * serves. Keeps the values as key=value lines in config.properties in the working directory; the
 * file is read at each lookup and written at each change.
 */
public class ConfigManager {
	private static final File CONFIG_FILE = new File("config.properties");

	/**
	 * @return the stored value, or null when the key or the file is missing.
	 */
	public static String getValueFromKey(String pKey) {
		return readConfig().getProperty(pKey);
	}

	public static void addConfigValue(String pKey, String pValue) {
		Properties properties = readConfig();
		properties.setProperty(pKey, pValue);
		try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
			properties.store(writer, null);
		} catch (IOException e) {
			System.out.println("ERROR: Konnte die Konfiguration nicht schreiben: " + CONFIG_FILE);
		}
	}

	public static void editConfigValue(String pKey, String pValue) {
		addConfigValue(pKey, pValue);
	}

	private static Properties readConfig() {
		Properties properties = new Properties();
		if (CONFIG_FILE.exists()) {
			try (FileReader reader = new FileReader(CONFIG_FILE)) {
				properties.load(reader);
			} catch (IOException e) {
				System.out.println("ERROR: Konnte die Konfiguration nicht lesen: " + CONFIG_FILE);
			}
		}
		return properties;
	}
}
