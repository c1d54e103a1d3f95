package unnamed;

import android.content.Context;
import android.os.Process;

/**
 * Permission checks of the calling app: each returns PackageManager.PERMISSION_GRANTED (0) or
 * PERMISSION_DENIED (-1) for this process.
 */
public class CompatActivityBase {

    /** Whether this process holds the permission. A null permission throws, as the platform does. */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int checkPermissionResult(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
