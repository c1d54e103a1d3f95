package com.autonavi.sdk.http.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder2;

/**
 * The server configuration of the app: server addresses and page links looked up by key (for
 * instance "aos_url", "auto_mqtt_url"). Each key is a string resource of the same name; a key
 * with no resource has no value (null).
 */
public final class ConfigerHelper {
    private static final ConfigerHelper INSTANCE = new ConfigerHelper();

    private final Map<String, String> values = new HashMap<String, String>();

    private ConfigerHelper() {
    }

    public static ConfigerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The value configured under key, or null when the key has none. Values are read once and
     * kept.
     */
    public synchronized String getKeyValue(String key) {
        if (key == null) {
            return null;
        }
        if (values.containsKey(key)) {
            return values.get(key);
        }
        String value = null;
        Context context = AppContextHolder2.getContext();
        if (context != null) {
            int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
            if (id != 0) {
                value = context.getString(id);
            }
        }
        if (context != null) {
            values.put(key, value);
        }
        return value;
    }

    /**
     * "true" for a test (debuggable) build of the app, otherwise "false".
     */
    public String getIsTestBuild() {
        Context context = AppContextHolder2.getContext();
        boolean debuggable = context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return String.valueOf(debuggable);
    }
}
