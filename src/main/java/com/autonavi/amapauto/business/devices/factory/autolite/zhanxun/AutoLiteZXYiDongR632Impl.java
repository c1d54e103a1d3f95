/*
 * Device profile that sets both the normal and the wide landscape sizes (786x480 and 1202x480)
 * after the parent constructor. It answers true for key 15122 and defers every other boolean key
 * to the default lite implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.zhanxun;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;


@ChannelAnnotation("C08010159001")
public class AutoLiteZXYiDongR632Impl extends DefaultAutoLiteImpl {

    private static final int LANDSCAPE_WIDTH = 786;

    private static final int LANDSCAPE_HEIGHT = 480;

    private static final int LANDSCAPE_WIDE_WIDTH = 1202;

    private static final int LANDSCAPE_WIDE_HEIGHT = 480;

    public AutoLiteZXYiDongR632Impl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);

    }

    @Override
    public boolean getBooleanValue(int keyID) {
        switch (keyID) {
            case 15122:
                return true;
        }
        return super.getBooleanValue(keyID);

    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        // Returns this instance, so callers asking for the channel-specific implementation get
        // this object, with its screen sizes and key override, rather than a separate one.
        return this;
    }
}
