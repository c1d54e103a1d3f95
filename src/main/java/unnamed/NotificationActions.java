/*
 * Static helper that creates a Notification.Action.Builder from an icon, a title and the
 * PendingIntent fired when the action is tapped.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public abstract class NotificationActions {
    public static Notification.Action.Builder createAction(Icon icon, CharSequence title, PendingIntent intent) {
        return new Notification.Action.Builder(icon, title, intent);
    }
}
