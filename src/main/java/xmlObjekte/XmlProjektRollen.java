/*
 * Keeps two references that are set separately and read back unchanged; either one stays null
 * until its setter runs.
 */
package xmlObjekte;

// Eine Person in einer Firmenrolle des Projekts
public class XmlProjektRollen {

	private XmlPerson person;
	private XmlFirmenrolle xmlFirmenrolle;

	public XmlPerson getPerson() {
		return person;
	}

	public void setPerson(XmlPerson person) {
		this.person = person;
	}

	public XmlFirmenrolle getXmlFirmenrolle() {
		return xmlFirmenrolle;
	}

	public void setXmlFirmenrolle(XmlFirmenrolle xmlFirmenrolle) {
		this.xmlFirmenrolle = xmlFirmenrolle;
	}
}
