/*
 * Fixes four boolean keys and one int key for the channel code in its annotation, using default
 * branches so that any unlisted key reaches DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001280")
public class YunZhiYiLianInteractionImpl extends DefaultAutoCarImpl {

    public YunZhiYiLianInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 18007:
                return true;
            case 18032:
                return false;
            case 18035:
                return true;
            case 18081:
                return false;
            default:
                return super.getBooleanValue(key);
        }
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            case 18020:
                // A constant 50 for this channel, replacing whatever the parent would return for
                // 18020.
                return 50;
            default:
                return super.getIntValue(key);
        }
    }
}
