/*
 * Checks for, and asks for, the permission to draw floating windows over other apps, through one
 * lazily created shared instance. requestPermission opens the system overlay-settings screen on
 * Android 6.0 and later, and hands older systems to a per-ROM helper. hasFloatPermission picks a
 * check by ROM and API level. On the 6.0–7.1 check and on generic pre-6.0 systems, a flag set
 * through setCrashForPermissions turns a granted result into a denial. The four has*Permission
 * methods only delegate to their ROM helpers.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FloatPermissionManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public volatile static FloatPermissionManager instance;
    private static final String TAG = "FloatPermissionManager";
    /**
     * hasFloatPermission consults this only on the branches that fall through to its end.
     */
    public boolean crashForPermissions = false;

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static FloatPermissionManager getInstance() {
        if (instance == null) {
            synchronized (FloatPermissionManager.class) {
                if (instance == null) {
                    instance = new FloatPermissionManager();
                }
            }
        }

        return instance;
    }

    /**
     * 申请浮窗显示权限
     */
    public void requestPermission(Context context) {
        Logger2.info(TAG, "请求悬浮窗显示权限开始");
        Logger2.info(TAG, "请求悬浮窗显示权限->系统SDK_INT：{?}", Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // The action name is read reflectively from Settings. Any failure here, such as a
                // missing field or no activity to handle the intent, is logged and the request
                // ends with nothing shown.
                Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                Intent intent = new Intent(field.get(null).toString());
                // NEW_TASK lets the settings screen start from a Context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package: URI points the settings screen at this app's own entry.
                Uri parse = Uri.parse("package:" + context.getPackageName());
                intent.setData(parse);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger2.error(TAG, "请求悬浮窗显示权限->系统SDK_INT：{?}", e, Build.VERSION.SDK_INT);
                Logger2.error(TAG, "请求权限页面打开失败", e);
            }
        } else {
            // Before 6.0, a ROM that none of these checks recognise gets no request at all.
            if (RomDetector.isMiui()) {
                MiuiPermissionHelper.applyPermission(context);
            } else if (RomDetector.isMeizu()) {
                MeizuPermissionHelper.applyPermission(context);
            } else if (RomDetector.isHuawei()) {
                HuaweiPermissionHelper.applyPermission(context);
            } else if (RomDetector.is360()) {
                Qihoo360PermissionHelper.applyPermission(context);
            }
        }
    }

    /**
     * 检测是否拥有悬浮窗显示权限
     */
    public boolean hasFloatPermission(Context context) {
        Logger2.info(TAG, "判断是否拥有悬浮窗显示权限开始");
        boolean hasFloatPermission = false;
        // Meizu is tested before the API level, so a Meizu device uses its helper whatever its SDK
        // version.
        if (RomDetector.isMeizu()) {
            Logger2.info(TAG, "判断是否拥有悬浮窗显示权限->识别为魅族系统：display.id：{?}", SystemPropertiesReader.getSystemProperty("ro.build.display.id"));
           return hasMeizuPermission(context);
        }
        Logger2.info(TAG, "判断是否拥有悬浮窗显示权限->当前系统API版本号：VERSION.SDK_INT：{?}", Build.VERSION.SDK_INT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    return false;
                }
                // checkOpNoThrow returns the app-op mode for this uid and package; 0 is
                // AppOpsManager.MODE_ALLOWED.
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName());
                // A nonzero channel value widens what counts as granted: with 3 configured, modes
                // 0 through 3 all pass. A value of 0 keeps the strict rule, where only mode 0
                // passes.
                int acceptedMaxValue = ChannelManager.getInstance().getIntValue(30031);
                if (acceptedMaxValue != 0) {
                    hasFloatPermission = mode <= acceptedMaxValue;
                    Logger2.info(TAG, "判断是否拥有悬浮窗显示权限->是否可以添加悬浮窗：canDrawOverlays：{?} acceptedMaxValue:{?},mode:{?}", hasFloatPermission, acceptedMaxValue, mode);
                    return hasFloatPermission;
                } else {
                    hasFloatPermission = mode == 0;
                    Logger2.info(TAG, "判断是否拥有悬浮窗显示权限->是否可以添加悬浮窗：canDrawOverlays：{?} mode:{?}", hasFloatPermission, mode);
                    return hasFloatPermission;
                }
            } else {
                try {
                    // Between 6.0 and 8.0, Settings.canDrawOverlays is called reflectively. If the
                    // call fails the result stays false, and the crash flag is still applied
                    // below.
                    Method canDrawOverlaysMethod = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
                    Object canDrawOverlays = (canDrawOverlaysMethod.invoke(null, context));
                    hasFloatPermission = (boolean) canDrawOverlays;
                    Logger2.info(TAG, "判断是否拥有悬浮窗显示权限->是否可以添加悬浮窗：canDrawOverlays：{?}", hasFloatPermission);
                } catch (Exception e) {
                    Logger2.error(TAG, "getDeclaredMethod ocuur a error!!", e);
                }

            }
        } else if (RomDetector.isMiui()) {
            hasFloatPermission = hasXiaomiPermission(context);
            Logger2.info(TAG, "判断是否拥有悬浮窗显示权限->识别为小米系统：hasFloatPermission：{?}", hasFloatPermission);
            return hasFloatPermission;
        } else if (RomDetector.isMeizu()) {
            hasFloatPermission = hasMeizuPermission(context);
            Logger2.info(TAG, "判断是否拥有悬浮窗显示权限->识别为魅族系统：hasFloatPermission：{?}", hasFloatPermission);
            return hasFloatPermission;
        } else if (RomDetector.isHuawei()) {
            hasFloatPermission = hasHuaweiPermission(context);
            Logger2.info(TAG, "判断是否拥有悬浮窗显示权限->识别为华为系统：hasFloatPermission：{?}", hasFloatPermission);
            return hasFloatPermission;
        } else if (RomDetector.is360()) {
            hasFloatPermission = has360Permission(context);
            Logger2.info(TAG, "判断是否拥有悬浮窗显示权限->识别为360系统：hasFloatPermission：{?}", hasFloatPermission);
            return hasFloatPermission;
        } else {
            // A pre-6.0 system with no recognised ROM is assumed to allow overlays, subject only
            // to the crash flag below.
            hasFloatPermission = true;
            Logger2.info(TAG, "判断是否拥有悬浮窗显示权限->识别通用安卓系统：hasFloatPermission：{?}", hasFloatPermission);
        }

        // After a permission-related crash the permission is treated as missing
        if (isCrashForPermissions()) {
            Logger2.info(TAG, "判断是否拥有悬浮窗显示权限->识别通用安卓系统：isCrashForPermissions：{?}", true);
            hasFloatPermission = false;
        }
        return hasFloatPermission;
    }

    /**
     * 检测华为悬浮窗权限
     */
    public final boolean hasHuaweiPermission(Context context) {
        return HuaweiPermissionHelper.checkFloatWindowPermission(context);
    }

    public boolean isCrashForPermissions() {
        return crashForPermissions;
    }

    public void setCrashForPermissions(boolean crashForPermissions) {
        this.crashForPermissions = crashForPermissions;
    }

    /**
     * 检测魅族悬浮窗权限
     */
    public final boolean hasMeizuPermission(Context context) {
        return MeizuPermissionHelper.checkFloatWindowPermission(context);
    }

    /**
     * 检测小米悬浮窗权限
     */
    public final boolean hasXiaomiPermission(Context context) {
        return MiuiPermissionHelper.checkFloatWindowPermission(context);
    }

    /**
     * 检测360悬浮窗权限
     */
    public final boolean has360Permission(Context context) {
        return Qihoo360PermissionHelper.checkFloatWindowPermission(context);
    }
}
