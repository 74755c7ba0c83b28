/*
 * Holds the program's settings as public static fields. They start at built-in defaults,
 * readConstants overwrites them from the configuration store, resetConstants returns them to
 * defaults and saveConstants writes them back. readConstants fetches each key through
 * ConfigManager and parses integers, a boolean and "r,g,b" colors, falling back to the default
 * when a number cannot be parsed. getRGB turns unusable color text into null, and
 * checkForInvalidValues, run last, replaces null, empty or zero results with defaults.
 * saveConstants writes each field under the key it was read from, editing keys that exist and
 * adding absent ones, and writes colors in the form getRGB accepts.
 */
package de.obraRa.dataMining.constants;

import de.obraRa.tools.configManager.ConfigManager;

import org.eclipse.swt.graphics.RGB;

/**
 * This class contains all needed constants which are used through out the whole
 * program. They are literal initialized, so we can modify them in the runtime.
 */
public class ConfigConstants {
	// Shared keys from the configuration file
	private static final String CSV_SEPARATOR_SIGN_KEY = "csvSeparator";
	private static final String MAX_ATTRIBUTE_KEY = "maxAttribute";
	/**
	 * Values under this key are loaded into MAX_ROWS, and MAX_ROWS is written back under it, so
	 * this key and that field belong together.
	 */
	private static final String MAX_COLUMNS_KEY = "maxColumns";
	private static final String ELEMENT_COUNT_TO_TERMINATE_KEY = "elementCountToTerminate";
	private static final String TARGET_ATTRIBUTE_COLUMN_COLOR_KEY = "targetAttributeColumnColor";
	private static final String TREE_BACKGROUND_COLOR_KEY = "treeBackgroundColor";
	private static final String TREE_NODE_BACKGROUND_COLOR_KEY = "treeNodeBackgroundColor";
	private static final String TREE_NODE_FOREGROUND_COLOR_KEY = "treeNodeForegroundColor";
	private static final String TREE_LEAF_BACKGROUND_COLOR_KEY = "treeLeafBackgroundColor";
	private static final String TREE_LEAF_FOREGROUND_COLOR_KEY = "treeLeafForegroundColor";
	private static final String TREE_SELECTED_BACKGROUND_COLOR_KEY = "treeSelectedBackgroundColor";
	private static final String TREE_SELECTED_FOREGROUND_COLOR_KEY = "treeSelectedForegroundColor";
	private static final String SURE_TO_EXIT_KEY = "sureToExit";
	private static final String LOGLEVEL_KEY = "logLevel";

	// Constants for default values
	public static final String DEFAULT_CSV_SEPERATOR = ",";
	public static final int DEFAULT_MAX_ATTRIBUTES = 10;
	public static final int DEFAULT_MAX_ROWS = 100;
	public static final int DEFAULT_ELEMENT_COUNT_TO_TERMINATE = 1;
	public static final RGB DEFAULT_TARGET_ATTRIBUTE_COLUMN_COLOR = new RGB(255, 200, 200);
	public static final RGB DEFAULT_TREE_BACKGROUND_COLOR = new RGB(240, 240, 255);
	public static final RGB DEFAULT_TREE_NODE_BACKGROUND_COLOR = new RGB(200, 200, 255);
	public static final RGB DEFAULT_TREE_NODE_FOREGROUND_COLOR = new RGB(100, 100, 255);
	public static final RGB DEFAULT_TREE_LEAF_BACKGROUND_COLOR = new RGB(200, 200, 255);
	public static final RGB DEFAULT_TREE_LEAF_FOREGROUND_COLOR = new RGB(100, 100, 255);
	public static final RGB DEFAULT_TREE_SELECTED_BACKGROUND_COLOR = new RGB(255, 200, 200);
	public static final RGB DEFAULT_TREE_SELECTED_FOREGROUND_COLOR = new RGB(255, 100, 100);
	public static final boolean DEFAULT_SURE_TO_EXIT = false;
	public static int DEFAULT_LOGLEVEL = 1;

