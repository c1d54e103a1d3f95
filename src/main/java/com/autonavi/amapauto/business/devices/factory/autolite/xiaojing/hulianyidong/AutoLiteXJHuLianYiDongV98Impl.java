package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.hulianyidong;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;

/**
 * V98: the HuLianYiDong device of build model V98, with the layout of its family.
 */
public class AutoLiteXJHuLianYiDongV98Impl extends AutoLiteXJHuLianYiDongImpl {

    public AutoLiteXJHuLianYiDongV98Impl(Context context) {
        super(context);
    }

    /**
     * Must return this: the inherited method would create this class again for the same model.
     */
    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
