/*
 * Writes error messages to the Android log only while Utils.DEBUG is true; the D and d calls do
 * nothing.
 */
package com.telbevan.util;

import android.util.Log;

public class Logger {

	private final static String TAG = "1BAT1";
	
	public static void E(String msg){
		if(Utils.DEBUG){
			Log.e(TAG, msg);
		}
	}
	
	public static void e(String tag, String msg){
		if(Utils.DEBUG){
			Log.e(tag, msg);
		}
	}
	
	public static void D(String msg){
	}
	
	public static void d(String tag, String msg){
	}
}
