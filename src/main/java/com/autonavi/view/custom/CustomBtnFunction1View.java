/*
 * Skinnable function button whose background is a pair of selector drawables, one for each skin
 * mode, registered with the SkinManager so mode switches reach it.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 功能按钮1
 */
public class CustomBtnFunction1View extends SkinImageView {

    public CustomBtnFunction1View(Context context) {
        this(context, null);
    }

    public CustomBtnFunction1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBtnFunction1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Selector drawables choose their image from the view's state, such as pressed or
        // selected.
        setBackground(R.drawable.custom_btn_function1_btn_function1_day_bg_selector, R.drawable.custom_btn_function1_btn_function1_night_bg_selector);
        SkinManager.getInstance().register(this);
    }
}
