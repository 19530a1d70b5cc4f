/*
 * Stand-in für ComThread aus JACOB (Excel über COM), siehe Dispatch.
 */
package com.jacob.com;

public class ComThread {

	public static void Release() {
		System.out.println("ComThread.Release()");
	}
}
