/*
 * Applies declared function and UI settings to TurboConfig and defines string settings mirrored
 * there. finishLoad runs initFnUIConfig: function pairs from sm_def_fn_config are always written,
 * while UI pairs from sm_def_ui_config are written only while the "warn" flag is unset. Both
 * declarations use the form "key=value|key=value". HmiStringConfig writes its value to TurboConfig
 * whenever it changes, and optionally at construction.
 */
package com.autonavi.eaglet.surfacemng.cfg;

import androidx.annotation.Keep;

import com.autonavi.eaglet.surfacemng.Adapter;

/**
 * HMI String constant.
 */
@Keep
public class ConfigHmi {
    /**
     * Calling it forces class initialization, which builds the static configs;
     * CONFIG_u_forebackState writes "-1" to TurboConfig at that point.
     */
    public static void preLoad() {
    }

    public static void initFnUIConfig() {
        setFnConfigByDeclare();
        if (!isWarnChecked()) {
            setUiConfigByDeclare();
        }
    }

    public static void finishLoad() {      // after load finish.
        initFnUIConfig();
    }

    public static boolean isWarnChecked() {
        // Only "1" or "true" count as checked; a missing key yields "0", so the UI declarations
        // are applied.
        String warn = Adapter.TurboConfig().getString("warn", "0");
        Config.debugLog("WarnChecked: " + warn);
        return warn.equals("1") || warn.equals("true");
    }

    private static final String TAG_FN_WRITE = "sm_func_config_write_enable";
    private static final String TAG_VER_DEVELOP = "sm_is_verDevelop";

    public static final HmiStringConfig CONFIG_sm_eagletVariables = new HmiStringConfig("sm_eagletVariables", null, false);          // We backup variables's value in this.
    public static final HmiStringConfig CONFIG_u_forebackState = new HmiStringConfig("u_forebackState", "-1", true);
    public static final HmiStringConfig CONFIG_u_wndFocusState = new HmiStringConfig("u_wndFocusState", "-1", false);

    public static final Config.Item smDeclareFnConfig = new Config.Item("sm_def_fn_config");
    public static final Config.Item smDeclareUIConfig = new Config.Item("sm_def_ui_config");

    // set fn config to HMI, if declared.
    private static void setFnConfigByDeclare() {
        Config.BaseItem declareConfig = smDeclareFnConfig;
        if (declareConfig.getValue() == null || declareConfig.getValue().length() == 0) {
            return;
        }
        // Example: "a=1|b=2" yields setFnString("a","1") then setFnString("b","2"); "c=" splits to
        // one token, because split drops trailing empty strings, and is skipped; "d=1=2" writes
        // only "1".
        String[] split = declareConfig.getValue().split("\\|");
        if (split == null) {
            return;
        }
        // Both variables are raised to 1 before the writes and reset to 0 afterwards in reverse
        // order; setFnString results are only logged, so a rejected key stops neither the loop nor
        // the reset.
        VarBuilder.setEagletVariable(TAG_VER_DEVELOP, 1);
        VarBuilder.setEagletVariable(TAG_FN_WRITE, 1);
        for (String value : split) {
            String[] split2 = value.split("=");
            if (split2.length >= 2) {
                boolean ret = Adapter.TurboConfig().setFnString(split2[0], split2[1]);
                Config.debugLog(String.format("setFnConfig %s=%s, %b", split2[0], split2[1], ret));
            }
        }
        VarBuilder.setEagletVariable(TAG_FN_WRITE, 0);
        VarBuilder.setEagletVariable(TAG_VER_DEVELOP, 0);
    }

    // set ui config by declare, unless the warning was already checked.
    private static void setUiConfigByDeclare() {
        Config.BaseItem declareConfig = smDeclareUIConfig;
        if (declareConfig.getValue() == null || declareConfig.getValue().length() == 0) {
            return;
        }
        String[] split = declareConfig.getValue().split("\\|");
        if (split == null) {
            return;
        }
        for (String value : split) {
            String[] split2 = value.split("=");
            if (split2.length >= 2) {
                boolean ret = Adapter.TurboConfig().setString(split2[0], split2[1]);
                Config.debugLog(String.format("setUIConfig %s=%s, %b", split2[0], split2[1], ret));
            }
        }
    }

    /**
     * String config stored in TurboConfig.
     */
    public static class HmiStringConfig extends Config.BaseItem {
        public final boolean applyOnInit;

        public HmiStringConfig(String name, String defaultValue, boolean applyOnInit) {
            super(name, defaultValue);
            this.applyOnInit = applyOnInit;
            if (applyOnInit) {
                applyValue();
            }
        }

        @Override
        public void setValue(String value) {
            // A null value always passes this check, is stored, and is then skipped by applyValue,
            // so TurboConfig keeps its previous string.
            if (value != null && value.equals(getValue())) {
                Config.debugLog(String.format("set same value %s=%s", this.name, value));
                return;
            }
            super.setValue(value);
            applyValue();
        }

        /**
         * Reads TurboConfig directly rather than the stored value; a missing key gives "".
         */
        public String readValue() {
            return Adapter.TurboConfig().getString(this.name, "");
        }

        public void applyValue() {
            if (getValue() == null) {
                return;
            }
            boolean ret = Adapter.TurboConfig().setString(this.name, getValue());
            Config.debugLog(String.format("setString ret=%b", ret));
        }
    }
}
