/*
 * Holds one work package read from the export: its name, its number and the resources added to it,
 * in call order.
 */
package xmlObjekte;

import java.util.ArrayList;
import java.util.List;

public class XmlArbeitspaket {

	private String name;
	private String arbeitspaketnummer;
	/**
	 * Final and created here, so getXmlRessourceList never returns null and hands out this list
	 * itself.
	 */
	private final List<XmlRessource> xmlRessourceList = new ArrayList<XmlRessource>();

	public void setName(String name) {
		this.name = name;
	}

	public void setArbeitspaketnummer(String arbeitspaketnummer) {
		this.arbeitspaketnummer = arbeitspaketnummer;
	}

	public void addXmlRessource(XmlRessource xmlRessource) {
		this.xmlRessourceList.add(xmlRessource);
	}

	public List<XmlRessource> getXmlRessourceList() {
		return xmlRessourceList;
	}
}
