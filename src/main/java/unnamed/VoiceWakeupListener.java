package unnamed;

/**
 * Receives the answer that the driver spoke to a wake-up prompt: a positive operation with the
 * recognised text, or a negative one.
 */
public interface VoiceWakeupListener {
    void onPositiveOperation(int type, String text);

    void onNegativeOperation(int type);
}
