// Stand-in for the app's native audio bridge (JNI to the C++ core): logs the audio changes the Java side reports and answers the core's audio reads.
package com.autonavi.amapauto.jni;

import android.media.AudioManager;
import android.util.Log;

/**
 * The Java side reports volume, focus, mute and playback changes here; the native core reads
 * its audio choices from here. There is no native TTS queue behind this stand-in, so its cache
 * is always empty and PCM is played through the Java AudioTrack player.
 */
public class AndroidAudioControl {
    private static final String TAG = "AndroidAudioControl";

    /** The stream navigation audio plays on. */
    public static int getStreamType() {
        return AudioManager.STREAM_MUSIC;
    }

    /** TTS PCM goes through the Java AudioTrack player (no native OpenSL player here). */
    public static boolean jniGetUseAudioTrack() {
        return true;
    }

    /** Whether the device configuration asks to mute guidance during phone calls: not set. */
    public static boolean isMuteStatusSetForPhoneCalling() {
        return false;
    }

    /** Bytes of synthesized speech waiting in the native TTS cache. */
    public static int nativeGetTtsCacheBufferSize() {
        return 0;
    }

    /** 1: volume up, 0: volume down (from the volume keys). */
    public static void nativeChangeVolume(int direction) {
        Log.d(TAG, "nativeChangeVolume " + direction);
    }

    public static void setTempMuteState(boolean muted) {
        Log.d(TAG, "setTempMuteState " + muted);
    }

    public static void notifyPlayStateChange(int state) {
        Log.d(TAG, "notifyPlayStateChange " + state);
    }

    public static void onStreamVolumeChange(int volume) {
        Log.d(TAG, "onStreamVolumeChange " + volume);
    }

    public static void updateAudioFocusChange(int focusChange) {
        Log.d(TAG, "updateAudioFocusChange " + focusChange);
    }

    public static void abandomFocusSystem() {
        Log.d(TAG, "abandomFocusSystem");
    }

    public static void nativeNotifyVoiceBlockDynamic() {
        Log.d(TAG, "nativeNotifyVoiceBlockDynamic");
    }

    public static void textPlayEventTracking(int eventId, String info) {
        Log.i(TAG, "textPlayEventTracking " + eventId + " " + info);
    }
}
