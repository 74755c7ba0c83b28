/*
 * Collects the program's image files as relative path strings for callers to load, plus one array
 * of window icons that is loaded at once. Most entries are plain paths; only LOGO_ICONS creates
 * SWT Image objects, and it does so when the class is first initialized, so touching any member of
 * this class triggers that loading.
 */
package de.obraRa.dataMining.constants;

import org.eclipse.swt.graphics.Image;

/**
 * This class contains all paths to all needed images in the program
 * 
 */
public class Images {
	// program icon
	// $codepro.audit.disable
	public static final String LOGO = "images/logo.png";
	/**
	 * Eight Image objects, square sizes from 16 to 512 pixels, are read from files during class
	 * initialization with a null device, so every icon file has to exist at its relative path by
	 * then.
	 */
	public static final Image[] LOGO_ICONS = new Image[] {new Image(null, "images/icons/icon_16x16.png"), 
														  new Image(null, "images/icons/icon_24x24.png"), 
														  new Image(null, "images/icons/icon_32x32.png"), 
														  new Image(null, "images/icons/icon_48x48.png"), 
														  new Image(null, "images/icons/icon_64x64.png"), 
														  new Image(null, "images/icons/icon_128x128.png"),
														  new Image(null, "images/icons/icon_256x256.png"),
														  new Image(null, "images/icons/icon_512x512.png")};

	/**
	 * NEW_TABLE and SET_NEW_TREE_ROOT point to the same file, so both show the same picture.
	 */
	public static final String NEW_TABLE = "images/arrow_undo.png";

	public static final String ADD_ROW = "images/table_add_row.png";
	public static final String REMOVE_ROW = "images/table_delete_row.png";
	public static final String EDIT_ROW = "images/table_edit_row.png";

	public static final String ADD_COLUMN = "images/table_add_column.png";
	public static final String REMOVE_COLUMN = "images/table_delete_column.png";
	public static final String EDIT_COLUMN = "images/table_edit_column.png";
	
	public static final String FULL_SCREEN_MODE = "images/full_screen_mode.png";

	public static final String SET_NEW_TREE_ROOT = "images/arrow_undo.png";
	
	public static final String COLOR_SWATCH = "images/color_swatch.png";
	
	public static final String CLOSE_FULLSCREEN = "images/close_fullscreen.png";
	
	public static final String ZOOM_OUT = "images/zoom_out.png";
	public static final String ZOOM_IN = "images/zoom_in.png";
	
	public static final String KEY = "images/key.png";
	public static final String KEY_OPEN = "images/key_open.png";
	public static final String KEY_CLOSE = "images/key_close.png";
	
	// Cursor images
	public static final String CURSOR_GRABBER = "images/cursor_grabber.png";
	public static final String CURSOR_SIZEALL = "images/cursor_size_all.png";
	public static final String CURSOR_SIZEN = "images/cursor_size_n.png";
	public static final String CURSOR_SIZES = "images/cursor_size_s.png";
	public static final String CURSOR_SIZEE = "images/cursor_size_e.png";
	public static final String CURSOR_SIZEW = "images/cursor_size_w.png";
	public static final String CURSOR_SIZENE = "images/cursor_size_ne.png";
	public static final String CURSOR_SIZENW = "images/cursor_size_nw.png";
	public static final String CURSOR_SIZESE = "images/cursor_size_se.png";
	public static final String CURSOR_SIZESW = "images/cursor_size_sw.png";
	// $codepro.audit.enable
}
