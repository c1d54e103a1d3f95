/*
 * Writes an hprof heap dump of the current process to a given path, either on the calling thread
 * or on a new thread.
 */
package com.autonavi.tools.monitor.memory;

import android.os.Debug;

import com.autonavi.tools.monitor.utils.Logger;

import java.io.IOException;

public class HeapDump {
    private static final String TAG = "HeapDump";

    /**
     * Returns false instead of throwing when the dump fails with an IOException.
     */
    public static boolean dumpHeap(String filepath) {
        try {
            Debug.dumpHprofData(filepath);
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "dumpHeap", e);
            return false;
        }
    }

    /**
     * Starts a new thread per call; the callback may be null and otherwise runs on that thread,
     * with onDumpFail receiving the IOException.
     */
    public static void dumpHeapAsync(final String filepath, final HeapDumpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Debug.dumpHprofData(filepath);
                    if (callback != null) {
                        callback.onDumpSuccess();
                    }
                } catch (IOException e) {
                    Logger.e(TAG, "dumpHeap", e);
                    if (callback != null) {
                        callback.onDumpFail(e);
                    }
                }
            }
        }).start();
    }

    public interface HeapDumpCallback {
        void onDumpSuccess();

        void onDumpFail(Exception e);
    }
}
