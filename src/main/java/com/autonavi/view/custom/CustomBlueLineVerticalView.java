/*
 * Vertical blue divider drawn as a skinnable image with separate day and night drawables. It
 * registers with the SkinManager and can be held hidden by a flag set once in the constructor.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 蓝线(竖向)
 */
public class CustomBlueLineVerticalView extends SkinImageView {

    /**
     * Set once at construction; when false, every later setVisibility call resolves to GONE.
     */
    private final boolean visible;

    public CustomBlueLineVerticalView(Context context) {
        this(context, null);
    }

    public CustomBlueLineVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBlueLineVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(R.drawable.custom_blue_line_vertical_blue_line_vertical_day, R.drawable.custom_blue_line_vertical_blue_line_vertical_night);
        SkinManager.getInstance().register(this);
        if ("C04010316001".equals("")) {
            setVisibility(View.GONE);
            this.visible = false;
            return;
        }
        this.visible = true;
    }

    @Override
    public void setVisibility(int visibility) {
        // Any requested visibility becomes GONE while visible is false; otherwise the request
        // passes through unchanged.
        super.setVisibility(!visible ? View.GONE : visibility);
    }
}
