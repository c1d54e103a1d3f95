package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on Flyme before Android M: read from app op 24, granted on the vendor's
 * own permission page.
 */
public abstract class MeizuPermissionHelper {

    public static boolean checkFloatWindowPermission(Context context) {
        return FloatWindowOps.checkOp(context, FloatWindowOps.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        intent.putExtra("packageName", context.getPackageName());
        FloatWindowOps.startPage(context, intent);
    }
}
