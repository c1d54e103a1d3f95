/*
 * Declares a FeiGe channel variant that keeps every screen size and boolean answer of
 * AutoLiteXJFeiGeImpl, so its landscape area stays 854 by 480. Integer lookups go straight to the
 * parent, and the instance resolves to itself as the real channel.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

/**
 * 导航A900s
 * C08010034002
 */
@ChannelAnnotation("C08010034002")
public class AutoLiteXJFeiGeA900sImpl extends AutoLiteXJFeiGeImpl {

    public AutoLiteXJFeiGeA900sImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public int getIntValue(int key) {
        return super.getIntValue(key);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }

}
