package unnamed;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import java.lang.reflect.Method;

/**
 * The float-window permission as the vendor ROMs before Android M keep it: the app op 24
 * (SYSTEM_ALERT_WINDOW) and the vendor's own settings page where the user grants it.
 */
public abstract class FloatWindowOps {
    public static final int OP_SYSTEM_ALERT_WINDOW = 24;

    /** True when app op 24 is allowed for this app; false when it is not or cannot be read. */
    public static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            return (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Logger2.error("FloatWindowOps", "checkOp failed", e);
            return false;
        }
    }

    /** Opens a vendor settings page in a new task; false when it cannot be opened. */
    public static boolean startPage(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger2.error("FloatWindowOps", "startPage failed: {?}", e, intent);
            return false;
        }
    }

    public static Intent componentIntent(String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        return intent;
    }
}
