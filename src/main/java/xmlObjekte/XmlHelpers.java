package xmlObjekte;

import java.util.Date;

public class XmlHelpers {

	private static XmlHelpers xmlHelpers;

	public static XmlHelpers getInstance() {
		if (xmlHelpers == null)
			xmlHelpers = new XmlHelpers();

		return xmlHelpers;
	}

	/**
	 * Der Export schreibt ein Datum als Millisekunden seit 1970, ein leerer Text ergibt null.
	 */
	public Date createDateFromString(String longOderValueEmptyString) {
		if (longOderValueEmptyString.isEmpty())
			return null;

		return new Date(Long.parseLong(longOderValueEmptyString));
	}
}
