/*
 * Adds a background colour for shapes with an inside: it becomes the GC background that SWT fill
 * calls use, and a fill entry in the svg style.
 */
package de.obraRa.dataMining.view.vImage.figures;

import org.dom4j.Element;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

public abstract class FilledFigure extends Figure {

	//=============================================================
	// data
	//=============================================================
	/** the color for painting the background of the figure */
	protected Color _background = null;
	
	//=============================================================
	// get/setter
	//=============================================================
	public void setBackground(Color pColor) {
		_background = pColor;
	}

	public Color getBackground() {
		return _background;
	}
	
	@Override
	protected void setValuesToGc(GC pGc) {
		super.setValuesToGc(pGc);
		// With a null background the GC keeps the background left by an earlier figure.
		if (_background != null) {
			pGc.setBackground(_background);
		}
	}
	
	@Override
	protected void setValuesToSVGElement(Element pElement) {
		super.setValuesToSVGElement(pElement);
		// Appends to the style the superclass wrote; red on green gives
		// stroke:#ff0000;stroke-width:1px;fill:#00ff00; and addAttribute then replaces the old
		// value.
		String value = pElement.attributeValue("style");
		if (_background != null) {
			value += "fill:#"+colorToHex(_background)+";";
		}
		pElement.addAttribute("style", value);
	}
}
