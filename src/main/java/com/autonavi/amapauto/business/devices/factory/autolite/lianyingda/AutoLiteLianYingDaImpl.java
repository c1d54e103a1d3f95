/*
 * Base channel settings for a device family whose concrete model is chosen in two steps. The
 * constructor compares the physical screen size with two known resolutions, 1280x400 and 854x480,
 * and sets the matching landscape size and mScreenTag. createRealChannelImpl then reads the
 * rmt_oper system string and, if it contains 972 or 988, builds a K6 or K12 instance instead of
 * returning this. getIntValue reports an audio buffer size for key 18025.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.lianyingda;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = "C08010094001")
public class AutoLiteLianYingDaImpl extends DefaultAutoLiteImpl {

    /**
     * Cached rmt_oper value; it stays null or empty until getDeviceInfo reads a non-empty string.
     */
    private String mDeviceInfo;
    /**
     * Set by the constructor to H12 or X9 when the screen matches; otherwise it stays
     * SCREEN_TAG_DEFAULT.
     */
    private int mScreenTag = SCREEN_TAG_DEFAULT;

    private static final int H12_LANDSCAPE_WIDE_WIDTH = 1198;
    private static final int H12_LANDSCAPE_WIDE_HEIGHT = 400;


    private static final int H12_DEVICE_WIDTH = 1280;
    private static final int H12_DEVICE_HEIGHT = 400;

    private static final int X9_DEVICE_WIDTH = 854;
    private static final int X9_DEVICE_HEIGHT = 480;

    private static final int X9_LANDSCAPE_WIDTH = 722;
    private static final int X9_LANDSCAPE_HEIGHT = 480;

    private static final int SCREEN_TAG_DEFAULT = 0;
    private static final int SCREEN_TAG_H12 = 1;
    private static final int SCREEN_TAG_X9 = 2;

    public AutoLiteLianYingDaImpl(Context context) {
        super(context);
        // Both dimensions must match exactly; a 1280x480 screen, say, matches neither branch and
        // keeps the parent's sizes.
        if (deviceScreenInfo.deviceWidth == H12_DEVICE_WIDTH && deviceScreenInfo.deviceHeight == H12_DEVICE_HEIGHT) {
            deviceScreenInfo.setLandscapeWideWidth(H12_LANDSCAPE_WIDE_WIDTH);
            deviceScreenInfo.setLandscapeWideHeight(H12_LANDSCAPE_WIDE_HEIGHT);
            mScreenTag = SCREEN_TAG_H12;
        } else if (deviceScreenInfo.deviceWidth == X9_DEVICE_WIDTH && deviceScreenInfo.deviceHeight == X9_DEVICE_HEIGHT) {
            deviceScreenInfo.setLandscapeWidth(X9_LANDSCAPE_WIDTH);
            deviceScreenInfo.setLandscapeHeight(X9_LANDSCAPE_HEIGHT);
            mScreenTag = SCREEN_TAG_X9;
        }
    }


    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        if (!TextUtils.isEmpty(getDeviceInfo())) {
            // K6's tag 972 is tested before K12's 988, so a string containing both yields K6. The
            // new instance's createRealChannelImpl returns itself, so the caller gets the subclass
            // object rather than this one.
            if (getDeviceInfo().contains(AutoLiteLianYingDaK6Impl.TAG_SCREEN_SIZE)) {
                return new AutoLiteLianYingDaK6Impl(getContext()).createRealChannelImpl();
            } else if (getDeviceInfo().contains(AutoLiteLianYingDaK12Impl.TAG_SCREEN_SIZE)) {
                return new AutoLiteLianYingDaK12Impl(getContext()).createRealChannelImpl();
            }
        }

        return this;
    }


    private String getDeviceInfo() {
        // A null or empty result is not cached, so each call reads the setting again until a
        // non-empty value appears.
        if (TextUtils.isEmpty(mDeviceInfo)) {
            mDeviceInfo = Settings.System.getString(mContext.getContentResolver(), "rmt_oper");
        }
        return mDeviceInfo;
    }

    @Override
    public int getIntValue(int channelValue) {
        switch (channelValue) {
            case 18025:
                // This is the minimum buffer for 16 kHz mono 16-bit PCM output. AudioTrack returns
                // a negative error code if the device rejects those parameters, and that code is
                // passed on unchanged.
                return AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            default:
                return super.getIntValue(channelValue);
        }
    }
}
