package de.obraRa.dataMining.view;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.dataStructure.DecisionTreeNode;
import de.obraRa.dataMining.dataStructure.TableFixture;
import de.obraRa.dataMining.dataStructure.TreeNode;
import de.obraRa.dataMining.view.vImage.figures.Rectangle;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * Paints a tree in a TreeZoomView inside a Shell, as the export preview builds it. Needs a
 * screen (xvfb-run where there is none).
 */
public class TestTreePainter extends TestCase {

	/* Baum als SVG und als Bild ausgeben */
	@Test
	public void testToSvgAndImage() {
		Display display = new Display();
		try {
			Shell shell = new Shell(display);
			TreePainter painter = new TreeZoomView(shell, SWT.NONE, null).getTreePainter();
			DecisionTreeNode tree = new DecisionTreeNode(TableFixture.weather(), "Z", "Z", 1);
			tree.generateOptimizedTree();
			painter.repaint(tree);

			Element svg = painter.toSVG().getRootElement();
			List<String> texts = new ArrayList<String>();
			for (Element text : svg.elements("text")) {
				texts.add(text.getText());
			}
			for (TreeNode node : tree.getNodeList()) {
				assertTrue(node.getNodeName(), texts.contains(node.getNodeName()));
			}
			// Ovals for A and B, rectangles for the three leaves and the background.
			assertEquals(2, svg.elements("ellipse").size());
			assertEquals(4, svg.elements("rect").size());

			int width = Integer.parseInt(svg.attributeValue("width"));
			int height = Integer.parseInt(svg.attributeValue("height"));
			for (Element rect : svg.elements("rect")) {
				assertTrue(Integer.parseInt(rect.attributeValue("x")) + Integer.parseInt(rect.attributeValue("width")) <= width);
				assertTrue(Integer.parseInt(rect.attributeValue("y")) + Integer.parseInt(rect.attributeValue("height")) <= height);
			}
			Image image = painter.toImage();
			assertEquals(width, image.getBounds().width);
			assertEquals(height, image.getBounds().height);
		} finally {
			display.dispose();
		}
	}

	/* Am Ende der Zoomskala bleibt der Baum klein sichtbar: die zuletzt gemalte Wurzel steht in der obersten Zeile */
	@Test
	public void testZoomScaleEnd() {
		Display display = new Display();
		try {
			TreePainter painter = new TreeZoomView(new Shell(display), SWT.NONE, null).getTreePainter();
			DecisionTreeNode tree = new DecisionTreeNode(TableFixture.weather(), "Z", "Z", 1);
			tree.generateOptimizedTree();
			painter.repaint(tree);
			painter.zoom(100);
			ImageData data = painter.toImage().getImageData();
			boolean rootShown = false;
			for (int x = 0; x < data.width; x++) {
				rootShown |= !data.palette.getRGB(data.getPixel(x, 0)).equals(ConfigConstants.TREE_BACKGROUND_COLOR);
			}
			assertTrue(rootShown);
		} finally {
			display.dispose();
		}
	}

	/* Eine einzelne Figur als SVG ausgeben */
	@Test
	public void testFigureToSvg() {
		Element svg = new Rectangle(0, 0, 20, 10).toSVG().getRootElement();
		assertEquals("20", svg.element("rect").attributeValue("width"));
	}

	/* Wird der Baum geschlossen, waehrend links gezogen oder mit der Mitte gerollt wird, endet der Modus */
	@Test
	public void testDisposeWhileMouseMode() {
		Display display = new Display();
		try {
			for (int button = 1; button <= 2; button++) {
				final Shell shell = new Shell(display);
				TreePainter painter = new TreeZoomView(shell, SWT.NONE, null).getTreePainter();
				display.asyncExec(new Runnable() {
					public void run() {
						shell.dispose();
					}
				});
				Event event = new Event();
				event.button = button;
				// A left press starts dragging, a middle release starts scrolling; both wait for
				// the next release.
				painter.notifyListeners(button == 1 ? SWT.MouseDown : SWT.MouseUp, event);
				assertTrue(painter.isDisposed());
			}
		} finally {
			display.dispose();
		}
	}
}
