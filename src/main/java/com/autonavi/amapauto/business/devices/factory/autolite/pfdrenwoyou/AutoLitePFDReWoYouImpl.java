/*
 * Sets one channel's screen geometry in the constructor, then keeps the system setting
 * "navi_bar_status" in step with the activity lifecycle by writing 2 on each resume and 1 on each
 * pause. getBooleanValue reads that same setting back for id 15119, so its answer follows the
 * latest resume or pause. It answers a few other ids with fixed values and passes the rest to the
 * parent.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.pfdrenwoyou;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.core.utils.Logger;

@ChannelAnnotation("C08010061013")
public class AutoLitePFDReWoYouImpl extends DefaultAutoLiteImpl {
    private static final int LANDSCAPE_WIDE_WIDTH = 1101;
    private static final int LANDSCAPE_WIDE_HEIGHT = 400;
    private static final int DYSMORPHISM_LEFT_WIDTH = 250;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 250;

    public AutoLitePFDReWoYouImpl(Context context) {
        super(context);

        // These run after super(context), so they replace any values the parent stored in the same
        // fields.
        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
        deviceScreenInfo.setDysmorphismLeftViewWidth(DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(DYSMORPHISM_RIGHT_WIDTH);

    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        // Writing system settings can throw, for example a SecurityException when the app may not
        // write them, so the failure is only logged and the resume continues.
        try {
            Settings.System.putInt(activity.getContentResolver(), "navi_bar_status", 2);
        } catch (Exception e) {
            Logger.logDebug(TAG, "Exception", e);
        }
    }

    @Override
    public void onActivityPause(Activity activity) {
        super.onActivityPause(activity);
        // Same guard as in onActivityResume; the pause is never aborted by a failed write.
        try {
            Settings.System.putInt(activity.getContentResolver(), "navi_bar_status", 1);
        } catch (Exception e) {
            Logger.logDebug(TAG, "Exception", e);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        // Returning itself ends the channel lookup, so this class is the implementation that gets
        // used.
        return this;
    }

    @Override
    public boolean getBooleanValue(int id) {
        switch (id) {
            case 15102:
                return true;
            case 18044:
                return true;
            case 15119:
                // The default of 2 makes this true before any pause has stored 1, for example when
                // the setting has never been written.
                return Settings.System.getInt(mContext.getContentResolver(), "navi_bar_status", 2) == 2;
            case 15122:
                return true;
        }
        return super.getBooleanValue(id);
    }
}
