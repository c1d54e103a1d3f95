/*
 * Reflection helpers that force access to members. invokeMethod calls a Method, and
 * setPrivateField writes a private field named by class and field name. The MemoryFile builders
 * use both to map an existing file descriptor into an android.os.MemoryFile. Failures inside
 * invokeMethod and setPrivateField are printed, not thrown, except for bad arguments.
 */
package unnamed;

import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ReflectUtils {
    /**
     * A null target suits static methods. On a failing call the stack trace is printed and null is
     * returned, so a null result and a failure look alike.
     */
    public static Object invokeMethod(Object target, Method method, Object... args) {
        if (method != null) {
            method.setAccessible(true);
            Object result = null;
            try {
                result = method.invoke(target, args);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
        } else {
            throw new IllegalArgumentException("methodname can not be null");
        }
    }

    /**
     * Null or empty names throw IllegalArgumentException. A missing class or field, or a failed
     * set, is only printed, so callers cannot tell that it failed.
     */
    public static void setPrivateField(String className, Object target, String fieldName, Object value) {
        if (className == null || className.equals("")) {
            throw new IllegalArgumentException("className can not be null");
        } else if (fieldName == null || fieldName.equals("")) {
            throw new IllegalArgumentException("fieldName can not be null");
        } else {
            try {
                Field declaredField = Class.forName(className).getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                declaredField.set(target, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null descriptor throws IllegalArgumentException; length, mode and name pass unchanged to
     * createMemoryFileFromDescriptor.
     */
    public static MemoryFile createMemoryFile(ParcelFileDescriptor parcelFileDescriptor, int length, int mode, String name) {
        if (parcelFileDescriptor != null) {
            return createMemoryFileFromDescriptor(parcelFileDescriptor.getFileDescriptor(), length, mode, name);
        }
        throw new IllegalArgumentException("ParcelFileDescriptor error!");
    }

    // Maps the given descriptor into a MemoryFile through its hidden native_mmap method.
    public static MemoryFile createMemoryFileFromDescriptor(FileDescriptor fileDescriptor, int length, int mode, String name) {
        Class<MemoryFile> cls = MemoryFile.class;
        MemoryFile memoryFile = null;
        try {
            // A real MemoryFile of that length is created and closed only so its fields can be
            // overwritten.
            memoryFile = new MemoryFile(name, length);
            memoryFile.close();
            Method[] declaredMethods = cls.getDeclaredMethods();
            Method method = null;
            // If several declared methods share the name, the last one found is used.
            for (int index = 0; declaredMethods != null && index < declaredMethods.length; index++) {
                if (declaredMethods[index].getName().equals("native_mmap")) {
                    method = declaredMethods[index];
                }
            }
            // These names must match the platform's private MemoryFile fields; a missing one only
            // prints a trace, and the method goes on.
            setPrivateField("android.os.MemoryFile", memoryFile, "mFD", fileDescriptor);
            setPrivateField("android.os.MemoryFile", memoryFile, "mLength", Integer.valueOf(length));
            // A null method or failed invoke throws here and is caught below; mode goes to
            // native_mmap unchanged.
            setPrivateField("android.os.MemoryFile", memoryFile, "mAddress", Long.valueOf(((Long) invokeMethod(null, method, fileDescriptor, Integer.valueOf(length), Integer.valueOf(mode))).longValue()));
        } catch (Exception e) {
            e.printStackTrace();
            memoryFile = null;
        }
        // Null when the MemoryFile cannot be created or the descriptor cannot be mapped.
        return memoryFile;
    }
}
