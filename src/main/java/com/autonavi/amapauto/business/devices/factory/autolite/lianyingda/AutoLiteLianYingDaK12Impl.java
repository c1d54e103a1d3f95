/*
 * Model-specific settings chosen by AutoLiteLianYingDaImpl when rmt_oper contains 988. After the
 * parent constructors apply their sizes, it sets a 1600x400 wide landscape with 242-pixel side
 * views. Key 15119 is decided by the current screen width instead of the navi_bar_status setting
 * its parent reads.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.lianyingda;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;

import unnamed.AppConfig2;

public class AutoLiteLianYingDaK12Impl extends AutoLiteLianYingDaDysmorphismImpl {
    private static final int K12_DYSMORPHISM_LEFT_WIDTH = 242;
    private static final int K12_DYSMORPHISM_RIGHT_WIDTH = 242;
    private static final int K12_LANDSCAPE_WIDE_WIDTH = 1600;
    private static final int K12_LANDSCAPE_WIDE_HEIGHT = 400;

    public static final String TAG_SCREEN_SIZE = "988";

    public AutoLiteLianYingDaK12Impl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeWideWidth(K12_LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(K12_LANDSCAPE_WIDE_HEIGHT);
        deviceScreenInfo.setDysmorphismLeftViewWidth(K12_DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(K12_DYSMORPHISM_RIGHT_WIDTH);
    }


    @Override
    public boolean getBooleanValue(int channelValue) {
        switch (channelValue) {
            case 15102:
                return true;
            case 15119:
                // True only when AppConfig2 reports a width of exactly 1600, the wide landscape
                // width; any other width gives false.
                return AppConfig2.getInstance().getScreenWidth() == K12_LANDSCAPE_WIDE_WIDTH;
            default:
                return super.getBooleanValue(channelValue);
        }
    }


    /**
     * This override is required. The inherited version would read rmt_oper, find 988 and build
     * another K12, whose own call would do the same again without end.
     */
    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
