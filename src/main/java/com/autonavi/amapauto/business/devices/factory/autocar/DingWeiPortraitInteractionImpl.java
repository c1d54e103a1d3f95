/*
 * Device profile for one channel that changes nothing and inherits every answer from
 * DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001219")
public class DingWeiPortraitInteractionImpl extends DefaultAutoCarImpl {
    public DingWeiPortraitInteractionImpl(Context context) {
        super(context);
    }
}
