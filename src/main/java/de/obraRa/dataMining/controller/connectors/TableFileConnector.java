package de.obraRa.dataMining.controller.connectors;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.dataStructure.TableData;
import de.obraRa.tools.logger.LogLevel;
import de.obraRa.tools.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import weka.core.Attribute;
import weka.core.Instances;
import weka.core.Utils;
import weka.core.converters.ConverterUtils;

/**
 * Liest Tabellen-Daten aus den bekannten Formaten XLS, XLSX, CSV, ARFF ein, bzw
 * exportiert diese auch wieder.
 */
public abstract class TableFileConnector {


	/**
	 * Erkennt das Dateiformat automatisch
	 * 
	 * @param pFile
	 * @return
	 */
	public static TableData readTableFile(File pFile) {
		// An unrecognised extension gives a null type here, which the overload below turns into an
		// error log and a null result.
		return TableFileConnector.readTableFile(pFile, FileType.getFileType(pFile));
	}
	
	
	/**
	 * Liest die übergebene Datei und parsed diese anhand des FileType in TableData
	 * 
	 * @param pFile
	 * @param fileType
	 * @return
	 */
	public static TableData readTableFile(File pFile, FileType fileType){
		
		if(!pFile.exists() || pFile.getName().equals("")){
			Logger.log(LogLevel.ERROR, "Die Datei: "+pFile+" existiert nicht");
			return null;
		}
		
		// Only the four table formats are read. XML, the image types and a null type all fall
		// through to the final null.
		if(fileType==FileType.CSV)
			return readCsvFormat(pFile);
		if(fileType==FileType.ARFF)
			return readArffFormat(pFile);
		if(fileType==FileType.XLS)
			return readExcelFormat(pFile, true);
		if(fileType==FileType.XLSX)
			return readExcelFormat(pFile, false);
		
		//da ist ein Fehler passiert, kein angegebenes Format
		Logger.log(LogLevel.ERROR, "Das angegbene Format konnte nicht verarbeitet werden: "+fileType);
		return null;
		
	}
	
	/**
	 * Liest das klassische XLS Format (wenn oldFormat=true) und alternativ das
	 * neue XLSX-Format (oldFormat=false) 
	 * 
	 * @param pFile
	 * @param isOldFormat
	 * @return
	 */
	private static TableData readExcelFormat(File pFile, boolean isOldFormat){
		try(FileInputStream fis = new FileInputStream(pFile)){
			
			if(isOldFormat){
				HSSFWorkbook xlsWorkbook = new HSSFWorkbook(fis);
				// Only the first sheet of the workbook is read. Any exception, including an
				// unreadable file, ends in a null result.
				HSSFSheet sheet = xlsWorkbook.getSheetAt(0);
				return buildTableDataFromSheet(sheet);
			}else{
				XSSFWorkbook xlsxWorkbook = new XSSFWorkbook(fis);
				 XSSFSheet sheet = xlsxWorkbook.getSheetAt(0);
				 return buildTableDataFromSheet(sheet);
			}
		
		}catch(Exception e){
			Logger.log(LogLevel.ERROR, "Konnte das Excel Format nicht lesen! "+pFile+ "Altes Format:"+isOldFormat);
			e.printStackTrace();
		}
		return null;
	}
	
