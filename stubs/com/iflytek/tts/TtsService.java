// Stand-in for the voice vendor's embedded TTS engine (native): no speech engine is present here, so InitializeTTs never creates one, nothing is spoken and nothing is ever playing; a chosen voice file is taken when it exists, and the mute flag, volume and engine parameters are taken.
package com.iflytek.tts;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class TtsService {
    private static final String TAG = "TtsService";

    private TtsService() {
    }

    /** The engine's native entry points. */
    public static final class Tts {
        private Tts() {
        }

        /** 1 while the engine speaks; never, as no engine exists. */
        public static int JniIsPlaying() {
            return 0;
        }

        public static boolean JniIsCreated() {
            return false;
        }

        public static void JniSetParam(int paramId, int value) {
        }
    }

    /** The app side of the engine: voice file, mute, volume and the text to speak. */
    public static final class TtsManager {
        private static final TtsManager INSTANCE = new TtsManager();

        private TtsManager() {
        }

        public static TtsManager getInstance() {
            return INSTANCE;
        }

        /** Tries to create the engine; there is none here, so it stays uncreated. */
        public static void InitializeTTs() {
            Log.i(TAG, "no TTS engine available");
        }

        /** Nothing is spoken: there is no engine. */
        public static void TTS_Txt(Context context, String text) {
            Log.i(TAG, "not spoken (no TTS engine): " + text);
        }

        public static void TTS_Stop() {
        }

        public static void setMute(boolean mute) {
        }

        public static void setVolumeParam(int value) {
        }

        /** Takes path as the voice to speak with when it is an existing file. */
        public static boolean setCurrentTtsFile(String path) {
            return path != null && new File(path).isFile();
        }
    }
}
