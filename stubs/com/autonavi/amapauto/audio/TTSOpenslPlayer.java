// Stand-in for the native OpenSL ES speech player (JNI): without the native library nothing is ever queued on it, so it is always stopped and a stop request is only logged.
package com.autonavi.amapauto.audio;

import android.media.AudioTrack;
import android.util.Log;

public final class TTSOpenslPlayer {
    private static final String TAG = "TTSOpenslPlayer";

    private TTSOpenslPlayer() {
    }

    public static void stopTTS() {
        Log.d(TAG, "stopTTS");
    }

    /** An AudioTrack play state; nothing plays through this player here. */
    public static int getTTSPlayState() {
        return AudioTrack.PLAYSTATE_STOPPED;
    }
}
