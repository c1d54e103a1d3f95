/*
 * Channel profile that reports boolean key 12040 as true and otherwise defers to
 * DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.yuetu;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010081001")
public class AutoLiteYueTuImpl extends DefaultAutoLiteImpl {

    public AutoLiteYueTuImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        switch (keyType) {
            case 12040: {
                return true;
            }
            default:
                return super.getBooleanValue(keyType);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
