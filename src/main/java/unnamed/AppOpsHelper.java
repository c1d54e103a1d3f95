/*
 * Wraps two AppOpsManager calls behind an API-level check, so devices below Android M get a
 * fallback value instead of calling methods that are absent there.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

public abstract class AppOpsHelper {

    public static int noteProxyOp2(Context context, String appOpStr, String proxyPackage) {
        // Below M the system service is never touched and MODE_IGNORED is returned.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? context.getSystemService(AppOpsManager.class).noteProxyOp(appOpStr, proxyPackage)
                : AppOpsManager.MODE_IGNORED;
    }

    public static String permissionToOp(String permission) {
        // Below M this is always null.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? AppOpsManager.permissionToOp(permission) : null;
    }
}
