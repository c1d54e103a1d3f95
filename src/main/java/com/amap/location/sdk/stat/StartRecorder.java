package com.amap.location.sdk.stat;

import java.util.ArrayList;
import java.util.List;

/**
 * Records when the location SDK started (wall-clock ms), the latest last; keeps the last 20.
 */
public final class StartRecorder {
    private static final int MAX = 20;
    private static final List<Long> RECORDS = new ArrayList<Long>();

    private StartRecorder() {
    }

    public static void record(long time) {
        synchronized (RECORDS) {
            RECORDS.add(time);
            while (RECORDS.size() > MAX) {
                RECORDS.remove(0);
            }
        }
    }

    public static List<Long> getRecords() {
        synchronized (RECORDS) {
            return new ArrayList<Long>(RECORDS);
        }
    }
}
