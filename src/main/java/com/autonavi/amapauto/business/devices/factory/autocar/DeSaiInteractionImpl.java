/*
 * Device profile for one channel whose only change from DefaultAutoCarImpl is forcing boolean id
 * 12040 to true.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001004")
public class DeSaiInteractionImpl extends DefaultAutoCarImpl {

    public DeSaiInteractionImpl(Context context) {
        super(context);
    }

   	@Override
    public boolean getBooleanValue(int attrId) {
        // Every id except 12040 keeps the parent's answer.
        boolean result;
        switch (attrId) {
            case 12040:
                result = true;
                break;
            default:
                result = super.getBooleanValue(attrId);
                break;
        }
        return result;
    }
}
