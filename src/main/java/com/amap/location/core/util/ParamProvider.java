package com.amap.location.core.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of the location core by number, set by the host (put) and read by the parts (get).
 */
public final class ParamProvider {
    private static final Map<Integer, String> PARAMS = new HashMap<Integer, String>();

    private ParamProvider() {
    }

    public static void put(int key, String value) {
        synchronized (PARAMS) {
            PARAMS.put(key, value);
        }
    }

    public static String get(int key) {
        synchronized (PARAMS) {
            return PARAMS.get(key);
        }
    }
}
