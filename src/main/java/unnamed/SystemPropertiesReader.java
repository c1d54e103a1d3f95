/*
 * Reads Android system properties through reflection on the hidden android.os.SystemProperties
 * class, resolving the class and its methods once and caching them in static fields.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SystemPropertiesReader {

    public static Class systemPropertiesClass;
    public static Method getMethod;
    public static Method getIntMethod;
    
    public static String getSystemProperty(String key){
        String retVal = null;

        initReflection();
        if(getMethod!=null){
            try {
                // get is static, so the receiver passed to invoke is ignored; a failed lookup
                // returns null.
                return (String) getMethod.invoke(systemPropertiesClass, key);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        return retVal;
    }

    public static void initReflection(){
        // Resolution runs only while the class is still unresolved. If forName succeeds but a
        // method lookup fails, it is not retried and getMethod can stay null.
        if(systemPropertiesClass==null){
            try {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
                getMethod = systemPropertiesClass.getDeclaredMethod("get",String.class);
                getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt",String.class,int.class);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

}
