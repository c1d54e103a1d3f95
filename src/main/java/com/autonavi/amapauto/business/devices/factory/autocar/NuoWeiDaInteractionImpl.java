/*
 * Serves configuration for its channel. Three boolean keys are true, int key 12031 comes from
 * getQuanZhiFps, and float key 13069 returns the zoom ratio below. Every other key goes to
 * DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001017")
public class NuoWeiDaInteractionImpl extends DefaultAutoCarImpl {

    /**
     * Public, so other code can read the same 0.7 that getFloatValue returns for key 13069.
     */
    public static final float NUOWEIDA_ZOOM_SCALE_RATIO = 0.7F;

    public NuoWeiDaInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 13080:
                return true;
            case 18007:
                return true;
            case 18035:
                return true;
            default:
                return super.getBooleanValue(type);
        }
    }

    @Override
    public float getFloatValue(int type) {
        switch (type) {
            case 13069:
                return NUOWEIDA_ZOOM_SCALE_RATIO;
            default:
                return super.getFloatValue(type);
        }
    }

    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 12031:
                return getQuanZhiFps();
            default:
                return super.getIntValue(type);
        }
    }
}
