package unnamed;

import android.os.Build;

/**
 * Guard for the audio focus request API (AudioFocusRequest), which exists from Android 8.0 (API 26).
 */
public abstract class AudioFocusCompat {

    /** Throws when the platform has no focus request API; callers check the version first. */
    public static void prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new UnsupportedOperationException("AudioFocusRequest needs API 26, running " + Build.VERSION.SDK_INT);
        }
    }
}
