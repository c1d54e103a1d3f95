/*
 * Model-specific settings chosen by AutoLiteLianYingDaImpl when rmt_oper contains 972; the class
 * also carries its own channel id annotation. It sets a 1421x443 wide landscape with 250-pixel
 * side views. Key 15119 is decided by whether the screen width equals 1920, replacing the
 * navi_bar_status check in its parent.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.lianyingda;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.AppConfig2;

@ChannelAnnotation(value = "C08010094002")
public class AutoLiteLianYingDaK6Impl extends AutoLiteLianYingDaDysmorphismImpl {
    public static final String TAG_SCREEN_SIZE = "972";

    private static final int K6_DYSMORPHISM_LEFT_WIDTH = 250;
    private static final int K6_DYSMORPHISM_RIGHT_WIDTH = 250;
    private static final int K6_LANDSCAPE_WIDE_WIDTH = 1421;
    private static final int K6_LANDSCAPE_WIDE_HEIGHT = 443;
    /**
     * AppConfig2's screen width is compared with this value for key 15119. Unlike K12, the test
     * does not use the wide landscape width, so a width of 1421 gives false.
     */
    private static final int FULL_SCREEN_WIDTH = 1920;


    public AutoLiteLianYingDaK6Impl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeWideWidth(K6_LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(K6_LANDSCAPE_WIDE_HEIGHT);
        deviceScreenInfo.setDysmorphismLeftViewWidth(K6_DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(K6_DYSMORPHISM_RIGHT_WIDTH);
    }


    @Override
    public boolean getBooleanValue(int channelValue) {
        switch (channelValue) {
            case 15102:
                return true;
            case 15119:
                // Any width other than exactly 1920 gives false.
                return AppConfig2.getInstance().getScreenWidth() == FULL_SCREEN_WIDTH;
            default:
                return super.getBooleanValue(channelValue);
        }
    }


    /**
     * As in K12, this override is required: when rmt_oper contains 972, the inherited version
     * would build another K6 in an endless chain.
     */
    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
