/*
 * A small red-dot image view whose background is set once at construction, after which it
 * registers with SkinManager.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 小红点
 */

public class CustomRedPointSmallView extends SkinImageView {

    public CustomRedPointSmallView(Context context) {
        this(context, null);
    }

    public CustomRedPointSmallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRedPointSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The same drawable fills both arguments of setBackground, so either variant shows one
        // image.
        setBackground(R.drawable.custom_red_point_small_red_point, R.drawable.custom_red_point_small_red_point);
       SkinManager.getInstance().registerView(this);
    }
}
