/*
 * Registers a channel code on top of AutoLiteAiMiImpl, returns itself as the real channel
 * implementation and forces boolean key 12036 to true.
 */
package com.autonavi.amapauto.business.devices.factory.autolite;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.aimi.AutoLiteAiMiImpl;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.ProjectInteractionImpl;

@ChannelAnnotation("C08010164001")
public class AutoLiteTestImpl extends AutoLiteAiMiImpl {
    public AutoLiteTestImpl(Context context) {
        super(context);
    }

    @Override
    public ProjectInteractionImpl createRealChannelImpl() {
        // Returns this instance instead of building a separate object, so the returned object
        // carries the override below.
        return this;
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key){
            case 12036:
                return true;
        }
        return super.getBooleanValue(key);
    }
}
