/*
 * An image view whose background is a pair of drawables named for day and night, given to
 * setBackground once at construction.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 副卡背景
 * <p>
 * 昼夜
 */

public class CustomVicecardView extends SkinImageView {

    public CustomVicecardView(Context context) {
        this(context, null);
    }

    public CustomVicecardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here. The pair is set before the view registers with
     * SkinManager.
     */
    public CustomVicecardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(R.drawable.custom_vicecard_vicecard_day, R.drawable.custom_vicecard_vicecard_night);
        SkinManager.getInstance().registerView(this);
    }
}
