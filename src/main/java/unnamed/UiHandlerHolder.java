/*
 * Shared handlers: one for the main thread, one for a background thread started when the class
 * loads, and a custom handler that stays null until setCustomHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public abstract class UiHandlerHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final HandlerThread handlerThread = new HandlerThread("HandlerUtils");
    public static Handler workHandler = null;
    public static Handler customHandler = null;
    static {
        handlerThread.start();
        // getLooper waits for the started thread's looper, so start must come first. Work posted
        // here runs in order on that one thread.
        workHandler = new Handler(handlerThread.getLooper());
    }

    public static Handler getCustomHandler() {
        return customHandler;
    }

    /** The handler of the UI thread (same as getMainHandler). */
    public static Handler getHandler() {
        return mainHandler;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Handler getWorkHandler() {
        return workHandler;
    }

    public static void setCustomHandler(Handler handler) {
        customHandler = handler;
    }
}
