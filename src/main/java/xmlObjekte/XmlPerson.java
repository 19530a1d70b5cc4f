/*
 * Holds a person read from the export as text; first and last name can be read back, while
 * personnel number and title are only set.
 */
package xmlObjekte;

public class XmlPerson {

	private String vorname;
	private String nachname;
	private String personalnumber;
	private String titel;

	public String getVorname() {
		return vorname;
	}

	public void setVorname(String vorname) {
		this.vorname = vorname;
	}

	public String getNachname() {
		return nachname;
	}

	public void setNachname(String nachname) {
		this.nachname = nachname;
	}

	public void setPersonalnumber(String personalnumber) {
		this.personalnumber = personalnumber;
	}

	public void setTitel(String titel) {
		this.titel = titel;
	}
}
