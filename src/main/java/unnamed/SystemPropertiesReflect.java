/*
 * Reaches the hidden android.os.SystemProperties class by reflection, looks up its static methods
 * once, and exposes get, getBoolean and set wrappers that print the stack trace on any failure
 * instead of throwing.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SystemPropertiesReflect {
    public static Method getBooleanMethod;
    public static Method getIntMethod;
    public static Method getMethod;
    public static Method setMethod;
    public static Class systemPropertiesClass;

    /**
     * The class field is assigned before the method lookups, so if one lookup throws, later calls
     * skip the block and the remaining Method fields stay null.
     */
    public static void ensureInitialized() {
        try {
            if (systemPropertiesClass == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
                getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
                getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt", String.class, Integer.TYPE);
                getBooleanMethod = systemPropertiesClass.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
                setMethod = systemPropertiesClass.getDeclaredMethod("set", String.class, String.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setProperty(String key, String value) {
        ensureInitialized();
        try {
            // The class object is passed as the receiver; Method.invoke ignores the receiver for
            // static methods.
            setMethod.invoke(systemPropertiesClass, new Object[]{key, value});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getProperty(String key) {
        ensureInitialized();
        try {
            // Returns null, not an empty string, when reflection fails.
            return (String) getMethod.invoke(systemPropertiesClass, new Object[]{key});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean getBooleanProperty(String key, boolean defaultValue) {
        ensureInitialized();
        try {
            // Falls back to defaultValue when the lookup or the call fails.
            return ((Boolean) getBooleanMethod.invoke(systemPropertiesClass, new Object[]{key, Boolean.valueOf(defaultValue)})).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
