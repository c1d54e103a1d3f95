/*
 * Serves configuration for its channel. Boolean keys 18007, 18035, 19001 and 19002 are true, keys
 * 19004 and 19005 are false, and every other key uses DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001190")
public class XiaoJingX3InteractionImpl extends DefaultAutoCarImpl {
    public XiaoJingX3InteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            // 18007 and 18035 share one case, so both return true.
            case 18007:
            case 18035:
                return true;
            case 19001:
                return true;
            case 19002:
                return true;
            case 19004:
                return false;
            case 19005:
                return false;
            default:
                return super.getBooleanValue(type);
        }
    }
}
