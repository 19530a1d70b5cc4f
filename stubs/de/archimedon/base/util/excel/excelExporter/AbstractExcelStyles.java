/*
 * Stand-in für die Styles der Basisbibliothek, die hier nicht zu haben ist: nur die Styles, die
 * dieser Export abfragt, mit POI gebaut.
 */
package de.archimedon.base.util.excel.excelExporter;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;

/**
 * Jeder Style wird beim ersten Aufruf im Workbook angelegt und danach geteilt.
 */
public abstract class AbstractExcelStyles {

	private final HSSFWorkbook workbook;
	private HSSFCellStyle headerBoldNormalCenterTopStyle;
	private HSSFCellStyle normalLeftStyle;
	private HSSFCellStyle normalLeftWrapStyle;
	private HSSFCellStyle normalCenterStyle;
	private HSSFCellStyle datumNormalRightStyle;

	public AbstractExcelStyles(HSSFWorkbook workbook) {
		this.workbook = workbook;
	}

	public HSSFCellStyle createCellStyle() {
		return workbook.createCellStyle();
	}

	public HSSFFont createNormalFont(int fontSize) {
		HSSFFont font = workbook.createFont();
		font.setFontName("Arial");
		font.setFontHeightInPoints((short) fontSize);
		return font;
	}

	public HSSFFont createBoldNormalFont(int fontSize) {
		HSSFFont font = createNormalFont(fontSize);
		font.setBold(true);
		return font;
	}

	public short getIntegerFormat() {
		return HSSFDataFormat.getBuiltinFormat("0");
	}

	public HSSFCellStyle getHeaderBoldNormalCenterTopStyle() {
		if (headerBoldNormalCenterTopStyle == null) {
			headerBoldNormalCenterTopStyle = createStyle(createBoldNormalFont(10), HorizontalAlignment.CENTER, true);
			headerBoldNormalCenterTopStyle.setVerticalAlignment(VerticalAlignment.TOP);
		}

		return headerBoldNormalCenterTopStyle;
	}

	public HSSFCellStyle getNormalLeftStyle() {
		if (normalLeftStyle == null)
			normalLeftStyle = createStyle(createNormalFont(8), HorizontalAlignment.LEFT, false);

		return normalLeftStyle;
	}

	public HSSFCellStyle getNormalLeftWrapStyle() {
		if (normalLeftWrapStyle == null)
			normalLeftWrapStyle = createStyle(createNormalFont(8), HorizontalAlignment.LEFT, true);

		return normalLeftWrapStyle;
	}

	public HSSFCellStyle getNormalCenterStyle() {
		if (normalCenterStyle == null)
			normalCenterStyle = createStyle(createNormalFont(8), HorizontalAlignment.CENTER, false);

		return normalCenterStyle;
	}

	public HSSFCellStyle getDatumNormalRightStyle() {
		if (datumNormalRightStyle == null) {
			datumNormalRightStyle = createStyle(createNormalFont(8), HorizontalAlignment.RIGHT, false);
			datumNormalRightStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("m/d/yy"));
		}

		return datumNormalRightStyle;
	}

	private HSSFCellStyle createStyle(HSSFFont font, HorizontalAlignment alignment, boolean wrapText) {
		HSSFCellStyle style = createCellStyle();
		style.setFont(font);
		style.setAlignment(alignment);
		style.setWrapText(wrapText);
		return style;
	}
}
