/*
 * Keeps all of AutoLitePuFangDaImpl's resolution-based screen setup and answers, but returns
 * itself from createRealChannelImpl. This skips the parent's lookup that maps the ro.ota.typeid
 * prefix to another channel implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.pufangda;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010115001")
public class AutoLitePFDMaiZheLongImpl extends AutoLitePuFangDaImpl {
    public AutoLitePFDMaiZheLongImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int id) {
        switch (id) {
            case 15122:
                return true;
            default:
                return super.getBooleanValue(id);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
