package com.autonavi.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.autonavi.skin.SkinAttrs;

import unnamed.SkinManager;

/**
 * An image button with day and night backgrounds and images.
 */
public class SkinImageButton extends ImageButton {

    public SkinImageButton(Context context) {
        super(context);
    }

    public SkinImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the day and night backgrounds (drawable or colour ids) and shows the current one. */
    public void setBackground(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(this);
        attrs.setBackground(day, night);
        attrs.applyBackground(this, SkinManager.getInstance().isNightMode());
    }

    /** Sets the day and night images and shows the current one. */
    public void setImageResource(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(this);
        attrs.setImageResource(day, night);
        attrs.applyImage(this, SkinManager.getInstance().isNightMode());
    }
}
