package unnamed;

/**
 * The recognised text (partial or hint) that a SpeechEvent carries.
 */
public final class SpeechTextPayload {
    public final String text;

    public SpeechTextPayload(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
