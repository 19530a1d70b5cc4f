/*
 * Checks the column limit with a header of six years, starting in KW 53/2020, and a project that
 * covers the whole period.
 */
package excel.projektuebersichtInklRessourcen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpaltenGrenzeTest {

	/**
	 * Beginnt in KW 53/2020 (Montag 28.12.), die vor KW 1 im alten Jahr bleibt, und läuft über mehr
	 * Wochen, als Spalten erlaubt sind.
	 */
	@Test
	public void beginntInKw53UndHatHoechstens255Spalten() throws Exception {
		Exportlauf export = new Exportlauf("grenze", """
				<xml_vorlage>
					<header><start_date>2020-12-28</start_date><end_date>2026-12-27</end_date></header>
					<project><project_name>Lang</project_name><start_date>2019-01-01</start_date><end_date>2030-01-01</end_date></project>
				</xml_vorlage>
				""");
		// With no roles the first week column is 12; KW 53 is counted in 2020.
		assertEquals(53, (int) export.zelle(2, 12).getNumericCellValue());
		assertEquals(2020, (int) export.zelle(0, 12).getNumericCellValue());
		// getLastCellNum is one past the last index, so 255 means columns 0 to 254.
		assertEquals(255, export.sheet.getRow(2).getLastCellNum());
		assertEquals(255, export.sheet.getRow(3).getLastCellNum());
		// Column 254 (IU) is the last week column kept, and the project outlasts it.
		assertEquals("*", export.text(3, 254));
		assertTrue(export.excelAusgabe.contains(".Range(A3:IU3).AutoFilter()\n"));
	}
}
