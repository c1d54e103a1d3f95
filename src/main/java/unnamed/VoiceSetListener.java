package unnamed;

/**
 * Told whether the voice page's pick became the navigation voice (AutoVoiceManager.setVoice).
 */
public interface VoiceSetListener {
    void onVoiceSet(boolean isSuccess);
}
