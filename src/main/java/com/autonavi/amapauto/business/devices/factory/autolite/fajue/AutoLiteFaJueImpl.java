/*
 * Supplies channel-specific settings for one AutoLite device. The constructor overrides the wide
 * landscape size held in the inherited deviceScreenInfo. getBooleanValue answers two keys with
 * fixed values and passes every other key to DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.fajue;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = "C08010113001")
public class AutoLiteFaJueImpl extends DefaultAutoLiteImpl {

    private static final int LANDSCAPE_WIDE_WIDTH = 1202;
    private static final int LANDSCAPE_WIDE_HEIGHT = 455;

    public AutoLiteFaJueImpl(Context context) {
        super(context);
        // These calls run after super(context), so they replace any wide landscape size the parent
        // set.
        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
    }

    @Override
    public boolean getBooleanValue(int channelValue) {
        switch (channelValue) {
            case 12040 :
                return false;

            case 15122:
                return true;

            default :
                return super.getBooleanValue(channelValue);
        }
    }
}
