/*
 * Skinnable main action button whose background is a pair of selector drawables, one for each skin
 * mode, registered with the SkinManager.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 主功能按钮
 */
public class CustomBtnMajorView extends SkinImageView {

    public CustomBtnMajorView(Context context) {
        this(context, null);
    }

    public CustomBtnMajorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBtnMajorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Selector drawables choose their image from the view's state, such as pressed or
        // selected.
        setBackground(R.drawable.custom_btn_major_btn_major_day_bg_selector, R.drawable.custom_btn_major_btn_major_night_bg_selector);
        SkinManager.getInstance().register(this);
    }
}
