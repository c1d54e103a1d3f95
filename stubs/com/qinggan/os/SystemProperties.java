// Stand-in for the Qinggan car SDK's SystemProperties: reads the Android system properties.
package com.qinggan.os;

import java.lang.reflect.Method;

public final class SystemProperties {

    private SystemProperties() {
    }

    /** The boolean system property, or def when it is unset or cannot be read. */
    public static boolean getBoolean(String key, boolean def) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("getBoolean", String.class, boolean.class);
            return (Boolean) method.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
