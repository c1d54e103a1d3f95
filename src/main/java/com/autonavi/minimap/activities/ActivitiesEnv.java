/*
 * Shared log tag, plus a debug flag taken from the build configuration.
 */
package com.autonavi.minimap.activities;

import com.autonavi.minimap.BuildConfig;

public class ActivitiesEnv {
    public static final String TAG = "Activities";
    public static final boolean DEBUG = BuildConfig.DEBUG;
}
