/*
 * Map scale bar that follows the skin's night mode: each constructor starts it from
 * SkinState.NIGHT_MODE, and the adapter from getAdpter passes later mode changes to setNightMode.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.auto.common.view.ScaleLineView;

import unnamed.SkinAdaptable;
import unnamed.SkinState;
import unnamed.SkinTarget;

/**
 * 地图比例尺
 */
public class CustomAutoScaleLineView extends ScaleLineView implements SkinAdaptable {

    public CustomAutoScaleLineView(Context context) {
        super(context);
        // Takes the starting mode from SkinState.NIGHT_MODE rather than waiting for the first
        // change callback.
        setNightMode(SkinState.NIGHT_MODE);
    }

    public CustomAutoScaleLineView(Context context, AttributeSet attrs){
        super(context, attrs);
        setNightMode(SkinState.NIGHT_MODE);
    }

    public CustomAutoScaleLineView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        setNightMode(SkinState.NIGHT_MODE);
    }

    @Override
    public SkinAdaptable.SkinAdapter getAdpter() {
        // A new adapter is built on every call; it holds no state of its own and only passes the
        // flag on to this view.
        return new SkinAdaptable.SkinAdapter() {

            @Override
            public final void onNightModeChanged(boolean b) {
                CustomAutoScaleLineView.this.setNightMode(b);
            }

            @Override
            public final void bindView(View view) {
            }

            @Override
            public final void bindTarget(SkinTarget skinTarget) {
            }
        };
    }
}