	// Useful constants
	public static String CSV_SEPERATOR = DEFAULT_CSV_SEPERATOR;
	/**
	 * Each field starts out equal to its default, so code that reads it before readConstants runs
	 * still gets a usable value; the color fields share the default RGB instances until
	 * readConstants assigns new ones.
	 */
	public static int MAX_ATTRIBUTES = DEFAULT_MAX_ATTRIBUTES;
	public static int MAX_ROWS = DEFAULT_MAX_ROWS;
	public static int ELEMENT_COUNT_TO_TERMINATE = DEFAULT_ELEMENT_COUNT_TO_TERMINATE;
	public static RGB TARGET_ATTRIBUTE_COLUMN_COLOR = DEFAULT_TARGET_ATTRIBUTE_COLUMN_COLOR;
	public static RGB TREE_BACKGROUND_COLOR = DEFAULT_TREE_BACKGROUND_COLOR;
	public static RGB TREE_NODE_BACKGROUND_COLOR = DEFAULT_TREE_NODE_BACKGROUND_COLOR;
	public static RGB TREE_NODE_FOREGROUND_COLOR = DEFAULT_TREE_NODE_FOREGROUND_COLOR;
	public static RGB TREE_LEAF_BACKGROUND_COLOR = DEFAULT_TREE_LEAF_BACKGROUND_COLOR;
	public static RGB TREE_LEAF_FOREGROUND_COLOR = DEFAULT_TREE_LEAF_FOREGROUND_COLOR;
	public static RGB TREE_SELECTED_BACKGROUND_COLOR = DEFAULT_TREE_SELECTED_BACKGROUND_COLOR;
	public static RGB TREE_SELECTED_FOREGROUND_COLOR = DEFAULT_TREE_SELECTED_FOREGROUND_COLOR;
	public static boolean SURE_TO_EXIT = DEFAULT_SURE_TO_EXIT;
	/**
	 * Starter maps this number to the logger: 1 gives DEBUG, 2 INFO, 3 ERROR and any other number
	 * DEBUG.
	 */
	public static int LOGLEVEL = DEFAULT_LOGLEVEL;

	/**
	 * Reads the values from the configuration and saves them locally.
	 */
	public static void readConstants() {
		// Stored as read, even if null or empty; checkForInvalidValues at the end replaces such a
		// value with the default comma.
		CSV_SEPERATOR = ConfigManager.getValueFromKey(CSV_SEPARATOR_SIGN_KEY);

		try {
			// Integer.parseInt throws NumberFormatException both for text that is not an integer
			// and for a null value, so either case falls back to the default here.
			LOGLEVEL = Integer.parseInt(ConfigManager.getValueFromKey(LOGLEVEL_KEY));
		} catch (NumberFormatException e) {
			LOGLEVEL = DEFAULT_LOGLEVEL;
		}

		try {
			MAX_ATTRIBUTES = Integer.parseInt(ConfigManager.getValueFromKey(MAX_ATTRIBUTE_KEY));
		} catch (NumberFormatException e) {
			MAX_ATTRIBUTES = DEFAULT_MAX_ATTRIBUTES;
		}

		try {
			// For example, a stored "250" sets MAX_ROWS to 250, while "abc" or a null value sets
			// it to the default 100; a stored "0" parses fine and is only replaced later in
			// checkForInvalidValues.
			MAX_ROWS = Integer.parseInt(ConfigManager.getValueFromKey(MAX_COLUMNS_KEY));
		} catch (NumberFormatException e) {
			MAX_ROWS = DEFAULT_MAX_ROWS;
		}

		try {
			ELEMENT_COUNT_TO_TERMINATE = Integer
					.parseInt(ConfigManager.getValueFromKey(ELEMENT_COUNT_TO_TERMINATE_KEY));
		} catch (NumberFormatException e) {
			ELEMENT_COUNT_TO_TERMINATE = DEFAULT_ELEMENT_COUNT_TO_TERMINATE;
		}

		try {
			// Boolean.parseBoolean yields true only for "true" in any letter case and false for
			// everything else, including null, so a missing or misspelled value ends as false.
			SURE_TO_EXIT = Boolean.parseBoolean(ConfigManager.getValueFromKey(SURE_TO_EXIT_KEY));
		} catch (NumberFormatException e) {
			SURE_TO_EXIT = DEFAULT_SURE_TO_EXIT;
		}

		// Each color goes through getRGB, which returns null for text it cannot accept; such nulls
		// stay in the fields only until checkForInvalidValues below.
		TARGET_ATTRIBUTE_COLUMN_COLOR = getRGB(ConfigManager
				.getValueFromKey(TARGET_ATTRIBUTE_COLUMN_COLOR_KEY));

		TREE_BACKGROUND_COLOR = getRGB(ConfigManager.getValueFromKey(TREE_BACKGROUND_COLOR_KEY));

		TREE_NODE_BACKGROUND_COLOR = getRGB(ConfigManager
				.getValueFromKey(TREE_NODE_BACKGROUND_COLOR_KEY));

		TREE_NODE_FOREGROUND_COLOR = getRGB(ConfigManager
				.getValueFromKey(TREE_NODE_FOREGROUND_COLOR_KEY));

		TREE_LEAF_BACKGROUND_COLOR = getRGB(ConfigManager
				.getValueFromKey(TREE_LEAF_BACKGROUND_COLOR_KEY));

		TREE_LEAF_FOREGROUND_COLOR = getRGB(ConfigManager
				.getValueFromKey(TREE_LEAF_FOREGROUND_COLOR_KEY));

		TREE_SELECTED_BACKGROUND_COLOR = getRGB(ConfigManager
				.getValueFromKey(TREE_SELECTED_BACKGROUND_COLOR_KEY));

		TREE_SELECTED_FOREGROUND_COLOR = getRGB(ConfigManager
				.getValueFromKey(TREE_SELECTED_FOREGROUND_COLOR_KEY));

		// Has to run after every field has been assigned, because it is the step that turns the
		// nulls, empty separator and zeros left by the code above into defaults.
		checkForInvalidValues();
	}

