/*
 * Extends the BoShiFengYun profile and keeps its 854x480 landscape size and its answer for key
 * 15122. It adds two boolean keys: 18093 reports true, and 12045 opens a Wi-Fi settings screen
 * through a custom intent action before reporting true.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.boshifengyun;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.core.utils.Logger;

@ChannelAnnotation(value = "C08010111003")
public class AutoLiteBSFYYiDongZhengQiCME2Impl extends AutoLiteBoShiFengYunImpl {
    private static final String ACTION_WIFI_SETTING = "com.broadsense.set.WIFI_SETTINGS";

    public AutoLiteBSFYYiDongZhengQiCME2Impl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        if (keyType == 12045) {
            try {
                Intent intent = new Intent("com.broadsense.set.WIFI_SETTINGS");
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.mContext.startActivity(intent);
            } catch (Exception e) {
                // A failed launch is only logged with its stack trace, and the method still
                // returns true.
                Logger.logDebug(TAG, "Exception : {?}", Log.getStackTraceString(e));
            }
            return true;
        } else if (keyType != 18093) {
            return super.getBooleanValue(keyType);
        } else {
            return true;
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
