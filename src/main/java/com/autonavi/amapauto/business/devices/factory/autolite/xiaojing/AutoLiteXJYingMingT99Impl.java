/*
 * Variant of AutoLiteXiaoJingImpl with a 600x320 normal and a 1000x320 wide landscape size and
 * 110-pixel left and right Dysmorphism view widths. It returns itself as the real implementation
 * and turns two boolean keys on.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010017019")
public class AutoLiteXJYingMingT99Impl extends AutoLiteXiaoJingImpl {
    private static final int LANDSCAPE_WIDTH = 600;
    private static final int LANDSCAPE_HEIGHT = 320;

    private static final int LANDSCAPE_WIDE_WIDTH = 1000;
    private static final int LANDSCAPE_WIDE_HEIGHT = 320;

    private static final int DYSMORPHISM_LEFT_WIDTH = 110;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 110;

    public AutoLiteXJYingMingT99Impl(Context context) {
        super(context);

        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);

        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);

        deviceScreenInfo.setDysmorphismLeftViewWidth(DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(DYSMORPHISM_RIGHT_WIDTH);
    }

    @Override
    public boolean getBooleanValue(int key) {
        // Unlike the LeiJia variant, 12040 is not overridden here and keeps the parent's answer.
        // Key 18032 flips the parent's false to true.
        switch(key) {
            case 15122:
                return true;
            case 18032:
                return true;
            default:
                return super.getBooleanValue(key);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
