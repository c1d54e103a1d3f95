package unnamed;

/**
 * The voice page as the speech controller and its flow see it.
 */
public interface SpeechFragmentCallback {

    /** Shows text as the hint, and speechText (when not empty) below it; showTips centres both. */
    void showHint(String text, String speechText, boolean showTips);

    /** False while a dialog of the page is open. */
    boolean isDialogClosed();

    /** Closes the page. */
    void onBackClick();
}
