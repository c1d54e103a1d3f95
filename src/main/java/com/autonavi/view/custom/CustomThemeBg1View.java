/*
 * An image view for theme one whose background is a pair of selector drawables named for day and
 * night, set at construction.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 主题1的ImageView 用于昼夜设置
 */

public class CustomThemeBg1View extends SkinImageView {

    public CustomThemeBg1View(Context context) {
        this(context, null);
    }

    public CustomThemeBg1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The pair is given to setBackground before the view registers with
     * SkinManager.
     */
    public CustomThemeBg1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(R.drawable.custom_theme_bg1_theme_bg1_day_bg_selector, R.drawable.custom_theme_bg1_theme_bg1_night_bg_selector);
        SkinManager.getInstance().registerView(this);
    }
}
