/*
 * A straight segment between two end points, drawn with the GC's drawLine and written as an svg
 * line element with stroke style only.
 */
package de.obraRa.dataMining.view.vImage.figures;

import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.graphics.GC;

public class Line extends Figure {

	//=============================================================
	// data
	//=============================================================
	/** the end coordinates of the line */
	public int x1, x2, y1, y2;

	//=============================================================
	// constructor
	//=============================================================
	public Line(int pX1, int pY1, int pX2, int pY2) {
		// The inherited x and y stay 0 and are not used; the end points alone place the line.
		x1 = pX1; y1 = pY1; x2 = pX2; y2 = pY2;
	}

	//=============================================================
	// methods
	//=============================================================
	@Override
	public void paintImage(GC pGc) {
		setValuesToGc(pGc);
		pGc.drawLine(x1, y1, x2, y2);
	}

	@Override
	public org.eclipse.swt.graphics.Rectangle getBounds() {
		// Bounds reach from the origin to the largest end coordinate, clamped at zero; ends (-5,
		// 3) and (10, -2) give width 10 and height 3, so Figure.toImage makes a 10 by 3 image.
		int width = Math.max(x1, x2) > 0 ? Math.max(x1, x2) : 0;
		int height = Math.max(y1, y2) > 0 ? Math.max(y1, y2) : 0;
		return new org.eclipse.swt.graphics.Rectangle(0, 0, width, height);
	}

	@Override
	public void paintSVG(Document pDocument) {
		Element root = pDocument.getRootElement();
		
		Element line = root.addElement("line");
		setValuesToSVGElement(line);
		line.addAttribute("x1", x1 + "");
		line.addAttribute("y1", y1 + "");
		line.addAttribute("x2", x2 + "");
		line.addAttribute("y2", y2 + "");
	}

}
