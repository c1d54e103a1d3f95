package unnamed;

/**
 * Told whether setting the navigation voice worked.
 */
public interface AutoSetVoiceIdListener {
    void complete(boolean isSuccess);
}
