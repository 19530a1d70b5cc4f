/*
 * Builds an Excel overview of projects with their resources from an XML export file and opens it
 * in Excel. The constructor counts rows, assembles the column titles, creates the workbook writer,
 * and then calls, in order, the page header, the three header rows, the body and the Excel
 * finishing step. The header step fills the week groups and grows the column count, and the body
 * and Excel steps both rely on that state. The header rows show year, month and calendar week,
 * followed by one row per project and one row per resource of each work package, with a shaded
 * weekly bar for each. The finishing step writes the file, opens it in Excel over COM to add a
 * filter, widths, borders and print titles, then saves it and shows it.
 */
package excel.projektuebersichtInklRessourcen;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import de.archimedon.base.util.DateUtil;
import de.archimedon.base.util.excel.excelExporter.XmlExportToExcelMaker;

import excel.ExcelExport;
import excel.XmlExportHelper;
import excel.util.WochenImJahrUtil;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFHeader;

import xmlObjekte.XmlArbeitspaket;
import xmlObjekte.XmlProject;
import xmlObjekte.XmlProjektRollen;
import xmlObjekte.XmlRessource;

/**
 * All work happens inside the constructor, so creating an instance produces, saves and opens one
 * workbook.
 */
public class ExcelProjektuebersichtInklRessourcen
extends ExcelExport{
	/**
	 * The list is static and therefore shared by every instance; the constructor clears and
	 * refills it, and its size is the index of the first week column everywhere below.
	 */
	private static final List<String> headerNames = new ArrayList<String>();
	/**
	 * These fixed columns come before the role columns, and the ones below come after; "\n" breaks
	 * a title over two lines inside its cell.
	 */
	private static final String[] headerNamesStart = {"Geschäftsbereich", "Kunde"};
	private static final String[] headerNamesEnde = {"Projekt","Erweiterte\nBezeichnung","Projekttyp","Ressource","Ressourcen-\nStatus","Projekt ist","Projekt-\nNr.","Projekt-\nstatus","Start-\ntermin","End-\ntermin"};

	/**
	 * It starts as the number of fixed columns and grows by one for each week written in
	 * setHeaderRowOfSheet, up to at most 255.
	 */
	private int spaltenanzahl;
	/**
	 * It starts as resource rows plus three header rows; fillDocument adds one per project row,
	 * and the border ranges in openDocument use the final value.
	 */
	private int zeilenanzahl;

	// Monate der Wochen um spätter die Merge zu machen
	private List<WochenImJahrUtil> wochenImJahrUtilList;

	public ExcelProjektuebersichtInklRessourcen(String dateiName)
	throws Exception {
		super(dateiName);

		XmlToObjectsProjektuebersichtInklRessourcen xmlObjects = new XmlToObjectsProjektuebersichtInklRessourcen(dateiName);

		// zeilenanzahl zählen
		for(XmlProject project : xmlObjects){
			// Only resource rows are counted here; project rows are added while the body is
			// written.
			for(XmlArbeitspaket xmlArbeitspaket : project.getArbeitspaketList()){
				for(int i=0; i<xmlArbeitspaket.getXmlRessourceList().size(); i++){
					zeilenanzahl++;
				}
			}
		}

		// Anzahl Spalten
		headerNames.clear();
		// Clearing first matters because the static list keeps its content from any earlier export
		// in the same JVM.
		headerNames.addAll(Arrays.asList(headerNamesStart));
		// Projektrolle hinzufügen (Name = Rollen)
		headerNames.addAll(xmlObjects.getProjektrollen());
		headerNames.addAll(Arrays.asList(headerNamesEnde));

		// 3 Zeilen für den Header (Jahr, Monat, KW)
		zeilenanzahl++;
		zeilenanzahl++;
		zeilenanzahl++;
		spaltenanzahl = headerNames.size();

		// At this point spaltenanzahl still equals the number of fixed columns, because the week
		// columns are counted only later.
		XmlExportToExcelMaker exportToExcelMaker = new XmlExportToExcelMaker(XmlExportHelper.getInstance().convertXmlFilenameToExcelFilename(dateiName), xmlObjects.getTranslation("Projektübersicht inkl. Ressourcen"), spaltenanzahl, zeilenanzahl, StylesProjektuebersichtInklRessourcen.getInstance(), true);
		// Styles für das Workbook dieses Exports
		StylesProjektuebersichtInklRessourcen.getInstance(exportToExcelMaker.getWorkbook());
		// The header rows must be built first: they fill wochenImJahrUtilList and the final
		// spaltenanzahl that fillDocument and openDocument depend on.
		setHeaderOfSheet(exportToExcelMaker, xmlObjects);
		setHeaderRowOfSheet(exportToExcelMaker, xmlObjects);
		fillDocument(exportToExcelMaker, xmlObjects);
		exportToExcelMaker.setStandardFooter(exportToExcelMaker.getSelectedSheet(), xmlObjects.getTranslation("Seite %1s von %2s"));
		openDocument(exportToExcelMaker, xmlObjects);
	}


	private void setHeaderOfSheet(XmlExportToExcelMaker exportToExcelMaker, XmlToObjectsProjektuebersichtInklRessourcen xmlObjects){
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);

		HSSFHeader header = exportToExcelMaker.getHeader();
		// The translated texts are format templates, so %1s and %2s take the dates formatted in
		// the default locale's short style.
		header.setRight(HSSFHeader.font("Arial", "Bold") + HSSFHeader.fontSize((short) 12) + String.format(xmlObjects.getTranslation("Stand: %1s"), df.format(new Date())));

		header.setCenter(HSSFHeader.font("Arial", "Bold") + HSSFHeader.fontSize((short) 12) + String.format(xmlObjects.getTranslation("Projektübersicht inkl. Ressourcen (Zeitraum: %1s - %2s)"), df.format(xmlObjects.getStartDatum()), df.format(xmlObjects.getEndDatum())));
	}

	private void setHeaderRowOfSheet(XmlExportToExcelMaker exportToExcelMaker, XmlToObjectsProjektuebersichtInklRessourcen xmlObjects){
		HSSFCellStyle schriftHeaderBoldCenter = StylesProjektuebersichtInklRessourcen.getInstance().getHeaderBoldNormalCenterTopStyle();
		HSSFCellStyle schriftHeaderBoldIntegerCenter = StylesProjektuebersichtInklRessourcen.getInstance().getIntegerHeaderBoldCenterStyle();


		// Creating row 0 lets writeNewCell place the fixed titles left to right from column 0.
		exportToExcelMaker.insertRow();

		// Spaltenüberschriften über alle drei Headerzeilen
		for(int i=0; i<spaltenanzahl; i++){
			exportToExcelMaker.writeNewCell(xmlObjects.getTranslation(headerNames.get(i)), schriftHeaderBoldCenter);
			// Each fixed title is merged over rows 0 to 2, so it spans all three header rows.
			exportToExcelMaker.addMergedRegion(0, i, 2, i);
		}

		// tmp um laufend zu iterrieren
		Date startDatum = xmlObjects.getStartDatum();
		Date endDatum = xmlObjects.getEndDatum();

		Calendar calendar = Calendar.getInstance();
		// Unlike insertAuslastung, the walk starts at the export start date itself rather than the
		// first day of its week; both then step one week at a time.
		calendar.setTime(startDatum);

		wochenImJahrUtilList = new LinkedList<WochenImJahrUtil>();
		int aktuellesJahr = 0;
		int aktuellerMonat = -1;
		int aktuelleSpalte = headerNames.size();
		WochenImJahrUtil wochenImJahrUtil = null;

		// A week is included while its date is before the end or in the same week and year as the
		// end; for example, with a start on a Monday and an end on the Wednesday two weeks later,
		// three week columns are written.
		while(calendar.getTime().before(endDatum) || sameWeekInSameYear(calendar.getTime(), endDatum)){
			// KW
			HSSFCell cell = exportToExcelMaker.getHSSFCell(2, aktuelleSpalte++);
			exportToExcelMaker.writeCell(cell, calendar.get(Calendar.WEEK_OF_YEAR), schriftHeaderBoldIntegerCenter);

			// Wochen im Monat und Jahr für die Merge nachher
			if(aktuellerMonat != getMonthOfWeek(calendar.getTime())){
				aktuellesJahr = getYearOfWeek(calendar.getTime());
				aktuellerMonat = getMonthOfWeek(calendar.getTime());
				wochenImJahrUtil = new WochenImJahrUtil();
				wochenImJahrUtil.setJahr(aktuellesJahr);
				wochenImJahrUtil.setMonat(aktuellerMonat);
				wochenImJahrUtil.addWochenNummer(calendar.get(Calendar.WEEK_OF_YEAR));
				wochenImJahrUtilList.add(wochenImJahrUtil);
			}else{
				wochenImJahrUtil.addWochenNummer(calendar.get(Calendar.WEEK_OF_YEAR));
			}

			// eine Woche weiter
			calendar.add(Calendar.WEEK_OF_YEAR, 1);

			// Maximum an Spalten in Excel bei 255
			if(spaltenanzahl >=255 - 1){
				spaltenanzahl = spaltenanzahl + 1;
				break;
			}else{
				spaltenanzahl = spaltenanzahl + 1;
			}
		}

		// Monate mergen
		int startSpalte = headerNames.size();
		for(WochenImJahrUtil util : wochenImJahrUtilList){
			// The first day of the group's month is only used to look up the long month name in
			// the default locale.
			calendar.setTime(new DateUtil(util.getJahr(), util.getMonat() + 1, 1));
			// long monat
			String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
			exportToExcelMaker.writeCell(exportToExcelMaker.getHSSFCell(1, startSpalte), monthName, schriftHeaderBoldCenter);
			exportToExcelMaker.addMergedRegion(1, startSpalte, 1, startSpalte + util.getAnzahlWochenDesMonats() - 1);
			startSpalte = startSpalte + util.getAnzahlWochenDesMonats();
		}


		// Jahre mergen
		startSpalte = headerNames.size();
		// Starting at 0 makes the first group open a year cell; a later group opens one only when
		// its year differs.
		int jahresZahl = 0;
		for(WochenImJahrUtil util : wochenImJahrUtilList){
			if(jahresZahl != util.getJahr()){
				jahresZahl = util.getJahr();
				// The width of the year cell is the total number of weeks in all groups of that
				// year.
				int weeksPerYear = WochenImJahrUtil.getWeeksPerYear(wochenImJahrUtilList, util.getJahr());
				exportToExcelMaker.writeCell(exportToExcelMaker.getHSSFCell(0, startSpalte), jahresZahl, schriftHeaderBoldCenter);
				exportToExcelMaker.addMergedRegion(0, startSpalte, 0, startSpalte + weeksPerYear - 1);
				startSpalte = startSpalte + weeksPerYear;
			}
		}

		exportToExcelMaker.getHSSFCell(1, 1);
	}

	/**
	 * Writes the project and resource rows in the same column order as headerNames; a project row
	 * carries the role holders and the project dates, while each resource row leaves the role
	 * columns blank and carries the resource's name, status and dates.
	 */
	private void fillDocument(XmlExportToExcelMaker exportToExcelMaker, XmlToObjectsProjektuebersichtInklRessourcen xmlObjects){

		// standard style
		StylesProjektuebersichtInklRessourcen styles = StylesProjektuebersichtInklRessourcen.getInstance();

		// insert zeile für Header (Jahr und Monat)
		exportToExcelMaker.insertRow();


		for(XmlProject xmlProject : xmlObjects){
			// Null projects, work packages and resources are skipped and get no row.
			if(xmlProject == null) continue;

			exportToExcelMaker.insertRow();
			// Each project row is counted here because the constructor counted only resource rows.
			zeilenanzahl++;

			exportToExcelMaker.writeNewCell(xmlProject.getGeschaeftsbereich() == null ? "" : xmlProject.getGeschaeftsbereich(), styles.getNormalLeftStyle());
			exportToExcelMaker.writeNewCell(xmlProject.getCompany() == null ? "" : xmlProject.getCompany().getCompanyName(), styles.getNormalLeftStyle());

			List<String> projektrollenNameList = new ArrayList<String>();
			String name = "";

			// For each role in the global role order, every person on this project who holds that
			// role is joined as "Nachname, Vorname" with newlines; two holders give two lines, and
			// no holder gives an empty cell that still keeps the column.
			for(String projektrolle : xmlObjects.getProjektrollen()){
				name = "";

				// \n um drüber zu schreiben (Zeilenumbruch)
				for(XmlProjektRollen rolle : xmlProject.getProjektrollenList()){
					if(projektrolle.equals(rolle.getXmlFirmenrolle().getName())){
						name = name + rolle.getPerson().getNachname() + ", " + rolle.getPerson().getVorname() + "\n";
					}
				}

				// letztes \n wegschneiden
				if(name != null && !name.isEmpty())
					name = name.substring(0, name.length()-1);

				projektrollenNameList.add(name);
			}
			// The role cells are written only after every role has been collected, so they fall
			// right after the customer column.
			for(String projektrollenName : projektrollenNameList){
				exportToExcelMaker.writeNewCell(projektrollenName, styles.getNormalLeftWrapStyle());
			}

			exportToExcelMaker.writeNewCell(xmlProject.getName(), styles.getNormalLeftStyle());
			exportToExcelMaker.writeNewCell(xmlProject.getNameErweitert(), styles.getNormalLeftStyle());
			exportToExcelMaker.writeNewCell(xmlProject.getProjekttyp(), styles.getNormalLeftStyle());
			// Ressource
			exportToExcelMaker.writeNewCell("", styles.getNormalLeftStyle());

			// Ressourcen Status
			exportToExcelMaker.writeNewCell("", styles.getNormalLeftStyle());

			exportToExcelMaker.writeNewCell(xmlProject.getPlanbarString(), styles.getNormalLeftStyle());
			exportToExcelMaker.writeNewCell(xmlProject.getNummer(), styles.getNormalCenterStyle());
			exportToExcelMaker.writeNewCell(xmlProject.getProjektstatus(), styles.getNormalLeftStyle());

			// insert Anfangs- und End-Datum
			exportToExcelMaker.writeNewCell(xmlProject.getStartDatum(), styles.getDatumNormalRightStyle());
			exportToExcelMaker.writeNewCell(xmlProject.getEndeDatum(), styles.getDatumNormalRightStyle());

			// insert Auslastung Wochen
			insertAuslastung(exportToExcelMaker, xmlObjects.getStartDatum(), xmlObjects.getEndDatum(), xmlProject.getStartDatum(), xmlProject.getEndeDatum());



			for(XmlArbeitspaket xmlArbeitspaket : xmlProject.getArbeitspaketList()){
				if(xmlArbeitspaket == null) continue;

				for(XmlRessource xmlRessource : xmlArbeitspaket.getXmlRessourceList()){
					if(xmlRessource == null) continue;

					exportToExcelMaker.insertRow();

					exportToExcelMaker.writeNewCell(xmlProject.getGeschaeftsbereich() == null ? "" : xmlProject.getGeschaeftsbereich(), styles.getNormalLeftStyle());
					exportToExcelMaker.writeNewCell(xmlProject.getCompany() == null ? "" : xmlProject.getCompany().getCompanyName(), styles.getNormalLeftStyle());

					// One blank cell is written per role so the columns after the roles stay
					// aligned with the project row.
					for(String projektrollenName : projektrollenNameList){
						exportToExcelMaker.writeNewCell("", styles.getNormalLeftWrapStyle());
					}

					exportToExcelMaker.writeNewCell(xmlProject.getName(), styles.getNormalLeftStyle());
					exportToExcelMaker.writeNewCell(xmlProject.getNameErweitert(), styles.getNormalLeftStyle());
					exportToExcelMaker.writeNewCell(xmlProject.getProjekttyp(), styles.getNormalLeftStyle());
					exportToExcelMaker.writeNewCell(xmlRessource.getName(), styles.getNormalLeftStyle());
					exportToExcelMaker.writeNewCell(xmlRessource.getRessourceStatus(), styles.getNormalLeftStyle());
					exportToExcelMaker.writeNewCell(xmlProject.getPlanbarString(), styles.getNormalLeftStyle());
					exportToExcelMaker.writeNewCell(xmlProject.getNummer(), styles.getNormalCenterStyle());
					exportToExcelMaker.writeNewCell(xmlProject.getProjektstatus(), styles.getNormalLeftStyle());
					// insert Anfangs- und End-Datum
					exportToExcelMaker.writeNewCell(xmlRessource.getStartDate(), styles.getDatumNormalRightStyle());
					exportToExcelMaker.writeNewCell(xmlRessource.getEndDate(), styles.getDatumNormalRightStyle());

					// insert Auslastung Wochen
					insertAuslastung(exportToExcelMaker, xmlObjects.getStartDatum(), xmlObjects.getEndDatum(), xmlRessource.getStartDate(), xmlRessource.getEndDate());
				}
			}
		}
	}

	private void openDocument(XmlExportToExcelMaker exportToExcelMaker, XmlToObjectsProjektuebersichtInklRessourcen xmlObjects)
	throws Exception{
		// This freezes the three header rows so they stay visible while scrolling.
		exportToExcelMaker.createFreezePane(0, 3);
		// The file must be written before Excel opens it, since the COM steps below work on the
		// saved file.
		exportToExcelMaker.writeDocument();

		ActiveXComponent excel = new ActiveXComponent("Excel.Application");
		Dispatch workbooks = excel.getProperty("Workbooks").toDispatch();
		// The path is built from the working directory plus the maker's file name, so it assumes
		// the file was written there.
		Dispatch work = Dispatch.call(workbooks, "Open", new Object[] { System.getProperty("user.dir") + File.separator + exportToExcelMaker.getDateiname() }).toDispatch();
		Dispatch sheet = Dispatch.get(work, "ActiveSheet").toDispatch();

		// set Drop Down menu
		Dispatch.call(Dispatch.call(sheet, "Range", new Object[] { "A3:" + exportToExcelMaker.getSpaltenName(spaltenanzahl-1) + "3"}).toDispatch(), "AutoFilter");

		// Breite für 2. und 4. Spalte
		exportToExcelMaker.setCellBreite(sheet, 2, 100);
		exportToExcelMaker.setCellBreite(sheet, 4, 100);

		// Titelzeilen beim Drucken wiederholen
		exportToExcelMaker.setPrintTitleRows(sheet, 1, 3);

		exportToExcelMaker.setAutoSizeForColumn(sheet);

		// Border für Projekt Listen
		exportToExcelMaker.setBorderOnZellen(sheet, 0, 2, headerNames.size()-1, zeilenanzahl-1,  2);

		// Border für Jahr- und Monatszeilen
		exportToExcelMaker.setBorderOnZellen(sheet, headerNames.size(), 0, spaltenanzahl-1,  1, 2);

		// Border für Header
		setBorderOnZellenHeader(exportToExcelMaker, sheet);

		// Border für Grid (dynamisch geregelt mit Monaten)
		setBorderOnZellen(exportToExcelMaker, sheet, xmlObjects.getStartDatum(), xmlObjects.getEndDatum());

		// A heavier outer border frames the whole table, including the header rows and the week
		// columns.
		exportToExcelMaker.setBorderOnZellenAußen(sheet, 0, 0, spaltenanzahl-1, zeilenanzahl-1, 3);

		// Breite für Auslastung (Wochen)
		exportToExcelMaker.setCellBreite(sheet, headerNames.size(), spaltenanzahl, 2);

		exportToExcelMaker.zoomWidhtToOnePage(sheet,spaltenanzahl-1);

		// The workbook is saved before Excel is made visible, and the COM handles are released
		// last.
		Dispatch.call(work, "Save");
		excel.setProperty("Visible", new Variant(true));

		exportToExcelMaker.releaseExcel();
	}



	/**
	 * Writes one cell per week from the export's first week. Like the header, it stops after the
	 * week holding the export end, or at spaltenanzahl, so a row never runs past the header
	 * columns. A week is shaded when the range starts in it (week start <= start < week start + 7
	 * days), or when the week start lies after the range start and not after its end. If either
	 * date is null, every week stays blank.
	 */
	private void insertAuslastung(XmlExportToExcelMaker exportToExcelMaker, Date exportStartDatum, Date exportEndDatum, Date ressourceStartDate, Date ressourceEndDate){

		StylesProjektuebersichtInklRessourcen styles = StylesProjektuebersichtInklRessourcen.getInstance();

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(exportStartDatum);

		// erster Tag der Woche
		calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		int aktuelleSpalte = headerNames.size();

		boolean start = false;

		while((calendar.getTime().before(exportEndDatum) || sameWeekInSameYear(calendar.getTime(), exportEndDatum)) && aktuelleSpalte < spaltenanzahl){

			Calendar calendarWeekLater = Calendar.getInstance();
			calendarWeekLater.setTime(calendar.getTime());
			// getMaximum(DAY_OF_WEEK) is 7, so this marks the start of the next week.
			calendarWeekLater.add(Calendar.DATE, calendarWeekLater.getMaximum(Calendar.DAY_OF_WEEK));


			if(ressourceStartDate != null && ressourceEndDate != null
					// Ressource startet in der Woche
					&& ((ressourceStartDate.equals(calendar.getTime()) || ressourceStartDate.after(calendar.getTime()) && ressourceStartDate.before(calendarWeekLater.getTime())))){

				// Ressource fängt vorher schon an
				if(ressourceStartDate.before(exportStartDatum) && !start){
					exportToExcelMaker.writeNewCell("*", styles.getNormalCenterDunkelStyle());

					// Ressource geht über das Ende des Exports hinaus
				}else if(ressourceEndDate.after(exportEndDatum) && ((aktuelleSpalte == spaltenanzahl - 1))){
					exportToExcelMaker.writeNewCell("*", styles.getNormalCenterDunkelStyle());
				}else{
					exportToExcelMaker.writeNewCell("", styles.getNormalCenterDunkelStyle());
				}


			}else if(ressourceStartDate != null && ressourceEndDate != null
					// in der Woche ist es zugeteilt
					&& (calendar.getTime().after(ressourceStartDate) &&
							(ressourceEndDate.equals(calendar.getTime()) || calendar.getTime().before(ressourceEndDate)))){
				// Ressource fängt vorher schon an
				if(ressourceStartDate.before(exportStartDatum) && !start){
					exportToExcelMaker.writeNewCell("*", styles.getNormalCenterDunkelStyle());

					// Ressource geht über das Ende des Exports hinaus
				}else if(ressourceEndDate.after(exportEndDatum) && ((aktuelleSpalte == spaltenanzahl - 1))){
					exportToExcelMaker.writeNewCell("*", styles.getNormalCenterDunkelStyle());
				}else{
					exportToExcelMaker.writeNewCell("", styles.getNormalCenterDunkelStyle());
				}
			}else{
				// Unassigned weeks get the plain style, so only assigned weeks are dark.
				exportToExcelMaker.writeNewCell("", styles.getNormalLeftStyle());
			}

			aktuelleSpalte++;
			start = true;
			// eine Woche weiter
			calendar.add(Calendar.WEEK_OF_YEAR, 1);
		}


	}

	private void setBorderOnZellenHeader(XmlExportToExcelMaker exportToExcelMaker, Dispatch sheet){

		// Weight 2 with LineStyle 1 draws a thin continuous line in Excel's border settings.
		int weight = 2;

		for(int i=0; i<headerNames.size(); i++){
			String startSpaltenNamen = exportToExcelMaker.getSpaltenName(i);
			String endSpaltenNamen = startSpaltenNamen;

			// For each fixed column, rows 1 to 2 of the sheet get a right edge, which is Excel
			// border item 10, so the merged titles are set apart.
			Dispatch range = Dispatch.call(sheet, "Range", new Object[] { startSpaltenNamen + "1:" + endSpaltenNamen + "2"}).toDispatch();
			Dispatch borders = Dispatch.get(range, "Borders").toDispatch();
			Dispatch borderRight = Dispatch.call(borders, "Item", new Object[] { new Variant(10) }).toDispatch();
			Dispatch.put(borderRight, "Weight", new Variant(weight));
			Dispatch.put(borderRight, "LineStyle",  new Variant(1));
		}
	}

	// erzeugen eines borders für Grid
	private void setBorderOnZellen(XmlExportToExcelMaker exportToExcelMaker, Dispatch sheet, Date exportStartDatum, Date exportEndDatum){

		int weight = 2;
		int monatsAnfangsSpalte = headerNames.size();

		// This walks the month groups in the same order and widths as the month merge, drawing a
		// right edge from row 3 to the last row at the end of each month, so wochenImJahrUtilList
		// must already be filled.
		for(WochenImJahrUtil util : wochenImJahrUtilList){
			String startSpaltenNamen = exportToExcelMaker.getSpaltenName(monatsAnfangsSpalte);
			String endSpaltenNamen = exportToExcelMaker.getSpaltenName(monatsAnfangsSpalte + util.getAnzahlWochenDesMonats() - 1);

			Dispatch range = Dispatch.call(sheet, "Range", new Object[] { startSpaltenNamen + "3:" + endSpaltenNamen + zeilenanzahl}).toDispatch();
			Dispatch borders = Dispatch.get(range, "Borders").toDispatch();
			Dispatch borderRight = Dispatch.call(borders, "Item", new Object[] { new Variant(10) }).toDispatch();
			Dispatch.put(borderRight, "Weight", new Variant(weight));
			Dispatch.put(borderRight, "LineStyle",  new Variant(1));
			monatsAnfangsSpalte = monatsAnfangsSpalte + util.getAnzahlWochenDesMonats();
		}
	}


	//erzeut wieder am Datum den Monat der Woche
	public int getMonthOfWeek(Date date){
		// Returns the zero-based Calendar month that holds most days of the date's week: the seven
		// days from the first day of the week are counted for the date's own month and for any
		// other month.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		int monthOfWeek = -1;
		int monthStartDatum = calendar.get(Calendar.MONTH);

		// erster Tag der Woche
		calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());

		// eine Woche weiter machen
		Calendar calendarWeekLater = Calendar.getInstance();
		calendarWeekLater.setTime(calendar.getTime());
		calendarWeekLater.add(Calendar.DATE, calendarWeekLater.getMaximum(Calendar.DAY_OF_WEEK));

		// um zu schauen welcher monat überwiegt
		int anzahlTageStartDatumMonat = 0;
		int anzahlTageAndererMonat = 0;

		while(calendar.getTime().before(calendarWeekLater.getTime())){

			// For example, with three days in the date's month and four in the next, the next
			// month is returned; on a tie, or with all seven days in one month, the date's month
			// wins.
			if(calendar.get(Calendar.MONTH) == monthStartDatum){
				anzahlTageStartDatumMonat = anzahlTageStartDatumMonat + 1;
			}else{
				monthOfWeek = calendar.get(Calendar.MONTH);
				anzahlTageAndererMonat = anzahlTageAndererMonat + 1;
			}

			calendar.add(Calendar.DATE, 1);
		}

		// wenn die Tage des Start datums mehr sind als die des anderen Monats
		// wird dieser Monat genommen ansonsten stehen bleiben
		if(anzahlTageStartDatumMonat >= anzahlTageAndererMonat){
			monthOfWeek = monthStartDatum;
		}

		return monthOfWeek;
	}

	// paruft ob der dateA und dateB in der gleichen Woche und im gleichen Jahr ist.
	private boolean sameWeekInSameYear(Date dateA, Date dateB){
		// Two dates match when both YEAR and WEEK_OF_YEAR agree in the default calendar.
		Calendar cA = Calendar.getInstance();
		cA.setTime(dateA);

		Calendar cB = Calendar.getInstance();
		cB.setTime(dateB);

		if(cA.get(Calendar.YEAR) == cB.get(Calendar.YEAR) && cA.get(Calendar.WEEK_OF_YEAR) == cB.get(Calendar.WEEK_OF_YEAR)){
			return true;
		}

		return false;
	}

	private int getYearOfWeek(Date date){
		// Returns the year a week belongs to by comparing the first day of the week with the same
		// day a week later.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		// erster Tag der Woche
		calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());

		// eine Woche weiter machen
		Calendar calendarWeekLater = Calendar.getInstance();
		calendarWeekLater.setTime(calendar.getTime());
		calendarWeekLater.add(Calendar.DATE, calendarWeekLater.getMaximum(Calendar.DAY_OF_WEEK));

		// Jahreswechsel
		if(calendar.get(Calendar.YEAR) == calendarWeekLater.get(Calendar.YEAR)){
			return calendar.get(Calendar.YEAR);
		}else{
			// Across a year change, the week number decides: if the start's week number is higher
			// than the later one, the week belongs to the start's year; otherwise it already
			// counts as week 1 of the next year, so the later year is returned.
			if(calendar.get(Calendar.WEEK_OF_YEAR) > calendarWeekLater.get(Calendar.WEEK_OF_YEAR)){
				return calendar.get(Calendar.YEAR);
			}else{
				return calendarWeekLater.get(Calendar.YEAR);
			}

		}
	}
}
