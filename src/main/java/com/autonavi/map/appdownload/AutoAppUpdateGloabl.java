/*
 * Defines the download status values and a flag that records whether an app update was requested.
 * The flag is kept both in a static field and in the "appUpdateInfo" preferences. A stored true
 * counts only while the in-memory flag agrees.
 */
package com.autonavi.map.appdownload;

import android.content.Context;

import unnamed.AppContextHolder2;

public final class AutoAppUpdateGloabl {
    /**
     * The in-memory copy of the flag; it starts as false in each process.
     */
    private static boolean appUpdateRequested = false;

    public enum EDownLoadStatus {
        /**
         * 检查
         */
        DOWNLOAD_CHECK,

        /**
         * 检查中
         */
        DOWNLOAD_CHECKING,

        /**
         * 下载等待
         */
        DOWNLOAD_WAITTING,


        /**
         * 下载中
         */
        DOWNLOAD_LOADING,

        /**
         * 下载暂停
         */
        DOWNLOAD_PAUSE,

        /**
         * 下载完成即
         */
        DOWNLOAD_FINISH,

        /**
         * 下载取消
         */
        DOWNLOAD_CANCEL,

        /**
         * 下载错误
         */
        DOWNLOAD_ERROR,

        /**
         * 下载完成, 但是apk文件MD5校验失败
         */
        DOWNLOAD_APK_CHECK_ERROR,
    }

    /**
     * 判断app是否请求过升级
     */
    public static boolean isAppUpdateRequested() {
        boolean hasRequestAppUpdate = AppContextHolder2.appContext.getSharedPreferences("appUpdateInfo", Context.MODE_PRIVATE).getBoolean("hasRequestAppUpdate", false);
        // Returns true only when both the stored preference and the static field are true. When
        // the preference is true but the field is false, as it is in a new process before any set
        // call, the preference is reset to false.
        if (!hasRequestAppUpdate || !appUpdateRequested) {
            if (hasRequestAppUpdate) {
                setAppUpdateRequested(false);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 设置app是否请求过升级
     */
    public static void setAppUpdateRequested(boolean bool) {
        appUpdateRequested = bool;
        // The static field is set first, so reads in this process see the new value at once; apply
        // writes the preference asynchronously.
        AppContextHolder2.appContext.getSharedPreferences("appUpdateInfo", Context.MODE_PRIVATE).edit().putBoolean("hasRequestAppUpdate", bool).apply();
    }
}
