package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 开关: an on/off switch. The on state is the view's selected state, which the switch image
 * follows.
 */
public class CustomBtnSwitchView extends SkinImageView {

    public CustomBtnSwitchView(Context context) {
        this(context, null);
    }

    public CustomBtnSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBtnSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.custom_btn_switch_day_selector, R.drawable.custom_btn_switch_night_selector);
        SkinManager.getInstance().register(this);
    }

    /** Turns the switch on or off. */
    public void setSwitchState(boolean on) {
        setSelected(on);
    }

    /** Shows the given state, as set by the owner. */
    public void updateSwitchState(boolean on) {
        setSelected(on);
    }
}
