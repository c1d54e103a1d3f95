/*
 * Adapter for one channel built directly on DefaultAutoLiteImpl. It forces property 18032 to
 * false, leaves every other id to the parent and returns itself as the channel implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.anpei;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010155001")
public class AutoLiteAnPeiT80Impl extends DefaultAutoLiteImpl {
    public AutoLiteAnPeiT80Impl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int propertyId) {
        switch (propertyId) {
            case 18032:
                return false;
            default:
                break;
        }
        return super.getBooleanValue(propertyId);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
