/*
 * Compile-time boolean switches, inlined where used; DEBUG gates Logger's error output.
 */
package com.telbevan.util;

public class Utils {

	public static final boolean DEBUG = true;

	public static final boolean ENCRYPT = true;
}