	/**
	 * Converts a color string into a RGB color.
	 * 
	 * @param colorString
	 *            A string containing colors in the form r,g,b
	 * @return the created RGB object or null in case of a invalid colorString
	 */
	private static RGB getRGB(String colorString) {
		// String.matches requires the whole text to fit: three comma-separated groups of one to
		// three digits, where a third digit must follow a leading 0, 1 or 2, with no spaces or
		// signs. So "255,200,200" and "7,0,12" pass, while "255, 200, 200", "-1,0,0" and "300,0,0"
		// fail and give null.
		if (colorString != null
				&& colorString
						.matches("[0-2]?[0-9]?[0-9],[0-2]?[0-9]?[0-9],[0-2]?[0-9]?[0-9]")) {
			// The pattern guarantees exactly three purely numeric parts, so the split yields three
			// elements and each parseInt below succeeds.
			String[] splitted = colorString.split(",");

			int r = Integer.parseInt(splitted[0]);
			int g = Integer.parseInt(splitted[1]);
			int b = Integer.parseInt(splitted[2]);

			// The pattern still admits values from 256 to 299, such as "256,0,0"; this check
			// rejects them, so a returned color always has components from 0 to 255.
			if (r <= 255 && g <= 255 && b <= 255) {
				return new RGB(r, g, b);
			}
		}

		// Reached for null text, text that does not match the pattern, or a component above 255.
		return null;
	}

