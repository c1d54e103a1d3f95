/*
 * Keeps the RefWatcher returned by LeakCanary.install and hands fragments to it. install must run
 * first, because onDestroy skips watching while the watcher is null.
 */
package com.autonavi.minimap;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class LeakCanaryUtil {

    static RefWatcher mRefWatcher;

    public static void install(Application app) {
        mRefWatcher = LeakCanary.install(app);
    }

    public static void onDestroy(Fragment fragment) {
        if (null != mRefWatcher) {
            mRefWatcher.watch(fragment);
        }
    }
}
