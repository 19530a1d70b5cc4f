package excel.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Die Kalenderwochen eines Monats, um im Header Monate und Jahre zu mergen.
 */
public class WochenImJahrUtil {

	private int jahr;
	// Monat wie in Calendar, 0 = Januar
	private int monat;
	private final List<Integer> wochenNummern = new ArrayList<Integer>();

	public int getJahr() {
		return jahr;
	}

	public void setJahr(int jahr) {
		this.jahr = jahr;
	}

	public int getMonat() {
		return monat;
	}

	public void setMonat(int monat) {
		this.monat = monat;
	}

	public void addWochenNummer(int wochenNummer) {
		this.wochenNummern.add(wochenNummer);
	}

	public int getAnzahlWochenDesMonats() {
		return wochenNummern.size();
	}

	// Anzahl der Wochen aller Monate des Jahres
	public static int getWeeksPerYear(List<WochenImJahrUtil> wochenImJahrUtilList, int jahr) {
		int anzahlWochen = 0;
		for (WochenImJahrUtil util : wochenImJahrUtilList) {
			if (util.getJahr() == jahr)
				anzahlWochen = anzahlWochen + util.getAnzahlWochenDesMonats();
		}

		return anzahlWochen;
	}
}
