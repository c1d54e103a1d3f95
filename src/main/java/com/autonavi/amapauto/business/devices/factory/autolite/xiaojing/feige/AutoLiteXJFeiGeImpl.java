/*
 * Sets up the shared FeiGe channel on top of AutoLiteXiaoJingImpl. The constructor writes
 * landscape sizes into the inherited deviceScreenInfo, and subclasses may overwrite these
 * afterwards. getBooleanValue answers keys 15122 and 18032 itself before deferring to the XiaoJing
 * base.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.AutoLiteXiaoJingImpl;
import com.autonavi.annotaion.ChannelAnnotation;

/**
 * 导航
 * C08010017006
 *
 */
@ChannelAnnotation("C08010017006")
public class AutoLiteXJFeiGeImpl extends AutoLiteXiaoJingImpl {

    private static final int LANDSCAPE_WIDTH = 854;
    private static final int LANDSCAPE_HEIGHT = 480;
    /**
     * The wide layout keeps the 480 height and is 570 wider than the normal one: 1424 against 854.
     */
    private static final int LANDSCAPE_WIDE_WIDTH = 1424;
    private static final int LANDSCAPE_WIDE_HEIGHT = 480;

    public AutoLiteXJFeiGeImpl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 15122:
                return true;
            case 18032:
                return false;
            default:
               return super.getBooleanValue(key);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        // Returning itself ends channel resolution here, so this base picks no model-specific
        // subclass.
        return this;
    }
}
