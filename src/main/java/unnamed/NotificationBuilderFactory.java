/*
 * Creates a Notification.Builder tied to the given notification channel id; this two-argument
 * constructor needs API level 26 or higher.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilderFactory {

    public static Notification.Builder createNotificationBuilder(Context ctx, String id){
        return new Notification.Builder(ctx, id);
    }
}
