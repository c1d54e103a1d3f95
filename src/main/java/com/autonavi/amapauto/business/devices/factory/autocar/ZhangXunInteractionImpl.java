/*
 * Forces boolean key 18035 to true for the channel code in its annotation; every other key, and
 * every other kind of lookup, comes from DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001051")
public class ZhangXunInteractionImpl extends DefaultAutoCarImpl {
    public ZhangXunInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 18035:
                return true;
        }
        return super.getBooleanValue(key);
    }
}
