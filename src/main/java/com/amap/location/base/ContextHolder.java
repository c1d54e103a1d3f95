package com.amap.location.base;

import android.content.Context;

import unnamed.AppContextHolder;

/**
 * The context of the location SDK: the one set with setContext, else the application's.
 */
public final class ContextHolder {
    private static volatile Context context;

    private ContextHolder() {
    }

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context getContext() {
        Context c = context;
        return c != null ? c : AppContextHolder.getContext();
    }
}
