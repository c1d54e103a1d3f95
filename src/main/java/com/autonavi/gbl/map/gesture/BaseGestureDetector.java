package com.autonavi.gbl.map.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * What the map's gesture detectors share: the event being handled and the one before it (kept as
 * copies), and the focus (mean point of the fingers) and time between the two.
 */
abstract class BaseGestureDetector {
    protected final Context mContext;
    protected MotionEvent mPrevEvent;
    protected MotionEvent mCurrEvent;
    protected boolean mGestureInProgress;

    BaseGestureDetector(Context context) {
        mContext = context;
    }

    /** The event being handled. */
    public MotionEvent getEvent() {
        return mCurrEvent;
    }

    public long getEventTime() {
        return mCurrEvent != null ? mCurrEvent.getEventTime() : 0;
    }

    /** Milliseconds between the event before and this one. */
    public long getTimeDelta() {
        if (mCurrEvent == null || mPrevEvent == null) {
            return 0;
        }
        return mCurrEvent.getEventTime() - mPrevEvent.getEventTime();
    }

    /** Makes the event the one the next deltas are measured from. */
    public void updatePreEvent(MotionEvent event) {
        if (event == null) {
            return;
        }
        if (mPrevEvent != null) {
            mPrevEvent.recycle();
        }
        mPrevEvent = MotionEvent.obtain(event);
    }

    /** Takes the event as the current one, the current one becoming the one before. */
    protected void updateState(MotionEvent event) {
        if (mCurrEvent != null) {
            if (mPrevEvent != null) {
                mPrevEvent.recycle();
            }
            mPrevEvent = mCurrEvent;
        }
        mCurrEvent = MotionEvent.obtain(event);
    }

    protected void resetState() {
        if (mPrevEvent != null) {
            mPrevEvent.recycle();
            mPrevEvent = null;
        }
        if (mCurrEvent != null) {
            mCurrEvent.recycle();
            mCurrEvent = null;
        }
        mGestureInProgress = false;
    }

    /** The mean point of the fingers of the event (the lifted finger left out on a pointer up). */
    protected static PointF focus(MotionEvent event) {
        int count = event.getPointerCount();
        int skip = (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) ? event.getActionIndex() : -1;
        float x = 0;
        float y = 0;
        int n = 0;
        for (int i = 0; i < count; i++) {
            if (i == skip) {
                continue;
            }
            x += event.getX(i);
            y += event.getY(i);
            n++;
        }
        return n > 0 ? new PointF(x / n, y / n) : new PointF(event.getX(), event.getY());
    }

    /** How far the focus moved from the event before to this one; zero without an event before. */
    public PointF getFocusDelta() {
        if (mCurrEvent == null || mPrevEvent == null || mCurrEvent.getPointerCount() != mPrevEvent.getPointerCount()) {
            return new PointF();
        }
        PointF curr = focus(mCurrEvent);
        PointF prev = focus(mPrevEvent);
        return new PointF(curr.x - prev.x, curr.y - prev.y);
    }
}
