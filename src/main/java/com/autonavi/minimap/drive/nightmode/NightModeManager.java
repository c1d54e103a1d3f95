package com.autonavi.minimap.drive.nightmode;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.DayNightListener;
import unnamed.SkinManager;

/**
 * The day or night mode of the map pages: 0 for day, 1 for night. The mode is the one the
 * SkinManager applies to the whole app; listeners are told each time it switches.
 */
public class NightModeManager {
    public static final int MODE_DAY = 0;
    public static final int MODE_NIGHT = 1;

    private static final NightModeManager INSTANCE = new NightModeManager();

    private final List<OnNightModeChangedListener> listeners = new ArrayList<OnNightModeChangedListener>();

    /** Held here because the SkinManager keeps its listeners weakly. */
    private final DayNightListener skinListener = new DayNightListener() {
        @Override
        public void onDayNightChanged(boolean isNight) {
            notifyListeners(isNight ? MODE_NIGHT : MODE_DAY);
        }
    };

    private NightModeManager() {
        SkinManager.getInstance().registerListener(skinListener);
    }

    public static NightModeManager getInstance() {
        return INSTANCE;
    }

    /** 1 when the app shows its night skin, 0 for day. */
    public int getMode() {
        return SkinManager.getInstance().isNightMode() ? MODE_NIGHT : MODE_DAY;
    }

    public int getNightMode() {
        return getMode();
    }

    public int getCurrentMode() {
        return getMode();
    }

    public int getDayNightMode() {
        return getMode();
    }

    public synchronized void addListener(OnNightModeChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(OnNightModeChangedListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(int mode) {
        OnNightModeChangedListener[] copy;
        synchronized (this) {
            copy = listeners.toArray(new OnNightModeChangedListener[listeners.size()]);
        }
        for (OnNightModeChangedListener listener : copy) {
            listener.onNightModeChanged(mode);
        }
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

    /** Told the new mode (0 day, 1 night) when it switches. */
    public interface OnNightModeChangedListener {
        void onNightModeChanged(int mode);
    }

    /**
     * The same listener under the other name; implementers override onNightModeChange or
     * onNightModeChanged.
     */
    public interface NightModeListener extends OnNightModeChangedListener {
        @Override
        default void onNightModeChanged(int mode) {
            onNightModeChange(mode);
        }

        default void onNightModeChange(int mode) {
        }
    }
}
