package com.autonavi.gbl.map.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * The pinch of two fingers: begins when the second finger goes down and ends when one of the two
 * is lifted. It tells how much the distance of the fingers grew since the begin (getScaleFactor),
 * how far their line turned since the event before (getRotationDegreesDelta) and their mean point
 * (getFocusX/Y).
 */
public class ScaleRotateGestureDetector extends BaseGestureDetector {

    public interface OnScaleRotateGestureListener {
        boolean onScaleRotate(ScaleRotateGestureDetector detector);

        boolean onScaleRotateBegin(ScaleRotateGestureDetector detector);

        void onScaleRotateEnd(ScaleRotateGestureDetector detector);
    }

    public static class SimpleOnScaleRotateGestureListener implements OnScaleRotateGestureListener {
        @Override
        public boolean onScaleRotate(ScaleRotateGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleRotateBegin(ScaleRotateGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleRotateEnd(ScaleRotateGestureDetector detector) {
        }
    }

    private final OnScaleRotateGestureListener mListener;
    private float mInitialSpan;

    public ScaleRotateGestureDetector(Context context, OnScaleRotateGestureListener listener) {
        super(context);
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetState();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!mGestureInProgress && event.getPointerCount() >= 2) {
                    resetState();
                    updateState(event);
                    mInitialSpan = span(event);
                    mGestureInProgress = mListener.onScaleRotateBegin(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mGestureInProgress || event.getPointerCount() < 2) {
                    return false;
                }
                updateState(event);
                return mListener.onScaleRotate(this);
            case MotionEvent.ACTION_POINTER_UP:
                if (mGestureInProgress && (event.getPointerCount() <= 2 || event.getActionIndex() < 2)) {
                    updateState(event);
                    mListener.onScaleRotateEnd(this);
                    resetState();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureInProgress) {
                    updateState(event);
                    mListener.onScaleRotateEnd(this);
                }
                resetState();
                return true;
            default:
                return false;
        }
    }

    private static float span(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static double angle(MotionEvent event) {
        return Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }

    /** The distance of the two fingers now over their distance at the begin; 1 before any change. */
    public float getScaleFactor() {
        if (mCurrEvent == null || mInitialSpan <= 0) {
            return 1f;
        }
        float current = span(mCurrEvent);
        return current > 0 ? current / mInitialSpan : 1f;
    }

    /** How far the fingers' line turned since the event before, in radians (-pi..pi). */
    public float getRotationRadiansDelta() {
        if (mCurrEvent == null || mPrevEvent == null || mCurrEvent.getPointerCount() < 2
                || mPrevEvent.getPointerCount() < 2) {
            return 0f;
        }
        double delta = angle(mCurrEvent) - angle(mPrevEvent);
        while (delta > Math.PI) {
            delta -= 2 * Math.PI;
        }
        while (delta < -Math.PI) {
            delta += 2 * Math.PI;
        }
        return (float) delta;
    }

    public float getRotationDegreesDelta() {
        return (float) Math.toDegrees(getRotationRadiansDelta());
    }

    /** The mean point of the two fingers. */
    public float getFocusX() {
        if (mCurrEvent == null) {
            return 0f;
        }
        return mCurrEvent.getPointerCount() >= 2 ? (mCurrEvent.getX(0) + mCurrEvent.getX(1)) / 2 : mCurrEvent.getX();
    }

    public float getFocusY() {
        if (mCurrEvent == null) {
            return 0f;
        }
        return mCurrEvent.getPointerCount() >= 2 ? (mCurrEvent.getY(0) + mCurrEvent.getY(1)) / 2 : mCurrEvent.getY();
    }
}
