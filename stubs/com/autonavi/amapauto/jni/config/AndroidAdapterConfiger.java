// Stand-in for the app's native adapter configuration (JNI to the C++ core): answers config reads with "not configured" and passes config files through uncoded.
package com.autonavi.amapauto.jni.config;

import android.media.AudioAttributes;
import android.media.AudioManager;

/**
 * The native core holds the device adapter's configuration, read by numeric key (1xxx boolean,
 * 3xxx int, 5xxx string). No device configuration is loaded in this stand-in, so every key reads
 * as unset: false, 0 or "". The config cipher of the core is not available either: encrypt and
 * decrypt hand back a copy of the bytes unchanged.
 */
public class AndroidAdapterConfiger {

    public static boolean nativeGetBooleanValue(int key) {
        return false;
    }

    public static int nativeGetIntValue(int key) {
        return 0;
    }

    public static int jniGetIntValue(int key) {
        return nativeGetIntValue(key);
    }

    public static String nativeGetStringValue(int key) {
        return "";
    }

    public static byte[] nativeConfigEncrypt(byte[] data, int length, String key) {
        return copy(data, length);
    }

    public static byte[] nativeConfigDecrypt(byte[] data, int length, String key) {
        return copy(data, length);
    }

    /** The standard navigation-audio choices, as an unconfigured device gets them. */
    public static AudioConfigData nativeVoiceConfiger() {
        AudioConfigData config = new AudioConfigData();
        config.setStreamType(AudioManager.STREAM_MUSIC);
        config.audioMode = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
        config.audioContentType = AudioAttributes.CONTENT_TYPE_SPEECH;
        config.audioAttrUsage = AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE;
        config.isUseAudioTrack = true;
        config.isUserHighVersionAudioApi = true;
        config.isNeedAudioRequestFocus = true;
        config.isPlayWarningSoundNeedRequestFocus = true;
        return config;
    }

    private static byte[] copy(byte[] data, int length) {
        if (data == null) {
            return null;
        }
        int n = Math.max(0, Math.min(length, data.length));
        byte[] out = new byte[n];
        System.arraycopy(data, 0, out, 0, n);
        return out;
    }
}
