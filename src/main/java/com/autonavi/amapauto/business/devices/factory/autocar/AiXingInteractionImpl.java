/*
 * Device profile for one channel that forces five boolean attribute ids to true and 12032 to
 * false. Attribute 12031 is answered from getQuanZhiFps; all other ids are delegated to
 * DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001009")
public class AiXingInteractionImpl extends DefaultAutoCarImpl {

    public AiXingInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int attrId) {
        boolean result;
        // Ids 12040, 18007, 18021, 18022 and 18035 return true; 12032 returns false; all others
        // use the parent's answer.
        switch (attrId) {
            case 12040:
                result = true;
                break;
            case 18007:
                result = true;
                break;
            case 18021:
                result = true;
                break;
            case 18022:
                result = true;
                break;
            case 18035:
                result = true;
                break;
            case 12032:
                result = false;
                break;
            default:
                result = super.getBooleanValue(attrId);
                break;
        }
        return result;
    }

    @Override
    public void callSystemLauncher() {
        // Only delegates to the inherited launcher call.
        super.callSystemLauncher();
    }

    @Override
    public int getIntValue(int attrId) {
        int value;
        switch (attrId) {
            // The frame-rate style value comes from the inherited getQuanZhiFps rather than a
            // constant.
            case 12031:
                value = getQuanZhiFps();
                break;
            default:
                value = super.getIntValue(attrId);
                break;
        }
        return value;
    }
}
