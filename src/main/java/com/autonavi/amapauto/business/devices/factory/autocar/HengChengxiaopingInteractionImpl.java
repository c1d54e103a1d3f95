/*
 * Serves configuration for its channel. Querying one boolean key opens the vendor's settings
 * screen as a side effect. Four keys return true, and every other key goes to the parent.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.core.utils.Logger;

@ChannelAnnotation("C04010032001")
public class HengChengxiaopingInteractionImpl extends DefaultAutoCarImpl {

    private static final String PACKAGE_NAME = "com.hcn.hcnsettings";
    private static final String CLASS_NAME = "com.hcn.hcnsettings.activity.SettingsActivity";

    public HengChengxiaopingInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 13080:
            case 18044:
            case 18063:
            case 12046:
                return true;
            case 12045:
                // Asking for key 12045 starts the settings activity named by the two constants.
                // FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity.
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(PACKAGE_NAME, CLASS_NAME));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    Logger.d("TAG_ADAPTER", "{?} :HengChengxiaoping showNetworkSetting Exception", TAG);
                }
                // Returns true even when the launch threw and was only logged.
                return true;
            default:
                return super.getBooleanValue(type);
        }
    }
}
