package unnamed;

/**
 * The error message that a SpeechEvent carries.
 */
public final class SpeechErrorPayload {
    public final String text;

    public SpeechErrorPayload(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
