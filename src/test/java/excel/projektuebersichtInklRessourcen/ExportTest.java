/*
 * Runs the export once for the whole class, on a template that spans 22 Dec 2025 to 10 Jan 2027,
 * and checks the written sheet and the lines logged for each Excel call. Each test reads the one
 * shared Exportlauf built in exportieren, and only zweiterExportEndetAmWochenanfang runs an export
 * of its own. Cells are addressed by zero-based row and column. Rows 0 to 2 form the header, and
 * project rows, each followed by its resources, start at row 3.
 */
package excel.projektuebersichtInklRessourcen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Ein Export über zwei Jahreswechsel (KW 1 2026 beginnt im Dezember, KW 53 2026 endet im Januar).
 * Wochenspalten ab Spalte 14: KW 52/2025, dann KW n/2026 in Spalte 14 + n, KW 1/2027 in Spalte 68.
 */
public class ExportTest {

	private static Exportlauf export;

	@BeforeClass
	public static void exportieren() throws Exception {
		// Exportlauf turns each YYYY-MM-DD into epoch milliseconds before the export reads the
		// file. Project A&B has two Projektleiter and two resources, one without dates. Project
		// Beta has a Controller and a role with an empty name.
		export = new Exportlauf("export", """
				<xml_vorlage>
					<header><name_of_arrangement_node>Alle</name_of_arrangement_node><start_date>2025-12-22</start_date><end_date>2027-01-10</end_date></header>
					<translations>
						<translated key="Kunde" value="Auftraggeber"/>
						<translated key="Projektübersicht inkl. Ressourcen" value="Übersicht"/>
					</translations>
					<project>
						<project_name>A&amp;B</project_name><start_date>2025-11-01</start_date><end_date>2027-03-31</end_date>
						<business_division>Bau</business_division><customer><customer_name>Kunde A</customer_name></customer>
						<work_package><work_package_name>WP 1</work_package_name>
							<ressource><name_of_ressource>Schmidt, Anna</name_of_ressource><start_date>2026-01-14</start_date><end_date>2026-01-30</end_date><ressource_status>zugeteilt</ressource_status></ressource>
							<ressource><name_of_ressource>Weber, Jonas</name_of_ressource><start_date></start_date><end_date></end_date></ressource>
						</work_package>
						<project_role><person><forename>Hans</forename><surname>Meier</surname></person><intern_role><name>Projektleiter</name></intern_role></project_role>
						<project_role><person><forename>Eva</forename><surname>Schulz</surname></person><intern_role><name>Projektleiter</name></intern_role></project_role>
					</project>
					<project>
						<project_name>Beta</project_name><start_date>2026-03-02</start_date><end_date>2026-03-20</end_date>
						<project_role><person><forename>Tom</forename><surname>Klein</surname></person><intern_role><name>Controller</name></intern_role></project_role>
						<project_role><person><forename>Ida</forename><surname>Roth</surname></person><intern_role><name></name></intern_role></project_role>
					</project>
				</xml_vorlage>
				""");
	}

	@Test
	public void j1Uebersicht() {
		assertEquals("Geschäftsbereich", export.text(0, 0));
		// Columns 0 to 13 are fixed, so weeks begin at column 14, which is 12 plus the two role
		// columns.
		assertEquals("End-\ntermin", export.text(0, 13));
		// Row 2 holds week numbers; 22 Dec 2025 is a Monday in KW 52/2025.
		assertEquals(52, (int) export.zelle(2, 14).getNumericCellValue());
		// Projektzeile ab Zeile 3, darunter seine Ressourcen
		assertEquals("Bau", export.text(3, 0));
		assertEquals("Kunde A", export.text(3, 1));
		// Two people in the same role share one cell, one per line, each as last name, comma,
		// first name, in template order.
		assertEquals("Meier, Hans\nSchulz, Eva", export.text(3, 3));
		// "A&B" kommt vom Parser in Stücken
		assertEquals("A&B", export.text(3, 4));
		// The resource row repeats its project's name.
		assertEquals("A&B", export.text(4, 4));
		// Resource name is in column 7 and status in column 8.
		assertEquals("Schmidt, Anna", export.text(4, 7));
		assertEquals("zugeteilt", export.text(4, 8));
		// Compared as local midnight, the same conversion Exportlauf used to write the date.
		assertEquals(Exportlauf.datum("2026-01-14"), export.zelle(4, 12).getDateCellValue());
		// Column 17 is 14 + 3, KW 3/2026, the week of the resource start on Wednesday 14 Jan.
		assertTrue(export.grau(4, 17));
	}

	@Test
	public void j2Uebersetzungen() {
		// The sheet name is the translation of its key.
		assertEquals("Übersicht", export.sheet.getSheetName());
		// Key Kunde in column 1 is translated to Auftraggeber.
		assertEquals("Auftraggeber", export.text(0, 1));
		// ohne Übersetzung bleibt der Schlüssel
		assertEquals("Projekt", export.text(0, 4));
	}

	@Test
	public void j3Drucklayout() {
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
		// Built with the JVM's default short date format and today's date, so the expected text
		// depends on the locale and the day of the run.
		assertTrue(export.sheet.getHeader().getRight().endsWith("Stand: " + df.format(new Date())));
		// Unlike the Stand date, the period is expected in the fixed form dd.MM.yy.
		assertTrue(export.sheet.getHeader().getCenter().endsWith("Projektübersicht inkl. Ressourcen (Zeitraum: 22.12.25 - 10.01.27)"));
		// &P and &N are the page and page-count codes of HSSFFooter.
		assertEquals("Seite &P von &N", export.sheet.getFooter().getCenter());
		// The three header rows are frozen, so the split starts at row 3.
		assertEquals(3, export.sheet.getPaneInformation().getHorizontalSplitTopRow());
	}

