// Stand-in for the map engine's day/night notifier (com.autonavi.gbl.map.nightnotify.NightNotify, native, from the sun at the car position): tells day from night by the local clock (night from 18:00 to 06:00).
package com.autonavi.gbl.map.nightnotify;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether it is night and, while started, tells the listeners when that changes (checked
 * once a minute).
 */
public class NightNotify {
    private static final int DAY_START_HOUR = 6;
    private static final int NIGHT_START_HOUR = 18;
    private static final long CHECK_PERIOD_MS = 60 * 1000L;

    private static final List<INightListener> LISTENERS = new CopyOnWriteArrayList<INightListener>();
    private static Timer timer;
    private static Boolean lastNight;

    public static boolean isNight() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < DAY_START_HOUR || hour >= NIGHT_START_HOUR;
    }

    public static void addListener(INightListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(INightListener listener) {
        LISTENERS.remove(listener);
    }

    /** Starts watching: the listeners get the current state now and every change after. */
    public static synchronized void start() {
        if (timer != null) {
            return;
        }
        lastNight = null;
        timer = new Timer("NightNotify", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                check();
            }
        }, 0, CHECK_PERIOD_MS);
    }

    public static synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Stops and forgets the listeners. */
    public static void releaseInstance() {
        stop();
        LISTENERS.clear();
    }

    private static void check() {
        boolean night = isNight();
        synchronized (NightNotify.class) {
            if (lastNight != null && lastNight == night) {
                return;
            }
            lastNight = night;
        }
        for (INightListener listener : LISTENERS) {
            listener.onNight(night);
        }
    }
}
