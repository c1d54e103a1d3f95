package unnamed;

/**
 * Called before a notification channel is built. The channel classes exist from API 26 on, and
 * the callers check the level first; there is nothing else to set up.
 */
public abstract class NotificationChannelPreparer {
    public static void prepare() {
    }
}
