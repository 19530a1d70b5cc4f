/*
 * Keeps one shared set of cell styles for exporting to an HSSF workbook. Each style is built the
 * first time it is asked for. getInstance(workbook) replaces the shared instance whenever a
 * workbook is given, and getInstance() returns whatever instance exists, so the workbook must be
 * passed in before styles are fetched. Styles are built on the instance that fetched them, so they
 * stay with that instance's workbook.
 */
package excel.projektuebersichtInklRessourcen;

import de.archimedon.base.util.excel.excelExporter.AbstractExcelStyles;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class StylesProjektuebersichtInklRessourcen extends AbstractExcelStyles {

	/**
	 * A non-null workbook replaces this instance, and the new one starts with no styles, so styles
	 * fetched earlier still belong to the old instance.
	 */
	private static StylesProjektuebersichtInklRessourcen stylesProjektuebersichtInklRessourcen;
	private HSSFCellStyle integerHeaderBoldCenterStyle;
	private HSSFCellStyle normalCenterDunkelStyle;

	private StylesProjektuebersichtInklRessourcen(HSSFWorkbook workbook) { super(workbook); }

	public static StylesProjektuebersichtInklRessourcen getInstance() { return getInstance(null); }

	/**
	 * A workbook passed in gets a new instance, so its styles belong to that workbook; later
	 * callers of getInstance() share it. getInstance() passes null, and that null becomes the
	 * workbook if it is the first call.
	 */
	public static StylesProjektuebersichtInklRessourcen getInstance(HSSFWorkbook workbook) {
		if (stylesProjektuebersichtInklRessourcen == null || workbook != null)
			stylesProjektuebersichtInklRessourcen = new StylesProjektuebersichtInklRessourcen(workbook);

		return stylesProjektuebersichtInklRessourcen;
	}

	public HSSFCellStyle getNormalCenterDunkelStyle() {
		// The style is built once per instance, so every call after the first returns the same
		// style object.
		if (normalCenterDunkelStyle == null) {
			normalCenterDunkelStyle = super.createCellStyle();
			normalCenterDunkelStyle.setFont(super.createNormalFont(8));
			normalCenterDunkelStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			normalCenterDunkelStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
			// The grey fill only shows because the solid fill pattern on the next line is also
			// set.
			normalCenterDunkelStyle.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
			normalCenterDunkelStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		}

		return normalCenterDunkelStyle;
	}

	public HSSFCellStyle getIntegerHeaderBoldCenterStyle() {
		// This style is also built once per instance, with a bold font and the integer data format
		// inherited from the base class.
		if (integerHeaderBoldCenterStyle == null) {
			integerHeaderBoldCenterStyle = createCellStyle();
			integerHeaderBoldCenterStyle.setFont(createBoldNormalFont(10));
			integerHeaderBoldCenterStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			integerHeaderBoldCenterStyle.setDataFormat(getIntegerFormat());
		}

		return integerHeaderBoldCenterStyle;
	}


}
