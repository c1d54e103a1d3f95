package com.autonavi.navi.nightmode.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.skin.SkinAttrs;
import com.autonavi.skin.view.SkinTextView;

import unnamed.DayNightListener;
import unnamed.SkinManager;

/**
 * Text view of the night-mode widgets. It follows the day/night mode:
 * {@link #processNightMode} gives it the look of a mode, and the skin manager calls it on each
 * change.
 */
public class NightModeTextView extends SkinTextView implements DayNightListener {

    public NightModeTextView(Context context) {
        super(context);
        SkinManager.getInstance().register(this);
    }

    public NightModeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SkinManager.getInstance().register(this);
    }

    public NightModeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SkinManager.getInstance().register(this);
    }

    @Override
    public void onDayNightChanged(boolean isNight) {
        processNightMode(isNight);
    }

    /** Shows the day or night text colour and background. */
    public void processNightMode(boolean isNight) {
        SkinAttrs attrs = SkinAttrs.peek(this);
        if (attrs != null) {
            attrs.applyBackground(this, isNight);
            attrs.applyTextColor(this, isNight);
            attrs.applyHintTextColor(this, isNight);
            attrs.applyImage(this, isNight);
        }
    }

    /** Day and night text colour (colour ids), shown for the current mode. */
    public void setDayNightTextColor(int day, int night) {
        setTextColor(day, night);
    }
}
