/*
 * Reacts to audio focus changes: permanent loss, transient loss and transient loss that allows
 * ducking each call MediaManager's onRecord(false, true). Any other value is only logged.
 */
package unnamed;

import android.media.AudioManager;

public class RecordFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public RecordFocusChangeListener() {
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger2.log("RecordFocusChangeListener", "onAudioFocusChange focusChange:{?}", focusChange);
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            MediaManager.getInstance().onRecord(false, true);
        }

    }
}
