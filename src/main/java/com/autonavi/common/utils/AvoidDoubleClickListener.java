package com.autonavi.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes a click on to {@link #onViewClick(View)} only when it comes at least
 * {@link #MIN_CLICK_INTERVAL} ms after the last one it passed on.
 */
public abstract class AvoidDoubleClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_INTERVAL = 500L;

    private long lastClickTime = Long.MIN_VALUE / 2;

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        long delta = now - lastClickTime;
        if (delta > 0 && delta < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
