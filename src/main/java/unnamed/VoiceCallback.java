package unnamed;

/**
 * Told when the voice wake-up service has finished its initialisation.
 */
public interface VoiceCallback {
    void onFinish();
}
