/*
 * Saves a decision tree to disk as pretty-printed XML, as a JPEG or PNG picture, or as SVG, and
 * loads it back from XML. The writers check their arguments, log failures through Logger and
 * report success as a boolean. The reader returns null when the file is missing or cannot be
 * parsed. The picture and SVG writers first open a TreeExportZoom dialog on a temporary Shell and
 * draw from the TreePainter it returns. The XML writer and the reader both use the platform's
 * file.encoding, so a file written and read on the same setup agrees on its charset.
 */
package de.obraRa.dataMining.controller.connectors;

import de.obraRa.dataMining.dataStructure.DecisionTreeNode;
import de.obraRa.dataMining.view.TreePainter;
import de.obraRa.dataMining.view.dialog.TreeExportZoom;
import de.obraRa.tools.logger.LogLevel;
import de.obraRa.tools.logger.Logger;

import java.io.File;
import java.io.FileWriter;

import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Shell;

public abstract class TreeFileReaderWriter {

	/**
	 * Returns false without touching the disk when either argument is null; otherwise writes the
	 * document from pTreeNode.toXML() and returns true once the writer is closed.
	 */
	public static boolean writeTreeToTextFile(DecisionTreeNode pTreeNode, File pFile) {
		if (pTreeNode == null) {
			Logger.log(LogLevel.ERROR, "Es kann kein null-Object als Baum abgespeichert werden");
			return false;
		}

		if (pFile == null) {
			Logger.log(LogLevel.ERROR, "Der Baum kann nicht abgespeichert werden, die Datei ist fehlerhaft");
			return false;
		}
		try {
			OutputFormat format = OutputFormat.createPrettyPrint();
			// The encoding declared in the XML header is the platform default, which is also the
			// charset FileWriter uses, so the declared and actual encodings agree.
			format.setEncoding(System.getProperty("file.encoding"));
			XMLWriter writer = new XMLWriter(new FileWriter(pFile), format);
			writer.write(pTreeNode.toXML());
			// Closing flushes the buffered output; true is only returned after this succeeds.
			writer.close();
			return true;
		} catch (Exception e) {
			Logger.log(LogLevel.ERROR, "Fehler beim Schreiben einer Text-Baumdatei: " + pFile);
			e.printStackTrace();
			return false;
		}
	}

	public static boolean writeTreeToImageFile(DecisionTreeNode pTreeNode, File pFile) {
		if (pTreeNode == null) {
			Logger.log(LogLevel.ERROR, "Es kann kein null-Object als Baum abgespeichert werden");
			return false;
		}

		if (pFile == null) {
			Logger.log(LogLevel.ERROR, "Der Baum kann nicht abgespeichert werden, die Datei ist fehlerhaft");
			return false;
		}
		// The preview's shell is disposed on every way out, in the finally block.
		Shell shell = new Shell();
		try {
			TreeExportZoom treeExportZoom = new TreeExportZoom(shell, SWT.NONE);
			// The tree is drawn from whatever painter the export dialog returns; when it returns
			// null, nothing is written and false is returned.
			TreePainter treePainter = treeExportZoom.open(pTreeNode);
			if (treePainter == null)
				return false;
			int format;
			// Only a file that FileType classifies as JPEG is saved as JPEG; every other type,
			// including unrecognised ones, falls back to PNG.
			if (FileType.getFileType(pFile) == FileType.JPEG) {
				format = SWT.IMAGE_JPEG;
			} else {
				format = SWT.IMAGE_PNG;
			}
			ImageLoader iLoader = new ImageLoader();
			// ImageLoader saves a single frame built from the painter's rendered image.
			iLoader.data = new ImageData[] { treePainter.toImage().getImageData() };
			iLoader.save(pFile.getAbsolutePath(), format);
			return true;
		} catch (Exception e) {
			Logger.log(LogLevel.ERROR, "Fehler beim Schreiben einer Bild-Baumdatei: " + pFile);
			e.printStackTrace();
			return false;
		} finally {
			shell.dispose();
		}
	}

	public static boolean writeTreeToSVGFile(DecisionTreeNode pTreeNode, File pFile) {
		if (pTreeNode == null) {
			Logger.log(LogLevel.ERROR, "Es kann kein null-Object als Baum abgespeichert werden");
			return false;
		}

		if (pFile == null) {
			Logger.log(LogLevel.ERROR, "Der Baum kann nicht abgespeichert werden, die Datei ist fehlerhaft");
			return false;
		}
		// As in the image export, the Shell only hosts the dialog and is disposed in the finally
		// block on every path out of the try.
		Shell shell = new Shell();
		try {
			TreeExportZoom treeExportZoom = new TreeExportZoom(shell, SWT.NONE);
			TreePainter treePainter = treeExportZoom.open(pTreeNode);
			if (treePainter == null)
				return false;
			OutputFormat format = OutputFormat.createPrettyPrint();
			format.setEncoding(System.getProperty("file.encoding"));
			XMLWriter writer = new XMLWriter(new FileWriter(pFile), format);
			// The painter supplies the SVG as XML, so it goes through the same pretty-printing
			// writer and encoding as the text export.
			writer.write(treePainter.toSVG());
			writer.close();
			return true;
		} catch (Exception e) {
			Logger.log(LogLevel.ERROR, "Fehler beim Schreiben einer Text-Baumdatei: " + pFile);
			e.printStackTrace();
			return false;
		} finally {
			shell.dispose();
		}
	}

	public static DecisionTreeNode getDecisionTreeFromFile(File pFile) {
		// A missing file is logged and yields null without any attempt to parse it.
		if (pFile.exists()) {
			try {
				SAXReader reader = new SAXReader();
				// keine externen Entities oder DTDs nachladen
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				Document document = reader.read(pFile);
				// The tree is rebuilt from the whole parsed document; any parse or construction
				// error lands in the catch and yields null.
				return new DecisionTreeNode(document);
			} catch (Exception e) {
				Logger.log(LogLevel.ERROR, "Konnte die BaumXML nicht lesen von: " + pFile + " - Encoding muss "
						+ System.getProperty("file.encoding") + " sein.");
				e.printStackTrace();
				return null;
			}
		} else {
			Logger.log(LogLevel.ERROR, "Die BaumXML wurde nicht gefunden: " + pFile);
			return null;
		}
	}

}
