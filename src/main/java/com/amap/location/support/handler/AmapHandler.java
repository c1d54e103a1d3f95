package com.amap.location.support.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler of the location SDK: runs tasks and messages on the loop it was made for. Without a loop
 * it runs on the main loop.
 */
public class AmapHandler {
    private final Handler handler;

    public AmapHandler(AmapLooper looper, Handler.Callback callback) {
        Looper l = looper != null && looper.getLooper() != null ? looper.getLooper() : Looper.getMainLooper();
        this.handler = new Handler(l, callback);
    }

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public Looper getLooper() {
        return handler.getLooper();
    }
}
