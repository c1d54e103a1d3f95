package com.autonavi.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import unnamed.AppContextHolder2;
import unnamed.Logger2;

/**
 * The app's version as the package manager has it.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    private static PackageInfo packageInfo() {
        Context context = AppContextHolder2.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            Logger2.logException("CommonUtils", "packageInfo :", e);
            return null;
        }
    }

    /** The version code of the app, 0 when it cannot be read. */
    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    /** The version name of the app, "" when it cannot be read. */
    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }
}
