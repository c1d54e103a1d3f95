/*
 * Provides a bubble-metadata lookup that returns null for any argument.
 */
package unnamed;

import android.app.Notification;

public abstract class BubbleNotifier {

    public static Notification.BubbleMetadata getBubbleMetadata(BubbleNotifier b) {
        return null;
    }
}
