package unnamed;

import android.app.NotificationChannel;
import android.os.Build;

/**
 * Notification channels (API 26+): init checks the platform level once, createChannel makes a
 * channel.
 */
public abstract class NotificationChannelHelper {
    public static boolean channelsSupported;

    public static void init() {
        channelsSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return NotificationChannelHelper2.createChannel(id, name, importance);
    }
}
