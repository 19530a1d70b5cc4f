/*
 * Stand-in für die Konstanten des Servers, der die XML-Vorlage schreibt: der Export liest keine
 * davon, daher leer.
 */
package de.archimedon.emps.server.dataModel.xml.vorlage.interfaces;

public interface XmlVorlageTagAttributeNameConstants {
}
