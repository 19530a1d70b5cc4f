/*
 * Gives one lazily created shared instance that maps an XML file name to the Excel file name
 * beside it.
 */
package excel;

public class XmlExportHelper {

	private static XmlExportHelper xmlExportHelper;

	public static XmlExportHelper getInstance() {
		if (xmlExportHelper == null)
			xmlExportHelper = new XmlExportHelper();

		return xmlExportHelper;
	}

	// gleicher Pfad, .xls statt .xml
	public String convertXmlFilenameToExcelFilename(String xmlFilename) {
		// Only a trailing .xml is replaced; any other name comes back unchanged.
		return xmlFilename.replaceAll("\\.xml$", ".xls");
	}
}
