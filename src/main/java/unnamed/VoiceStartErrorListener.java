package unnamed;

import android.media.MediaPlayer;

/** The voice search's start sound failed: the player is released; the search goes on. */
public class VoiceStartErrorListener implements MediaPlayer.OnErrorListener {
    private final VoiceSearchManager controller;
    private final MediaPlayer player;

    public VoiceStartErrorListener(VoiceSearchManager controller, MediaPlayer player) {
        this.controller = controller;
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        android.util.Log.w("VoiceSearchManager", "start sound error " + what + "/" + extra + ", status " + controller.status);
        player.release();
        return true;
    }
}
