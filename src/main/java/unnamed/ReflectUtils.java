package unnamed;

import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ReflectUtils {
    /**
     * Null method throws; failures inside invoke are only printed and return null, so they look
     * like a null result.
     */
    public static Object invokeMethod(Object obj, Method method, Object... objArr) {
        if (method != null) {
            method.setAccessible(true);
            Object obj2 = null;
            try {
                obj2 = method.invoke(obj, objArr);
                return obj2;
            } catch (Exception e) {
                e.printStackTrace();
                return obj2;
            }
        } else {
            throw new IllegalArgumentException("methodname can not be null");
        }
    }

    /**
     * Null or empty names throw; lookup or set failures are only printed.
     */
    public static void setPrivateField(String str, Object obj, String str2, Object obj2) {
        if (str == null || str.equals("")) {
            throw new IllegalArgumentException("className can not be null");
        } else if (str2 == null || str2.equals("")) {
            throw new IllegalArgumentException("fieldName can not be null");
        } else {
            try {
                // getDeclaredField sees only fields declared on the named class itself, not
                // inherited ones.
                Field declaredField = Class.forName(str).getDeclaredField(str2);
                declaredField.setAccessible(true);
                declaredField.set(obj, obj2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static MemoryFile createMemoryFile(ParcelFileDescriptor parcelFileDescriptor, int i, int i2, String str) {
        if (parcelFileDescriptor != null) {
            return createMemoryFileFromDescriptor(parcelFileDescriptor.getFileDescriptor(), i, i2, str);
        }
        throw new IllegalArgumentException("ParcelFileDescriptor error!");
    }

    // Maps the given descriptor into a MemoryFile through its hidden native_mmap method.
    public static MemoryFile createMemoryFileFromDescriptor(FileDescriptor fileDescriptor, int i, int i2, String str) {
        Class<MemoryFile> cls = MemoryFile.class;
        MemoryFile memoryFile = null;
        try {
            // A real MemoryFile of length i is created and closed only so its fields can be
            // overwritten.
            memoryFile = new MemoryFile(str, i);
            memoryFile.close();
            Method[] declaredMethods = cls.getDeclaredMethods();
            Method method = null;
            // The last method named native_mmap wins; if none exists, method stays null.
            for (int i3 = 0; declaredMethods != null && i3 < declaredMethods.length; i3++) {
                if (declaredMethods[i3].getName().equals("native_mmap")) {
                    method = declaredMethods[i3];
                }
            }
            // mFD and mLength are set before the mapping, so a failed mapping leaves them set
            // without mAddress.
            setPrivateField("android.os.MemoryFile", memoryFile, "mFD", fileDescriptor);
            setPrivateField("android.os.MemoryFile", memoryFile, "mLength", Integer.valueOf(i));
            // A null method or failed invoke throws here and is caught below; i2 goes to
            // native_mmap unchanged.
            setPrivateField("android.os.MemoryFile", memoryFile, "mAddress", Long.valueOf(((Long) invokeMethod(null, method, fileDescriptor, Integer.valueOf(i), Integer.valueOf(i2))).longValue()));
        } catch (Exception e) {
            e.printStackTrace();
            memoryFile = null;
        }
        // Null when the MemoryFile cannot be created or the descriptor cannot be mapped.
        return memoryFile;
    }
}
