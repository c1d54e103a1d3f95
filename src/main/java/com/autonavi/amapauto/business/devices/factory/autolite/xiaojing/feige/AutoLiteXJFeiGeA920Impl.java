/*
 * Configures a FeiGe channel with a smaller screen. The constructor first lets AutoLiteXJFeiGeImpl
 * write 854 by 480 into the inherited deviceScreenInfo, then replaces that with 600 by 320 and a
 * 1000 by 320 wide size, and sets both dysmorphism view widths to 140. Boolean key 12040 is turned
 * on before the lookup defers to the FeiGe rules.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

/**
 * 扬声器
 * C08010017011
 */
@ChannelAnnotation("C08010017011")
public class AutoLiteXJFeiGeA920Impl extends AutoLiteXJFeiGeImpl {

    public static final String BUILD_MODEL = "FeigeA920";
    private static final int LANDSCAPE_WIDTH = 600;
    private static final int LANDSCAPE_HEIGHT = 320;
    private static final int LANDSCAPE_WIDE_WIDTH = 1000;
    private static final int LANDSCAPE_WIDE_HEIGHT = 320;
    private static final int DYSMORPHISM_LEFT_WIDTH = 140;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 140;

    public AutoLiteXJFeiGeA920Impl(Context context) {
        // The super call runs first, so the setters below overwrite what the parent constructor
        // stored, and these are the values left in deviceScreenInfo.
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
