/*
 * Adapts the XiaoJing base for one device channel. Only boolean key 18068 is changed, to false,
 * and the instance resolves to itself as the real channel.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.AutoLiteXiaoJingImpl;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.ProjectInteractionImpl;

/**
 * 导航A800
 * C08010017018
 */
@ChannelAnnotation("C08010017018")
public class AutoLiteXJFeiGeA800Impl extends AutoLiteXiaoJingImpl {

    public static final String BUILD_MODEL = "A800";

    public AutoLiteXJFeiGeA800Impl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int key) {
        return super.getIntValue(key);
    }

    @Override
    public boolean getBooleanValue(int key) {
        // This class extends AutoLiteXiaoJingImpl directly, so the FeiGe answers for keys 15122
        // and 18032 do not apply here; those keys reach the XiaoJing base instead.
        switch (key) {
            case 18068:
                return false;
            default:
                return super.getBooleanValue(key);
        }
    }

    @Override
    public ProjectInteractionImpl createRealChannelImpl() {
        return this;
    }
}
