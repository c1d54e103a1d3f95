package com.autonavi.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.autonavi.skin.SkinAttrs;

import unnamed.SkinManager;

/**
 * A button with day and night backgrounds and text colours.
 */
public class SkinButton extends Button {

    public SkinButton(Context context) {
        super(context);
    }

    public SkinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the day and night backgrounds (drawable or colour ids) and shows the current one. */
    public void setBackground(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(this);
        attrs.setBackground(day, night);
        attrs.applyBackground(this, SkinManager.getInstance().isNightMode());
    }

    /** Sets the day and night text colours (colour or colour-selector ids). */
    public void setTextColor(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(this);
        attrs.setTextColor(day, night);
        attrs.applyTextColor(this, SkinManager.getInstance().isNightMode());
    }

    /** Sets the day and night hint colours (colour or colour-selector ids). */
    public void setHintTextColor(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(this);
        attrs.setHintTextColor(day, night);
        attrs.applyHintTextColor(this, SkinManager.getInstance().isNightMode());
    }

    /** Shows the format string resource filled with the argument. */
    public void setFormatString(int formatId, String arg) {
        setText(getContext().getString(formatId, arg));
    }
}
