/*
 * Stand-in für Dispatch aus JACOB (Excel über COM): das JACOB-Jar braucht Windows-COM und Excel.
 * Ein Objekt heißt nach dem Weg der Aufrufe, der zu ihm führte, und jeder Aufruf wird als eine
 * Zeile ausgegeben (Objekt, Member, Argumente), damit man sieht, was Excel tun sollte.
 */
package com.jacob.com;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

public class Dispatch {

	private final String name;

	public Dispatch(String name) {
		this.name = name;
	}

	public static Variant call(Dispatch dispatch, String name, Object... attributes) {
		String aufruf = dispatch.name + "." + name + Arrays.stream(attributes).map(String::valueOf).collect(Collectors.joining(", ", "(", ")"));
		System.out.println(aufruf);
		// wie Excel: eine Datei, die es nicht gibt, lässt sich nicht öffnen
		if (name.equals("Open") && !new File(attributes[0].toString()).isFile())
			throw new IllegalStateException("Excel: Datei nicht gefunden: " + attributes[0]);

		return new Variant(new Dispatch(aufruf));
	}

	public static Variant get(Dispatch dispatch, String name) {
		String aufruf = dispatch.name + "." + name;
		System.out.println(aufruf);
		return new Variant(new Dispatch(aufruf));
	}

	public static void put(Dispatch dispatch, String name, Object value) {
		System.out.println(dispatch.name + "." + name + " = " + value);
	}
}
