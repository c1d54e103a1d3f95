package com.autonavi.auto.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * Edit text served by the app's own keyboard. While that keyboard is on (the default), focusing
 * or tapping the field does not bring up the system soft keyboard; the app's keyboard writes
 * through the connection from {@link #createInputConnection(EditorInfo)}.
 */
public class AutoEditText extends EditText {
    /** Whether the app's own keyboard is on; shared by every AutoEditText. */
    private static boolean sInputOpen = true;

    public AutoEditText(Context context) {
        super(context);
    }

    public AutoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Turns the app's own keyboard on (system keyboard stays down) or off. */
    public static void setIsInputOpen(boolean open) {
        sInputOpen = open;
    }

    /** A connection to this field for the app's keyboard, filling in the editor info. */
    public InputConnection createInputConnection(EditorInfo outAttrs) {
        return onCreateInputConnection(outAttrs);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        setShowSoftInputOnFocus(!sInputOpen);
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setShowSoftInputOnFocus(!sInputOpen);
        return super.onTouchEvent(event);
    }
}
