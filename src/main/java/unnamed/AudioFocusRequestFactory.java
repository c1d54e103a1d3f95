package unnamed;

import android.media.AudioFocusRequest;

/**
 * Builds audio focus requests (API 26 and later).
 */
public abstract class AudioFocusRequestFactory {

    /** A builder for a request of the given focus gain (AudioManager.AUDIOFOCUS_GAIN*). */
    public static AudioFocusRequest.Builder newFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
