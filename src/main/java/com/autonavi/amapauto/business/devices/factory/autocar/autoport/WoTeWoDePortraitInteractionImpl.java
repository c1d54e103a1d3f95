/*
 * Binds its channel code to DefaultAutoCarImpl without overriding anything, so every query for
 * that channel gets the parent's answer unchanged.
 */
package com.autonavi.amapauto.business.devices.factory.autocar.autoport;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autocar.DefaultAutoCarImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010305002")
public class WoTeWoDePortraitInteractionImpl extends DefaultAutoCarImpl {

    public WoTeWoDePortraitInteractionImpl(Context context) {
        super(context);
    }
}
