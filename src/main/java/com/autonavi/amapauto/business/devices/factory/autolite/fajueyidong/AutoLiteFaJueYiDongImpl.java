/*
 * Shared base for the FJYD channel variants. It sets boolean key 15122 true and returns itself
 * from createRealChannelImpl, which the variants inherit unchanged.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.fajueyidong;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;

import unnamed.ProjectInteractionImpl;

public class AutoLiteFaJueYiDongImpl extends DefaultAutoLiteImpl {

    public AutoLiteFaJueYiDongImpl(Context context) {
        super(context);
    }

    /**
     * 获取该渠道下Boolean类型的配置信息
     *
     * @param channelValue
     * @return
     */
    @Override
    public boolean getBooleanValue(int channelValue) {
        switch (channelValue) {
            case 15122:
                return true;
            default:
                return super.getBooleanValue(channelValue);
        }
    }

    /**
     * Returning this means no other implementation is picked; for a subclass instance, the caller
     * gets that same subclass instance back.
     */
    @Override
    public ProjectInteractionImpl createRealChannelImpl() {
        return this;
    }
}
