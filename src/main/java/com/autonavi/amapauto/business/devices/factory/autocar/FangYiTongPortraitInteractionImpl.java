/*
 * Device profile for one channel that gives int id 12031 a fixed 5 and overrides two boolean ids.
 * Other ids use DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001112")
public class FangYiTongPortraitInteractionImpl extends DefaultAutoCarImpl {

    public FangYiTongPortraitInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int attrId) {
        int value;
        switch (attrId) {
            // A constant 5 here, where the other channel profiles compute 12031 with
            // getQuanZhiFps.
            case 12031:
                value = 5;
                break;
            default:
                value = super.getIntValue(attrId);
                break;
        }
        return value;
    }

    @Override
    public boolean getBooleanValue(int attrId) {
        boolean result;
        switch (attrId) {
            // 12032 is false and 12046 true; other ids fall through to the parent.
            case 12032:
                result = false;
                break;
            case 12046:
                result = true;
                break;
            default:
                result = super.getBooleanValue(attrId);
                break;
        }
        return result;
    }
}
