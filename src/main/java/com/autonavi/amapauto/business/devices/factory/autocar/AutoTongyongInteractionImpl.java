/*
 * Device profile for one channel that pins several boolean attribute ids to fixed values and gives
 * two int ids the constants 2 and 24. Every other id is answered by DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010277009")
public class AutoTongyongInteractionImpl extends DefaultAutoCarImpl {

    public AutoTongyongInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int attrId) {
        boolean result;
        // 12046, 17017, 18035 and 18049 give true; 11020, 12024, 12059, 13096, 16107, 18032 and
        // 18104 give false; other ids fall through to the parent.
        switch (attrId) {
            case 12046:
                result = true;
                break;
            case 17017:
                result = true;
                break;
            case 11020:
            case 12024:
            case 12059:
            case 13096:
            	result = false;
                break;
            case 18035:
            case 18049:
                result = true;
                break;
            case 16107:
            case 18032:
            	result = false;
                break;
            case 18104:
                // Returns straight away instead of going through the shared result variable, with
                // the same effect.
                return false;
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
            // Fixed answers: 18041 gives 2 and 15135 gives 24.
            case 18041:
                value = 2;
                break;
            case 15135:
                value = 24;
                break;
            default:
                value = super.getIntValue(attrId);
                break;
        }
        return value;
    }
}
