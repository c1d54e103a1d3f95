package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on MIUI before Android M: read from app op 24, granted on the vendor's
 * own permission page.
 */
public abstract class MiuiPermissionHelper {

    public static boolean checkFloatWindowPermission(Context context) {
        return FloatWindowOps.checkOp(context, FloatWindowOps.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        FloatWindowOps.startPage(context, intent);
    }
}
