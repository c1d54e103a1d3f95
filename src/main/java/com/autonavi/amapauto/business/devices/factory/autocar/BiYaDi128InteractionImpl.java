/*
 * Device profile for one channel that sets int id 19012 to 25 and takes 12031 from getQuanZhiFps.
 * It also fixes four boolean ids and defers everything else to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001124")
public class BiYaDi128InteractionImpl extends DefaultAutoCarImpl {

    public BiYaDi128InteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int attrId) {
        int value;
        switch (attrId) {
            // A constant 25 for this id, whatever the parent would return.
            case 19012:
                value = 25;
                break;
            case 12031:
                value = getQuanZhiFps();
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
        // 12032 and 12041 are false, 12046, 18035 and 18044 are true, and other ids use the
        // parent's answer.
        switch (attrId) {
            case 12032:
                result = false;
                break;
            case 12046:
                result = true;
                break;
            case 12041:
            	result = false;
                break;
            case 18035:
            case 18044:
                result = true;
                break;
            default:
                result = super.getBooleanValue(attrId);
                break;
        }
        return result;
    }
}
