/*
 * Channel-specific device profile that keeps all of the parent's behavior except boolean lookups,
 * where two keys are forced to true.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.ruicheng;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010087002")
public class AutoLiteRCZhongGuoYiDongCM02Impl extends DefaultAutoLiteImpl {
    public AutoLiteRCZhongGuoYiDongCM02Impl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        // Keys 15122 and 18093 both return true, and every other key falls through to the parent's
        // answer.
        if (keyType != 15122) {
            if (keyType != 18093) {
                return super.getBooleanValue(keyType);
            }
            return true;
        }
        return true;
    }
}
