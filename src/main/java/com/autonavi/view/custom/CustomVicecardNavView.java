/*
 * An image view whose background is a pair of bottom-colour drawables named for day and night, set
 * once at construction.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 副卡导航中 颜色 的设置
 * <p>
 * 昼夜
 */

public class CustomVicecardNavView extends SkinImageView {

    public CustomVicecardNavView(Context context) {
        this(context, null);
    }

    public CustomVicecardNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here. The pair goes to setBackground before the view
     * registers with SkinManager.
     */
    public CustomVicecardNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(R.drawable.custom_vicecard_nav_bottomcolor_day, R.drawable.custom_vicecard_nav_bottomcolor_night);
        SkinManager.getInstance().registerView(this);
    }
}
