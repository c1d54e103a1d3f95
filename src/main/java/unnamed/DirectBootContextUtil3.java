package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class DirectBootContextUtil3 {
    public Boolean directBootAware = null;

    /**
     * Holder idiom: INSTANCE is created when this holder class is first used.
     */
    public abstract static class SingletonHolder {
        public static final DirectBootContextUtil3 INSTANCE = new DirectBootContextUtil3();

        public static DirectBootContextUtil3 getInstance() {
            return INSTANCE;
        }
    }

    public static DirectBootContextUtil3 getInstance() {
        return SingletonHolder.getInstance();
    }

    public Context toDeviceProtectedContext(Context context) {
        // createDeviceProtectedStorageContext exists only from API 24. Older versions and null
        // contexts get the input back unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return context;
        }
        return (context == null || !isDirectBootAware(context)) ? context : context.createDeviceProtectedStorageContext();
    }

    // Reads the direct boot flag from the app's meta-data once and caches it.
    public boolean isDirectBootAware(Context context) {
        if (this.directBootAware == null) {
            try {
                // GET_META_DATA is needed for metaData to be filled.
                // The answer is cached for the singleton's lifetime, so the first context's
                // package decides for every later call. A missing key reads as false.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo == null || applicationInfo.metaData == null) {
                    this.directBootAware = Boolean.valueOf(false);
                } else {
                    this.directBootAware = Boolean.valueOf(applicationInfo.metaData.getBoolean("autonavi_directBootAware"));
                }
            } catch (PackageManager.NameNotFoundException e) {
                this.directBootAware = Boolean.valueOf(false);
                Log.e("DirectBootContextUtil", "isDirectAware occur a NameNotFoundException e:{?}", e);
            }
        }
        Boolean bool = this.directBootAware;
        return bool != null && bool.booleanValue();
    }
}
