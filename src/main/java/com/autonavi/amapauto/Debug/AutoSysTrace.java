package com.autonavi.amapauto.Debug;

import android.os.Trace;

/**
 * Marks named sections in the system trace. Sections nest per thread; an EndSection without an
 * open section on its thread is ignored, so unbalanced calls do no harm.
 */
public final class AutoSysTrace {
    private static final int MAX_NAME_LENGTH = 127;
    private static final ThreadLocal<int[]> DEPTH = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[1];
        }
    };

    private AutoSysTrace() {
    }

    public static void BeginSection(String sectionName) {
        String name = sectionName == null ? "" : sectionName;
        if (name.length() > MAX_NAME_LENGTH) {
            name = name.substring(0, MAX_NAME_LENGTH);
        }
        Trace.beginSection(name);
        DEPTH.get()[0]++;
    }

    public static void EndSection(String sectionName) {
        int[] depth = DEPTH.get();
        if (depth[0] > 0) {
            depth[0]--;
            Trace.endSection();
        }
    }
}
