/*
 * Channel profile that overrides six boolean keys and leaves all int values to
 * DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.chumenwenwen;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = {"C08010109001"})
public class AutoLiteChuMenWenWenImpl extends DefaultAutoLiteImpl {
    public AutoLiteChuMenWenWenImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        if (keyType == 11006) {
            return true;
        }
        if (keyType == 11009) {
            return false;
        }
        if (keyType == 12036) {
            return true;
        }
        if (keyType == 15096) {
            return true;
        }
        // Reached only after the if-checks miss. Here 12046 and 12047 report true; 11009 above is
        // the single key forced to false.
        switch (keyType) {
            case 12046:
                return true;
            case 12047:
                return true;
            default:
                return super.getBooleanValue(keyType);
        }
    }

    @Override
    public int getIntValue(int keyType) {
        // Adds nothing over the parent: any int key returns exactly what DefaultAutoLiteImpl
        // returns.
        return super.getIntValue(keyType);
    }
}
