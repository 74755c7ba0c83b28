/*
 * An ellipse fitted inside the box at x, y of the given width and height, painted with the GC and
 * written as an svg ellipse by its centre and radii.
 */
package de.obraRa.dataMining.view.vImage.figures;

import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.graphics.GC;

public class Oval extends FilledFigure {

	//=============================================================
	// data
	//=============================================================
	/** the size of the oval */
	public int width = 0;
	public int height = 0;

	//=============================================================
	// constructor
	//=============================================================
	public Oval(int pX, int pY, int pWidth, int pHeight) {
		x = pX; y = pY; width = pWidth; height = pHeight;
	}

	//=============================================================
	// methods
	//=============================================================
	@Override
	public void paintImage(GC pGc) {
		setValuesToGc(pGc);
		// The fill comes before the outline so the outline stays on top; with no background the
		// fill uses whatever background the GC already holds.
		pGc.fillOval(x, y, width, height);
		pGc.drawOval(x, y, width, height);
	}

	@Override
	public org.eclipse.swt.graphics.Rectangle getBounds() {
		return new org.eclipse.swt.graphics.Rectangle(0, 0, width, height);
	}

	@Override
	public void paintSVG(Document pDocument) {
		Element root = pDocument.getRootElement();
		
		Element oval = root.addElement("ellipse");
		setValuesToSVGElement(oval);
		// Integer division turns the box into centre and radii; x 10 and width 7 give cx 13 and rx
		// 3, so an odd size loses half a pixel.
		oval.addAttribute("cx", (x + width / 2) +"");
		oval.addAttribute("cy", (y + height / 2) + "");
		oval.addAttribute("rx", (width / 2) + "");
		oval.addAttribute("ry", (height / 2) + "");
	}

}
