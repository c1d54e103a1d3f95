/*
 * Checks that the running process looks like the expected map app. isEnvironmentValid needs four
 * checks to pass: the application package name, the application class, the class behind the
 * PackageManager's binder field, and SoFileUtil's native-library check. The first two read the
 * application from JNIContext rather than from the passed context, so JNIContext must already hold
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.autonavi.common.tool.SoFileUtil;

import java.lang.reflect.Field;

/**
 * App environment validation utilities.
 */
public abstract class AppEnvironmentCheck {

    public static boolean isEnvironmentValid(Context context) {
        // Each check runs only if every earlier one returned true, so a package-name mismatch
        // skips the reflection and so-file checks.
        return isMapPackage(context)
                && isMapApplicationProxy(context)
                && isPackageManagerProxy(context)
                && SoFileUtil.isSoFileValid(context);
    }

    public static boolean isMapPackage(Context context) {
        return "com.autonavi.amapauto".equals(
                JNIContext.getInstance().getApplication().getApplicationInfo().packageName);
    }

    public static boolean isMapApplicationProxy(Context context) {
        return "com.autonavi.amapauto.app.MapApplicationProxy"
                .equals(JNIContext.getInstance().getApplication().getClass().getName());
    }

    public static boolean isPackageManagerProxy(Context context) {
        // If any reflection step throws, the name keeps this initial value, which matches neither
        // accepted name, so the method returns false.
        String rawPackageManagerClassName = "";
        try {
            // Use PackageManager to request the underlying class
            PackageManager packageManager = context.getPackageManager();
            // Get its field mPM via reflection
            Field field = packageManager.getClass().getDeclaredField("mPM");
            // mPM is not public on the concrete PackageManager class, so access must be forced
            // before reading it.
            field.setAccessible(true);

            Object mPM = field.get(packageManager);

            rawPackageManagerClassName = mPM.getClass().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the standard binder proxy class or this one vendor class is accepted; any other
        // object stored in mPM yields false.
        return "android.content.pm.IPackageManager$Stub$Proxy".equals(rawPackageManagerClassName)
                || "com.zte.ZTESecurity.ZTEPackageManager".equals(rawPackageManagerClassName);
    }
}
