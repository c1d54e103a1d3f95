package com.autonavi.navi.nightmode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.autonavi.skin.SkinAttrs;

import unnamed.DayNightListener;
import unnamed.SkinManager;

/**
 * Check box of the night-mode widgets. It follows the day/night mode:
 * {@link #processNightMode} gives it the look of a mode, and the skin manager calls it on each
 * change.
 */
public class NightModeCheckBox extends CheckBox implements DayNightListener {

    public NightModeCheckBox(Context context) {
        super(context);
        SkinManager.getInstance().register(this);
    }

    public NightModeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        SkinManager.getInstance().register(this);
    }

    public NightModeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SkinManager.getInstance().register(this);
    }

    @Override
    public void onDayNightChanged(boolean isNight) {
        processNightMode(isNight);
    }

    /** Shows the day or night background and text colour. */
    public void processNightMode(boolean isNight) {
        SkinAttrs attrs = SkinAttrs.peek(this);
        if (attrs != null) {
            attrs.applyBackground(this, isNight);
            attrs.applyTextColor(this, isNight);
            attrs.applyHintTextColor(this, isNight);
            attrs.applyImage(this, isNight);
        }
    }
}