	@Test
	public void j4Excel() {
		// Dispatch prints each COM call as one line, so the test matches whole lines; Open gets
		// the absolute path of the .xls, and the call throws if that file does not exist.
		assertTrue(export.excelAusgabe.contains(".Workbooks.Open(" + System.getProperty("user.dir") + File.separator + "target/export.xls)\n"));
		// BQ is column 68, the last week column (KW 1/2027); Excel row 3 is header row 2.
		assertTrue(export.excelAusgabe.contains(".ActiveSheet.Range(A3:BQ3).AutoFilter()\n"));
		// 3 Headerzeilen, 2 Projekte, 2 Ressourcen
		assertTrue(export.excelAusgabe.contains(".ActiveSheet.Range(A1:BQ7).BorderAround(1, 3)\n"));
		assertTrue(export.excelAusgabe.contains(".Save()\n"));
	}

	@Test
	public void leserOrdnetRollenUndRessourcenIhremProjektZu() {
		// jede Rolle einmal, sortiert, ohne den leeren Namen
		assertEquals("Controller", export.text(0, 2));
		// Role columns start at 2, so with two roles the project name moves to column 4.
		assertEquals("Projektleiter", export.text(0, 3));
		assertEquals("Projekt", export.text(0, 4));
		// A project without a Controller still gets a cell, holding empty text.
		assertEquals("", export.text(3, 2));
		// Row 5 is the second resource of A&B; row 6 is Beta, which has no resources.
		assertEquals("Weber, Jonas", export.text(5, 7));
		assertEquals("Klein, Tom", export.text(6, 2));
		assertEquals("", export.text(6, 3));
		assertEquals("Beta", export.text(6, 4));
		// Rows 0 to 6: three header rows, two projects and two resources.
		assertEquals(6, export.sheet.getLastRowNum());
	}

	@Test
	public void wochenHeaderNachMonatUndJahr() {
		// Row 0 holds years, row 1 months and row 2 week numbers.
		assertEquals(2025, (int) export.zelle(0, 14).getNumericCellValue());
		assertEquals("Dezember", export.text(1, 14));
		// KW 1 hat 3 Tage im Dezember 2025 und 4 im Januar: Januar 2026
		assertEquals(1, (int) export.zelle(2, 15).getNumericCellValue());
		assertEquals(2026, (int) export.zelle(0, 15).getNumericCellValue());
		assertEquals("Januar", export.text(1, 15));
		// P to T are columns 15 to 19, KW 1 to 5 of 2026; KW 5 runs from 26 Jan to 1 Feb, so most
		// of its days fall in January.
		assertTrue(merged("P2:T2"));
		// KW 53 zählt zum Dezember und zum Jahr 2026
		assertEquals(53, (int) export.zelle(2, 67).getNumericCellValue());
		// Merges the 2026 year cell over columns 15 to 67, KW 1 to 53.
		assertTrue(merged("P1:BP1"));
		// Column 68 is KW 1/2027, which starts on Monday 4 Jan.
		assertEquals(2027, (int) export.zelle(0, 68).getNumericCellValue());
	}

	@Test
	public void wochenSchattierung() {
		// Projekt beginnt vor und endet nach dem Export
		assertEquals("*", export.text(3, 14));
		// Week cells inside the project are left as empty text and marked only by the grey fill.
		assertEquals("", export.text(3, 40));
		assertTrue(export.grau(3, 40));
		// The star appears in the first and last week columns, 14 and 68, where the project runs
		// past the export period.
		assertEquals("*", export.text(3, 68));
		// Ressource von Mittwoch in KW 3 bis Freitag in KW 5
		assertFalse(export.grau(4, 16));
		assertTrue(export.grau(4, 17));
		assertEquals("", export.text(4, 17));
		// Column 19 is KW 5, which holds the end on 30 Jan; column 20, KW 6, stays clear.
		assertTrue(export.grau(4, 19));
		assertFalse(export.grau(4, 20));
		// ohne Daten keine Woche
		for (int spalte = 14; spalte <= 68; spalte++)
			assertFalse(export.grau(5, spalte));
	}

	/**
	 * Ein zweiter Export in derselben JVM endet an einem Montag, dem Anfang der KW 2/2027: die
	 * Zeilen reichen wie der Header bis in diese Woche.
	 */
	@Test
	public void zweiterExportEndetAmWochenanfang() throws Exception {
		// The header runs from Wednesday 16 Dec 2026 in KW 51 to Monday 11 Jan 2027.
		Exportlauf zweiter = new Exportlauf("wochenanfang", """
				<xml_vorlage>
					<header><start_date>2026-12-16</start_date><end_date>2027-01-11</end_date></header>
					<project><project_name>Lang</project_name><start_date>2026-01-01</start_date><end_date>2027-03-01</end_date></project>
				</xml_vorlage>
				""");
		// With no roles the week columns start at 12: 12 is KW 51, 13 KW 52, 14 KW 53, 15 KW 1 and
		// 16 KW 2 of 2027.
		assertEquals(2, (int) zweiter.zelle(2, 16).getNumericCellValue());
		assertEquals("*", zweiter.text(3, 16));
		assertTrue(zweiter.grau(3, 16));
	}

	private static boolean merged(String bereich) {
		// Compares the A1-style text of each merged region, e.g. "P2:T2".
		return export.sheet.getMergedRegions().stream().anyMatch(region -> region.formatAsString().equals(bereich));
	}
}
