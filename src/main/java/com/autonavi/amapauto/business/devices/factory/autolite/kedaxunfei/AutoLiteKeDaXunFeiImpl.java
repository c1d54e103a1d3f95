/*
 * Channel settings that change a single boolean key, 18004, to false and otherwise defer to
 * DefaultAutoLiteImpl. createRealChannelImpl returns this instance, so no other implementation is
 * chosen.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.kedaxunfei;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = "C08010104001")
public class AutoLiteKeDaXunFeiImpl extends DefaultAutoLiteImpl {

    public AutoLiteKeDaXunFeiImpl(Context context) {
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
        // Unmatched keys reach the parent unchanged.
        switch (channelValue) {
            case 18004:
                return false;


            default:
                return super.getBooleanValue(channelValue);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
