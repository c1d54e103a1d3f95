package com.autonavi.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import unnamed.AppContextHolder;

/**
 * Shows toasts with the application context given to {@link #init(Context)}. Callers may use any
 * thread: the toast is built and shown on the main thread, and a new toast replaces the one still
 * on screen.
 */
public final class ToastHelper {
    private static final String TAG = "ToastHelper";
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static volatile Context appContext;
    private static Toast lastToast;

    private ToastHelper() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** The context given to init, else the application that AppContextHolder holds. */
    public static Context getContext() {
        Context context = appContext;
        return context != null ? context : AppContextHolder.getContext();
    }

    public static void showToast(CharSequence message) {
        show(message, Toast.LENGTH_SHORT, 0);
    }

    public static void showToast(int resId) {
        show(getText(resId), Toast.LENGTH_SHORT, 0);
    }

    public static void showLongToast(CharSequence message) {
        show(message, Toast.LENGTH_LONG, 0);
    }

    public static void showLongToast(int resId) {
        show(getText(resId), Toast.LENGTH_LONG, 0);
    }

    static CharSequence getText(int resId) {
        Context context = getContext();
        return context == null ? null : context.getText(resId);
    }

    /**
     * Shows the message for the given Toast duration; a non-zero gravity (android.view.Gravity)
     * places it there instead of the default position. An empty message shows nothing.
     */
    public static void show(final CharSequence message, final int duration, final int gravity) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final Context context = getContext();
        if (context == null) {
            Log.w(TAG, "not initialized, dropped: " + message);
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ToastHelper.class) {
                    if (lastToast != null) {
                        lastToast.cancel();
                    }
                    Toast toast = Toast.makeText(context, message, duration);
                    if (gravity != 0) {
                        toast.setGravity(gravity, 0, 0);
                    }
                    lastToast = toast;
                    toast.show();
                }
            }
        });
    }
}
