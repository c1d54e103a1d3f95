/*
 * Channel profile that turns boolean key 12037 off and otherwise inherits DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.yijiawangluo;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010076001")
public class AutoLiteYiJiaWangLuoImpl extends DefaultAutoLiteImpl {
    public AutoLiteYiJiaWangLuoImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        switch (keyType) {
            case 12037 :
                return false;
            default:
                return super.getBooleanValue(keyType);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
