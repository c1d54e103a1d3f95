/*
 * Reached through AutoLiteRenWoYouImpl's hand-off. It sets a 1101x400 wide landscape with
 * 250-pixel side views and writes "navi_bar_status" as 2 on resume and 1 on pause, resolved
 * through mContext. getBooleanValue reads that setting back for id 15119, and ids 18044 and 15122
 * still come from the parent.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.renwoyou;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.core.utils.Logger;

public class AutoLiteRenWoYouL60Impl extends AutoLiteRenWoYouImpl {
    private static final int LANDSCAPE_WIDE_WIDTH = 1101;
    private static final int LANDSCAPE_WIDE_HEIGHT = 400;
    private static final int DYSMORPHISM_LEFT_WIDTH = 250;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 250;

    public AutoLiteRenWoYouL60Impl(Context context) {
        super(context);

        // Set after the parent constructor, so they replace any geometry stored earlier in these
        // fields.
        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
        deviceScreenInfo.setDysmorphismLeftViewWidth(DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(DYSMORPHISM_RIGHT_WIDTH);

    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        // A failed settings write is only logged, so the lifecycle callback still completes.
        try {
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

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }

    @Override
    public boolean getBooleanValue(int id) {
        switch (id) {
            case 15102:
                return true;
            case 15119:
                try {
                    // The default of 2 makes this true until a pause has stored 1.
                    int state = Settings.System.getInt(mContext.getContentResolver(), "navi_bar_status", 2);
                    return state == 2;
                } catch (Exception e) {
                    Logger.logDebug(TAG, "Exception", e);
                }
                // After a failed read, the break passes 15119 on to the parent's getBooleanValue,
                // so the parent's answer applies instead.
                break;
        }
        return super.getBooleanValue(id);
    }

}
