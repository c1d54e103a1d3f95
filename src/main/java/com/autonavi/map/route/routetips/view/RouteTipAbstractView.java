/*
 * Base view for route tips that can run a ten-second countdown and report its end to a
 * TimeoutListener that subclasses register through setTimeoutListener. startTimer and cancelTimer
 * share the timer field: a timer is created only when the field is null, and cancelling stops it
 * and clears the field.
 */
package com.autonavi.map.route.routetips.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.autonavi.map.route.routetips.RouteTipsManager;

import unnamed.RouteTip;

public abstract class RouteTipAbstractView<T> extends FrameLayout implements RouteTip {
    protected TipListener<T> listener;
    protected RouteTipAbstractView<T>.TimeoutTimer timer;
    protected TimeoutListener timeoutListener;
    
    public RouteTipAbstractView(Context context, AttributeSet attrSet, int defaultStyleAttr) {
        super(context, attrSet, defaultStyleAttr);
    }

    public void update(Object... objects) { }

    @Override
    public RouteTipsManager.TipId getTipId() {
        return RouteTipsManager.TipId.TIP_JAM_OUTTER;
    }

    /**
     * A call while a timer exists is ignored, even after that timer has finished, because onFinish
     * leaves the field set; only cancelTimer makes a fresh ten-second run possible.
     */
    @Override
    public final void startTimer() {
        if (timer == null) {
            timer = new TimeoutTimer();
            timer.start();
        }
    }

    @Override
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final class TimeoutTimer extends CountDownTimer {
        public TimeoutTimer() {
            // Runs 10000 ms in total with a tick every 1000 ms; onTick ignores the ticks, so only
            // onFinish acts.
            super(10000L, 1000L);
        }

        @Override
        public final void onFinish() {
            if (timeoutListener != null) {
                timeoutListener.onTimeout();
            }
        }

        @Override
        public final void onTick(long miliLeft) { }
    }

    protected final void setTimeoutListener(TimeoutListener listener) {
        timeoutListener = listener;
    }

    public interface TimeoutListener {
        public void onTimeout();
    }

	public interface TipListener<T> {
        public void onShow(T item);
        public void onHide(T item);
    }
}