	private static TableData buildTableDataFromSheet(Sheet pSheet){
		TableData tableData = new TableData();
		List<List<String>> rowList = new ArrayList<List<String>>();
        // Numbers and formulas are read as the text the sheet shows, e.g. 3.0 as "3".
        DataFormatter formatter = new DataFormatter();
        FormulaEvaluator evaluator = pSheet.getWorkbook().getCreationHelper().createFormulaEvaluator();
        // getLastRowNum is the zero-based index of the last row, so the row bound is inclusive.
        // getLastCellNum is one past the last cell, so the column bound is exclusive.
        for (int i =0; i<=pSheet.getLastRowNum();i++){
        	// An empty row in the middle of the sheet has no row object and is skipped.
        	if(pSheet.getRow(i)==null)
        		continue;
        	List<String> cellList = new ArrayList<String>();
            for (int j =0; j<pSheet.getRow(i).getLastCellNum();j++){
            	String cellValue;
            	
            	// A single missing cell discards the whole sheet and returns null rather than a
            	// partial table. Rows may still differ in length.
            	if(pSheet.getRow(i).getCell(j)==null){
            		Logger.log(LogLevel.ERROR, "Die Tabelle besitzt nicht-ausgefüllte Zellen!");
            		return null;
            	}else{
            		
            		cellValue = formatter.formatCellValue(pSheet.getRow(i).getCell(j), evaluator);
            		if(cellValue == null)
            			return null;
            		 cellList.add(cellValue);
            	}
            }
            rowList.add(cellList);
        }
        tableData.setCompleteTable(rowList);
        Logger.log(LogLevel.INFO, "Habe insgesamt: "+rowList.size()+" Zeilen ausgelesen");
        return tableData;
	}
	
	/**
	 * Liest das Komma-separierte CSV-Format und gibt es als TableData zurueck.
	 * 
	 * @param pFile
	 * @return
	 */
	private static TableData readCsvFormat(File pFile){
		
		// The separator is passed to String.split, so it is read as a regular expression, and
		// trailing empty cells of a line are dropped. With ";" the line "a;b;;" gives two cells.
		String separator = ConfigConstants.CSV_SEPERATOR;
		Logger.log(LogLevel.DEBUG, "Es wurde das Zeichen für das Separieren gesetzt: >"+ separator+ "<");
		
		TableData tableData = new TableData();
		String tempCellValue ="";
		int rowCount=0;
		
		if (!pFile.exists()) {
			Logger.log(LogLevel.ERROR, "Die CSV-Datei wurde nicht gefunden: "+pFile);
			return null;
		}
				
		try (BufferedReader br = new BufferedReader(new FileReader(pFile))) {
			List<List<String>> rowList = new ArrayList<List<String>>();
			String tempLine;
			
			// Reading stops at the first empty line, and anything after it is ignored.
			while ((tempLine = br.readLine()) !=null && !tempLine.equals("")){
				
				Logger.log(LogLevel.DEBUG, "Lese in Zeile: >"+rowCount+"< Habe diese Zellen gefunden: "
						+tempLine.split(separator).length);
				
				List<String> cellList = new ArrayList<String>();
				for (int i=0;i<tempLine.split(separator).length;i++){
					tempCellValue = tempLine.split(separator)[i];
					cellList.add(tempCellValue);
				}
				// Every line needs as many cells as the first one, otherwise the file is no table.
				if (!rowList.isEmpty() && cellList.size() != rowList.get(0).size()) {
					Logger.log(LogLevel.ERROR, "Die CSV-Datei hat Zeilen mit unterschiedlich vielen Zellen: "+pFile);
					return null;
				}
				
				rowList.add(cellList);
				rowCount++;			
			}
			tableData.setCompleteTable(rowList);
		} catch (Exception e) {
			Logger.log(LogLevel.ERROR, "Konnte die CSV-Datei nicht lesen von: "+pFile);
			e.printStackTrace();
			return null;
		}
		
		return tableData;
	}
	
	
	/**
	 * Liest das ARFF-Format und wandelt es in TableData um.
	 * 
	 * @param pFile
	 * @return
	 */
	private static TableData readArffFormat(File pFile){
		
		TableData tableData = new TableData();
		
		if (!pFile.exists()) {
			Logger.log(LogLevel.ERROR, "Die ARFF-Datei wurde nicht gefunden: "+pFile);
			return null;
		}
		
		try{

			List<List<String>> rowList = new ArrayList<List<String>>();
			
			//Set up the data source
			ConverterUtils.DataSource source = new ConverterUtils.DataSource(pFile.getPath());
			Instances data = source.getDataSet();
			
			// creates set the class index (attribute to predict) if the value is not set already
			if (data.classIndex() == -1){
				// If the file names no class attribute, the last attribute becomes the class.
				data.setClassIndex(data.numAttributes() - 1);
			}
	
			List<String> attributes = new ArrayList<String>();
			for(int j=0; j<data.numAttributes(); j++){
				attributes.add(data.attribute(j).name());
			}
			// Row 0 holds the attribute names and every following row holds one instance, the same
			// layout writeArffFile expects.
			rowList.add(attributes);
			
			for(int i=0; i<data.numInstances(); i++){
				List<String> cellList = new ArrayList<String>();
				for(int j=0; j<data.numAttributes(); j++){
					cellList.add(Utils.unquote(data.instance(i).toString(j)));
				}
				rowList.add(cellList);
			}
		
		tableData.setCompleteTable(rowList);
		}catch(Exception e){
			Logger.log(LogLevel.ERROR, "Konnte die ARFF-Datei nicht lesen von: "+pFile);
			e.printStackTrace();
			return null;
		}
		return tableData;	
	}


