/*
 * Variant of AutoLiteXiaoJingImpl with a 600x320 normal and a 1000x320 wide landscape size and
 * 110-pixel left and right Dysmorphism view widths. It forces three boolean keys on and returns
 * itself from createRealChannelImpl instead of running the parent's channel lookup.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010017014")
public class AutoLiteXJLeiJiaImpl extends AutoLiteXiaoJingImpl {
    private static final int LANDSCAPE_WIDTH = 600;
    private static final int LANDSCAPE_HEIGHT = 320;

    private static final int LANDSCAPE_WIDE_WIDTH = 1000;
    private static final int LANDSCAPE_WIDE_HEIGHT = 320;

    private static final int DYSMORPHISM_LEFT_WIDTH = 110;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 110;

    public AutoLiteXJLeiJiaImpl(Context context) {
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
        // Key 18032 returns true, overriding the parent's false. Keys 12040 and 15122 are forced
        // true, and the rest defer to the parent.
        switch(key) {
            case 12040:
                return true;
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
