/*
 * Channel adapter that sets a 664x480 normal and a 1105x480 wide landscape size, keeps itself as
 * the real implementation, and overrides four boolean keys.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xianggangqicheng;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010012001")
public class AutoLiteXiangGangQiChengImpl extends DefaultAutoLiteImpl {
    private static final int LANDSCAPE_WIDTH = 664;
    private static final int LANDSCAPE_HEIGHT = 480;

    private static final int LANDSCAPE_WIDE_WIDTH = 1105;
    private static final int LANDSCAPE_WIDE_HEIGHT = 480;

    public AutoLiteXiangGangQiChengImpl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);

        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }

    @Override
    public boolean getBooleanValue(int key) {
        // Keys 12040, 15137 and 18044 are forced true. Key 18007 is forced false, overriding the
        // parent instead of falling through.
        switch (key) {
            case 12040:
                return true;
            case 15137:
                return true;
            case 18007:
                return false;
            case 18044:
                return true;
            default:
                return super.getBooleanValue(key);
        }
    }
}
