/*
 * Device profile for one channel that overrides a group of boolean ids and two int ids. The int id
 * 18080 is set to 1, 12031 is taken from getQuanZhiFps, and the rest goes to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001021")
public class FangYiTongInteractionImpl extends DefaultAutoCarImpl {

    public FangYiTongInteractionImpl(Context context) {
        super(context);
    }
	
    @Override
    public boolean getBooleanValue(int attrId) {
        boolean result;
        // 11020, 12032 and 12046 are false, unlike the profiles that set 12046 to true. 12055,
        // 15124, 18007, 18021, 18022, 18026 and 18035 are true.
        switch (attrId) {
            case 11020:
            case 12032:
                result = false;
                break;
            case 12046:
                result = false;
                break;
            case 12055:
            case 15124:
            	result = true;
                break;
            case 18007:
            case 18021:
            case 18022:
            case 18026:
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
            // Id 18080 gives 1; id 12031 is computed by the inherited getQuanZhiFps.
            case 18080:
                value = 1;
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
}
