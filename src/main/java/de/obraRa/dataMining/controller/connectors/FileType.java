package de.obraRa.dataMining.controller.connectors;

import de.obraRa.tools.logger.LogLevel;
import de.obraRa.tools.logger.Logger;

import java.io.File;

/**
 * Enthält eine Auswahl der Dateiformate welche bearbeitetet werden können.
 */
public enum FileType {
	/**
	 * Excel Format Dateiendung XLS
	 */
	XLS ("xls"),
	/**
	 * Excel Format Dateiendung XLSX
	 */
	XLSX ("xlsx"),
	/**
	 * Komma separiertes Format Dateiendung CSV
	 */
	CSV ("csv"),
	/**
	 * Weka-Format Dateiendung ARFF
	 */
	ARFF ("arff"),
	/**
	 * XML Dateiendung XML
	 */
	XML ("xml"),
	
	
	/**
	 * JPEG-Format Dateiendung JPG
	 */
	JPEG ("jpg"),
	
	/**
	 * PNG-Format Dateiendung PNG
	 */
	PNG ("png"),
	
	/**
	 * SVG-Format Dateiendung SVG
	 */
	SVG ("svg");
		
	String _name ="";
	
	FileType(String pName){
		_name = pName;
	}

	@Override
	public String toString() {
		// Returns the extension that getFileType compares against, so changing _name changes which
		// files are detected.
		return _name;
	}


	/**
	 * Identifiziert ein Dateiformat anhand der Dateiendung wenn möglich
	 * 
	 * @param pFile
	 * @return
	 */
	public static FileType getFileType(File pFile) {
		
		if (pFile == null || pFile.getName().trim().equals("")) {
			Logger.log(LogLevel.INFO, "getTableFileType: Es wurde keine Datei übergeben");
			return null;
		}
		
		// Example: "archiv.tar.csv" splits into three parts, and only the last one, "csv",
		// decides. A name ending in a dot, such as "daten.", yields only "daten" because split
		// drops trailing empty parts, so it counts as having no extension.
		String[] splitName = pFile.getName().split("\\.");
		
		if (splitName.length<=1) {
			Logger.log(LogLevel.ERROR, "Es konnte nicht festgestellt werden um " +
					"welches Format es sich handelt, es wurde keine Endung festgestellt: "+pFile);
			return null;
		}
		
		//Dateiendung liegt stets im letzten Element
		String extension = splitName[splitName.length-1];
		
		// The comparison is case sensitive, so "DATEN.CSV" is not recognised. JPEG matches only
		// "jpg", not "jpeg".
		if(extension.equals(XLS.toString())){
			Logger.log(LogLevel.DEBUG, "Habe das XLS Format erkannt");
			return XLS;
		}
		if(extension.equals(XLSX.toString())){
			Logger.log(LogLevel.DEBUG, "Habe das XLSX Format erkannt");
			return XLSX;
		}
		if(extension.equals(CSV.toString())){
			Logger.log(LogLevel.DEBUG, "Habe das CSV Format erkannt");
			return CSV;
		}
		if(extension.equals(ARFF.toString())){
			Logger.log(LogLevel.DEBUG, "Habe das ARFF Format erkannt");
			return ARFF;
		}
		if(extension.equals(XML.toString())){
			Logger.log(LogLevel.DEBUG, "Habe das XML Format erkannt");
			return XML;
		}
		
		if(extension.equals(JPEG.toString())){
			Logger.log(LogLevel.DEBUG, "Habe das JPEG Format erkannt");
			return JPEG;
		}
		
		if(extension.equals(PNG.toString())){
			Logger.log(LogLevel.DEBUG, "Habe das PNG Format erkannt");
			return PNG;
		}
		
		if(extension.equals(SVG.toString())){
			Logger.log(LogLevel.DEBUG, "Habe das SVG Format erkannt");
			return SVG;
		}
		

		Logger.log(LogLevel.INFO, "Es konnte nicht festgestellt werden um " +
				"welches Format es sich handelt: "+pFile);
		
		return null;
	}
	
}