	/**
	 * Identifiziert ein Format anhand der Dateiendung und schreibt die Tabelle
	 * in einer Datei im gleichen Format.
	 * 
	 * @param pFile
	 * @param pTableData
	 * @return true, wenn erfolgreich, false bei Fehler
	 */
	public static boolean writeTableFile(File pFile, TableData pTableData){
		return writeTableFile(pFile, FileType.getFileType(pFile), pTableData);
	}
	
	/**
	 * Schreibt eine Datei in einem angegebenen Format und gib true zueruck, wenn der Schreibvorgang erfolgreich war
	 * 
	 * @param pFile
	 * @param pFileType
	 * @param pTableData
	 * @return true, wenn erfolgreich, false bei Fehler
	 */
	public static boolean writeTableFile(File pFile, FileType pFileType, TableData pTableData){
		
		// As with reading, only CSV, ARFF, XLS and XLSX can be written. Any other type, or null,
		// returns false without touching the file.
		if(pFileType==FileType.CSV)
			return writeCSVFile(pFile, pTableData);
		if(pFileType==FileType.ARFF)
			return writeArffFile(pFile, pTableData);
		if(pFileType==FileType.XLS)
			return writeExcelFile(pFile, true, pTableData);
		if(pFileType==FileType.XLSX)
			return writeExcelFile(pFile, false, pTableData);
		
		
		//da ist ein Fehler passiert, kein angegebenes Format
		Logger.log(LogLevel.ERROR, "Das angegbene Format konnte für den Export nicht verarbeitet werden: " +
				""+pFileType);
		return false;
	}
	
	
	/**
	 * Eportiert die Tabelle in eine Excel-Datei
	 * 
	 * @param pFile
	 * @param isOldFileFormat
	 * @param pTableData
	 * @return true, wenn erfolgreich, false bei Fehler
	 */
	private static boolean writeExcelFile(File pFile, boolean isOldFileFormat, TableData pTableData){
		
		if(pFile == null || pTableData == null){
			Logger.log(LogLevel.ERROR, "writeExcelFile: Ein Parameter war null");
			return false;
		}
			
		
		if(isOldFileFormat){
			HSSFWorkbook xlsWorkbook = new HSSFWorkbook();
			HSSFSheet sheet = xlsWorkbook.createSheet();
			HSSFRow tempRow;
			HSSFCell tempCell;

	        // Every row, including the first, is written as cells, and each row gets
	        // getColumnCount cells. Only a single sheet is created.
	        for (int i =0; i<pTableData.getRowCount();i++){
	        	tempRow = sheet.createRow(i);
	            for (int j =0; j<pTableData.getColumnCount();j++){
	            	tempCell = tempRow.createCell(j);
	            	tempCell.setCellValue(pTableData.getValueFromIndex(i, j));
	            }
	        }
	        
	        try (OutputStream out = new FileOutputStream(pFile)) {
				xlsWorkbook.write(out);
			} catch (IOException e) {
				e.printStackTrace();
				Logger.log(LogLevel.ERROR, "Fehler beim Schreiben des alten Excel Formats in die Datei: "+pFile);
				return false;
			}
	        
		}else{
			XSSFWorkbook xlsxWorkbook = new XSSFWorkbook();
			XSSFSheet sheet = xlsxWorkbook.createSheet();
			XSSFRow tempRow;
			XSSFCell tempCell;

	        for (int i =0; i<pTableData.getRowCount();i++){
	        	tempRow = sheet.createRow(i);
	        	 for (int j =0; j<pTableData.getColumnCount();j++){
	            	tempCell = tempRow.createCell(j);
	            	tempCell.setCellValue(pTableData.getValueFromIndex(i, j));
	            }
	        }
	        
	        try (OutputStream out = new FileOutputStream(pFile)) {
				xlsxWorkbook.write(out);
			} catch (IOException e) {
				e.printStackTrace();
				Logger.log(LogLevel.ERROR, "Fehler beim Schreiben des neuen Excel Formats in die Datei: "+pFile);
				return false;
			}      
		}
		return true;
	}
	
