/*
 * Adds navigation-bar control on top of AutoLiteLianYingDaImpl by writing the system setting
 * navi_bar_status: 2 on activity resume and 1 on pause. getBooleanValue reads the same setting
 * back for key 15119, so that key is true only while the stored value is 2. The default of 2
 * applies when the setting is absent. Settings failures are logged and do not propagate.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.lianyingda;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.autonavi.core.utils.Logger;

public class AutoLiteLianYingDaDysmorphismImpl extends AutoLiteLianYingDaImpl {
    private final String TAG = "AutoLiteLianYingDaDysmorphismImpl";

    public AutoLiteLianYingDaDysmorphismImpl(Context context) {
        super(context);
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        try {
            // Writing system settings can throw, for example a SecurityException when write
            // permission is missing. Logging the exception lets resume finish normally; pause does
            // the same below.
            Settings.System.putInt(mContext.getContentResolver(), "navi_bar_status", 2);
        } catch (Exception e) {
            Logger.logDebug(TAG, "Exception", e);
        }
    }

    @Override
    public void onActivityPause(Activity activity) {
        super.onActivityPause(activity);
        try {
            Settings.System.putInt(mContext.getContentResolver(), "navi_bar_status", 1);
        } catch (Exception e) {
            Logger.logDebug(TAG, "Exception", e);
        }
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
            case 15102:
                return true;
            case 15119:
                try {
                    // If the read throws, the parent's answer for 15119 is used instead of
                    // failing.
                    return Settings.System.getInt(mContext.getContentResolver(), "navi_bar_status", 2) == 2;
                } catch (Exception e) {
                    Logger.logDebug(TAG, "Exception", e);
                    return super.getBooleanValue(channelValue);
                }
            default:
                return super.getBooleanValue(channelValue);
        }

    }
}
