/*
 * Grants every audio focus request by returning a constant, and ignores abandon calls, so no focus
 * state is kept.
 */
package unnamed;

import android.media.AudioManager;

public class AudioFocusStub extends BaseInteraction {
    @Override
    public int requestFocus(int streamType, int focusGain, int stage, AudioManager.OnAudioFocusChangeListener listener) {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void abandomFocus(int flag) {
    }
}