	/**
	 * In case of null, empty or zero values, the variable gets set to its default value.
	 */
	private static void checkForInvalidValues() {
		// Any non-empty separator is kept as it is, for example ";".
		if (CSV_SEPERATOR == null || CSV_SEPERATOR.isEmpty()) {
			CSV_SEPERATOR = DEFAULT_CSV_SEPERATOR;
		}
		// Only exactly 0 is replaced here; a negative number read from the configuration stays as
		// it is.
		if (MAX_ATTRIBUTES == 0) {
			MAX_ATTRIBUTES = DEFAULT_MAX_ATTRIBUTES;
		}
		if (MAX_ROWS == 0) {
			MAX_ROWS = DEFAULT_MAX_ROWS;
		}
		if (ELEMENT_COUNT_TO_TERMINATE == 0) {
			ELEMENT_COUNT_TO_TERMINATE = DEFAULT_ELEMENT_COUNT_TO_TERMINATE;
		}
		// A null color at this point means getRGB received null or text it would not accept.
		if (TARGET_ATTRIBUTE_COLUMN_COLOR == null) {
			TARGET_ATTRIBUTE_COLUMN_COLOR = DEFAULT_TARGET_ATTRIBUTE_COLUMN_COLOR;
		}
		if (TREE_BACKGROUND_COLOR == null) {
			TREE_BACKGROUND_COLOR = DEFAULT_TREE_BACKGROUND_COLOR;
		}
		if (TREE_NODE_BACKGROUND_COLOR == null) {
			TREE_NODE_BACKGROUND_COLOR = DEFAULT_TREE_NODE_BACKGROUND_COLOR;
		}
		if (TREE_NODE_FOREGROUND_COLOR == null) {
			TREE_NODE_FOREGROUND_COLOR = DEFAULT_TREE_NODE_FOREGROUND_COLOR;
		}
		if (TREE_LEAF_BACKGROUND_COLOR == null) {
			TREE_LEAF_BACKGROUND_COLOR = DEFAULT_TREE_LEAF_BACKGROUND_COLOR;
		}
		if (TREE_LEAF_FOREGROUND_COLOR == null) {
			TREE_LEAF_FOREGROUND_COLOR = DEFAULT_TREE_LEAF_FOREGROUND_COLOR;
		}
		if (TREE_SELECTED_BACKGROUND_COLOR == null) {
			TREE_SELECTED_BACKGROUND_COLOR = DEFAULT_TREE_SELECTED_BACKGROUND_COLOR;
		}
		if (TREE_SELECTED_FOREGROUND_COLOR == null) {
			TREE_SELECTED_FOREGROUND_COLOR = DEFAULT_TREE_SELECTED_FOREGROUND_COLOR;
		}
	}

	/**
	 * Reset all constants to their default values.
	 */
	public static void resetConstants() {
		// Changes only the in-memory values; the configuration keeps its old entries until
		// saveConstants is called. LOGLEVEL keeps whatever value it had.
		CSV_SEPERATOR = DEFAULT_CSV_SEPERATOR;
		MAX_ATTRIBUTES = DEFAULT_MAX_ATTRIBUTES;
		MAX_ROWS = DEFAULT_MAX_ROWS;
		ELEMENT_COUNT_TO_TERMINATE = DEFAULT_ELEMENT_COUNT_TO_TERMINATE;
		TARGET_ATTRIBUTE_COLUMN_COLOR = DEFAULT_TARGET_ATTRIBUTE_COLUMN_COLOR;
		TREE_BACKGROUND_COLOR = DEFAULT_TREE_BACKGROUND_COLOR;
		TREE_NODE_BACKGROUND_COLOR = DEFAULT_TREE_NODE_BACKGROUND_COLOR;
		TREE_NODE_FOREGROUND_COLOR = DEFAULT_TREE_NODE_FOREGROUND_COLOR;
		TREE_LEAF_BACKGROUND_COLOR = DEFAULT_TREE_LEAF_BACKGROUND_COLOR;
		TREE_LEAF_FOREGROUND_COLOR = DEFAULT_TREE_LEAF_FOREGROUND_COLOR;
		TREE_SELECTED_BACKGROUND_COLOR = DEFAULT_TREE_SELECTED_BACKGROUND_COLOR;
		TREE_SELECTED_FOREGROUND_COLOR = DEFAULT_TREE_SELECTED_FOREGROUND_COLOR;
		SURE_TO_EXIT = DEFAULT_SURE_TO_EXIT;
	}

