package unnamed;

import android.media.AudioManager;

public class RecordFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public RecordFocusChangeListener() {
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Object[] objects = new Object[]{focusChange};
        Logger2.log("RecordFocusChangeListener", "onAudioFocusChange focusChange:{?}", objects);
        // These are the three AudioManager focus-loss codes: loss, transient loss, and transient
        // loss that may duck. Any of them stops recording, and focus gains are ignored.
        if (focusChange == -3 || focusChange == -2 || focusChange == -1) {
            MediaManager.getInstance().onRecord(false, true);
        }

    }
}
