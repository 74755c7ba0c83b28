package de.obraRa.dataMining.constants;

/**
 * This class contains all constants for the layout of the program.
 */
public class StyleConstants {
	/**
	 * The same margin is used on both axes.
	 */
	public static final int ABOUT_MARGIN_HEIGHT = 5;
	public static final int ABOUT_MARGIN_WIDTH = 5;
}
