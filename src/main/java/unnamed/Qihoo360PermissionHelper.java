package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on 360 ROMs before Android M: read from app op 24, granted on the vendor's
 * own permission page.
 */
public abstract class Qihoo360PermissionHelper {

    public static boolean checkFloatWindowPermission(Context context) {
        return FloatWindowOps.checkOp(context, FloatWindowOps.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void applyPermission(Context context) {
        Intent intent = FloatWindowOps.componentIntent("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        FloatWindowOps.startPage(context, intent);
    }
}
