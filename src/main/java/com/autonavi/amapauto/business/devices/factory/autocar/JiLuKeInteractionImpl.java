/*
 * Carries its channel code and inherits every behaviour from DefaultAutoCarImpl unchanged.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010335001")
public class JiLuKeInteractionImpl  extends DefaultAutoCarImpl {
    public JiLuKeInteractionImpl(Context context) {
        super(context);
    }
}
