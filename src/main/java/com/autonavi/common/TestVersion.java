/*
 * Holds one compile-time test-build flag, fixed to false.
 */
package com.autonavi.common;

public class TestVersion {
	
	public static final boolean isTestVersion = false;
	
}
