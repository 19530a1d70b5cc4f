package excel.projektuebersichtInklRessourcen;

import de.archimedon.base.util.excel.excelExporter.AbstractExcelStyles;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class StylesProjektuebersichtInklRessourcen extends AbstractExcelStyles {

	private static StylesProjektuebersichtInklRessourcen stylesProjektliste;
	private HSSFCellStyle integerBoldHeaderRightStyle;
	private HSSFCellStyle normalLeftDunkel;

	private StylesProjektuebersichtInklRessourcen(HSSFWorkbook workbook) { super(workbook); }

	public static StylesProjektuebersichtInklRessourcen getInstance() { return getInstance(null); }

	/**
	 * A workbook passed in gets a new instance, so its styles belong to that workbook; later
	 * callers of getInstance() share it. getInstance() passes null, and that null becomes the
	 * workbook if it is the first call.
	 */
	public static StylesProjektuebersichtInklRessourcen getInstance(HSSFWorkbook workbook) {
		if (stylesProjektliste == null || workbook != null)
			stylesProjektliste = new StylesProjektuebersichtInklRessourcen(workbook);

		return stylesProjektliste;
	}

	public HSSFCellStyle getNormalCenterDunkelStyle() {
		// The style is built on first use and then shared, so changing the returned style changes
		// every cell that already uses it.
		if (normalLeftDunkel == null) {
			normalLeftDunkel = super.createCellStyle();
			normalLeftDunkel.setFont(super.createNormalFont(8));
			normalLeftDunkel.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			normalLeftDunkel.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
			// This fill color only shows because the solid fill pattern is set below.
			normalLeftDunkel.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
			normalLeftDunkel.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		}

		return normalLeftDunkel;
	}

	public HSSFCellStyle getInetgerHeaderBoldCenterStyle() {
		if (integerBoldHeaderRightStyle == null) {
			integerBoldHeaderRightStyle = createCellStyle();
			integerBoldHeaderRightStyle.setFont(createBoldNormalFont(10));
			integerBoldHeaderRightStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			integerBoldHeaderRightStyle.setDataFormat(getIntegerFormat());
		}

		return integerBoldHeaderRightStyle;
	}


}
