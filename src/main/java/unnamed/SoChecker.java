package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Tells whether a native library ships in the app's own library folder.
 */
public final class SoChecker {
    private SoChecker() {
    }

    /** Whether lib&lt;name&gt;.so is in the app's native library folder. */
    public static boolean isSoExist(String soName) {
        Context c = AppContextHolder.getContext();
        if (c == null || soName == null) {
            return false;
        }
        String dir = c.getApplicationInfo().nativeLibraryDir;
        return dir != null && new File(dir, "lib" + soName + ".so").isFile();
    }
}
