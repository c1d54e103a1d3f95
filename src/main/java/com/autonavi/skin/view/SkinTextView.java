package com.autonavi.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.autonavi.skin.SkinAttrs;

import unnamed.SkinManager;

/**
 * A text view with day and night backgrounds and text colours.
 */
public class SkinTextView extends TextView {

    public SkinTextView(Context context) {
        super(context);
    }

    public SkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SkinAttrs.read(this, attrs);
    }

    public SkinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SkinAttrs.read(this, attrs);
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
