package unnamed;

/**
 * The final recognised text that a SpeechEvent carries.
 */
public final class SpeechResultPayload {
    public final String text;

    public SpeechResultPayload(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
