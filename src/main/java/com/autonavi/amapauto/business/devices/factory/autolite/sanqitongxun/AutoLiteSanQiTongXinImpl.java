/*
 * Gives this channel a wide landscape screen of 1170 by 480 and fixes three boolean switches. All
 * other values come from the default implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.sanqitongxun;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010105001")
public class AutoLiteSanQiTongXinImpl extends DefaultAutoLiteImpl {
    private static final int LANDSCAPE_WIDE_WIDTH = 1170;//屏幕宽
    private static final int LANDSCAPE_WIDE_HEIGHT = 480;//屏幕高

    public AutoLiteSanQiTongXinImpl(Context context) {
        super(context);

        // Runs after super(context), so these two values replace whatever wide landscape size the
        // parent placed in deviceScreenInfo.
        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
    }

    @Override
    public boolean getBooleanValue(int methodID) {
        // Ids 11028 and 11029 answer false and 11030 answers true. Any other id breaks out of the
        // switch and gets the parent's answer.
        switch (methodID) {
            case 11028:
                return false;
            case 11029:
                return false;
            case 11030:
                return true;
            default:

                break;
        }
        //若没有在客户的Impl 重写我们的方法使用的是：DefaultAutoLiteImpl 父类方法
        return super.getBooleanValue(methodID);
    }
}
