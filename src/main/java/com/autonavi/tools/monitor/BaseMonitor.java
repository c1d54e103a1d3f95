/*
 * Base type for the monitors; its protected constructor takes a Context and keeps nothing from it.
 */
package com.autonavi.tools.monitor;

import android.content.Context;

public class BaseMonitor {
    protected BaseMonitor(Context context) {
    }
}
