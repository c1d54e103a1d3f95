/*
 * Serves configuration for its channel. Boolean keys 12056, 19002 and 19004 return true, and every
 * other key goes to the DefaultAutoCarImpl implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04020315001")
public class WidgetTestInteractionImpl extends DefaultAutoCarImpl {
    public WidgetTestInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 12056:
                return true;
            case 19002:
                return true;
            case 19004:
                return true;
            default:
                return super.getBooleanValue(type);
        }
    }
}
