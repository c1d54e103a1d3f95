/*
 * Wraps the NotificationChannelGroup constructor to build a group from an id and a display name.
 */
package unnamed;

import android.app.NotificationChannelGroup;

public abstract class NotificationChannelGroupFactory {
    public static NotificationChannelGroup createChannelGroup(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }
}
