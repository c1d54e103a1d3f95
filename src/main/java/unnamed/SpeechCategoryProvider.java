package unnamed;

/**
 * The activity that hosts the settings pages names the voice that speaks the guidance (for the
 * settings log).
 */
public interface SpeechCategoryProvider {
    /** The display name of the voice in use. */
    String getSpeechCategory();
}
