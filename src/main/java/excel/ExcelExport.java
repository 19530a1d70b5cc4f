package excel;

import excel.projektuebersichtInklRessourcen.ExcelProjektuebersichtInklRessourcen;

/**
 * Basisklasse der Excel-Exporte. Hält den Start: das erste Argument ist der Pfad der XML-Datei,
 * relativ zum Arbeitsverzeichnis.
 */
public abstract class ExcelExport {

	protected final String dateiName;

	public ExcelExport(String dateiName) {
		this.dateiName = dateiName;
	}

	public static void main(String[] args) throws Exception {
		new ExcelProjektuebersichtInklRessourcen(args[0]);
	}
}
