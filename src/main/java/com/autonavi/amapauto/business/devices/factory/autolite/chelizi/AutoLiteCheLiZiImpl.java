/*
 * Channel profile that answers a fixed set of boolean keys and one int key and defers every other
 * lookup to DefaultAutoLiteImpl. It sets no screen sizes and keeps the inherited
 * createRealChannelImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.chelizi;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = {"C08010141001"})
public class AutoLiteCheLiZiImpl extends DefaultAutoLiteImpl {
    public AutoLiteCheLiZiImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        if (keyType == 11006) {
            return true;
        }
        if (keyType == 11007) {
            return true;
        }
        if (keyType == 12036) {
            return true;
        }
        if (keyType == 12046) {
            return true;
        }
        if (keyType == 12047) {
            return true;
        }
        // Keys 11006, 11007, 12036, 12046, 12047 and 15122 report true, while 15142 and 18004
        // report false.
        switch (keyType) {
            case 15122:
                return true;
            case 15142:
                return false;
            case 18004:
                return false;
            default:
                return super.getBooleanValue(keyType);
        }
    }

    @Override
    public int getIntValue(int keyType) {
        // Only int key 18020 is overridden: getIntValue(18020) returns 80, while
        // getIntValue(18021) asks the parent.
        return keyType != 18020 ? super.getIntValue(keyType) : 80;
    }
}
