/*
 * Channel profile that reports boolean key 18093 as true, returns itself as the real channel
 * implementation and leaves every other key to DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.zhangrui;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010100001")
public class AutoLiteZhangRuiImpl extends DefaultAutoLiteImpl {

    public AutoLiteZhangRuiImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        switch (keyType) {
            case 18093:
                return true;

            default:
                return super.getBooleanValue(keyType);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
