package com.autonavi.navi.nightmode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.skin.SkinAttrs;
import com.autonavi.skin.view.SkinRelativeLayout;

import unnamed.DayNightListener;
import unnamed.SkinManager;

/**
 * Relative layout of the night-mode widgets. It follows the day/night mode:
 * {@link #processNightMode} gives it the look of a mode, and the skin manager calls it on each
 * change.
 */
public class NightModeRelativeLayout extends SkinRelativeLayout implements DayNightListener {

    public NightModeRelativeLayout(Context context) {
        super(context);
        SkinManager.getInstance().register(this);
    }

    public NightModeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        SkinManager.getInstance().register(this);
    }

    public NightModeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
