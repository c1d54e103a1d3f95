/*
 * Defines the V76 HuLianYiDong channel, which the parent's createRealChannelImpl builds for model
 * HlydV9M. It resolves to itself, which ends that chain.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.hulianyidong;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;

/**
 * V76
 */

public class AutoLiteXJHuLianYiDongV76Impl extends AutoLiteXJHuLianYiDongImpl {

    private static final int LANDSCAPE_WIDTH = 679;
    private static final int LANDSCAPE_HEIGHT = 440;

    public AutoLiteXJHuLianYiDongV76Impl(Context context) {
        super(context);
        // Only the normal landscape size becomes 679 by 440; the wide size stays the parent's 1115
        // by 320.
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
    }

    @Override
    public boolean getBooleanValue(int key) {
        // Key 15137 is forced to false, while keys 15122, 11006 and 12036 still come back true
        // from the parent.
        switch (key) {
            case 15137:
                return false;
                default:
               return super.getBooleanValue(key);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
