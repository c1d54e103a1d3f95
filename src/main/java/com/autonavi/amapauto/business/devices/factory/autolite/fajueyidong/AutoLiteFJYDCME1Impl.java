/*
 * A channel variant of AutoLiteFaJueYiDongImpl that adds one boolean override on top of its
 * parent.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.fajueyidong;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = "C08010113004")
public class AutoLiteFJYDCME1Impl extends AutoLiteFaJueYiDongImpl {

    public AutoLiteFJYDCME1Impl(Context context) {
        super(context);
    }

    /**
     * 获取该渠道下Boolean类型的配置信息
     *
     * @param channelValue
     * @return
     */
    @Override
    public boolean getBooleanValue(int channelValue) {
        // Key 18093 is forced true here. Every other key, including 15122, which the parent sets
        // true, is resolved by AutoLiteFaJueYiDongImpl and then DefaultAutoLiteImpl.
        switch (channelValue) {
            case 18093:
                return true;

            default:
                return super.getBooleanValue(channelValue);
        }
    }

}
