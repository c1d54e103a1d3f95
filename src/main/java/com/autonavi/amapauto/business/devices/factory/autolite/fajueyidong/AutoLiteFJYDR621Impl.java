/*
 * A channel variant of AutoLiteFaJueYiDongImpl. After the parent constructor runs, it replaces the
 * normal landscape size with 1163x660. It also overrides one float key and inherits its parent's
 * boolean overrides.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.fajueyidong;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = "C08010146001")
public class AutoLiteFJYDR621Impl extends AutoLiteFaJueYiDongImpl {

    private static final int LANDSCAPE_WIDTH = 1163;
    private static final int LANDSCAPE_HEIGHT = 660;

    public AutoLiteFJYDR621Impl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
    }

    /**
     * 获得Float类型的配置信息
     *
     * @param channelValue
     * @return
     */
    @Override
    public float getFloatValue(int channelValue) {
        // Only 18067 is overridden; any other float key goes up the parent chain.
        switch (channelValue) {
            case 18067:
                return 1.5F;
            default:
                return super.getFloatValue(channelValue);
        }

    }
}
