/*
 * Decides whether the app declared itself direct-boot aware through a boolean in its manifest
 * meta-data, and caches that answer in the shared instance. getDirectBootContext uses the answer
 * to return a device-protected storage context on API 24 and up, or the caller's own context
 * otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class DirectBootContextUtil {
    /**
     * Null means not looked up yet. After the first isDirectBootAware call it holds TRUE or FALSE,
     * and later calls skip the package manager.
     */
    public Boolean directAware = null;

    public boolean isDirectBootAware(Context context) {
        try {
            if (this.directAware == null) {
                // Without GET_META_DATA metaData stays null. A missing
                // key reads as false.
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null) {
                    Bundle bundle = info.metaData;
                    if (bundle != null) {
                        this.directAware = Boolean.valueOf(bundle.getBoolean("autonavi_directBootAware"));
                    } else {
                        this.directAware = Boolean.FALSE;
                    }
                } else {
                    this.directAware = Boolean.FALSE;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is cached as FALSE too, so it is not retried on later calls.
            this.directAware = Boolean.FALSE;
            Log.e("DirectBootContextUtil", "isDirectAware occur a NameNotFoundException e:{?}", e);
        }
        return this.directAware != null && this.directAware.booleanValue();
    }

    public Context getDirectBootContext(Context context) {
        // createDeviceProtectedStorageContext exists only from API 24, so older devices get the
        // original context back unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return context;
        }
        if (context == null || !isDirectBootAware(context)) {
            return context;
        }
        return context.createDeviceProtectedStorageContext();
    }

    public static DirectBootContextUtil getInstance() {
        return InstanceHolder.get();
    }

    public abstract static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, which happens on the first get call.
         */
        public static final DirectBootContextUtil INSTANCE = new DirectBootContextUtil();

        public static DirectBootContextUtil get() {
            return INSTANCE;
        }
    }
}
