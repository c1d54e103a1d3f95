/*
 * Forces boolean keys 11020 and 18035 to true for the channel code in its annotation; any other
 * key is resolved by DefaultAutoCarImpl, and no other lookup is overridden.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001131")
public class ZhongYiChangInteractionImpl extends DefaultAutoCarImpl {

    public ZhongYiChangInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 11020:
                return true;
            case 18035:
                return true;
        }
        return super.getBooleanValue(key);
    }
}
