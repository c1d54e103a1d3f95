package com.autonavi.navi.nightmode;

import android.view.View;

import com.sydedex.minimap.map.gmap.GLMapView;

import unnamed.SkinManager;

/**
 * The day or night policy of the navigation pages: automatic (follows the app's skin), always day
 * or always night. The current map time follows from the policy.
 */
public class NightModeManager {
    private static final NightModeManager INSTANCE = new NightModeManager();

    private NightModePolicy policy = NightModePolicy.AUTO_MODE;

    private NightModeManager() {
    }

    public static NightModeManager getInstance() {
        return INSTANCE;
    }

    public synchronized NightModePolicy getPolicy() {
        return policy;
    }

    /**
     * Takes the policy and switches the app's skin to it (automatic keeps the skin as it is).
     * Returns true when the map now shows night.
     */
    public boolean applyPolicy(NightModePolicy newPolicy) {
        synchronized (this) {
            policy = newPolicy != null ? newPolicy : NightModePolicy.AUTO_MODE;
        }
        boolean night = isNightMode();
        if (newPolicy == NightModePolicy.DAY_MODE || newPolicy == NightModePolicy.NIGHT_MODE) {
            SkinManager.getInstance().applyDayNightMode(null, night, true);
        }
        return night;
    }

    public boolean isNightMode() {
        NightModePolicy current = getPolicy();
        if (current == NightModePolicy.NIGHT_MODE) {
            return true;
        }
        if (current == NightModePolicy.DAY_MODE) {
            return false;
        }
        return SkinManager.getInstance().isNightMode();
    }

    public GLMapView.MapViewTime getMapViewTime() {
        return isNightMode() ? GLMapView.MapViewTime.NIGHT : GLMapView.MapViewTime.DAY;
    }

    /** Gives the view and its children the night (true) or day skin; the app switches with it. */
    public static void setNightMode(View view, boolean isNight) {
        if (view != null) {
            SkinManager.getInstance().applyNightSkin(view, isNight, true);
        }
    }

    public static void applyNightMode(View view, boolean isNight) {
        setNightMode(view, isNight);
    }

    /** Automatic, day or night; value() is the code kept in the settings. */
    public enum NightModePolicy {
        AUTO_MODE(16),
        DAY_MODE(17),
        NIGHT_MODE(18);

        private final int value;

        NightModePolicy(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /** The policy of the code; an unknown code is automatic. */
        public static NightModePolicy forValue(int value) {
            for (NightModePolicy p : values()) {
                if (p.value == value) {
                    return p;
                }
            }
            return AUTO_MODE;
        }
    }

    /** Told when the car's head lamps are switched on (true) or off. */
    public interface OnLumpChangedListener {
        void onLumpChanged(boolean isOn);
    }
}
