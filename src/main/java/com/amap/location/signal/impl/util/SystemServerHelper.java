package com.amap.location.signal.impl.util;

import android.content.Context;
import android.location.LocationManager;

import com.amap.location.base.ContextHolder;

/**
 * The platform services that the location signals use.
 */
public final class SystemServerHelper {
    private SystemServerHelper() {
    }

    public static LocationManager getLocaitionManager() {
        Context c = ContextHolder.getContext();
        return c == null ? null : (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
    }
}
