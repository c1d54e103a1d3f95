package com.autonavi.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.autonavi.skin.SkinAttrs;

import unnamed.SkinManager;

/**
 * A linear layout with day and night backgrounds.
 */
public class SkinLinearLayout extends LinearLayout {

    public SkinLinearLayout(Context context) {
        super(context);
    }

    public SkinLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        SkinAttrs.read(this, attrs);
    }

    public SkinLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SkinAttrs.read(this, attrs);
    }

    /** Sets the day and night backgrounds (drawable or colour ids) and shows the current one. */
    public void setBackground(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(this);
        attrs.setBackground(day, night);
        attrs.applyBackground(this, SkinManager.getInstance().isNightMode());
    }

    /** The skin attributes of this view. */
    public SkinAttrs getAdpter() {
        return SkinAttrs.of(this);
    }
}
