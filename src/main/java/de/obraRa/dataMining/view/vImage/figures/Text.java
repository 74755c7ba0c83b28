/*
 * A single line of text at x, y with its own font name and size. On the GC it swaps in that font
 * before drawing. In svg it becomes a text element whose fill carries the foreground colour.
 */
package de.obraRa.dataMining.view.vImage.figures;

import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;

public class Text extends FilledFigure {

	//=============================================================
	// data
	//=============================================================
	/** the text which will be painted */
	public String text = "";
	
	/** the font name of the text */
	private String _fontName;
	
	/** the font size of the text */
	private int _fontSize;
	

	//=============================================================
	// constructor
	//=============================================================
	public Text(String pText, int pX, int pY) {
		x = pX; y = pY; text = pText;
	}

	//=============================================================
	// methods
	//=============================================================
	@Override
	public void paintImage(GC pGc) {
		setValuesToGc(pGc);
		// Without flags, SWT drawText fills the text's box with the GC background, so the
		// background colour shows behind the letters in images.
		pGc.drawText(text, x, y);
	}

	@Override
	public org.eclipse.swt.graphics.Rectangle getBounds() {
		// Width is estimated as one font size per character, so "abc" at size 5 gives 15 by 5.
		return new org.eclipse.swt.graphics.Rectangle(0, 0, _fontSize * text.length(), _fontSize);
	}

	@Override
	public void paintSVG(Document pDocument) {
		Element root = pDocument.getRootElement();
		
		Element textElement = root.addElement("text");
		setValuesToSVGElement(textElement);
		textElement.addAttribute("x", x + "");
		// With y 20 and font size 5 the element gets y 25.
		textElement.addAttribute("y", (y + _fontSize) + ""); // svg text is placed at its baseline, the gc draws text from its upper left corner
		textElement.addText(text);
	}

	@Override
	protected void setValuesToGc(GC pGc) {
		super.setValuesToGc(pGc);
		// Disposes whatever font the GC holds, such as the one VImage.paintImage sets, before
		// installing one built from this Text's name and size.
		pGc.getFont().dispose();
		pGc.setFont(new Font(null, _fontName, _fontSize, SWT.NORMAL));
	}
	
	@Override
	protected void setValuesToSVGElement(Element pElement) {
		// Builds the style without calling the superclass: text colour goes into fill instead of
		// stroke, and no background or stroke width is written.
		String value = "";
		if (_foreground != null) {
			value += "fill:#"+colorToHex(_foreground)+";";
		}
		value += "font-family:"+_fontName+", sans-serif;";
		value += "font-size:"+_fontSize+"px;";
		pElement.addAttribute("style", value);
	}
	
	//=============================================================
	// get/setter
	//=============================================================
	public void setFontName(String pFontName) {
		_fontName = pFontName;
	}

	public String getFontName() {
		return _fontName;
	}
	
	public void setFontSize(int pFontSize) {
		_fontSize = pFontSize;
	}

	public int getFontSize() {
		return _fontSize;
	}
}
