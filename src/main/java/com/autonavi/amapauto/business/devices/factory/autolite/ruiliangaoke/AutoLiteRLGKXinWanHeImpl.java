/*
 * Channel profile that inherits the parent's OEM-based behavior and forces two boolean keys to
 * true. It returns itself instead of looking up a further channel implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.ruiliangaoke;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010011009")
public class AutoLiteRLGKXinWanHeImpl extends AutoLiteRuiLianGaoKeImpl {
    public AutoLiteRLGKXinWanHeImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        // Keys 11006 and 12036 return true; other keys go to the parent.
        if (keyType != 11006) {
            return keyType != 12036 ? super.getBooleanValue(keyType) : true;
        }
        return true;
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
