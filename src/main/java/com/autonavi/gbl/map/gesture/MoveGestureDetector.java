package com.autonavi.gbl.map.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * The move of the map with the fingers: begins when the first finger goes down, goes on with each
 * move (getFocusDelta: how far the fingers' mean point moved since the event before) and ends when
 * the last finger is lifted.
 */
public class MoveGestureDetector extends BaseGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    private final OnMoveGestureListener mListener;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        super(context);
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetState();
                updateState(event);
                mGestureInProgress = mListener.onMoveBegin(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mGestureInProgress) {
                    return false;
                }
                updateState(event);
                return mListener.onMove(this);
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The number of fingers changes: the next delta starts from here.
                if (mGestureInProgress) {
                    updateState(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureInProgress) {
                    updateState(event);
                    mListener.onMoveEnd(this);
                }
                resetState();
                return true;
            default:
                return false;
        }
    }
}
