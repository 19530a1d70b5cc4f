/*
 * Reads an XML export file inside the constructor and builds a list of XmlProject objects, each
 * with its customer, work packages with their resources, and project roles with a person and an
 * internal role. It also keeps the header dates, the name of the arrangement node, a translation
 * map taken from attributes, and a sorted set of role names. startElement moves a pair of states,
 * the current container and the current tag, down into nested elements and creates the object for
 * each new container. characters sends the text gathered so far to the setter chosen by that pair.
 * endElement attaches the finished object to its parent and moves the pair back up. The whole file
 * is parsed before the constructor returns, so afterwards the object is only read.
 */
package excel.projektuebersichtInklRessourcen;

import de.archimedon.emps.server.dataModel.xml.vorlage.interfaces.XmlVorlageTagAttributeNameConstants;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import xmlObjekte.XmlArbeitspaket;
import xmlObjekte.XmlCompany;
import xmlObjekte.XmlFirmenrolle;
import xmlObjekte.XmlHelpers;
import xmlObjekte.XmlPerson;
import xmlObjekte.XmlProject;
import xmlObjekte.XmlProjektRollen;
import xmlObjekte.XmlRessource;

public class XmlToObjectsProjektuebersichtInklRessourcen extends DefaultHandler implements XmlVorlageTagAttributeNameConstants, Iterable<XmlProject> {

	/**
	 * Projects appear in the order of their closing project tags, and addXmlProjekt appends after
	 * them.
	 */
	private final List<XmlProject> xmlProjektList;
	/**
	 * These fields hold the objects being built and are only meaningful between the matching start
	 * and end tags.
	 */
	private XmlProject xmlProjekt;
	private XmlCompany xmlCompany;
	private XmlArbeitspaket xmlArbeitspaket;
	private XmlRessource xmlRessource;
	private XmlProjektRollen xmlProjektRollen;
	private XmlPerson xmlProjektRollenPerson;
	private XmlFirmenrolle xmlFirmenrolle;
	// Tag, in dem sich gerade befunden wird
	private String aktuellerContainer = "root_xml_vorlage";
	// Tag, für den gerade characters(..) aufgerufen wurde
	private String aktuellerTag;
	// Die CharacterDaten zwischen einem Tag
	private String tempCharacterString = "";
	/**
	 * Filled from the key and value attributes of translated elements; for a duplicate key, the
	 * later value wins.
	 */
	private final Map<String, String> translationMap;
	private Date startDatum;
	private Date endDatum;
	private String ordnungsknotenName;
	/**
	 * A TreeSet keeps role names sorted and drops duplicates.
	 */
	private final TreeSet<String> projektrollenList;

	/**
	 * Parsing happens here, and any parser error is thrown out of the constructor, so no half-read
	 * object is handed back.
	 */
	public XmlToObjectsProjektuebersichtInklRessourcen(String xmlFilename) throws ParserConfigurationException, SAXException, IOException {
		this.xmlProjektList = new LinkedList<>();
		this.translationMap = new HashMap<>();
		this.projektrollenList = new TreeSet<>();
		File xmlDatei = new File(xmlFilename);

		// Parser erstellen und Datei parsen
		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
		// Externe Entitäten und DTDs nicht nachladen
		saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// The parser comes from the factory default, which is not namespace-aware, so element
		// names arrive as qualified names.
		SAXParser saxParser = saxParserFactory.newSAXParser();
		saxParser.parse(xmlDatei, this);
	}