	/**
	 * Exportiert eine Tabelle in eine CSV-Datei
	 * 
	 * @param pFile
	 * @param pTableData
	 * @return true, wenn erfolgreich, false bei Fehler
	 */
	private static boolean writeCSVFile(File pFile, TableData pTableData){
		
		if(pFile == null || pTableData == null){
			Logger.log(LogLevel.ERROR, "writeCSVFile: Ein Parameter war null");
			return false;
		}
		
		String separator = ConfigConstants.CSV_SEPERATOR;
		Logger.log(LogLevel.DEBUG, "Es wurde das Zeichen für das Separieren gesetzt: >"+ separator+ "<");
		try{
		    // The FileWriter with append set to false truncates an existing file, so a table
		    // without rows leaves an empty file.
		    PrintWriter pw = new PrintWriter(new FileWriter(pFile, false), true);

			StringBuffer rowAsString;
						
			if(pTableData.getRowCount()>0){				
				for(int i =0; i<pTableData.getRowCount(); i++){
					rowAsString = new StringBuffer();
					for(int j =0; j<pTableData.getColumnCount(); j++){
						rowAsString.append(pTableData.getValueFromIndex(i, j));
						// The separator is placed only between cells, so three columns with ";"
						// become "a;b;c".
						if(j!=pTableData.getColumnCount()-1)
							rowAsString.append(separator);
					}
					pw.println(rowAsString.toString());
					Logger.log(LogLevel.DEBUG, "Schreibe Zeile "+i+" des CSV Files");
				}
			}
			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
			Logger.log(LogLevel.ERROR, "Die Datei konnte nicht geschrieben werden: "+pFile);
			return false;
		}
		return true;
	}
		
	/**
	 * Eportiert eine Tabelle in das Weka-Format
	 * 
	 * @param pFile
	 * @param pTableData
	 * @return true, wenn erfolgreich, false bei Fehler
	 */
	private static boolean writeArffFile(File pFile, TableData pTableData){

		if(pFile == null || pTableData == null){
			Logger.log(LogLevel.ERROR, "writeARFFFile: Ein Parameter war null");
			return false;
		}
		
		try {
			
			
			//wir erzeugen einen weka-Header der angibt, welche Attribute, welche Wertrangen (leer=alle)
			
			PrintWriter pw = new PrintWriter(new FileWriter(pFile, false), true);
			
			ArrayList<Attribute> atts = new ArrayList<Attribute>();
		    for (String attribute : pTableData.getAttributNames())
		      atts.add(new Attribute(attribute, (List<String>) null));
		    
		    Instances data = new Instances(pFile.getName(), atts, 0);
		    
		    pw.print(data);

		    //die erste Zeile wird nicht mit geschrieben (Header)
		    for (int row = 1; row < pTableData.getRowCount(); row++) {
		    	String vals = "";
		      for (int column = 0; column < pTableData.getColumnCount(); column++) {
		        if(column>0)
		        	vals += ",";
		        // Values with spaces, commas or quotes are quoted, so the file reads back the same.
		        vals += Utils.quote(pTableData.getValueFromIndex(row, column));
		      }
		      pw.println(vals);
		    }
			
		
			pw.close();
		
		} catch (IOException e) {
			e.printStackTrace();
			Logger.log(LogLevel.ERROR, "Die Datei konnte nicht geschrieben werden: "+pFile);
			return false;
		}
		return true;
	}
	

}
