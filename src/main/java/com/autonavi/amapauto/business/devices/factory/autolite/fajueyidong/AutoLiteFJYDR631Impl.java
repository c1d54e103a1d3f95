/*
 * A channel variant of AutoLiteFaJueYiDongImpl that sets both landscape sizes, normal 802x456 and
 * wide 1202x456, and overrides one float key and one boolean key. Both getters check their switch
 * first and defer to the parent chain for any other key, so the parent's 15122=true still applies.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.fajueyidong;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = "C08010113003")
public class AutoLiteFJYDR631Impl extends AutoLiteFaJueYiDongImpl {

    private static final int LANDSCAPE_WIDTH = 802;
    private static final int LANDSCAPE_HEIGHT = 456;
    private static final int LANDSCAPE_WIDE_WIDTH = 1202;
    private static final int LANDSCAPE_WIDE_HEIGHT = 456;

    public AutoLiteFJYDR631Impl(Context context) {
        super(context);
        // The normal and wide layouts share a height of 456 and differ only in width, 802 against
        // 1202.
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
    }

    /**
     * 获得Float类型的配置信息
     *
     * @param channelValue
     * @return
     */
    @Override
    public float getFloatValue(int channelValue) {
        switch (channelValue) {
            case 18067:
                return 1.5F;
            default:
                return super.getFloatValue(channelValue);
        }

    }

    /**
     * 获取该渠道下Boolean类型的配置信息
     *
     * @param channelValue
     * @return
     */
    @Override
    public boolean getBooleanValue(int channelValue) {
        // This is the same 18093 override as AutoLiteFJYDCME1Impl; keys not matched here reach
        // AutoLiteFaJueYiDongImpl.
        switch (channelValue) {
            case 18093:
                return true;

            default:
                return super.getBooleanValue(channelValue);
        }
    }
}
