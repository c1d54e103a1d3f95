package com.autonavi.navi.nightmode.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.skin.SkinAttrs;
import com.autonavi.skin.view.SkinImageView;

import unnamed.DayNightListener;
import unnamed.SkinManager;

/**
 * Image view of the night-mode widgets. It follows the day/night mode:
 * {@link #processNightMode} gives it the look of a mode, and the skin manager calls it on each
 * change.
 */
public class NightModeImageView extends SkinImageView implements DayNightListener {

    public NightModeImageView(Context context) {
        super(context);
        SkinManager.getInstance().register(this);
    }

    public NightModeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SkinManager.getInstance().register(this);
    }

    public NightModeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SkinManager.getInstance().register(this);
    }

    @Override
    public void onDayNightChanged(boolean isNight) {
        processNightMode(isNight);
    }

    /** Shows the day or night image and background. */
    public void processNightMode(boolean isNight) {
        SkinAttrs attrs = SkinAttrs.peek(this);
        if (attrs != null) {
            attrs.applyBackground(this, isNight);
            attrs.applyTextColor(this, isNight);
            attrs.applyHintTextColor(this, isNight);
            attrs.applyImage(this, isNight);
        }
    }

    /** Day and night image (drawable ids), shown for the current mode. */
    public void setDayNightResource(int day, int night) {
        setImageResource(day, night);
    }
}
