/*
 * Extends the AutoLiteAiMiImpl adapter and keeps its screen setup from the ROM build string. It
 * also answers property 15122 with the parsed odd-shape flag.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.aimi;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010002013")
public class AutoLiteAMLingTuImpl extends AutoLiteAiMiImpl {
    public AutoLiteAMLingTuImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 15122:
                return mRomVersion.isDysmorphism();
            default:
                break;
        }
        return super.getBooleanValue(type);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
