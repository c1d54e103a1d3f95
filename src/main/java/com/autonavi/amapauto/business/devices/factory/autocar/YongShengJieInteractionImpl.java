/*
 * Forces a single boolean key, 18044, to true for the channel code in its annotation; any other
 * key, and every other kind of lookup, is answered by DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001151")
public class YongShengJieInteractionImpl extends DefaultAutoCarImpl {

    public YongShengJieInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key){
            case 18044:
                return true;
        }
        return super.getBooleanValue(key);
    }
}
