package com.autonavi.gbl.map.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * The tilt of the map with two fingers: begins when the second finger goes down, goes on with each
 * move of exactly two fingers (getFocusDelta, and getPointerDelta of each finger, since the event
 * before; the listener judges whether they move up or down together) and ends when a finger is
 * lifted.
 */
public class HoverGestureDetector extends BaseGestureDetector {

    public interface OnHoverGestureListener {
        boolean onHove(HoverGestureDetector detector);

        boolean onHoveBegin(HoverGestureDetector detector);

        void onHoveEnd(HoverGestureDetector detector);
    }

    private final OnHoverGestureListener mListener;

    public HoverGestureDetector(Context context, OnHoverGestureListener listener) {
        super(context);
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetState();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mGestureInProgress) {
                    // A third finger ends the tilt.
                    updateState(event);
                    mListener.onHoveEnd(this);
                    resetState();
                } else if (event.getPointerCount() == 2) {
                    updateState(event);
                    mGestureInProgress = mListener.onHoveBegin(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mGestureInProgress || event.getPointerCount() != 2) {
                    return true;
                }
                updateState(event);
                mListener.onHove(this);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureInProgress) {
                    updateState(event);
                    mListener.onHoveEnd(this);
                }
                resetState();
                return true;
            default:
                return true;
        }
    }

    /** How far the finger with the index moved since the event before; zero when unknown. */
    public PointF getPointerDelta(int index) {
        if (mCurrEvent == null || mPrevEvent == null || index >= mCurrEvent.getPointerCount()
                || index >= mPrevEvent.getPointerCount()) {
            return new PointF();
        }
        return new PointF(mCurrEvent.getX(index) - mPrevEvent.getX(index),
                mCurrEvent.getY(index) - mPrevEvent.getY(index));
    }
}
