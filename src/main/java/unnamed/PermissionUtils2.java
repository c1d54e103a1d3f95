/*
 * Answers permission questions with Android runtime checks plus app-op checks, and every check
 * passes below API 23. checkStoragePermissions and checkPermissions treat a permission as held
 * only when CompatActivityBase.checkPermission grants it, checkSelfPermission does not deny it,
 * and its app op, noted as a proxy op through AppOpsHelper for the JNIContext package, is allowed
 * or ignored; a permission mapping to no op is not checked further. getLackOfPermissions builds
 * the set of wanted permissions from config, channel flags and version, and returns those
 * currently denied. requestStoragePermission starts the system request when write storage is not
 * granted.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public abstract class PermissionUtils2 {
    /**
     * Read and write external storage: the set checked by checkStoragePermissions and requested by
     * requestStoragePermission.
     */
    public static String[] STORAGE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public static boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : STORAGE_PERMISSIONS) {
            String permissionToOp = AppOpsHelper.permissionToOp(permission);
            Log.i("PermissionUtils", "permission:{?}" + permission + " && op:{?}" + permissionToOp);
            // A permission without an app op is skipped and does not fail the check; otherwise it
            // must pass both runtime checks and its proxy op must return 0 or 1, MODE_ALLOWED or
            // MODE_IGNORED, or the method returns false at once.
            if (!TextUtils.isEmpty(permissionToOp)) {
                if (CompatActivityBase.checkPermission(JNIContext.getInstance().getContext(), permission) == PackageManager.PERMISSION_GRANTED && JNIContext.getInstance().getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_DENIED) {
                    int opResult = AppOpsHelper.noteProxyOp2(JNIContext.getInstance().getContext(), permissionToOp, JNIContext.getInstance().getPackageName2());
                    if (opResult == 0 || opResult == 1) {
                        continue;
                    }
                }
                return false;
            }
        }
        return true;
    }

    public static boolean requestStoragePermission(Activity activity) {
        // In force-legacy mode nothing is requested and storage counts as available, as in
        // checkPermissions, which also passes write storage in that mode.
        if (PathUtils.isForceLegacy()) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        try {
            // Only write storage is checked, but both storage permissions are requested with
            // request code 1. False here means not granted yet; the user's answer arrives later
            // through the activity's permission result callback.
            if (activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(STORAGE_PERMISSIONS, 1);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Returns the permissions still denied, keyed by display name; null below API 23.
    public static Map getLackOfPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        Logger.log("PermissionUtils", "lackOfPermissions");
        // LinkedHashMap keeps insertion order, so missing permissions come back in the order added
        // here. Keys are display names; putting an existing key replaces its value but keeps its
        // first position.
        Map permissionMap = new LinkedHashMap();
        permissionMap.put("定位", "android.permission.ACCESS_FINE_LOCATION");
        if (!PathUtils.isForceLegacy()) {
            permissionMap.put("电话", "android.permission.READ_PHONE_STATE");
            permissionMap.put("存储", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        permissionMap.put("麦克风", "android.permission.RECORD_AUDIO");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionMap.put("通知", "android.permission.POST_NOTIFICATIONS");
        }
        if ((ConfigManager2.getInstance().getBoolean(ConfigManager2.supportArNaviKey, false) || ConfigManager2.getInstance().getBoolean(ConfigManager2.socolEnableKey, false)) && !AutoVersion.isAtLeast490()) {
            // Camera is wanted only when the AR navigation or socolEnableKey config flag is on and
            // AutoVersion.isAtLeast490 is false.
            permissionMap.put("摄像头", "android.permission" + ".CAMERA");
        }
        if (ChannelManager.getInstance().getBooleanValue(10017)) {
            permissionMap.put("车速", "android.car.permission.CAR_SPEED");
            permissionMap.put("新能源", "android.car.permission.CAR_ENERGY");
        }
        // Flags 10017 and 10046 both add CAR_SPEED under the same key; when both are set the
        // second put rewrites the same value.
        if (ChannelManager.getInstance().getBooleanValue(10046)) {
            permissionMap.put("车速", "android.car.permission.CAR_SPEED");
        }
        if (ChannelManager.getInstance().getBooleanValue(10060) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionMap.put("后台定位", "android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        // Channel-specific entries are merged last, so one with the same display name as a
        // built-in entry replaces that entry's permission.
        Map specPermissions = ChannelManager.getInstance().getSpecPermissions();
        if (specPermissions != null) {
            Logger.log("PermissionUtils", "specPermissionsMap not null");
            Iterator it = specPermissions.entrySet().iterator();
            while (it.hasNext()) {
                Entry entry = (Entry) it.next();
                String permissionName = (String) entry.getKey();
                String permission = (String) entry.getValue();
                Logger.log("PermissionUtils", "permissionName = {?}; permission = {?}", permissionName, permission);
                Log.i("PermissionUtils", "lackOfPermissions permissionName = " + permissionName + "; permission = {?}" + permission);
                permissionMap.put(permissionName, permission);
            }
        }
        Map lackMap = new LinkedHashMap();
        Iterator it = permissionMap.entrySet().iterator();
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            String permissionName = (String) entry.getKey();
            String permission = (String) entry.getValue();
            // Two permissions are filtered out before checking: RECORD_AUDIO when isAtLeast470 is
            // true and channel flag 10033 is false, and READ_PHONE_STATE unless flag 10041 is set.
            // Only a result of PERMISSION_DENIED counts as lacking.
            if (!(AutoVersion.isAtLeast470() && !ChannelManager.getInstance().getBooleanValue(10033) && "android.permission.RECORD_AUDIO".equals(permission)) && (ChannelManager.getInstance().getBooleanValue(10041) || !"android.permission.READ_PHONE_STATE".equals(permission))) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_DENIED) {
                    continue;
                } else {
                    Logger.log("PermissionUtils", "permission denied lack " + permission);
                    Log.i("PermissionUtils", "lackOfPermissions permission denied lack " + permission);
                    lackMap.put(permissionName, permission);
                }
            }
        }
        return lackMap;
    }

    public static boolean checkPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // The caller counts as another process only when its Binder pid differs from ours and
        // channel option 60001 has a value; without that option the caller's identity is kept for
        // every check.
        boolean isFromOtherPid = false;
        if (Binder.getCallingPid() != Process.myPid()) {
            isFromOtherPid = true;
        }
        if (!ChannelManager.getInstance().getOptionalValue(60001).hasValue()) {
            isFromOtherPid = false;
        }
        Logger.log("PermissionUtils", "checkPermissions isFromOtherPid " + isFromOtherPid + " getCallingPid " + Binder.getCallingPid() + " myPid " + Process.myPid());
        // Calls from another process are checked with this app's own identity
        long clearCallingIdentity = isFromOtherPid ? Binder.clearCallingIdentity() : 0;
        // Each return below restores the identity cleared above when isFromOtherPid is true, so
        // the Binder thread gets its caller's identity back on every path. An empty permissions
        // list passes.
        for (String permission : permissions) {
            // With the car-energy ignore flag, CAR_ENERGY returns true for the whole call at once,
            // so permissions later in the list are not checked; the force-legacy branch for
            // storage and phone state does the same.
            if (JNIContext.getInstance().isCarEnergyIgnore() && "android.car.permission.CAR_ENERGY".equals(permission)) {
                Log.i("PermissionUtils", "checkPermissions:android.car.permission.CAR_ENERGY");
                if (isFromOtherPid) {
                    Binder.restoreCallingIdentity(clearCallingIdentity);
                }
                return true;
            } else if (PathUtils.isForceLegacy() && ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission) || "android.permission.READ_PHONE_STATE".equals(permission))) {
                Log.i("PermissionUtils", "checkPermissions:disableStoragePhoneStatePermisions");
                if (isFromOtherPid) {
                    Binder.restoreCallingIdentity(clearCallingIdentity);
                }
                return true;
            } else {
                String permissionToOp = AppOpsHelper.permissionToOp(permission);
                Logger.log("PermissionUtils", "permission:{?} && op:{?}", permission, permissionToOp);
                Log.i("PermissionUtils", "checkPermissions, permission:" + permission + ",op:" + permissionToOp);
                if (!TextUtils.isEmpty(permissionToOp)) {
                    int result = CompatActivityBase.checkPermission(JNIContext.getInstance().getContext(), permission);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Log.i("PermissionUtils", "checkPermissions, checkSelfPermission1,result:" + result);
                        if (isFromOtherPid) {
                            Binder.restoreCallingIdentity(clearCallingIdentity);
                        }
                        return false;
                    } else if (context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                        Log.i("PermissionUtils", "checkPermissions, checkSelfPermission2,result:" + result);
                        if (isFromOtherPid) {
                            Binder.restoreCallingIdentity(clearCallingIdentity);
                        }
                        return false;
                    } else {
                        // noteProxyOp2 is wrapped so that an exception from it becomes a false
                        // result instead of reaching the caller.
                        try {
                            result = AppOpsHelper.noteProxyOp2(JNIContext.getInstance().getContext(), permissionToOp, JNIContext.getInstance().getPackageName2());
                        } catch (Exception e) {
                            Logger.logWithThrowable("PermissionUtils", "checkPermissions, noteProxyOp exception~", (Throwable) e);
                            if (isFromOtherPid) {
                                Binder.restoreCallingIdentity(clearCallingIdentity);
                            }
                            return false;
                        }
                        Log.i("PermissionUtils", "checkPermissions, noteProxyOp,result:" + result);
                        // Only proxy-op results MODE_ALLOWED and MODE_IGNORED are accepted. Anything else, or an
                        // exception, denies.
                        if (result != AppOpsManager.MODE_ALLOWED && result != AppOpsManager.MODE_IGNORED) {
                            if (isFromOtherPid) {
                                Binder.restoreCallingIdentity(clearCallingIdentity);
                            }
                            return false;
                        }
                    }
                }
            }
        }
        if (isFromOtherPid) {
            Binder.restoreCallingIdentity(clearCallingIdentity);
        }
        return true;
    }
}
