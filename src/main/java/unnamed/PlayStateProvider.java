package unnamed;

/**
 * A player (TTS or wav) that reports whether it is playing.
 */
public interface PlayStateProvider {
    /**
     * The player's current play state.
     */
    int getPlayState();
}
