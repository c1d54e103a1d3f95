package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinTextView;

import unnamed.SkinManager;

/**
 * 顶部弱按钮: a text button with day and night backgrounds and text colours.
 */
public class CustomBtnTopweakView extends SkinTextView {

    public CustomBtnTopweakView(Context context) {
        this(context, null);
    }

    public CustomBtnTopweakView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBtnTopweakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(R.drawable.custom_btn_topweak_day_bg_selector, R.drawable.custom_btn_topweak_night_bg_selector);
        setTextColor(R.color.custom_btn_topweak_day_textcolor_selector, R.color.custom_btn_topweak_night_textcolor_selector);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.custom_btn_topweak_text_size));
        setGravity(Gravity.CENTER);
        SkinManager.getInstance().register(this);
    }
}
