/*
 * Holds process-wide static references to the collaborators of the surface-management code. Each
 * is set through its setter and read back through a matching getter. Getters return null until
 * their setter has run. getApplication also dereferences the JNI context, so setJNIContext must
 * come before anything that needs the Application, such as constructing ActivityStateManager.
 */
package com.autonavi.eaglet.surfacemng;

import android.app.Application;

import androidx.annotation.Keep;

import unnamed.AppInfoProvider;
import unnamed.EventSink;
import unnamed.SurfaceEnvironment;
import unnamed.SurfaceListener;
import unnamed.ITurboConfig;

@Keep
public class Adapter {
    private static AppInfoProvider mJniContext;
    private static EventSink mLogger;
    private static SurfaceListener mMapViewAdapter;
    private static ITurboConfig mTurboConfig;
    private static SurfaceEnvironment smManager;

    public static AppInfoProvider JNIContext() {
        return mJniContext;
    }

    public static EventSink Logger() {
        return mLogger;
    }

    public static SurfaceListener MapViewAdapter() {
        return mMapViewAdapter;
    }

    public static ITurboConfig TurboConfig() {
        return mTurboConfig;
    }

    public static Application getApplication() {
        return JNIContext().getApplication();
    }

    /**
     * The manager supplies the plugin controller, the input manager and the reset used by
     * ActivityStateManager.
     */
    public static SurfaceEnvironment getManager() {
        return smManager;
    }

    public static void setJNIContext(AppInfoProvider context) {
        mJniContext = context;
    }

    public static void setLogger(EventSink logger) {
        mLogger = logger;
    }

    public static void setManager(SurfaceEnvironment manager) {
        smManager = manager;
    }

    public static void setMapViewAdapter(SurfaceListener mapViewAdapter) {
        mMapViewAdapter = mapViewAdapter;
    }

    public static void setTurboConfig(ITurboConfig turboConfig) {
        mTurboConfig = turboConfig;
    }
}
