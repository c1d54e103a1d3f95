package com.autonavi.amapauto.utils;

import android.os.SystemClock;

/**
 * Times one step: begin() notes the start, end() logs the step's name, its owner and the
 * milliseconds since begin().
 */
public class TickLog {
    private final String tag;
    private final String owner;
    private final String name;
    private long beginTime;

    public TickLog(String tag, Object owner, String name) {
        this.tag = tag;
        this.owner = owner != null ? owner.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(owner)) : "null";
        this.name = name;
    }

    public void begin() {
        beginTime = SystemClock.elapsedRealtime();
        Logger.d(tag, "{?} {?} begin", owner, name);
    }

    public void end() {
        end(null);
    }

    /** Logs the time taken, with a note on how the step ended (null: none). */
    public void end(String note) {
        long cost = SystemClock.elapsedRealtime() - beginTime;
        if (note == null) {
            Logger.d(tag, "{?} {?} end, cost {?} ms", owner, name, cost);
        } else {
            Logger.d(tag, "{?} {?} end ({?}), cost {?} ms", owner, name, note, cost);
        }
    }
}
