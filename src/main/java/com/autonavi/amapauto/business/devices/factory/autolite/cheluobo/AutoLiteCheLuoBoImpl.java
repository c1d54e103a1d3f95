/*
 * Minimal channel profile that changes no settings. It only ties its channel code to
 * DefaultAutoLiteImpl behaviour and returns itself as the ProjectInteractionImpl for
 * channel-specific calls.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.cheluobo;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.ProjectInteractionImpl;

@ChannelAnnotation(value = {"C08010145001"})
public class AutoLiteCheLuoBoImpl extends DefaultAutoLiteImpl {
    public AutoLiteCheLuoBoImpl(Context context) {
        super(context);
    }

    @Override
    public ProjectInteractionImpl createRealChannelImpl() {
        return this;
    }
}
