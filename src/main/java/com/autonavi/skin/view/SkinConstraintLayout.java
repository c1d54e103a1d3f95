package com.autonavi.skin.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.autonavi.skin.SkinAttrs;

import unnamed.SkinManager;

/**
 * A constraint layout with day and night backgrounds.
 */
public class SkinConstraintLayout extends ConstraintLayout {

    public SkinConstraintLayout(Context context) {
        super(context);
    }

    public SkinConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        SkinAttrs.read(this, attrs);
    }

    public SkinConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SkinAttrs.read(this, attrs);
    }

    /** Sets the day and night backgrounds (drawable or colour ids) and shows the current one. */
    public void setBackground(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(this);
        attrs.setBackground(day, night);
        attrs.applyBackground(this, SkinManager.getInstance().isNightMode());
    }
}
