/*
 * Device profile for one channel that inherits every answer from DefaultAutoCarImpl without
 * changes.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010004001")
public class FeiGePortInteractionImpl extends DefaultAutoCarImpl {

    public FeiGePortInteractionImpl(Context context) {
        super(context);
    }

}
