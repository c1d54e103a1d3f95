package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;

import unnamed.SkinManager;

/**
 * 键盘按键2: one key of the number keyboard, holding its label; pressed and normal looks in day
 * and night versions.
 */
public class CustomKeyboard2View extends SkinConstraintLayout {

    public CustomKeyboard2View(Context context) {
        this(context, null);
    }

    public CustomKeyboard2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomKeyboard2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setBackground(R.drawable.custom_keyboard2_day_bg_selector, R.drawable.custom_keyboard2_night_bg_selector);
        SkinManager.getInstance().register(this);
    }
}
