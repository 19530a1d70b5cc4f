/*
 * Holds a company role read from the export as text; only the name can be read back, the other
 * three fields are only set.
 */
package xmlObjekte;

public class XmlFirmenrolle {

	private String name;
	private String priority;
	private String isErpRole;
	private String isAssignable;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setIsErpRole(String isErpRole) {
		this.isErpRole = isErpRole;
	}

	public void setIsAssignable(String isAssignable) {
		this.isAssignable = isAssignable;
	}
}
