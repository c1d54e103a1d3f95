/*
 * Channel adapter that fixes the landscape layout at 800x400, keeps itself as the real
 * implementation, and overrides one int key and two boolean keys before deferring to the parent.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.wokeshi;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.ChannelValueConstants;

@ChannelAnnotation("C08010071001")

public class AutoLiteWoKeShiImpl extends DefaultAutoLiteImpl {
    private static final int LANDSCAPE_WIDTH = 800;
    private static final int LANDSCAPE_HEIGHT = 400;

    public AutoLiteWoKeShiImpl(Context context){
        super(context);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            // Key 17009 is pinned to ChannelValueConstants.DEFAULT_VALUE instead of whatever the
            // parent returns.
            case 17009:
                return ChannelValueConstants.DEFAULT_VALUE;
            default:
                return super.getIntValue(key);
        }
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            // Keys 12046 and 12047 both answer true; all other keys use the parent's answer.
            case 12046:
                return true;
            case 12047:
                return true;
            default:
                return super.getBooleanValue(key);
        }
    }
}
