package com.autonavi.eaglet.surfacemng.cfg;

import android.util.Log;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches and values of the surface manager. Each {@link Item} registers itself by name;
 * ConfigLoader fills the registered items from sm_channels.xml or from string resources of the
 * same name, between {@link #preLoad()} and {@link #finishLoad()}.
 */
@Keep
public class Config {
    private static final String TAG = "SurfaceViewManagerCfg";

    /**
     * A named string value.
     */
    public static class BaseItem {
        public final String name;
        private String value;

        public BaseItem(String name, String defaultValue) {
            this.name = name;
            this.value = defaultValue;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A value that the loader can set by name. "true" and "1" count as on; numbers that do not
     * parse count as 0.
     */
    public static class Item extends BaseItem {
        private static final List<Item> ALL = new ArrayList<>();

        public Item(String name) {
            this(name, null);
        }

        public Item(String name, String defaultValue) {
            super(name, defaultValue);
            synchronized (ALL) {
                ALL.add(this);
            }
        }

        public boolean getBooleanValue() {
            String value = getValue();
            return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
        }

        public boolean isEnabled() {
            return getBooleanValue();
        }

        public int getIntValue() {
            String value = getValue();
            if (value == null) {
                return 0;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /**
     * A switch.
     */
    public static class Switch extends Item {
        public Switch(String name, boolean defaultValue) {
            super(name, String.valueOf(defaultValue));
        }

        public boolean isOn() {
            return getBooleanValue();
        }
    }

    public static final Switch enableSurfaceSync = new Switch("sm_enable_surface_sync", false);
    public static final Switch enableWidgetSync = new Switch("sm_enable_widget_sync", false);
    public static final Switch enableCover = new Switch("sm_enable_cover", false);
    /** Show the cover (last frame) over the map while the app starts. */
    public static final Switch firstStartup = new Switch("sm_support_first_startup", false);
    /** Reuse one window surface for map and UI. */
    public static final Switch wndReuse = new Switch("sm_wnd_reuse", false);
    /** Report performance data while checking the cover at start. */
    public static final Switch performanceCheck = new Switch("sm_performance_check", false);
    /** Wait for the map's second surface callback (drawing finished) before showing it. */
    public static final Switch mapCallback2 = new Switch("sm_map_callback2", false);
    public static final Item coverDelayOnCreate = new Item("sm_support_cover_delay", "0");
    public static final Item mapCb2Delay = new Item("sm_map_cb2_delay", "0");
    public static final MaxWait mapCb2MaxWait = new MaxWait("sm_map_cb2_max_wait", 1000);

    /**
     * Longest wait in milliseconds for the map's drawing-finished callback.
     */
    public static class MaxWait {
        private final Item item;

        public MaxWait(String name, int defaultValue) {
            item = new Item(name, String.valueOf(defaultValue));
        }

        public int getValue() {
            return item.getIntValue();
        }
    }

    /**
     * The surface manager is in use when surface sync, widget sync or the cover is enabled.
     */
    public static boolean isSupport() {
        return enableSurfaceSync.isOn() || enableWidgetSync.isOn() || enableCover.isOn();
    }

    public static List<Item> getConfigList() {
        synchronized (Item.ALL) {
            return new ArrayList<>(Item.ALL);
        }
    }

    public static void preLoad() {
    }

    public static void finishLoad() {
    }

    public static void debugLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debugLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
