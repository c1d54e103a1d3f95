/*
 * A traffic-bar background image view that sets one drawable as its background and registers with
 * SkinManager when built.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 路况条背景
 */

public class CustomTrafficbarView extends SkinImageView {
    public CustomTrafficbarView(Context context) {
        this(context, null);
    }

    public CustomTrafficbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTrafficbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The same drawable is passed in both slots of setBackground, so only one image is ever
        // supplied.
        setBackground(R.drawable.custom_trafficbar_trafficbar, R.drawable.custom_trafficbar_trafficbar);
        SkinManager.getInstance().registerView(this);
    }
}
