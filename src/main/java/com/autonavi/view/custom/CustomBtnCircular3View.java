/*
 * Circular button built from the custom_btn_circular3 layout, inflated into this constraint layout
 * and registered with the SkinManager.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;

import unnamed.SkinManager;

/**
 * 圆形按钮3
 */
public class CustomBtnCircular3View extends SkinConstraintLayout {

    public CustomBtnCircular3View(Context context) {
        this(context, null);
    }

    public CustomBtnCircular3View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBtnCircular3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children come only from the layout; this class sets no listeners on them.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_btn_circular3, this);
        SkinManager.getInstance().register(this);
    }

    /**
     * Passes key presses to the parent class unchanged and adds no handling of its own.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
