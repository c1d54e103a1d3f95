/*
 * Device profile for one channel that overrides two boolean ids and one int id. All remaining ids
 * are passed to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001135")
public class BiYaDiInteractionImpl extends DefaultAutoCarImpl {

    public BiYaDiInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int attrId) {
        boolean result;
        // 15123 is forced false and 18035 true; other ids are inherited.
        switch (attrId) {
        case 15123:
            result = false;
            break;
        case 18035:
            result = true;
            break;
        default:
                result = super.getBooleanValue(attrId);
            break;
        }
        return result;
    }

    @Override
    public int getIntValue(int attrId) {
        int value;
        switch (attrId) {
            // A fixed 10 for id 18016.
            case 18016:
                value = 10;
                break;
            default:
                value = super.getIntValue(attrId);
                break;
        }
        return value;
    }

}
