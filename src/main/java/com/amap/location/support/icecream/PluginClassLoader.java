package com.amap.location.support.icecream;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the parts of an optional location plug-in (for instance "diff", the differential GNSS
 * provider). The host registers what a plug-in offers with register; getPluginLoader gives the
 * registered part by name, or null when the plug-in or the part is not there.
 */
public class PluginClassLoader {
    private static final Map<String, Object> PARTS = new HashMap<String, Object>();

    private final String plugin;

    public PluginClassLoader(String plugin) {
        this.plugin = plugin;
    }

    public static void register(String plugin, String name, Object part) {
        synchronized (PARTS) {
            if (part == null) {
                PARTS.remove(plugin + "/" + name);
            } else {
                PARTS.put(plugin + "/" + name, part);
            }
        }
    }

    public Object getPluginLoader(String name) {
        synchronized (PARTS) {
            return PARTS.get(plugin + "/" + name);
        }
    }
}
