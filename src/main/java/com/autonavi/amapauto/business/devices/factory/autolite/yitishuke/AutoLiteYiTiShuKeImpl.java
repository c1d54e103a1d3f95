/*
 * Channel profile that reports boolean key 18032 as false and returns itself as the real channel
 * implementation; all other keys fall back to DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.yitishuke;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010107001")
public class AutoLiteYiTiShuKeImpl extends DefaultAutoLiteImpl {
    public AutoLiteYiTiShuKeImpl(Context context){
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType){
        switch(keyType){
            case 18032:
                return false;
            default:
                // Other keys keep the default implementation's values.
                return super.getBooleanValue(keyType);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
