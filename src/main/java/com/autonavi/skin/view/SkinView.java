package com.autonavi.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.skin.SkinAttrs;

import unnamed.SkinManager;

/**
 * A view with day and night backgrounds.
 */
public class SkinView extends View {

    public SkinView(Context context) {
        super(context);
    }

    public SkinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the day and night backgrounds (drawable or colour ids) and shows the current one. */
    public void setBackground(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(this);
        attrs.setBackground(day, night);
        attrs.applyBackground(this, SkinManager.getInstance().isNightMode());
    }
}
