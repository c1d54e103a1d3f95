/*
 * Subclass of AutoLiteXiaoJingImpl that keeps all of the parent's screen and settings behaviour.
 * It only stops the parent's channel lookup by returning itself as the real implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010017003")
public class AutoLiteXJJuYingImpl extends AutoLiteXiaoJingImpl {
    public AutoLiteXJJuYingImpl(Context context) {
        super(context);
    }

    /**
     * getIntValue and getFloatValue only forward to the parent, so their results match
     * AutoLiteXiaoJingImpl.
     */
    @Override
    public int getIntValue(int key) {
        return super.getIntValue(key);
    }

    @Override
    public float getFloatValue(int key) {
        return super.getFloatValue(key);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
