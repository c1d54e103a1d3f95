/*
 * Answers four boolean keys for its channel code and leaves the rest to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010331001")
public class ZhongTongShiJiInteractionJiImpl extends DefaultAutoCarImpl{

    public ZhongTongShiJiInteractionJiImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key){
            // Stacked case labels share one return, so 19001, 19002 and 19004 all give true, while
            // 19005 gives false.
            case 19001:
            case 19002:
            case 19004:
                return true;
            case 19005:
                return false;
        }
        return super.getBooleanValue(key);
    }
}
