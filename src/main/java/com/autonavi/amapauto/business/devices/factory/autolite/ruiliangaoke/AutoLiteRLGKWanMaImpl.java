/*
 * Device profile for one channel on top of the shared parent profile here, and it widens both side
 * views to 200. Resume and pause write navi_bar_status as 2 and 1. getBooleanValue answers key
 * 15119 by reading that value back, so the key tracks whether the activity is in the foreground.
 * Key 18025 returns an audio buffer size, and the class serves as its own real channel
 * implementation.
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

@ChannelAnnotation("C08010011010")
public class AutoLiteRLGKWanMaImpl extends AutoLiteRuiLianGaoKeImpl {
    private static final int DYSMORPHISM_LEFT_WIDTH = 200;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 200;

    public AutoLiteRLGKWanMaImpl(Context context) {
        super(context);
        this.deviceScreenInfo.setDysmorphismLeftViewWidth(200);
        this.deviceScreenInfo.setDysmorphismRightViewWidth(200);
    }

    @Override
    public int getIntValue(int keyType) {
        // This is the minimum playback buffer for 16 kHz mono 16-bit PCM; if that format is
        // unsupported, the platform returns a negative error code instead.
        return keyType != 18025 ? super.getIntValue(keyType) : AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        try {
            Settings.System.putInt(this.mContext.getContentResolver(), "navi_bar_status", 2);
        } catch (Exception e) {
            Logger.logDebug(TAG, "Exception", e);
        }
    }

    @Override
    public void onActivityPause(Activity activity) {
        super.onActivityPause(activity);
        try {
            // Pause writes 1 here, so if the write succeeds, key 15119 reads false until the next
            // resume writes 2 again.
            Settings.System.putInt(this.mContext.getContentResolver(), "navi_bar_status", 1);
        } catch (Exception e) {
            Logger.logDebug(TAG, "Exception", e);
        }
    }

    private boolean isSplitMode() {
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
