/*
 * Channel profile that sets boolean key 18032 to false, returns itself as the real channel
 * implementation and leaves all other keys to DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.yitishuketianzhiyant7;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010107002")
public class AutoLiteYiTiShuKeTianZhiYanT7Impl extends DefaultAutoLiteImpl {
    public AutoLiteYiTiShuKeTianZhiYanT7Impl(Context context){
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType){
        switch(keyType){
            case 18032:
                return false;
            default:
                return super.getBooleanValue(keyType);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
