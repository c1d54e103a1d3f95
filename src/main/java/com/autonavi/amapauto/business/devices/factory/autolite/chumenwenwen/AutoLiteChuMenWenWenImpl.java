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
    public boolean getBooleanValue(int i) {
        if (i == 11006) {
            return true;
        }
        if (i == 11009) {
            return false;
        }
        if (i == 12036) {
            return true;
        }
        if (i == 15096) {
            return true;
        }
        // Keys 12046 and 12047 are true, alongside 11006, 12036 and 15096. Key 11009 is false.
        switch (i) {
            case 12046:
                return true;
            case 12047:
                return true;
            default:
                return super.getBooleanValue(i);
        }
    }

    @Override
    public int getIntValue(int i) {
        return super.getIntValue(i);
    }
}
