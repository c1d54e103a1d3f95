package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on EMUI before Android M: read from app op 24, granted on the vendor's
 * own permission page.
 */
public abstract class HuaweiPermissionHelper {

    public static boolean checkFloatWindowPermission(Context context) {
        return FloatWindowOps.checkOp(context, FloatWindowOps.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void applyPermission(Context context) {
        Intent intent = FloatWindowOps.componentIntent("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        FloatWindowOps.startPage(context, intent);
    }
}
