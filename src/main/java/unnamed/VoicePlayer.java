package unnamed;

/**
 * Speaks the guidance page's own texts (arrival at a via point, a better route found) through the
 * app's voice output, and stops speaking when guidance stops.
 */
public class VoicePlayer {

    /** The one player. */
    public static final class Holder {
        private static final VoicePlayer INSTANCE = new VoicePlayer();

        private Holder() {
        }

        public static VoicePlayer getInstance() {
            return INSTANCE;
        }
    }

    public void playText(String text) {
        if (text != null && !text.isEmpty()) {
            NaviStateDispatcher.playText(text);
        }
    }

    public static boolean isPlaying() {
        return NaviStateDispatcher.isPlaying();
    }

    /** Stops what is being spoken. */
    public static void stop() {
        NaviStateDispatcher.stopPlaying();
    }

    /** Guidance stopped ({@code source}: the page that stopped it): nothing more is spoken. */
    public static void onNaviStop(Object source) {
        NaviStateDispatcher.stopPlaying();
        NaviStateDispatcher.clearPlay();
    }
}
