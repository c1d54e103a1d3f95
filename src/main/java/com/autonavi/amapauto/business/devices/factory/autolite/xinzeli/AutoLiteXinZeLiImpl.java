/*
 * Channel profile whose only change from DefaultAutoLiteImpl is that boolean key 18032 reads
 * false; all other boolean keys and every other lookup keep the inherited behaviour.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xinzeli;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010075001")
public class AutoLiteXinZeLiImpl extends DefaultAutoLiteImpl {
    public AutoLiteXinZeLiImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        switch (keyType) {
            case 18032:
                return false;
            default:
                return super.getBooleanValue(keyType);
        }
    }
}
