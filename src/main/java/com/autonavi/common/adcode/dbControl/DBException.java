/*
 * Checked exception that carries another throwable as its cause.
 */
package com.autonavi.common.adcode.dbControl;

public class DBException extends Exception {
	
	public DBException(Throwable e) {
		super(e);
	}
}
