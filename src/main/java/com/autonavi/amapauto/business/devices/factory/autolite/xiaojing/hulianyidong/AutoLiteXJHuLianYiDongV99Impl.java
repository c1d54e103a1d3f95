package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.hulianyidong;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;

/**
 * V99: the HuLianYiDong device of build model V99, with the layout of its family.
 */
public class AutoLiteXJHuLianYiDongV99Impl extends AutoLiteXJHuLianYiDongImpl {

    public AutoLiteXJHuLianYiDongV99Impl(Context context) {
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
