/*
 * Decides whether the app declares itself direct-boot aware through a boolean metadata entry in
 * its own manifest, and caches that answer in one shared instance. It then uses the answer to
 * return a device-protected storage context in place of the given one. Callers get the same
 * context back when the flag is off or when the platform predates device-protected storage.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class DirectBootContextUtil2 {
    /**
     * Null means not looked up yet; once isDirectBootAware sets it, it is never recomputed.
     */
    public Boolean directBootAware = null;

    public static DirectBootContextUtil2 getInstance() {
        return DirectBootContextUtil2.InstanceHolder.get();
    }

    /**
     * The answer is computed once and cached. Missing metadata, a missing flag and an unknown
     * package all cache false. GET_META_DATA is needed for metaData to be filled.
     */
    public boolean isDirectBootAware(Context context) {
        try {
            if (this.directBootAware == null) {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Bundle bundle = applicationInfo.metaData;
                    if (bundle != null) {
                        this.directBootAware = bundle.getBoolean("autonavi_directBootAware");
                    } else {
                        this.directBootAware = false;
                    }
                } else {
                    this.directBootAware = false;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            this.directBootAware = false;
            Log.e("DirectBootContextUtil", "isDirectAware occur a NameNotFoundException e:{?}", e);
        }

        return this.directBootAware != null && this.directBootAware;
    }

    public Context getDeviceProtectedContext(Context context) {
        Context deviceContext = context;
        // createDeviceProtectedStorageContext exists only from API 24, so older devices always get
        // the input context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A null context is passed back unchanged rather than queried.
            if (context != null && this.isDirectBootAware(context)) {
                deviceContext = context.createDeviceProtectedStorageContext();
            }

            return deviceContext;
        } else {
            return context;
        }
    }

    /**
     * Holder idiom: the instance is built when the holder class is first touched, which the JVM
     * does once.
     */
    public abstract static class InstanceHolder {
        public static final DirectBootContextUtil2 instance = new DirectBootContextUtil2();

        public static DirectBootContextUtil2 get() {
            return instance;
        }
    }
}
