/*
 * Stand-in für DateUtil der Basisbibliothek, die hier nicht zu haben ist: nur was dieser Export
 * aufruft.
 */
package de.archimedon.base.util;

import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil extends Date {

	private static final long serialVersionUID = 1L;

	// 0:00 Uhr des Tages, monat 1-12
	public DateUtil(int jahr, int monat, int tag) {
		super(new GregorianCalendar(jahr, monat - 1, tag).getTimeInMillis());
	}
}
