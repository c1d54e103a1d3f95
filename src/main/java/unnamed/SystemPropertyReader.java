/*
 * Reads an Android system property by reflection on android.os.SystemProperties.get(String,
 * String), returning defValue when the class, the method or the call fails.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SystemPropertyReader {
    public static String getProperty(String key, String defValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored.
            Object result = getter.invoke(clazz, key, defValue);

            return (String) result;
        } catch (Exception e) {
            // Ignore and fall through to return default
        }
        return defValue;
    }
}
