/*
 * AutoLiteBanMaImpl variant that sets a 927x400 landscape size after the parent constructor runs.
 * It reports property 12040 true, reversing the parent's fixed false.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.banma;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010085006")
public class AutoLiteBanMaTianZhiYanT8Impl extends AutoLiteBanMaImpl {
    private static final int LANDSCAPE_WIDTH = 927;
    private static final int LANDSCAPE_HEIGHT = 400;

    public AutoLiteBanMaTianZhiYanT8Impl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 12040:
                return true;
            default:
                break;
        }
        return super.getBooleanValue(type);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        // Returns itself, skipping the parent's channel lookup by custom id.
        return this;
    }
}