	/**
	 * Saves the constants back to the configuration
	 */
	public static void saveConstants() {
		// Each key is first looked up so that an existing entry is edited and an absent one is
		// added; numbers are written through string concatenation, so MAX_ATTRIBUTES 10 becomes
		// "10".
		if (ConfigManager.getValueFromKey(CSV_SEPARATOR_SIGN_KEY) != null) {
			ConfigManager.editConfigValue(CSV_SEPARATOR_SIGN_KEY, CSV_SEPERATOR);
		} else {
			ConfigManager.addConfigValue(CSV_SEPARATOR_SIGN_KEY, CSV_SEPERATOR);
		}

		if (ConfigManager.getValueFromKey(MAX_ATTRIBUTE_KEY) != null) {
			ConfigManager.editConfigValue(MAX_ATTRIBUTE_KEY, MAX_ATTRIBUTES + "");
		} else {
			ConfigManager.addConfigValue(MAX_ATTRIBUTE_KEY, MAX_ATTRIBUTES + "");
		}

		if (ConfigManager.getValueFromKey(MAX_COLUMNS_KEY) != null) {
			ConfigManager.editConfigValue(MAX_COLUMNS_KEY, MAX_ROWS + "");
		} else {
			ConfigManager.addConfigValue(MAX_COLUMNS_KEY, MAX_ROWS + "");
		}

		if (ConfigManager.getValueFromKey(ELEMENT_COUNT_TO_TERMINATE_KEY) != null) {
			ConfigManager.editConfigValue(ELEMENT_COUNT_TO_TERMINATE_KEY,
					ELEMENT_COUNT_TO_TERMINATE + "");
		} else {
			ConfigManager.addConfigValue(ELEMENT_COUNT_TO_TERMINATE_KEY,
					ELEMENT_COUNT_TO_TERMINATE + "");
		}

		if (ConfigManager.getValueFromKey(TARGET_ATTRIBUTE_COLUMN_COLOR_KEY) != null) {
			// Colors are written as "red,green,blue" without spaces, for example "255,200,200",
			// which is the form getRGB accepts on the next readConstants.
			ConfigManager.editConfigValue(TARGET_ATTRIBUTE_COLUMN_COLOR_KEY,
					TARGET_ATTRIBUTE_COLUMN_COLOR.red + "," + TARGET_ATTRIBUTE_COLUMN_COLOR.green
							+ "," + TARGET_ATTRIBUTE_COLUMN_COLOR.blue);
		} else {
			ConfigManager.addConfigValue(TARGET_ATTRIBUTE_COLUMN_COLOR_KEY,
					TARGET_ATTRIBUTE_COLUMN_COLOR.red + "," + TARGET_ATTRIBUTE_COLUMN_COLOR.green
							+ "," + TARGET_ATTRIBUTE_COLUMN_COLOR.blue);
		}

		if (ConfigManager.getValueFromKey(TREE_BACKGROUND_COLOR_KEY) != null) {
			ConfigManager.editConfigValue(TREE_BACKGROUND_COLOR_KEY, TREE_BACKGROUND_COLOR.red
					+ "," + TREE_BACKGROUND_COLOR.green + "," + TREE_BACKGROUND_COLOR.blue);
		} else {
			ConfigManager.addConfigValue(TREE_BACKGROUND_COLOR_KEY, TREE_BACKGROUND_COLOR.red
					+ "," + TREE_BACKGROUND_COLOR.green + "," + TREE_BACKGROUND_COLOR.blue);

		}

		if (ConfigManager.getValueFromKey(TREE_NODE_BACKGROUND_COLOR_KEY) != null) {
			ConfigManager.editConfigValue(TREE_NODE_BACKGROUND_COLOR_KEY,
					TREE_NODE_BACKGROUND_COLOR.red + "," + TREE_NODE_BACKGROUND_COLOR.green + ","
							+ TREE_NODE_BACKGROUND_COLOR.blue);
		} else {
			ConfigManager.addConfigValue(TREE_NODE_BACKGROUND_COLOR_KEY,
					TREE_NODE_BACKGROUND_COLOR.red + "," + TREE_NODE_BACKGROUND_COLOR.green + ","
							+ TREE_NODE_BACKGROUND_COLOR.blue);
		}

		if (ConfigManager.getValueFromKey(TREE_NODE_FOREGROUND_COLOR_KEY) != null) {
			ConfigManager.editConfigValue(TREE_NODE_FOREGROUND_COLOR_KEY,
					TREE_NODE_FOREGROUND_COLOR.red + "," + TREE_NODE_FOREGROUND_COLOR.green + ","
							+ TREE_NODE_FOREGROUND_COLOR.blue);
		} else {
			ConfigManager.addConfigValue(TREE_NODE_FOREGROUND_COLOR_KEY,
					TREE_NODE_FOREGROUND_COLOR.red + "," + TREE_NODE_FOREGROUND_COLOR.green + ","
							+ TREE_NODE_FOREGROUND_COLOR.blue);
		}

		if (ConfigManager.getValueFromKey(TREE_LEAF_BACKGROUND_COLOR_KEY) != null) {
			ConfigManager.editConfigValue(TREE_LEAF_BACKGROUND_COLOR_KEY,
					TREE_LEAF_BACKGROUND_COLOR.red + "," + TREE_LEAF_BACKGROUND_COLOR.green + ","
							+ TREE_LEAF_BACKGROUND_COLOR.blue);
		} else {
			ConfigManager.addConfigValue(TREE_LEAF_BACKGROUND_COLOR_KEY,
					TREE_LEAF_BACKGROUND_COLOR.red + "," + TREE_LEAF_BACKGROUND_COLOR.green + ","
							+ TREE_LEAF_BACKGROUND_COLOR.blue);
		}

		if (ConfigManager.getValueFromKey(TREE_LEAF_FOREGROUND_COLOR_KEY) != null) {
			ConfigManager.editConfigValue(TREE_LEAF_FOREGROUND_COLOR_KEY,
					TREE_LEAF_FOREGROUND_COLOR.red + "," + TREE_LEAF_FOREGROUND_COLOR.green + ","
							+ TREE_LEAF_FOREGROUND_COLOR.blue);
		} else {
			ConfigManager.addConfigValue(TREE_LEAF_FOREGROUND_COLOR_KEY,
					TREE_LEAF_FOREGROUND_COLOR.red + "," + TREE_LEAF_FOREGROUND_COLOR.green + ","
							+ TREE_LEAF_FOREGROUND_COLOR.blue);
		}

		if (ConfigManager.getValueFromKey(TREE_SELECTED_BACKGROUND_COLOR_KEY) != null) {
			ConfigManager.editConfigValue(TREE_SELECTED_BACKGROUND_COLOR_KEY,
					TREE_SELECTED_BACKGROUND_COLOR.red + "," + TREE_SELECTED_BACKGROUND_COLOR.green
							+ "," + TREE_SELECTED_BACKGROUND_COLOR.blue);
		} else {
			ConfigManager.addConfigValue(TREE_SELECTED_BACKGROUND_COLOR_KEY,
					TREE_SELECTED_BACKGROUND_COLOR.red + "," + TREE_SELECTED_BACKGROUND_COLOR.green
							+ "," + TREE_SELECTED_BACKGROUND_COLOR.blue);
		}

		if (ConfigManager.getValueFromKey(TREE_SELECTED_FOREGROUND_COLOR_KEY) != null) {
			ConfigManager.editConfigValue(TREE_SELECTED_FOREGROUND_COLOR_KEY,
					TREE_SELECTED_FOREGROUND_COLOR.red + "," + TREE_SELECTED_FOREGROUND_COLOR.green
							+ "," + TREE_SELECTED_FOREGROUND_COLOR.blue);
		} else {
			ConfigManager.addConfigValue(TREE_SELECTED_FOREGROUND_COLOR_KEY,
					TREE_SELECTED_FOREGROUND_COLOR.red + "," + TREE_SELECTED_FOREGROUND_COLOR.green
							+ "," + TREE_SELECTED_FOREGROUND_COLOR.blue);
		}

		// A boolean concatenates to "true" or "false", which Boolean.parseBoolean reads back to
		// the same value.
		if (ConfigManager.getValueFromKey(SURE_TO_EXIT_KEY) != null) {
			ConfigManager.editConfigValue(SURE_TO_EXIT_KEY, SURE_TO_EXIT + "");
		} else {
			ConfigManager.addConfigValue(SURE_TO_EXIT_KEY, SURE_TO_EXIT + "");
		}

		// LOGLEVEL is saved as well, so the level currently held is what Starter applies at the
		// next start.
		if (ConfigManager.getValueFromKey(LOGLEVEL_KEY) != null) {
			ConfigManager.editConfigValue(LOGLEVEL_KEY, LOGLEVEL + "");
		} else {
			ConfigManager.addConfigValue(LOGLEVEL_KEY, LOGLEVEL + "");
		}
	}
}
