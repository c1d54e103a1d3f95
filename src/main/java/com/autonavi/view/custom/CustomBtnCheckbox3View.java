/*
 * Skinnable image button whose background is a pair of selector drawables, one for each skin mode,
 * registered with the SkinManager so mode switches reach it.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 多选框3
 */
public class CustomBtnCheckbox3View extends SkinImageView {

    public CustomBtnCheckbox3View(Context context) {
        this(context, null);
    }

    public CustomBtnCheckbox3View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBtnCheckbox3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Selector drawables choose their image from the view's state, such as pressed or
        // selected.
        setBackground(R.drawable.custom_btn_checkbox3_btn_checkbox3_day_bg_selector, R.drawable.custom_btn_checkbox3_btn_checkbox3_night_bg_selector);
        SkinManager.getInstance().register(this);
    }
}
