/*
 * Device profile for one channel that forces three boolean ids to true and gives int id 18016 the
 * value 10. All other ids are handled by DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001022")
public class DiEnJieInteractionImpl extends DefaultAutoCarImpl {

    public DiEnJieInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int attrId) {
        boolean result;
        // 12046, 12047 and 18035 return true; other ids use the parent's answer.
        switch (attrId) {
            case 12046:
            case 12047:
                result = true;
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
            // A fixed 10 for this id, matching BiYaDiInteractionImpl.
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
