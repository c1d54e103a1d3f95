// Stand-in for the crash-log tool: catches the uncaught exceptions of the process and hands them to the app's callback.
package com.autonavi.common.tool;

import android.util.Log;

/**
 * Installs the process's crash catcher. A crash is handed to the app's callback (which writes what
 * it wants to keep), then to the handler that was installed before, so the process still ends as
 * it would have.
 */
public final class CrashLogUtil {

    private static final String TAG = "CrashLogUtil";

    /**
     * Told about each crash before the process goes down.
     */
    public interface CrashCallback {
        void onCrash(Thread thread, Throwable error);
    }

    /**
     * Told when the crash catcher could not be installed.
     */
    public interface OnInstallErrorListener {
        void onInstallError(Throwable error);
    }

    private static volatile boolean enableOOM;
    private static volatile OnInstallErrorListener installErrorListener;
    private static volatile boolean installed;

    private CrashLogUtil() {
    }

    /**
     * Installs the crash catcher once per process; later calls change nothing.
     */
    public static synchronized void initCrashLog(final CrashCallback callback) {
        if (installed) {
            return;
        }
        try {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    boolean report = enableOOM || !(error instanceof OutOfMemoryError);
                    if (report && callback != null) {
                        try {
                            callback.onCrash(thread, error);
                        } catch (Throwable t) {
                            Log.e(TAG, "crash callback failed", t);
                        }
                    }
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                }
            });
            installed = true;
        } catch (Throwable t) {
            OnInstallErrorListener listener = installErrorListener;
            if (listener != null) {
                listener.onInstallError(t);
            }
        }
    }

    public static void setOnInstallErrorListener(OnInstallErrorListener listener) {
        installErrorListener = listener;
    }

    /**
     * Whether out-of-memory crashes are reported too.
     */
    public static void setIsEnableOOM(boolean enable) {
        enableOOM = enable;
    }
}
