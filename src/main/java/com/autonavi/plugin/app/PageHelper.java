package com.autonavi.plugin.app;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记住最近一个登记的页面 Activity。只保存弱引用，Activity 销毁后不会被它留住。
 */
public final class PageHelper {

    private static WeakReference<Activity> lastActivity;

    private PageHelper() {
    }

    public static void setLastActivity(Activity activity) {
        lastActivity = activity == null ? null : new WeakReference<Activity>(activity);
    }

    public static Activity getLastActivity() {
        return lastActivity == null ? null : lastActivity.get();
    }
}