	/**Methode wird aufgerufen, wenn der Beginn eines Tags erreicht wird.
	 * @param namespaceURI
	 * @param localName
	 * @param qualifiedName
	 * @param attributes
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attributes) {
		// Without namespace processing the local name is empty, so the qualified name is used
		// instead.
		String elementName = "".equals(localName) ? qualifiedName : localName;
		// Clearing the buffer here stops the text of an earlier element from being put in front of
		// this element's text.
		this.tempCharacterString = "";

		// Only header, project and translations change the container at root level; any other root
		// element leaves it at root, so its text reaches no setter.
		if (aktuellerContainer.equals("root_xml_vorlage")) {
    		if(elementName.equals("header")) {
    			aktuellerTag = "header";
    			aktuellerContainer = "header";

    		} else if(elementName.equals("project")) {
    			aktuellerTag = "project";
    			aktuellerContainer = "project";
    			xmlProjekt= new XmlProject();

    		} else if (elementName.equals("translations")) {
    			aktuellerTag = "translations";
    			aktuellerContainer = "translations";
    		}
		}

		// For the header element itself this block runs right after the root block switched the
		// container, and the name check skips it.
		if (aktuellerContainer.equals("header")) {
			if (!elementName.equals("header")) {
				// start_date and end_date appear under header, project and ressource; the current
				// container decides which object gets the value.
				if (elementName.equals("name_of_arrangement_node")) {
					aktuellerTag = "name_of_arrangement_node";
				} else if ( elementName.equals("start_date") ) {
					aktuellerTag = "start_date";
				} else if ( elementName.equals("end_date") ) {
					aktuellerTag = "end_date";
				}
			}
		} else if (aktuellerContainer.equals("translations")) {
			// Every element here becomes the tag, but characters has no branch for translations,
			// so only the attributes carry data.
			aktuellerTag = elementName;

			if (elementName.equals("translated")) {
				Map<String, String> attributeMap = getAttributes(attributes);
				// A missing key or value attribute gives null, which HashMap accepts;
				// getTranslation then falls back to the key it was asked for.
				String key = attributeMap.get("key");
				String value = attributeMap.get("value");
				this.translationMap.put(key, value);
			}

		} else if (aktuellerContainer.equals("project")) {
			if (!elementName.equals("project")) {

				if (elementName.equals("project_name")) {
					aktuellerTag = "project_name";
				} else if (elementName.equals("extended_project_name")) {
					aktuellerTag = "extended_project_name";
				} else if (elementName.equals("project_number")) {
					aktuellerTag = "project_number";
				} else if (elementName.equals("start_date")) {
					aktuellerTag = "start_date";
				} else if (elementName.equals("end_date")) {
					aktuellerTag = "end_date";
				} else if (elementName.equals("project_status")) {
					aktuellerTag = "project_status";
				} else if (elementName.equals("project_manager")) {
					aktuellerTag = "project_manager";
				} else if (elementName.equals("project_type")) {
					aktuellerTag = "project_type";
				} else if (elementName.equals("planable_string")) {
					aktuellerTag = "planable_string";
				} else if (elementName.equals("customer")) {
					// The company is attached to the project only when the customer tag closes.
					aktuellerTag = "customer";
					aktuellerContainer = "customer";
                    xmlCompany = new XmlCompany();
				} else if (elementName.equals("work_package")) {
					aktuellerTag = "work_package";
					aktuellerContainer = "work_package";
                    xmlArbeitspaket = new XmlArbeitspaket();
				} else if (elementName.equals("project_role")) {
					aktuellerTag = "project_role";
					aktuellerContainer = "project_role";
					xmlProjektRollen = new XmlProjektRollen();

				} else if (elementName.equals("business_division")) {
					aktuellerTag = "business_division";
				}
			}

		} else if (aktuellerContainer.equals("customer")) {
			if (!elementName.equals("customer")) {

				if (elementName.equals("customer_name")) {
					aktuellerTag = "customer_name";
				}
			}

		} else if (aktuellerContainer.equals("work_package")) {
			if (!elementName.equals("work_package")) {
				if (elementName.equals("work_package_name")) {
					aktuellerTag = "work_package_name";
				}  else if (elementName.equals("work_package_number")) {
					aktuellerTag = "work_package_number";
				} else if (elementName.equals("ressource")) {
					aktuellerTag = "ressource";
					aktuellerContainer = "ressource";
                    xmlRessource = new XmlRessource();
				}
			}
		} else if (aktuellerContainer.equals("project_role")) {
			if (!elementName.equals("project_role")) {
				if (elementName.equals("person")) {
					aktuellerTag = "person";
					aktuellerContainer = "person";
					xmlProjektRollenPerson = new XmlPerson();
				} else if (elementName.equals("intern_role")) {
					aktuellerTag = "intern_role";
					aktuellerContainer = "intern_role";
					xmlFirmenrolle = new XmlFirmenrolle();
				}
			}
		} else if (aktuellerContainer.equals("person")) {
			if (!elementName.equals("person")) {
				if (elementName.equals("forename")) {
					aktuellerTag = "forename";
				} else if (elementName.equals("surname")) {
					aktuellerTag = "surname";
				} else if (elementName.equals("personnel_number")) {
					aktuellerTag = "personnel_number";
				} else if (elementName.equals("title")) {
					aktuellerTag = "title";
				}
			}
		} else if (aktuellerContainer.equals("intern_role")) {
			if (!elementName.equals("intern_role")) {
				if (elementName.equals("name")) {
					aktuellerTag = "name";
				} else if (elementName.equals("priority")) {
					aktuellerTag = "priority";
				} else if (elementName.equals("is_erp_role")) {
					aktuellerTag = "is_erp_role";
				} else if (elementName.equals("is_assignable")) {
					aktuellerTag = "is_assignable";
				}
			}
		} else if (aktuellerContainer.equals("ressource")) {
			if (!elementName.equals("ressource")) {
				if (elementName.equals("name_of_ressource")) {
					aktuellerTag = "name_of_ressource";
				}
				else if ( elementName.equals("start_date") ) {
					aktuellerTag = "start_date";
				} else if ( elementName.equals("end_date") ) {
					aktuellerTag = "end_date";
				} else if ( elementName.equals("ressource_status") ) {
					aktuellerTag = "ressource_status";
				}
			}
		}
	}

	/**
	 * @return eine Map, die als Key den Namen des Attributs und als Value den Wert
	 *         aus dem Attribute hat.
	 * @param attributes
	 *            die Attribute als Parameter übergeben.
	 */
	public Map<String, String> getAttributes(Attributes attributes) {
		// Example: an attribute key="a" read without namespaces has an empty local name, so it is
		// stored under its qualified name "key". Attributes with a null local name are skipped.
		Map<String, String> attributeMap = new HashMap<>();
		if (attributes != null) {
			for (int i = 0; i < attributes.getLength(); i++) {
				String attributeName = attributes.getLocalName(i);
				if (attributeName != null) {
					if ("".equals(attributeName)) {
						attributeName = attributes.getQName(i);
					}
					attributeMap.put(attributeName, attributes.getValue(i));
				}
			}
		}
		return attributeMap;
	}

