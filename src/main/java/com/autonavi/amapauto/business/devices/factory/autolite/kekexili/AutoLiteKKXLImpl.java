/*
 * Channel settings that keep the parent's screen and lifecycle handling and force boolean keys
 * 12036 and 15122 true. Every other boolean key is answered by DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.kekexili;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = "C08010168001")
public class AutoLiteKKXLImpl extends DefaultAutoLiteImpl {

    public AutoLiteKKXLImpl(Context context) {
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
        switch (channelValue) {
            case 12036:
                return true;
            case 15122:
                return true;

            default:
                return super.getBooleanValue(channelValue);
        }
    }

}
