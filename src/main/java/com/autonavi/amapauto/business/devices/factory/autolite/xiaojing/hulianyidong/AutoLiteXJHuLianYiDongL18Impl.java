/*
 * Defines the L18 HuLianYiDong channel. After the parent constructor sets 715 by 320, it
 * overwrites the landscape sizes with 600 by 256 and 1000 by 256 and sets both dysmorphism widths
 * to 110. Key 12040 is turned on, other keys follow the HuLianYiDong rules, and it resolves to
 * itself.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.hulianyidong;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

/**
 * L18
 * C08010017020
 */
@ChannelAnnotation("C08010017020")
public class AutoLiteXJHuLianYiDongL18Impl extends AutoLiteXJHuLianYiDongImpl {

    private static final int LANDSCAPE_WIDTH = 600;
    private static final int LANDSCAPE_HEIGHT = 256;
    private static final int LANDSCAPE_WIDE_WIDTH = 1000;
    private static final int LANDSCAPE_WIDE_HEIGHT = 256;
    private static final int DYSMORPHISM_LEFT_WIDTH = 110;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 110;

    public AutoLiteXJHuLianYiDongL18Impl(Context context) {
        super(context);
        // As in the parent, the wide layout is 400 wider than the normal one (1000 against 600) at
        // the same 256 height.
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
        deviceScreenInfo.setDysmorphismLeftViewWidth(DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(DYSMORPHISM_RIGHT_WIDTH);

    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 12040:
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
