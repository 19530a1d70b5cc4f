/*
 * Stand-in für den XmlExportToExcelMaker der Basisbibliothek, die hier nicht zu haben ist: nur
 * was dieser Export aufruft. Schreibt das Blatt mit POI und gibt Excel über COM die Befehle zum
 * Nacharbeiten.
 */
package de.archimedon.base.util.excel.excelExporter;

import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFooter;
import org.apache.poi.hssf.usermodel.HSSFHeader;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;

/**
 * Der Cursor: insertRow() geht in die nächste Zeile (der erste Aufruf in Zeile 0), nimmt sie, wenn
 * es sie schon gibt, und beginnt in Spalte 0. writeNewCell schreibt am Cursor und geht eine
 * Spalte weiter. getHSSFCell(zeile, spalte) setzt den Cursor in diese Zeile.
 */
public class XmlExportToExcelMaker {

	private final String dateiname;
	private final HSSFWorkbook workbook;
	private final HSSFSheet sheet;
	private int zeilenIndex = -1;
	private HSSFRow zeile;
	private int spaltenIndex;

	// spaltenanzahl und zeilenanzahl braucht POI nicht, das Blatt wächst beim Schreiben; die Styles
	// holt sich der Export mit getWorkbook()
	public XmlExportToExcelMaker(String dateiname, String sheetName, int spaltenanzahl, int zeilenanzahl, AbstractExcelStyles styles, boolean querformat) {
		this.dateiname = dateiname;
		this.workbook = new HSSFWorkbook();
		this.sheet = workbook.createSheet(sheetName);
		this.sheet.getPrintSetup().setLandscape(querformat);
	}

	public HSSFWorkbook getWorkbook() {
		return workbook;
	}

	public HSSFHeader getHeader() {
		return sheet.getHeader();
	}

	public HSSFSheet getSelectedSheet() {
		return sheet;
	}

	// format bekommt die Seite und die Anzahl der Seiten
	public void setStandardFooter(HSSFSheet sheet, String format) {
		sheet.getFooter().setCenter(String.format(format, HSSFFooter.page(), HSSFFooter.numPages()));
	}

	public void insertRow() {
		zeilenIndex++;
		zeile = getRow(zeilenIndex);
		spaltenIndex = 0;
	}

	// null ergibt eine leere Zelle
	public void writeNewCell(String value, HSSFCellStyle style) {
		writeCell(zeile.createCell(spaltenIndex++), value, style);
	}

	public void writeNewCell(Date value, HSSFCellStyle style) {
		HSSFCell cell = zeile.createCell(spaltenIndex++);
		cell.setCellStyle(style);
		if (value != null)
			cell.setCellValue(value);
	}

	public HSSFCell getHSSFCell(int zeilenIndex, int spaltenIndex) {
		this.zeilenIndex = zeilenIndex;
		this.zeile = getRow(zeilenIndex);
		HSSFCell cell = zeile.getCell(spaltenIndex);
		return cell == null ? zeile.createCell(spaltenIndex) : cell;
	}

	public void writeCell(HSSFCell cell, String value, HSSFCellStyle style) {
		cell.setCellValue(value);
		cell.setCellStyle(style);
	}

	public void writeCell(HSSFCell cell, int value, HSSFCellStyle style) {
		cell.setCellValue(value);
		cell.setCellStyle(style);
	}

	// POI lehnt einen Bereich aus nur einer Zelle ab, die bleibt dann ungemergt
	public void addMergedRegion(int ersteZeile, int ersteSpalte, int letzteZeile, int letzteSpalte) {
		if (ersteZeile != letzteZeile || ersteSpalte != letzteSpalte)
			sheet.addMergedRegion(new CellRangeAddress(ersteZeile, letzteZeile, ersteSpalte, letzteSpalte));
	}

	public void createFreezePane(int spalte, int zeile) {
		sheet.createFreezePane(spalte, zeile);
	}

	public void writeDocument() throws IOException {
		try (FileOutputStream out = new FileOutputStream(dateiname)) {
			workbook.write(out);
		}
	}

	public String getDateiname() {
		return dateiname;
	}

	// 0 -> A, 25 -> Z, 26 -> AA
	public String getSpaltenName(int spalte) {
		return CellReference.convertNumToColString(spalte);
	}

	// Die Excel-Befehle über COM; Spalten und Zeilen zählen ab 0

	public void setCellBreite(Dispatch sheet, int spalte, int breite) {
		setCellBreite(sheet, spalte, spalte, breite);
	}

	public void setCellBreite(Dispatch sheet, int vonSpalte, int bisSpalte, int breite) {
		Dispatch range = Dispatch.call(sheet, "Range", getSpaltenName(vonSpalte) + ":" + getSpaltenName(bisSpalte)).toDispatch();
		Dispatch.put(range, "ColumnWidth", new Variant(breite));
	}

	// Zeilen wie in Excel ab 1
	public void setPrintTitleRows(Dispatch sheet, int vonZeile, int bisZeile) {
		Dispatch.put(Dispatch.get(sheet, "PageSetup").toDispatch(), "PrintTitleRows", "$" + vonZeile + ":$" + bisZeile);
	}

	public void setAutoSizeForColumn(Dispatch sheet) {
		Dispatch.call(Dispatch.get(sheet, "Columns").toDispatch(), "AutoFit");
	}

	// alle Linien im Bereich
	public void setBorderOnZellen(Dispatch sheet, int vonSpalte, int vonZeile, int bisSpalte, int bisZeile, int weight) {
		Dispatch borders = Dispatch.get(getRange(sheet, vonSpalte, vonZeile, bisSpalte, bisZeile), "Borders").toDispatch();
		Dispatch.put(borders, "LineStyle", new Variant(1));
		Dispatch.put(borders, "Weight", new Variant(weight));
	}

	// nur der Rahmen um den Bereich
	public void setBorderOnZellenAußen(Dispatch sheet, int vonSpalte, int vonZeile, int bisSpalte, int bisZeile, int weight) {
		Dispatch.call(getRange(sheet, vonSpalte, vonZeile, bisSpalte, bisZeile), "BorderAround", new Variant(1), new Variant(weight));
	}

	public void zoomWidhtToOnePage(Dispatch sheet, int letzteSpalte) {
		Dispatch pageSetup = Dispatch.get(sheet, "PageSetup").toDispatch();
		Dispatch.put(pageSetup, "PrintArea", "$A:$" + getSpaltenName(letzteSpalte));
		Dispatch.put(pageSetup, "Zoom", new Variant(false));
		Dispatch.put(pageSetup, "FitToPagesWide", new Variant(1));
		Dispatch.put(pageSetup, "FitToPagesTall", new Variant(false));
	}

	public void releaseExcel() {
		ComThread.Release();
	}

	private Dispatch getRange(Dispatch sheet, int vonSpalte, int vonZeile, int bisSpalte, int bisZeile) {
		return Dispatch.call(sheet, "Range", getSpaltenName(vonSpalte) + (vonZeile + 1) + ":" + getSpaltenName(bisSpalte) + (bisZeile + 1)).toDispatch();
	}

	private HSSFRow getRow(int zeilenIndex) {
		HSSFRow row = sheet.getRow(zeilenIndex);
		return row == null ? sheet.createRow(zeilenIndex) : row;
	}
}