	/**
	 * Methode wird aufgerufen, wenn das Ende eines Tags erreicht wird.
	 * 
	 * @param namespaceURI
	 * @param localName
	 * @param qualifiedName
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qualifiedName) {
		String elementName = "".equals(localName) ? qualifiedName : localName;

		// Closing tags are matched by name alone and lead back to the parent container. Closing a
		// leaf element leads back to its container, so text after it reaches no setter.
		if (elementName.equals("header")) {
			aktuellerTag = "root_xml_vorlage";
			aktuellerContainer = "root_xml_vorlage";

		} else if (elementName.equals("translations")) {
			aktuellerTag = "root_xml_vorlage";
			aktuellerContainer = "root_xml_vorlage";

		} else if(elementName.equals("project")) {
			aktuellerTag = "root_xml_vorlage";
			aktuellerContainer = "root_xml_vorlage";
			// The project is added to the list only at its closing tag, so a file cut off inside a
			// project adds nothing for it.
			xmlProjektList.add(this.xmlProjekt);

		} else if (elementName.equals("customer")) {
			aktuellerTag = "project";
			aktuellerContainer = "project";
			// Each closing customer tag sets the company again, so the last customer in a project
			// is the one kept.
			this.xmlProjekt.setCompany(xmlCompany);

		} else if (elementName.equals("work_package")) {
			aktuellerTag = "project";
			aktuellerContainer = "project";
			this.xmlProjekt.addXmlArbeitspaket(this.xmlArbeitspaket);

		} else if (elementName.equals("project_role")) {
			aktuellerTag = "project";
			aktuellerContainer = "project";
			this.xmlProjekt.addXmlProjektRollen(xmlProjektRollen);
			// The role is set back to null after it is attached; person and intern_role closing
			// tags rely on a role being open.
			this.xmlProjektRollen = null;

		} else if (elementName.equals("person")) {
			aktuellerTag = "project_role";
			aktuellerContainer = "project_role";
			this.xmlProjektRollen.setPerson(xmlProjektRollenPerson);
			this.xmlProjektRollenPerson = null;

		} else if (elementName.equals("intern_role")) {
			aktuellerTag = "project_role";
			aktuellerContainer = "project_role";
			this.xmlProjektRollen.setXmlFirmenrolle(this.xmlFirmenrolle);
			// The role name also goes into the sorted set, unless the role or its name is null or
			// empty.
			addProjektrolle(this.xmlFirmenrolle);
			this.xmlFirmenrolle = null;

		} else if (elementName.equals("ressource")) {
			aktuellerTag = "work_package";
			aktuellerContainer = "work_package";
			this.xmlArbeitspaket.addXmlRessource(this.xmlRessource);

		} else {
			// Example: closing project_name sets the tag back to "project", so whitespace that
			// follows is ignored by the check against the container name.
			aktuellerTag = aktuellerContainer;
		}

		// The buffer is cleared at every closing and opening tag so the text of one element does not
		// run into the next.
		this.tempCharacterString = "";
	}

	/**
	 * Wird zwischen einem Oeffnenden und einem schliessenden Tag aufgerufen
	 * (alle Blätter, die keine Knoten oder Blätter mehr unter sich haben)
	 * 
	 * @param buf
	 * @param offset
	 * @param len
	 */
	@Override
	public void characters(char[] buf, int offset, int len) throws SAXException {
		// SAX may split one text node into several calls. Example: "Alpha" arriving as "Al" and
		// then "pha" calls setName("Al") and then setName("Alpha"), so the last call sets the full
		// text.
		String string = new String(buf, offset, len);
		if (this.tempCharacterString.equals("")) {
			this.tempCharacterString = string;
		} else {
			this.tempCharacterString += string;
		}

		if (aktuellerContainer.equals("header")) {
			// The check against the container name skips the whitespace between child elements,
			// which arrives while the tag still equals the container.
			if (!aktuellerTag.equals("header")) {
				if (aktuellerTag.equals("name_of_arrangement_node")) {
					setOrdnungsknotenName(this.tempCharacterString);
				} else if (aktuellerTag.equals("start_date")) {
					setStartDatum(this.tempCharacterString);
				} else if (aktuellerTag.equals("end_date")) {
					setEndDatum(this.tempCharacterString);
				}
			}

		} else if (aktuellerContainer.equals("project")) {
			if (!aktuellerTag.equals("project")) {

				if (aktuellerTag.equals("project_name")) {
					this.xmlProjekt.setName(this.tempCharacterString);
				} else if (aktuellerTag.equals("extended_project_name")) {
					this.xmlProjekt.setNameErweitert(this.tempCharacterString);
				} else if (aktuellerTag.equals("project_number")) {
					this.xmlProjekt.setNummer(this.tempCharacterString);
				} else if (aktuellerTag.equals("start_date")) {
					this.xmlProjekt.setStartDatum(this.tempCharacterString);
				} else if (aktuellerTag.equals("end_date")) {
					this.xmlProjekt.setEndeDatum(this.tempCharacterString);
				} else if (aktuellerTag.equals("project_status")) {
					this.xmlProjekt.setProjektstatus(this.tempCharacterString);
				} else if (aktuellerTag.equals("project_manager")) {
					// The manager text is passed with an empty second argument.
					this.xmlProjekt.addNameProjektleiter(this.tempCharacterString, "");
				} else if (aktuellerTag.equals("project_type")) {
					this.xmlProjekt.setProjekttyp(this.tempCharacterString);
				} else if (aktuellerTag.equals("planable_string")) {
					this.xmlProjekt.setPlanbarString(this.tempCharacterString);
				} else if (aktuellerTag.equals("business_division")) {
					this.xmlProjekt.setGeschaeftsbereich(this.tempCharacterString);
				}
			}

		} else if (aktuellerContainer.equals("customer")) {
			if (!aktuellerTag.equals("customer")) {

				if (aktuellerTag.equals("customer_name")) {
                    this.xmlCompany.setCompanyName(this.tempCharacterString);
				}
			}
		} else if (aktuellerContainer.equals("work_package")) {
			if (!aktuellerTag.equals("work_package")) {
				if (aktuellerTag.equals("work_package_name")) {
					this.xmlArbeitspaket.setName(this.tempCharacterString);
				}  else if (aktuellerTag.equals("work_package_number")) {
					this.xmlArbeitspaket.setArbeitspaketnummer(this.tempCharacterString);
				}
			}
		} else if (aktuellerContainer.equals("ressource")) {
			if (!aktuellerTag.equals("ressource")) {
				if (aktuellerTag.equals("name_of_ressource")) {
					this.xmlRessource.setName(this.tempCharacterString);
				}
				else if ( aktuellerTag.equals("start_date") ) {
					this.xmlRessource.setStartDate(this.tempCharacterString);
				} else if ( aktuellerTag.equals("end_date") ) {
					this.xmlRessource.setEndDate(this.tempCharacterString);
				} else if ( aktuellerTag.equals("ressource_status") ) {
					this.xmlRessource.setRessourceStatus(this.tempCharacterString);
				}
			}
		} else if (aktuellerContainer.equals("person")) {
			if (!aktuellerTag.equals("person")) {
				if (aktuellerTag.equals("forename")) {
					this.xmlProjektRollenPerson.setVorname(this.tempCharacterString);
				}  else if (aktuellerTag.equals("surname")) {
					this.xmlProjektRollenPerson.setNachname(this.tempCharacterString);
				} else if (aktuellerTag.equals("personnel_number")) {
					this.xmlProjektRollenPerson.setPersonalnumber(this.tempCharacterString);
				} else if (aktuellerTag.equals("title")) {
					this.xmlProjektRollenPerson.setTitel(this.tempCharacterString);
				}
			}
		} else if (aktuellerContainer.equals("intern_role")) {
			if (!aktuellerTag.equals("intern_role")) {
				if (aktuellerTag.equals("name")) {
					this.xmlFirmenrolle.setName(this.tempCharacterString);
				}  else if (aktuellerTag.equals("priority")) {
					this.xmlFirmenrolle.setPriority(this.tempCharacterString);
				} else if (aktuellerTag.equals("is_erp_role")) {
					this.xmlFirmenrolle.setIsErpRole(this.tempCharacterString);
				} else if (aktuellerTag.equals("is_assignable")) {
					this.xmlFirmenrolle.setIsAssignable(this.tempCharacterString);
				}
			}
		}
	}

