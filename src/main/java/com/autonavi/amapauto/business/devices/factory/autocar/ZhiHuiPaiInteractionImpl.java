/*
 * Forces boolean key 18032 to false for the channel code in its annotation; all other keys and
 * lookups fall back to DefaultAutoCarImpl unchanged.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001136")
public class ZhiHuiPaiInteractionImpl extends DefaultAutoCarImpl {

    public ZhiHuiPaiInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 18032:
                return false;
        }
        return super.getBooleanValue(key);
    }
}
