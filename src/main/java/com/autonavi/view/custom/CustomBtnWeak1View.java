package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinTextView;

import unnamed.SkinManager;

/**
 * 弱按钮1: a text button with day and night backgrounds and text colours.
 */
public class CustomBtnWeak1View extends SkinTextView {

    public CustomBtnWeak1View(Context context) {
        this(context, null);
    }

    public CustomBtnWeak1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBtnWeak1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(R.drawable.custom_btn_weak1_day_bg_selector, R.drawable.custom_btn_weak1_night_bg_selector);
        setTextColor(R.color.custom_btn_weak1_day_textcolor_selector, R.color.custom_btn_weak1_night_textcolor_selector);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.custom_btn_weak1_text_size));
        setGravity(Gravity.CENTER);
        SkinManager.getInstance().register(this);
    }
}
