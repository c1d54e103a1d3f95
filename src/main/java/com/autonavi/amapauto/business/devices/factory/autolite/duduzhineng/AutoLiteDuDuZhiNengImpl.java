/*
 * Channel profile that adjusts three lookups: some boolean keys, an audio buffer size for int key
 * 18025, and the app-switch rectangle, shifted right by 95 pixels. Boolean key 12045 also
 * broadcasts an intent to open Wi-Fi settings.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.duduzhineng;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = {"C08010025001"})
public class AutoLiteDuDuZhiNengImpl extends DefaultAutoLiteImpl {
    private static final String ACTION_START_WIFISETTING = "action.dudu.launcher.startWifiSetting";
    private static final int LEFT_RECT_MAGRIN = 95;

    public AutoLiteDuDuZhiNengImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        if (keyType == 12029) {
            return true;
        }
        if (keyType == 12040) {
            return true;
        }
        if (keyType == 12045) {
            // The broadcast is fire-and-forget, so true is returned without knowing whether any
            // receiver handled it.
            this.mContext.sendBroadcast(new Intent(ACTION_START_WIFISETTING));
            return true;
        } else if (keyType == 18004) {
            return false;
        } else {
            if (keyType != 18032) {
                return super.getBooleanValue(keyType);
            }
            return false;
        }
    }

    @Override
    public int getIntValue(int keyType) {
        // Uses the minimum buffer size AudioTrack reports for 12 kHz mono 16-bit PCM, so the value
        // differs between devices.
        return keyType != 18025 ? super.getIntValue(keyType) : AudioTrack.getMinBufferSize(12000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    @Override
    public Rect getChangeAppRect() {
        // Same size as the device screen, offset by LEFT_RECT_MAGRIN. For example, with
        // deviceWidth 1280 and deviceHeight 480 the rect is (95, 0, 1375, 480).
        return new Rect(LEFT_RECT_MAGRIN, 0, this.deviceScreenInfo.deviceWidth + LEFT_RECT_MAGRIN, this.deviceScreenInfo.deviceHeight);
    }
}
