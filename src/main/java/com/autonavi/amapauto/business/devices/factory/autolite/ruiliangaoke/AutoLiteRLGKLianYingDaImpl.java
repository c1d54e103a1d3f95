/*
 * Device profile for one channel, built on the shared parent profile of this package. The
 * constructor sets the wide-landscape size and the side view widths. The lifecycle hooks write
 * navi_bar_status, 2 on resume and 1 on pause. getBooleanValue reads that setting back for key
 * 15119, so the key is true while the activity is resumed and false after a pause. The class
 * returns itself as the real channel implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.ruiliangaoke;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.provider.Settings;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.core.utils.Logger;

@ChannelAnnotation("C08010011011")
public class AutoLiteRLGKLianYingDaImpl extends AutoLiteRuiLianGaoKeImpl {
    private static final int DYSMORPHISM_LEFT_WIDTH = 250;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 250;
    private static final int LANDSCAPE_WIDE_HEIGHT = 443;
    private static final int LANDSCAPE_WIDE_WIDTH = 1421;

    public AutoLiteRLGKLianYingDaImpl(Context context) {
        super(context);
        this.deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        this.deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
        this.deviceScreenInfo.setDysmorphismLeftViewWidth(250);
        this.deviceScreenInfo.setDysmorphismRightViewWidth(250);
    }

    @Override
    public int getIntValue(int keyType) {
        // Key 18025 gets the platform's minimum buffer size for 16 kHz mono 16-bit PCM playback,
        // which is negative if the device rejects that format.
        return keyType != 18025 ? super.getIntValue(keyType) : AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        try {
            // Failures, such as lacking permission to write system settings, are only logged, so
            // resume still completes.
            Settings.System.putInt(this.mContext.getContentResolver(), "navi_bar_status", 2);
        } catch (Exception e) {
            Logger.logDebug(TAG, "Exception", e);
        }
    }

    @Override
    public void onActivityPause(Activity activity) {
        super.onActivityPause(activity);
        try {
            Settings.System.putInt(this.mContext.getContentResolver(), "navi_bar_status", 1);
        } catch (Exception e) {
            Logger.logDebug(TAG, "Exception", e);
        }
    }

    private boolean isSplitMode() {
        // An unwritten setting defaults to 2, so before the first pause the mode counts as split.
        return Settings.System.getInt(this.mContext.getContentResolver(), "navi_bar_status", 2) == 2;
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        switch (keyType) {
            case 11014:
            case 12029:
            case 15102:
                return true;
            case 15119:
                return isSplitMode();
            default:
                return super.getBooleanValue(keyType);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
