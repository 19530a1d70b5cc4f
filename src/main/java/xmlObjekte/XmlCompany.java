/*
 * Holds the company name read from the export and nothing else.
 */
package xmlObjekte;

public class XmlCompany {

	private String companyName;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
