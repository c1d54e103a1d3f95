package unnamed;

import android.os.Build;
import android.os.Process;

/** The ABI the app process runs with. */
public final class AbiUtil {
    private AbiUtil() {
    }

    public static boolean is64Bit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit();
        }
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
