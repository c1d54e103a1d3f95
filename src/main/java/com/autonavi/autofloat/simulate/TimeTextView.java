/*
 * Text view that shows the current date and time as yyyy-MM-dd HH:mm:ss and keeps it current while
 * attached to a window. Attaching registers a receiver for time tick, time set and time zone
 * broadcasts, builds the calendar for the zone, and starts a runnable. The runnable refreshes the
 * text and re-posts itself at the next whole second of uptime. Detaching undoes both, and the
 * attached flag keeps each step to once per attach.
 */
package com.autonavi.autofloat.simulate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Time frame style view
 */
public class TimeTextView extends TextView {

    /**
     * Null until setTimeZone runs on attach; refreshTime needs it.
     */
    public Calendar calendar;
    /**
     * When null, the device default zone is used, and zone-change broadcasts may replace it.
     */
    public String timeZoneId;
    public final CharSequence format;
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            refreshTime();
            final long now = SystemClock.uptimeMillis();
            // Aligns the next tick to a whole second: now 12345 gives 12345 + (1000 − 345) =
            // 13000.
            final long next = now + (1000 - now % 1000);
            final Handler handler = getHandler();
            // No handler means the view is not attached, and ticking stops.
            if (handler != null) {
                handler.postAtTime(tickRunnable, next);
            }
        }
    };
    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (timeZoneId == null && Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                // A null extra makes setTimeZone fall back to the default zone.
                String tz = intent.getStringExtra("time-zone");
                setTimeZone(tz);
            }
            refreshTime();
        }
    };
    public boolean attached;

    public TimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        format = "yyyy-MM-dd HH:mm:ss";
    }

    public final void setTimeZone(String tz) {
        if (tz != null) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(tz));
        } else {
            calendar = Calendar.getInstance();
        }
    }

    public final void refreshTime() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        setText(DateFormat.format(format, calendar));
    }

    public final void registerTimeReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getContext().registerReceiver(timeReceiver, filter, null, getHandler());
    }

    public final void unregisterTimeReceiver() {
        getContext().unregisterReceiver(timeReceiver);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            attached = true;
            registerTimeReceiver();
            // Must come before the first tick, which reads calendar.
            setTimeZone(timeZoneId);
            tickRunnable.run();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            unregisterTimeReceiver();
            final Handler handler = getHandler();
            if (handler != null) {
                handler.removeCallbacks(tickRunnable);
            }
            attached = false;
        }
    }


}
