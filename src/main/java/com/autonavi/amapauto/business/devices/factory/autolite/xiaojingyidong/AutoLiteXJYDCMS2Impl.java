/*
 * Channel variant that reports boolean key 18030 as true and otherwise keeps its parent's answers.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojingyidong;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010017023")
public class AutoLiteXJYDCMS2Impl extends com.autonavi.amapauto.business.devices.factory.autolite.xiaojingyidong.AutoLiteXiaoJingYiDongImpl {
    public AutoLiteXJYDCMS2Impl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        switch (keyType) {
            case 18030:
                return true;

            default:
                // Other keys go to AutoLiteXiaoJingYiDongImpl, so its fixed values, such as 15122
                // being true, still apply here.
                return super.getBooleanValue(keyType);
        }
    }

}
