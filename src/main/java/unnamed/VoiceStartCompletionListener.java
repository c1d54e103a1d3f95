package unnamed;

import android.media.MediaPlayer;

/** The voice search's start sound ended: the player is released. */
public class VoiceStartCompletionListener implements MediaPlayer.OnCompletionListener {
    private final VoiceSearchManager controller;
    private final MediaPlayer player;

    public VoiceStartCompletionListener(VoiceSearchManager controller, MediaPlayer player) {
        this.controller = controller;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.release();
        if (VoiceConfig.debugEnabled) {
            android.util.Log.i("VoiceSearchManager", "start sound done, status " + controller.status);
        }
    }
}
