/*
 * Helpers that request and give up audio focus, either by sending a plain broadcast with a given
 * action or through the system AudioManager. The AudioManager is fetched from the first usable
 * context and cached in a static field that both system focus methods share.
 */
package com.autonavi.amapauto.business.devices.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

public class AudioUtil {

    private static AudioManager mAudioManager;

    public static void requestFocusBroadcast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }

    /**
     * Behaves exactly like requestFocusBroadcast: it sends a broadcast with the given action and
     * no extras.
     */
    public static void abandomFocusBroadcast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static int requestFocusSystem(Context context, AudioManager.OnAudioFocusChangeListener afChangeListen,
            int streamType, int durationHint) {
        // A null context, an SDK older than FROYO, or a missing audio service each return
        // AUDIOFOCUS_REQUEST_FAILED instead of throwing.
        if (context == null)
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;

        if (!hasFroyo())
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;

        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager == null)
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;

        return mAudioManager.requestAudioFocus(afChangeListen, streamType, durationHint);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static void abandomFocusSystem(Context context, AudioManager.OnAudioFocusChangeListener afChangeListen) {
        if (context == null)
            return;

        if (!hasFroyo())
            return;

        if (mAudioManager == null)
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (mAudioManager == null)
            return;

        // A null listener is skipped rather than passed to abandonAudioFocus.
        if (afChangeListen != null)
            mAudioManager.abandonAudioFocus(afChangeListen);
    }

    private static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * Returns false without using any of its arguments.
     */
    public static boolean requestFocusBroadcastAndWait(Context context, String action, String string) {
        return false;
    }

}
