package com.autonavi.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The image button of the map's controls (zoom in / zoom out).
 */
public class LaterImageButton extends ImageButton {
    public LaterImageButton(Context context) {
        super(context);
    }

    public LaterImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LaterImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
