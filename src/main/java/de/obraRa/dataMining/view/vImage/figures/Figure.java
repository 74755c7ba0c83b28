package de.obraRa.dataMining.view.vImage.figures;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

/**
 * Base of all figures. Holds the position, stroke colour, line width and antialias setting that
 * subclasses write to a GC or to SVG style before drawing.
 */
public abstract class Figure {

	//=============================================================
	// data
	//=============================================================
	/** position of left corner */
	public int x = 0;

	/** position of top corner */
	public int y = 0;

	/** the color to draw the border or text */
	protected Color _foreground = null;

	/** the width of the line */
	protected int _lineWidth = 1;

	/** a flag indicating whether anti aliasing is in effect */
	protected int _antialias = SWT.ON;

	//=============================================================
	// methods
	//=============================================================

	/**
	 * This abstract method has to be implemented by every sub class because every
	 * figure need an own implementation of painting, it will paint a figure to image.
	 * 
	 * @param pGc GC on which the figure will paint.
	 */
	public abstract void paintImage(GC pGc);

	/**
	 * Paints the figure to a new image sized by its bounds.
	 */
	public Image toImage() {
		// Size is bounds x plus width, and bounds y plus height. Every shown getBounds() starts at
		// 0,0, so a 20 by 10 rectangle gives a 20 by 10 image.
		Image image = new Image(null, getBounds().x + getBounds().width, getBounds().y + getBounds().height);
		GC gc = new GC(image);
		paintImage(gc);
		gc.dispose();
		return image;
	}

	/**
	 * This abstract method has to be implemented by every sub class because every
	 * figure will be saved as own xml tag in the svg file.
	 * 
	 * @param pDocument Document containing all figures.
	 */
	public abstract void paintSVG(Document pDocument);

	/**
	 * Paints the figure to a new SVG document.
	 */
	public Document toSVG() {
		Document document = DocumentHelper.createDocument();
		// The figure appends its element under this root, sized like toImage.
		Element root = document.addElement("svg", "http://www.w3.org/2000/svg");
		root.addAttribute("width", getBounds().x + getBounds().width + "");
		root.addAttribute("height", getBounds().y + getBounds().height + "");

		paintSVG(document);

		return document;
	}

	/**
	 * Writes the values to the gc.
	 */
	protected void setValuesToGc(GC pGc) {
		// A null foreground keeps whatever colour the GC already has, which may come from the
		// previous figure.
		if (_foreground != null) {
			pGc.setForeground(_foreground);
		}
		pGc.setAntialias(_antialias);
		pGc.setLineWidth(_lineWidth);
	}
	
	/**
	 * Writes the values to the style attribute of the svg element.
	 */
	protected void setValuesToSVGElement(Element pElement) {
		// Builds the style from scratch and replaces any existing style attribute. Subclasses
		// append to it afterwards.
		String value = "";
		if (_foreground != null) {
			value += "stroke:#"+colorToHex(_foreground)+";";
		}
		// e.g. "stroke:#ff0000;stroke-width:1px;".
		value += "stroke-width:"+ _lineWidth +"px;";
		pElement.addAttribute("style", value);
	}
	
	/**
	 * Returns six lowercase hex digits without '#'. For example, red 255, green 8 and blue 0 give
	 * "ff0800".
	 */
	protected String colorToHex(Color pColor) {
		String hex = "";
		int[] rgb = {pColor.getRed(), pColor.getGreen(), pColor.getBlue()};
		
		for (int i = 0; i < rgb.length; i++) {
			String hexPart = Integer.toHexString(rgb[i]);
			if(hexPart.length() == 1) {	// leading zero if it the hex value is a single char
				hexPart = "0" + hexPart;
			}
			hex += hexPart;
		}
		
		return hex;
	}

	public abstract org.eclipse.swt.graphics.Rectangle getBounds();

	//=============================================================
	// get/setter
	//=============================================================
	public void setForeground(Color pColor) {
		_foreground = pColor;
	}

	public Color getForeground() {
		return _foreground;
	}

	public void setLineWidth(int pWidth) {
		_lineWidth = pWidth;
	}

	public int getLineWidth() {
		return _lineWidth;
	}
	
	public void setAntialias(int pAntialias) {
		_antialias = pAntialias;
	}

	public int getAntialias() {
		return _antialias;
	}
}
