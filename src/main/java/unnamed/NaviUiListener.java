package unnamed;

/**
 * Callbacks of the navigation page's helpers (the map camera control and the sound player) to the
 * page.
 */
public final class NaviUiListener {

    private NaviUiListener() {
    }

    public interface Observer {
        /** The camera control changed the map level on its own (auto scale). */
        void onMapScaleChanged(float level);

        /** Nothing is playing and nothing waits to be played. */
        void onSoundQueueEmpty();
    }
}
