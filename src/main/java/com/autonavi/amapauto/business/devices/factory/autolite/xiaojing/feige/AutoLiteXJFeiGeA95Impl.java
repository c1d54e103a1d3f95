/*
 * Declares a FeiGe channel that adds nothing of its own. Both value lookups pass the key straight
 * to AutoLiteXJFeiGeImpl, so it reports the same screen sizes and key answers, and it resolves to
 * itself.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

/**
 * 扬声器
 * C08010017002
 */
@ChannelAnnotation("C08010017002")
public class AutoLiteXJFeiGeA95Impl extends AutoLiteXJFeiGeImpl {

    public AutoLiteXJFeiGeA95Impl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int key) {
        return super.getIntValue(key);
    }

    @Override
    public boolean getBooleanValue(int key) {

        return super.getBooleanValue(key);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }

}
