package com.autonavi.sdk.http.app;

import java.util.HashMap;
import java.util.Map;

/**
 * The versions of the server functions that the app supports ("taxi", "rtbus", ...), which the
 * app sends with its init request. A function with no version recorded has the empty version.
 */
public final class FunctionSupportConfiger {
    private static final FunctionSupportConfiger INSTANCE = new FunctionSupportConfiger();

    private final Map<String, String> versions = new HashMap<String, String>();

    private FunctionSupportConfiger() {
    }

    public static FunctionSupportConfiger getInst() {
        return INSTANCE;
    }

    public synchronized String getVersion(String function) {
        String version = versions.get(function);
        return version != null ? version : "";
    }

    public synchronized void setVersion(String function, String version) {
        versions.put(function, version);
    }
}
