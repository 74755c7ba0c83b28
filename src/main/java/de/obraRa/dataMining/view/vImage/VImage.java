/*
 * VImage collects lines, rectangles, ovals and text added through its draw methods and renders
 * them either onto an SWT image or into a dom4j SVG document. Each draw method builds one figure,
 * copies the current default style into it and appends it to the figures list. paintImage and
 * paintSVG walk that list in insertion order. toImage and toSVG create the target, sized by the
 * width and height given to the constructor, and then delegate to those two methods.
 */
package de.obraRa.dataMining.view.vImage;

import de.obraRa.dataMining.view.vImage.figures.Figure;
import de.obraRa.dataMining.view.vImage.figures.Line;
import de.obraRa.dataMining.view.vImage.figures.Oval;
import de.obraRa.dataMining.view.vImage.figures.Rectangle;
import de.obraRa.dataMining.view.vImage.figures.Text;

import java.util.ArrayList;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public class VImage {
	
	//=============================================================
	// data								
	//=============================================================
		ArrayList<Figure> figures = new ArrayList<Figure>();
		/**
		 * toImage hands this device to the new Image; the width and height below size both that
		 * image and the svg root.
		 */
		private Device _device = null;
		private int _width = 0;
		private int _height = 0;

		// default values for new figures
		private Color _foreground = null;
		private Color _background = null;
		/**
		 * These defaults are copied into each figure as it is created, so changing one later
		 * leaves figures already drawn unchanged.
		 */
		private int _lineWidth = 1;
		private String _fontName = "Arial";
		private int _fontSize = 5;
		private int _antialias = SWT.ON;
	
	//=============================================================
	// constructor									
	//=============================================================
		public VImage(Device pDevice, int pWidth, int pHeight) {
			_device = pDevice;
			_width = pWidth;
			_height = pHeight;
		}

	//=============================================================
	// output									
	//=============================================================
		public void paintImage(GC pGc) {	
			// Gives the GC a font before any figure paints; each Text disposes the GC's current
			// font and sets its own, so the first Text disposes this one.
			pGc.setFont(new Font(null, _fontName, _fontSize, SWT.NORMAL));
			
			// Figures paint in the order they were added, so a later figure covers an earlier one
			// where they overlap.
			for (Figure figure : figures) {
				figure.paintImage(pGc);
			}
		}
		
		public Image toImage() {
			Image image = new Image(_device, _width, _height);
			// The GC is disposed once painting ends, but the returned Image is not, so the caller
			// owns it.
			GC gc = new GC(image);
			paintImage(gc);
			gc.dispose();
			return image;
		}

		public void paintSVG(Document pDocument) {
			for (Figure figure : figures) {
				figure.paintSVG(pDocument);
			}
		}

		public Document toSVG() {
			Document document = DocumentHelper.createDocument();
			document.addDocType("svg", "-//W3C//DTD SVG 1.1//EN", "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd");

			// Each figure's paintSVG finds this root through getRootElement and appends its own
			// element there, so the root must exist before paintSVG runs.
			Element root = document.addElement("svg", "http://www.w3.org/2000/svg");
			root.addAttribute("width", _width + "");
			root.addAttribute("height", _height + "");

			paintSVG(document);

			return document;
		}

	//=============================================================
	// draw									
	//=============================================================
		public void drawLine(int pX1, int pY1, int pX2, int pY2) {
			// A Line takes only foreground, line width and antialias, because it has no
			// background.
			Line line = new Line(pX1, pY1, pX2, pY2);
			line.setForeground(_foreground);
			line.setLineWidth(_lineWidth);
			line.setAntialias(_antialias);
			figures.add(line);
		}
		
		public void drawRectangle(int pX, int pY, int pWidth, int pHeight) {
			Rectangle ractangle = new Rectangle(pX, pY, pWidth, pHeight);
			ractangle.setForeground(_foreground);
			ractangle.setBackground(_background);
			ractangle.setLineWidth(_lineWidth);
			ractangle.setAntialias(_antialias);
			figures.add(ractangle);
		}
		
		public void drawOval(int pX, int pY, int pWidth, int pHeight) {
			Oval oval = new Oval(pX, pY, pWidth, pHeight);
			oval.setForeground(_foreground);
			oval.setBackground(_background);
			oval.setLineWidth(_lineWidth);
			oval.setAntialias(_antialias);
			figures.add(oval);
		}
		
		/**
		 * Text also gets the current font name and size, which set both its GC font and its svg
		 * style.
		 */
		public void drawText(String pText, int pX, int pY) {
			Text text = new Text(pText, pX, pY);
			text.setForeground(_foreground);
			text.setBackground(_background);
			text.setLineWidth(_lineWidth);
			text.setAntialias(_antialias);
			text.setFontName(_fontName);
			text.setFontSize(_fontSize);
			figures.add(text);
		}

	//=============================================================
	// data access									
	//=============================================================
		/**
		 * set foreground color for new figures
		 */
		public void setForeground(Color pColor) {
			_foreground = pColor;
		}
		
		/**
		 * get foreground color for new figures
		 */
		public Color getForeground() {
			return _foreground;
		}

		/**
		 * set background color for new figures
		 */
		public void setBackground(Color pColor) {
			_background = pColor;
		}

		/**
		 * get background color for new figures
		 */
		public Color getBackground() {
			return _background;
		}
		
		/**
		 * set line width for new figures
		 */
		public void setLineWidth(int pWidth) {
			_lineWidth = pWidth;
		}

		/**
		 * get line width for new figures
		 */
		public int getLineWidth() {
			return _lineWidth;
		}

		/**
		 * set font name for new text figures
		 */
		public void setFontName(String pFontName) {
			_fontName = pFontName;
		}

		/**
		 * get font name for new text figures
		 */
		public String getFontName() {
			return _fontName;
		}
		
		/**
		 * set font size for new text figures
		 */
		public void setFontSize(int pFontSize) {
			_fontSize = pFontSize;
		}

		/**
		 * get font size for new text figures
		 */
		public int getFontSize() {
			return _fontSize;
		}
		
		/**
		 * set anti alias for new figures
		 */
		public void setAntialias(int pAntialias) {
			_antialias = pAntialias;
		}

		/**
		 * get anti alias for new figures
		 */
		public int getAntialias() {
			return _antialias;
		}
		
}
