/*
 * Base profile for this vendor's channel. It pins the landscape size to 854x480 and reports true
 * for boolean key 15122, passing all other keys to DefaultAutoLiteImpl;
 * AutoLiteBSFYYiDongZhengQiCME2Impl builds on it.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.boshifengyun;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = {"C08010146002"})
public class AutoLiteBoShiFengYunImpl extends DefaultAutoLiteImpl {
    private static final int LANDSCAPE_HEIGHT = 480;
    private static final int LANDSCAPE_WIDTH = 854;

    public AutoLiteBoShiFengYunImpl(Context context) {
        super(context);
        // Runs after super(context), so these sizes replace whatever the base constructor set.
        this.deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        this.deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        return keyType != 15122 ? super.getBooleanValue(keyType) : true;
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
