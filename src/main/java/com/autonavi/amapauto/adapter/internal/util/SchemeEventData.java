/*
 * Wraps one scheme Intent so that doScheme can post it on EventBus.
 */
package com.autonavi.amapauto.adapter.internal.util;

import android.content.Intent;

/**
 * EventBus data bus
 * 
 *
 */
public class SchemeEventData {
	
	public Intent intent;
	
	public SchemeEventData(Intent intent) {
		super();
		this.intent = intent;
	}
	
}
