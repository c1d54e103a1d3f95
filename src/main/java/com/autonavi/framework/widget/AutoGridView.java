/*
 * GridView that swallows every ACTION_MOVE touch event before the grid sees it, so dragging a
 * finger cannot scroll the grid.
 */
package com.autonavi.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class AutoGridView extends GridView {
    public AutoGridView(Context context) {
        super(context);
    }
    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public AutoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true consumes the move event; down, up and cancel events still go to the
        // superclass, so taps on items keep working.
        if(MotionEvent.ACTION_MOVE==event.getAction()){
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

}
