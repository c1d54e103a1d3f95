/*
 * Keeps named HMI variables that persist across runs through one TurboConfig string,
 * CONFIG_sm_eagletVariables, of the form "name=value|name=value". Each HmiVarConfig registers
 * itself in a shared list when built and, unless applyOnInit is set, takes its starting value from
 * that string, which is read once into cachedVars. finishLoad rebuilds the string from every
 * registered item and writes it back. preLoad makes TimingStats load so that its items register
 * too.
 */
package com.autonavi.eaglet.surfacemng.cfg;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * HMI variables.
 */
@Keep
public class ConfigHmiVar {

    // SM send var to jni and HMI.
    public static final HmiVarConfig CONFIG_MapViewParam_x = new HmiVarConfig("MapViewParam_x");
    public static final HmiVarConfig CONFIG_MapViewParam_y = new HmiVarConfig("MapViewParam_y");
    public static final HmiVarConfig CONFIG_MapViewParam_width = new HmiVarConfig("MapViewParam_width");
    public static final HmiVarConfig CONFIG_MapViewParam_height = new HmiVarConfig("MapViewParam_height");

    static public final String STATE_BACK = "0";                                                // foreground/background state
    static public final String STATE_FORE = "1";
    static public final String STATE_INVALID = "-1";

    public static void preLoad() {
        TimingStats.init();
    }

    public static void finishLoad() {
        setVarIntoHmi();
    }

    public static List<HmiVarConfig> getConfigList() {
        return HmiVarConfig.getAll();
    }

    /**
     * Items follow registration order, which is static field order within each class; null or
     * empty values are left out, so those items keep their defaults on the next load. Example:
     * x=10, y empty and width=5 give "MapViewParam_x=10|MapViewParam_width=5".
     */
    private static String getVarAssemble() {
        StringBuilder stringBuilder = new StringBuilder();
        for (HmiVarConfig config : HmiVarConfig.getAll()) {
            String value = config.getValue();
            if (value == null || value.length() == 0) {
                continue;
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.append("|");
            }
            stringBuilder.append(config.name);
            stringBuilder.append("=");
            stringBuilder.append(config.getValue());
        }
        return stringBuilder.toString();
    }

    public static void setVarIntoHmi() {
        // The cache is replaced before the write so that items built later parse the new string;
        // the setter writes to TurboConfig only if the string differs.
        HmiVarConfig.setCache(getVarAssemble());
        ConfigHmi.CONFIG_sm_eagletVariables.setValue(HmiVarConfig.getCache());
    }

    public static final HmiVarConfig hmiIsInMultiWindowMode = new HmiVarConfig("isInMultiWindowMode", true);
    public static final HmiVarConfig hmiDelaySurfaceChangeUI = new HmiVarConfig("nDelaySurfaceChangeUI");
    public static final HmiVarConfig requestInputMethodIfShown = new HmiVarConfig("requestInputMethodIfShown");


    /**
     * Statistic the timing of loading.
     */
    public static abstract class TimingStats {
        /**
         * Empty; calling it only forces class initialization, which builds and registers the
         * fields below.
         */
        public static void init() {
        }

        public static final HmiVarConfig loadTick = new HmiVarConfig("loadTick");

        public static final HmiVarConfig timeBootMax = new HmiVarConfig("timeBootMax");
        public static final HmiVarConfig timeBootMin = new HmiVarConfig("timeBootMin");
        public static final HmiVarConfig timeBootAvg = new HmiVarConfig("timeBootAvg");

        public static final HmiVarConfig timeMapMax = new HmiVarConfig("timeMapMax");
        public static final HmiVarConfig timeMapMin = new HmiVarConfig("timeMapMin");
        public static final HmiVarConfig timeMapAvg = new HmiVarConfig("timeMapAvg");

        public static final HmiVarConfig timeGFrameMax = new HmiVarConfig("timeGFrameMax");
        public static final HmiVarConfig timeGFrameMin = new HmiVarConfig("timeGFrameMin");
        public static final HmiVarConfig timeGFrameAvg = new HmiVarConfig("timeGFrameAvg");
    }

    /**
     * backup value, can apply to HMI at the end of setting.
     */
    public static class HmiVarConfig extends Config.Item {
        public final boolean applyOnInit;             // when set, the value is not restored from sVarCache.

        /**
         * Every constructor appends to this list and the code here never removes entries, so each
         * constructed instance appears once.
         */
        public final static List<HmiVarConfig> allConfigs = new ArrayList<>();
        public static String cachedVars;

        public static List<HmiVarConfig> getAll() {
            return allConfigs;
        }

        public static String getCache() {
            return cachedVars;
        }

        public static String setCache(String value) {
            return cachedVars = value;
        }

        public HmiVarConfig(String name) {
            this(name, false);
        }

        public HmiVarConfig(String name, boolean applyOnInit) {
            this(name, null, applyOnInit);
        }

        public HmiVarConfig(String name, String defaultValue, boolean applyOnInit) {
            super(name, defaultValue);
            this.applyOnInit = applyOnInit;
            allConfigs.add(this);

            if (!applyOnInit) {
                loadFromCache();
            }
        }

        public void loadFromCache() {
            // The first load reads TurboConfig once; readValue passes "" as the default, so a
            // missing key still fills the cache and later constructions do not read again.
            if (cachedVars == null) {
                cachedVars = ConfigHmi.CONFIG_sm_eagletVariables.readValue();
                Config.debugLog("sVarCache init...");
                Config.debugLog(cachedVars);
            }

            // Example: cache "MapViewParam_x=10|MapViewParam_y=20" with name MapViewParam_y gives
            // idx 18, startIdx 33, no later "|" so endIdx 35, and value "20". A name whose "="
            // ends the string has startIdx equal to the length and keeps its default.
            String headStr = this.name + "=";
            int idx = cachedVars.indexOf(headStr);
            if (idx >= 0) {
                int startIdx = idx + headStr.length();
                if (startIdx < cachedVars.length()) {
                    int endIdx = cachedVars.indexOf("|", startIdx);
                    if (endIdx < 0) {
                        endIdx = cachedVars.length();
                    }
                    String value = cachedVars.substring(startIdx, endIdx);
                    this.setValue(value);
                }
            }
        }
    }
}