	public Date getStartDatum() {
		return startDatum;
	}

	public void setStartDatum(String startDatum) {
		// The header dates are converted by the shared XmlHelpers instance through
		// createDateFromString.
		this.startDatum = createDateFromString(startDatum);
	}

	public Date getEndDatum() {
		return endDatum;
	}

	public void setEndDatum(String endDatum) {
		this.endDatum = createDateFromString(endDatum);
	}

	public String getOrdnungsknotenName() {
		return ordnungsknotenName;
	}

	public void setOrdnungsknotenName(String ordnungsknotenName) {
		this.ordnungsknotenName = ordnungsknotenName;
	}

	/**
	 * Fügt ein XmlProject hinzu
	 *
	 */
	public void addXmlProjekt(XmlProject xmlProjekt) {
		// A project added here goes after the parsed ones.
		this.xmlProjektList.add(xmlProjekt);
	}

	@Override
	public Iterator<XmlProject> iterator() {
		// The iterator runs over the list itself and in its order, not over a copy.
		return this.xmlProjektList.iterator();
	}

	public int size() {
		return this.xmlProjektList.size();
	}

	public String getTranslation(String string) {
		// Example: if "x" has no entry, or its entry is null, getTranslation("x") returns "x"
		// unchanged.
		return (this.translationMap.get(string) == null ? string : this.translationMap.get(string));
	}

	public TreeSet<String> getProjektrollen() {
		// The set itself is returned, so a caller's changes show up in this object.
		return projektrollenList;
	}

	public void addProjektrolle(XmlFirmenrolle xmlFirmenrolle) {
		// Null roles and null or empty names are skipped; a name already in the set is not added a
		// second time.
		if(xmlFirmenrolle != null && xmlFirmenrolle.getName() != null && !xmlFirmenrolle.getName().isEmpty()) {
			getProjektrollen().add(xmlFirmenrolle.getName());
		}
	}

    /**
     * Every date string in this handler, for the header and the project, goes through this helper.
     */
    private Date createDateFromString(String longOderValueEmptyString) {
        return XmlHelpers.getInstance().createDateFromString(longOderValueEmptyString);
    }
}
