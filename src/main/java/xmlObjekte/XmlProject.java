/*
 * Holds one project read from the export together with what hangs under it: project leaders, work
 * packages and project roles. Text fields are stored as given. The two date setters parse
 * epoch-millisecond text through XmlHelpers, so empty text leaves the date null. The three lists
 * are final and grow only through the add methods, in call order. The getters for work packages
 * and roles return the lists themselves, so later additions show through them.
 */
package xmlObjekte;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XmlProject {

	private String name;
	private String nameErweitert;
	private String nummer;
	private Date startDatum;
	private Date endeDatum;
	private String projektstatus;
	/**
	 * Each entry is a two-element array filled only by addNameProjektleiter.
	 */
	private final List<String[]> projektleiterList = new ArrayList<String[]>();
	private String projekttyp;
	private String planbarString;
	private String geschaeftsbereich;
	private XmlCompany company;
	private final List<XmlArbeitspaket> arbeitspaktList = new ArrayList<XmlArbeitspaket>();
	private final List<XmlProjektRollen> projektrollenList = new ArrayList<XmlProjektRollen>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameErweitert() {
		return nameErweitert;
	}

	public void setNameErweitert(String nameErweitert) {
		this.nameErweitert = nameErweitert;
	}

	public String getNummer() {
		return nummer;
	}

	public void setNummer(String nummer) {
		this.nummer = nummer;
	}

	public Date getStartDatum() {
		return startDatum;
	}

	/**
	 * Parses epoch milliseconds, e.g. "0" gives 1 Jan 1970 00:00 UTC; empty text stores null, and
	 * other non-numeric text throws NumberFormatException from Long.parseLong.
	 */
	public void setStartDatum(String startDatum) {
		this.startDatum = XmlHelpers.getInstance().createDateFromString(startDatum);
	}

	public Date getEndeDatum() {
		return endeDatum;
	}

	/**
	 * Parsed the same way as setStartDatum.
	 */
	public void setEndeDatum(String endeDatum) {
		this.endeDatum = XmlHelpers.getInstance().createDateFromString(endeDatum);
	}

	public String getProjektstatus() {
		return projektstatus;
	}

	public void setProjektstatus(String projektstatus) {
		this.projektstatus = projektstatus;
	}

	// Der Export liefert den ganzen Namen des Projektleiters als Nachname
	public void addNameProjektleiter(String nachname, String vorname) {
		// Index 0 holds the last name, index 1 the first name, in the order the arguments arrive.
		this.projektleiterList.add(new String[] { nachname, vorname });
	}

	public String getProjekttyp() {
		return projekttyp;
	}

	public void setProjekttyp(String projekttyp) {
		this.projekttyp = projekttyp;
	}

	public String getPlanbarString() {
		return planbarString;
	}

	public void setPlanbarString(String planbarString) {
		this.planbarString = planbarString;
	}

	public String getGeschaeftsbereich() {
		return geschaeftsbereich;
	}

	public void setGeschaeftsbereich(String geschaeftsbereich) {
		this.geschaeftsbereich = geschaeftsbereich;
	}

	public XmlCompany getCompany() {
		return company;
	}

	public void setCompany(XmlCompany company) {
		this.company = company;
	}

	public List<XmlArbeitspaket> getArbeitspaketList() {
		return arbeitspaktList;
	}

	public void addXmlArbeitspaket(XmlArbeitspaket xmlArbeitspaket) {
		this.arbeitspaktList.add(xmlArbeitspaket);
	}

	public List<XmlProjektRollen> getProjektrollenList() {
		return projektrollenList;
	}

	public void addXmlProjektRollen(XmlProjektRollen xmlProjektRollen) {
		this.projektrollenList.add(xmlProjektRollen);
	}
}
