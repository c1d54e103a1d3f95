/*
 * Wraps creation of a NotificationChannel, a class that exists only from API level 26, so callers
 * need to check the version first.
 */
package unnamed;

import android.app.NotificationChannel;

public abstract class NotificationChannelHelper2 {
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
