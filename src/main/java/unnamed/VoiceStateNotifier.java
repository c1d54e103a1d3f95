package unnamed;

/**
 * Tells the pages that show the navigation voice (the settings) that the voice page changed it:
 * they listen on VoiceChangeNotifier.
 */
public final class VoiceStateNotifier {
    private static final VoiceStateNotifier INSTANCE = new VoiceStateNotifier();

    private VoiceStateNotifier() {
    }

    public static VoiceStateNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged(Object data) {
        VoiceChangeNotifier.getInstance().notifyChange(data);
    }
}
