/*
 * Channel profile whose only change from DefaultAutoLiteImpl is that boolean key 15122 reports
 * true; every other key, boolean or not, keeps the parent's answer.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.didi;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = {"C08010169001"})
public class AutoLiteDiDiM100Impl extends DefaultAutoLiteImpl {
    public AutoLiteDiDiM100Impl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        if (keyType != 15122) {
            return super.getBooleanValue(keyType);
        }
        return true;
    }
}
