/*
 * Holds one resource of a work package: its name, its status and two dates. The setters parse the
 * dates from epoch-millisecond text, and empty text gives null.
 */
package xmlObjekte;

import java.util.Date;

public class XmlRessource {

	private String name;
	private Date startDate;
	private Date endDate;
	private String ressourceStatus;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Null text throws from isEmpty, and non-numeric text throws from Long.parseLong; neither
	 * gives null.
	 */
	public void setStartDate(String startDate) {
		this.startDate = XmlHelpers.getInstance().createDateFromString(startDate);
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = XmlHelpers.getInstance().createDateFromString(endDate);
	}

	public String getRessourceStatus() {
		return ressourceStatus;
	}

	public void setRessourceStatus(String ressourceStatus) {
		this.ressourceStatus = ressourceStatus;
	}
}
