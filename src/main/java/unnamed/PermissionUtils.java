package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PermissionUtils extends CompatActivityBase {

    public static void requestPermissions(Activity activity, String[] permissionList, int requestCode) {
        for (String permission : permissionList) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission request for permissions "
                        + Arrays.toString(permissionList) + " must not contain null or empty values");
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissionList, requestCode);
        }
    }

    /**
     * Checks whether you should show UI with rationale for requesting a permission.
     *
     * @param permission A permission your app wants to request.
     * @return Whether you can show permission rationale UI.
     * @see Activity#shouldShowRequestPermissionRationale(String)
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }

    public static boolean hasPermission(Context context, String permission) {
        return checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Takes display name to permission entries and returns those whose permission this app does not
     * hold, in the same order; empty when all are held. Null below API 23 or for a null map.
     */
    public static Map<String, String> checkPermissions(Context context, Map<String, String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions == null) {
            return null;
        }
        Map<String, String> lack = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : permissions.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue()) && !hasPermission(context, entry.getValue())) {
                lack.put(entry.getKey(), entry.getValue());
            }
        }
        return lack;
    }
}
