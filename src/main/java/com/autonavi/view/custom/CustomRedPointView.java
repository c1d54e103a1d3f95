/*
 * A red-dot image view with a single fixed background that registers with SkinManager when built.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 红点
 */

public class CustomRedPointView extends SkinImageView {

    public CustomRedPointView(Context context) {
        this(context, null);
    }

    public CustomRedPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRedPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both arguments of setBackground get one drawable, so no alternate image is supplied.
        setBackground(R.drawable.custom_red_point_red_point, R.drawable.custom_red_point_red_point);
        SkinManager.getInstance().registerView(this);
    }
}
