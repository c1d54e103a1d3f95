package com.autonavi.map.route.routetips.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.autonavi.map.route.routetips.RouteTipsManager;

import unnamed.RouteTip;

/**
 * Base of the tips shown over the route result: its data (setData), the listeners the tip reports
 * to (tipListener or tipClickListener), and a 10 s timeout after which the tip closes and tells
 * its close callback.
 */
public abstract class AbstractRouteTipView<T> extends FrameLayout implements RouteTip {
    private static final long TIMEOUT_MS = 10000L;

    /** A listener that hears only the tip closing (cancelled or timed out); the tip's actions it leaves. */
    public interface Listener extends TipListener<Object> {
        void onClose();

        @Override
        default void onCancel(Object item) {
            onClose();
        }

        @Override
        default void onAction(Object item) {
        }
    }

    protected TipListener<T> tipListener;
    protected TipClickListener tipClickListener;
    private CloseCallback closeCallback;
    private CountDownTimer timer;

    public AbstractRouteTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Builds the tip's views; subclasses inflate their layout after calling this. */
    public void initView() {
    }

    /** Same as initView, for the tips that use this name. */
    public void init() {
        initView();
    }

    /** Sets what the tip shows and the listener it reports to (see each tip). */
    public void setData(Object... data) {
    }

    protected void setCloseCallback(CloseCallback callback) {
        this.closeCallback = callback;
    }

    @Override
    public RouteTipsManager.TipId getTipId() {
        return RouteTipsManager.TipId.TIP_ERROR;
    }

    /** Closes the tip: the timer stops and the close callback is told. */
    public void close() {
        cancelTimer();
        if (closeCallback != null) {
            closeCallback.onClose();
        }
    }

    @Override
    public void startTimer() {
        if (timer != null) {
            return;
        }
        timer = new CountDownTimer(TIMEOUT_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                timer = null;
                close();
            }
        };
        timer.start();
    }

    @Override
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
