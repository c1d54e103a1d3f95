/*
 * Keeps all of DefaultAutoLiteImpl's screen settings and changes only two boolean keys: 12040 is
 * forced false and 15122 is forced true. Any other key falls through to the parent's answer.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.fajuelingdu;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = "C08010110001")
public class AutoLiteFaJueLingDuImpl extends DefaultAutoLiteImpl {

    public AutoLiteFaJueLingDuImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int channelValue) {
        switch (channelValue) {
            case 12040 :
                return false;

            case 15122:
                return true;

            default :
                return super.getBooleanValue(channelValue);
        }
    }
}
