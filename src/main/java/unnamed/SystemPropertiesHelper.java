/*
 * Reads Android system properties by reflection on android.os.SystemProperties and caches the
 * resolved class and Method objects in static fields. Each getter calls initMethods first and then
 * invokes the cached method. Any exception is printed, and the getter returns null or the caller's
 * default.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SystemPropertiesHelper
{
  public static Class<?> systemPropertiesClass;
  public static Method getMethod;
  public static Method getIntMethod;
  public static Method getBooleanMethod;
  public static Method setMethod;

  public static String getProperty(String key)
  {
    initMethods();
    String value = null;
    try
    {
      // The target methods are static, so invoke ignores the receiver passed here.
      value = (String)getMethod.invoke(systemPropertiesClass, new Object[] { key });
    } catch (Exception e) {
      e.printStackTrace();
    }
    return value;
  }

  public static boolean getBooleanProperty(String key, boolean defValue)
  {
    initMethods();
    try
    {
      // defValue is both the default handed to the property call and the value returned if that
      // call throws.
      defValue = ((Boolean)getBooleanMethod.invoke(systemPropertiesClass, new Object[] { key, Boolean.valueOf(defValue) })).booleanValue();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return defValue;
  }

  public static int getIntProperty(String key, int defValue)
  {
    initMethods();
    try
    {
      defValue = ((Integer)getIntMethod.invoke(systemPropertiesClass, new Object[] { key, Integer.valueOf(defValue) })).intValue();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return defValue;
  }

  public static void initMethods() {
    try {
      // The class field is assigned before the method lookups, so a lookup that throws leaves the
      // class set and is not retried. Later getters then fall back to their defaults.
      if (systemPropertiesClass == null) {
        systemPropertiesClass = Class.forName("android.os.SystemProperties");
        getMethod = systemPropertiesClass.getDeclaredMethod("get", new Class[] { String.class });
        getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt", new Class[] { String.class, Integer.TYPE });
        getBooleanMethod = systemPropertiesClass.getDeclaredMethod("getBoolean", new Class[] { String.class, Boolean.TYPE });
        setMethod = systemPropertiesClass.getDeclaredMethod("set", new Class[] { String.class, String.class });
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
