/*
 * Declares integer variables that are pushed to the native channel-variable store through
 * VarBuilder.setEagletVariable, each keyed by its name. Calling preLoad or finishLoad forces class
 * initialization, so the static configs exist before loading starts.
 */
package com.autonavi.eaglet.surfacemng.cfg;

import androidx.annotation.Keep;

/**
 * Eaglet Variable.
 */
@Keep
public class ConfigEaglet {
    public static void preLoad() {
    }

    public static void finishLoad() {
    }

    public static final EagletIntConfig ignoreMakeCurrent = new EagletIntConfig("sm_support_ignore_makeCurrent");
    public static final EagletIntConfig enablePauseRender = new EagletIntConfig("sm_enable_window_pause_stop_render");

    public static class EagletIntConfig extends Config.Item {
        public final boolean applyOnInit;
        public int value;

        /**
         * Equal values are skipped, so the native setter runs only on a real change; writing the
         * public value field directly bypasses the push.
         */
        public void setValue(int value) {
            if (this.value == value) {
                Config.debugLog("set same value:" + name + "=" + value);
                return;
            }
            this.value = value;
            apply();
        }

        public void apply() {
            Config.debugLog("setEaglet " + this.name + "=" + value);
            VarBuilder.setEagletVariable(this.name, value);
        }

        /**
         * Starts at 0 and does not push anything on construction.
         */
        public EagletIntConfig(String name) {
            this(name, 0, false);
        }

        public EagletIntConfig(String name, int defaultValue, boolean applyOnInit) {
            super(name, null);
            this.value = defaultValue;
            this.applyOnInit = applyOnInit;
            if (applyOnInit) {
                apply();
            }
        }
    }
}
