package com.autonavi.navi.nightmode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.skin.SkinAttrs;
import com.autonavi.skin.view.SkinLinearLayout;

import unnamed.DayNightListener;
import unnamed.SkinManager;

/**
 * Linear layout of the night-mode widgets. It follows the day/night mode:
 * {@link #processNightMode} gives it the look of a mode, and the skin manager calls it on each
 * change.
 */
public class NightModeLinearLayout extends SkinLinearLayout implements DayNightListener {

    public NightModeLinearLayout(Context context) {
        super(context);
        SkinManager.getInstance().register(this);
    }

    public NightModeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        SkinManager.getInstance().register(this);
    }

    public NightModeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SkinManager.getInstance().register(this);
    }

    @Override
    public void onDayNightChanged(boolean isNight) {
        processNightMode(isNight);
    }

    /** Shows the day or night background, and its children. */
    public void processNightMode(boolean isNight) {
        SkinAttrs attrs = SkinAttrs.peek(this);
        if (attrs != null) {
            attrs.applyBackground(this, isNight);
            attrs.applyTextColor(this, isNight);
            attrs.applyHintTextColor(this, isNight);
            attrs.applyImage(this, isNight);
        }
        // Children that follow the mode themselves handle their own subtree.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            SkinManager.getInstance().applySkin(child, isNight, !(child instanceof DayNightListener));
        }
    }
}
