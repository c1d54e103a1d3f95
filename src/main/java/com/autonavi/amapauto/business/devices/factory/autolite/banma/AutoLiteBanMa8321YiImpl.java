/*
 * AutoLiteBanMaImpl variant that sets an 854x480 landscape size after the parent constructor runs.
 * It reports property 11020 true, reversing the parent's fixed false, and returns itself as the
 * channel implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.banma;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010085002")
public class AutoLiteBanMa8321YiImpl extends AutoLiteBanMaImpl {
    private static final int LANDSCAPE_WIDTH = 854;
    private static final int LANDSCAPE_HEIGHT = 480;

    public AutoLiteBanMa8321YiImpl(Context context) {
        super(context);
        // Assigned after super() so these values replace whatever the parent chain set.
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 11020:
                return true;
            default:
                break;
        }
        return super.getBooleanValue(type);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
