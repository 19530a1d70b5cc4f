/*
 * Runs one export end to end for a test. It writes the template to target/<name>.xml with every
 * YYYY-MM-DD replaced by that day's local-midnight epoch milliseconds, calls ExcelExport.main
 * while System.out is captured, and then reads back the first sheet of target/<name>.xls. The
 * directory target must already exist. The captured text holds the line Dispatch prints for each
 * COM call.
 */
package excel.projektuebersichtInklRessourcen;

import excel.ExcelExport;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Ein Export wie vom Start: die Vorlage wird eingerückt, wie gegeben, unter target/ geschrieben
 * (JJJJ-MM-TT als Millisekunden), dann läuft ExcelExport.main. Hält das gelesene Blatt und was
 * Excel tun sollte.
 */
class Exportlauf {

	final HSSFSheet sheet;
	final String excelAusgabe;

	Exportlauf(String name, String xml) throws Exception {
		// Any text of this shape is replaced, not only text inside date tags; e.g. 2026-01-14
		// becomes the milliseconds of 14 Jan 2026 00:00 in the default zone.
		String vorlage = Pattern.compile("\\d{4}-\\d{2}-\\d{2}").matcher(xml)
				.replaceAll(datum -> String.valueOf(datum(datum.group()).getTime()));
		Files.writeString(Path.of("target", name + ".xml"), vorlage);

		// System.out is swapped for the whole JVM and restored in finally, even when the export
		// throws.
		PrintStream out = System.out;
		ByteArrayOutputStream excel = new ByteArrayOutputStream();
		System.setOut(new PrintStream(excel, true, "UTF-8"));
		try {
			ExcelExport.main(new String[] { "target/" + name + ".xml" });
		} finally {
			System.setOut(out);
		}
		// Decoded with the same charset the PrintStream wrote in.
		excelAusgabe = excel.toString("UTF-8");

		// Expects the .xls beside the .xml; if it is missing, FileInputStream throws
		// FileNotFoundException.
		try (FileInputStream in = new FileInputStream("target/" + name + ".xls")) {
			sheet = new HSSFWorkbook(in).getSheetAt(0);
		}
	}

	// 0:00 Uhr des Tages JJJJ-MM-TT
	static Date datum(String datum) {
		return Date.from(LocalDate.parse(datum).atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	HSSFCell zelle(int zeile, int spalte) {
		// Throws NullPointerException for a row that was never written, and gives null for a
		// missing cell.
		return sheet.getRow(zeile).getCell(spalte);
	}

	String text(int zeile, int spalte) {
		return zelle(zeile, spalte).getStringCellValue();
	}

	boolean grau(int zeile, int spalte) {
		// A cell counts as grey when its style has a solid fill; the colour itself is not checked.
		return zelle(zeile, spalte).getCellStyle().getFillPattern() == HSSFCellStyle.SOLID_FOREGROUND;
	}
}
