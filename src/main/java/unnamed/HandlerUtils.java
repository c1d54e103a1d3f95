package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Shared handlers: the main thread's, a background work thread's, and a custom one that the
 * application sets (the main handler until it does).
 */
public abstract class HandlerUtils {
    private static volatile Handler mainHandler;
    private static volatile Handler workHandler;
    private static volatile Handler customHandler;

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (HandlerUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Handler getWorkHandler() {
        if (workHandler == null) {
            synchronized (HandlerUtils.class) {
                if (workHandler == null) {
                    HandlerThread thread = new HandlerThread("HandlerUtils-work");
                    thread.start();
                    workHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workHandler;
    }

    public static Handler getCustomHandler() {
        Handler handler = customHandler;
        return handler != null ? handler : getMainHandler();
    }

    public static void setCustomHandler(Handler handler) {
        customHandler = handler;
    }
}
