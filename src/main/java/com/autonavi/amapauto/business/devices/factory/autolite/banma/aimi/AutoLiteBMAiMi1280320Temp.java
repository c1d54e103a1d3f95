/*
 * Channel variant of the AiMi profile: float key 18067 reports 0.85, and everything else,
 * including the side-view widths and boolean answers, comes from AutoLiteBMAiMiImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.banma.aimi;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = {"C08010085045"})
public class AutoLiteBMAiMi1280320Temp extends AutoLiteBMAiMiImpl {
    public AutoLiteBMAiMi1280320Temp(Context context) {
        super(context);
    }

    @Override
    public float getFloatValue(int keyType) {
        return keyType != 18067 ? super.getFloatValue(keyType) : 0.85f;
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        // Returns itself, so channel-specific calls resolve to this subclass.
        return this;
    }
}
