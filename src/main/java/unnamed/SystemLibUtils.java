/*
 * Locates native library directories: the system library root, chosen by whether the VM runs
 * 64-bit, and the app's own native library directory from the JNIContext's application info.
 * is64Bit reaches the hidden dalvik.system.VMRuntime API through reflection.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.Method;

public abstract class SystemLibUtils
{
    public static String getSystemLibDir()
    {
        // For example, this gives "/system/lib64/" on a 64-bit runtime.
        return getSystemLibRoot() + File.separator;
    }

    /**
     * lib path
     */
    public static String getNativeLibraryDir()
    {
        // The trailing slash lets callers append a file name directly.
        return JNIContext.getInstance().getContext().getApplicationInfo().nativeLibraryDir + "/";
    }

    public static String getSystemLibRoot()
    {
        if (is64Bit())
            return "/system/lib64";
        else
            return "/system/lib";
    }

    public static boolean is64Bit()
    {
        boolean flag = false;
        // Calls VMRuntime.getRuntime(), then is64Bit() on the result. A missing class or method
        // throws, and every Throwable is swallowed, so the answer falls back to false.
        try
        {
            Class vmRuntimeClass = Class.forName("dalvik.system.VMRuntime");

            Object runtime = null;

            Method getRuntimeMethod = vmRuntimeClass.getDeclaredMethod("getRuntime", new Class[0]);
            if (getRuntimeMethod != null)
            {
                runtime = getRuntimeMethod.invoke(null, new Object[0]);
            }
            else
            {
                return false;
            }

            Object result;
            if (runtime != null)
            {
                Method is64BitMethod = vmRuntimeClass.getDeclaredMethod("is64Bit", new Class[0]);
                if (is64BitMethod != null)
                {
                    result = is64BitMethod.invoke(runtime, new Object[0]);
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
            // A result that is not a Boolean also leaves the answer false.
            if (result instanceof Boolean)
            {
                flag = ((Boolean)result).booleanValue();
            }
        }
        catch (Throwable e)
        {

        }
        return flag;
    }
}
