package com.autonavi.gbl.map.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * The tap of two fingers (zoom out): two fingers go down and one is lifted again without a third.
 * The listener gets how far the fingers' mean point moved in between (getFocusX/Y) and how long
 * the fingers were down (getTimeDelta), and judges whether it was a tap.
 */
public class ZoomOutGestureDetector extends BaseGestureDetector {

    public static class SimpleOnZoomOutGestureListener {
        public void onZoomOut(ZoomOutGestureDetector detector) {
        }
    }

    private final SimpleOnZoomOutGestureListener mListener;
    private boolean mTracking;
    private PointF mDownFocus;
    private long mDownTime;
    private float mFocusDeltaX;
    private float mFocusDeltaY;
    private long mTapTime;

    public ZoomOutGestureDetector(Context context, SimpleOnZoomOutGestureListener listener) {
        super(context);
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetState();
                mTracking = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mTracking = true;
                    mDownFocus = twoFingerFocus(event);
                    mDownTime = event.getEventTime();
                } else {
                    mTracking = false;
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mTracking && event.getPointerCount() == 2) {
                    updateState(event);
                    PointF upFocus = twoFingerFocus(event);
                    mFocusDeltaX = upFocus.x - mDownFocus.x;
                    mFocusDeltaY = upFocus.y - mDownFocus.y;
                    mTapTime = event.getEventTime() - mDownTime;
                    mListener.onZoomOut(this);
                }
                mTracking = false;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                resetState();
                return true;
            default:
                return true;
        }
    }

    private static PointF twoFingerFocus(MotionEvent event) {
        return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /** How far the two fingers' mean point moved from their going down to the lift. */
    public float getFocusX() {
        return mFocusDeltaX;
    }

    public float getFocusY() {
        return mFocusDeltaY;
    }

    /** How long the two fingers were down. */
    @Override
    public long getTimeDelta() {
        return mTapTime;
    }
}
