/*
 * Serves configuration for its channel. Boolean key 12032 is false and int key 12031 comes from
 * getQuanZhiFps; every other key uses DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001044")
public class TongXingZheInteractionImpl extends DefaultAutoCarImpl {
    public TongXingZheInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type){
        switch (type){
            case 12032:
                return false;
            default:
                return super.getBooleanValue(type);
        }
    }

    @Override
    public int getIntValue(int type){
        switch (type){
            case 12031:
                return getQuanZhiFps();
            default:
                // Every unmatched key breaks out of the switch and reaches the parent call below.
                break;
        }
        return super.getIntValue(type);
    }
}
