package com.autonavi.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import unnamed.OnMapClickListener;

/**
 * The image button of the map's controls (zoom in / zoom out).
 */
public class LaterImageButton extends ImageButton {
    /** Told of clicks on this button (the map container sets it). */
    public OnMapClickListener clickListener;

    public LaterImageButton(Context context) {
        super(context);
    }

    public LaterImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LaterImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        OnMapClickListener listener = clickListener;
        if (listener != null) {
            listener.onViewClick(this);
            return true;
        }
        return handled;
    }
}
