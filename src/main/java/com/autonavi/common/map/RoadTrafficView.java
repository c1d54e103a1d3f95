/*
 * Circular button for road traffic whose left text shows a day or night road-open icon. Both
 * constructors run initView, which sets the icons and registers the left text with the SkinManager
 * singleton.
 */
package com.autonavi.common.map;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.dhmi.custom_button.CustomCircularButtonOne;

import unnamed.SkinManager;

public class RoadTrafficView extends CustomCircularButtonOne {

    public RoadTrafficView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoadTrafficView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setLeftTextBackground(R.drawable.auto_ic_roads_open, R.drawable.auto_ic_roads_open_night);
        SkinManager.getInstance().register(getLeftText());
    }
}
