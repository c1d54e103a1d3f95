package com.amap.location.support.header;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * The header that the location SDK puts on what it reports: product (id, version), app version,
 * device (model, maker, system version), process and the current city code (adCode). init fills
 * what the platform knows; the host sets the product and the city.
 */
public final class HeaderConfig {
    private static volatile int productId;
    private static volatile String productVersion = "";
    private static volatile String versionName = "";
    private static volatile String adCode = "";
    private static volatile String div = "";
    private static volatile String processName = "";

    private HeaderConfig() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                versionName = info.versionName;
            }
        } catch (Exception e) {
            // the version stays empty
        }
        String name = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo p : list) {
                    if (p.pid == pid) {
                        name = p.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // fall back to the package name
        }
        processName = name != null ? name : context.getPackageName();
    }

    public static int getProductId() {
        return productId;
    }

    public static void setProductId(int value) {
        productId = value;
    }

    public static String getProductVersion() {
        return productVersion;
    }

    public static void setProductVersion(String value) {
        productVersion = value == null ? "" : value;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getAdCode() {
        return adCode;
    }

    public static void setAdCode(String value) {
        adCode = value == null ? "" : value;
    }

    public static String getDiv() {
        return div;
    }

    public static void setDiv(String value) {
        div = value == null ? "" : value;
    }

    public static String getProcessName() {
        return processName;
    }

    public static String getDeviceMode() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static int getSystemVersionInt() {
        return Build.VERSION.SDK_INT;
    }
}
