package com.autonavi.amapauto.business.devices.factory.autolite.weishite;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;

/**
 * The 1280x400 panel of the WeiShiTe devices: the landscape layout uses the whole panel.
 */
public class AutoLiteWST1280x400Impl extends AutoLiteWeiShiTeImpl {
    private static final int LANDSCAPE_WIDTH = 1280;
    private static final int LANDSCAPE_HEIGHT = 400;

    public AutoLiteWST1280x400Impl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
    }

    /**
     * Must return this: the inherited method would create this class again for the same panel.
     */
    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
