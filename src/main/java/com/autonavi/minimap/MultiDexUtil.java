package com.autonavi.minimap;

import android.content.Context;
import android.os.Build;

import unnamed.Logger2;

/**
 * Makes the classes of the APK's secondary dex files loadable. From Android 5.0 (API 21) the
 * runtime loads every dex file of the APK itself, so there is nothing left to install; older
 * runtimes are not supported by the app.
 */
public final class MultiDexUtil {

    private MultiDexUtil() {
    }

    public static void install(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Logger2.log("MultiDexUtil", "secondary dex files cannot be loaded on API {?}", Build.VERSION.SDK_INT);
        }
    }
}
