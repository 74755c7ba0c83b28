/*
 * An axis-aligned box at x, y with width and height, painted with the GC and written as an svg
 * rect using the same four numbers.
 */
package de.obraRa.dataMining.view.vImage.figures;

import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.graphics.GC;

public class Rectangle extends FilledFigure {

	//=============================================================
	// data
	//=============================================================
	/** the size of the rectangle */
	public int width = 0;
	public int height = 0;

	//=============================================================
	// constructor
	//=============================================================
	public Rectangle(int pX, int pY, int pWidth, int pHeight) {
		x = pX; y = pY; width = pWidth; height = pHeight;
	}

	//=============================================================
	// methods
	//=============================================================
	@Override
	public void paintImage(GC pGc) {
		setValuesToGc(pGc);
		// The fill comes before the outline so the border stays visible; a null background leaves
		// the GC's earlier background for the fill.
		pGc.fillRectangle(x, y, width, height);
		pGc.drawRectangle(x, y, width, height);
	}

	@Override
	public org.eclipse.swt.graphics.Rectangle getBounds() {
		// Bounds keep the size but start at 0,0, so Figure.toImage for a 20 by 10 box at 5,5 makes
		// a 20 by 10 image.
		return new org.eclipse.swt.graphics.Rectangle(0, 0, width, height);
	}

	@Override
	public void paintSVG(Document pDocument) {
		Element root = pDocument.getRootElement();
		
		Element rect = root.addElement("rect");
		setValuesToSVGElement(rect);
		rect.addAttribute("x", x + "");
		rect.addAttribute("y", y + "");
		rect.addAttribute("width", width + "");
		rect.addAttribute("height", height + "");
	}

}
