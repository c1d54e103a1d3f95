package unnamed;

/**
 * Listener of the system (head-unit) TTS playback: told when a spoken text begins, ends, or is
 * interrupted.
 */
public interface SystemTtsListener {
    void onPlayBegin();

    void onPlayCompleted();

    void onPlayInterrupted();
}
