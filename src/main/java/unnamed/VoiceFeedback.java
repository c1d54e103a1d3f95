package unnamed;

/**
 * A message shown to the user in a voice page's feedback area, with the text of the button that
 * runs the current task's action (none when actionText is empty).
 */
public class VoiceFeedback {
    public String message;
    public String actionText;

    public VoiceFeedback(String message, String actionText) {
        this.message = message;
        this.actionText = actionText;
    }
}
