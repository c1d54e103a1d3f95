package unnamed;

import android.os.Build;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;

/** The ABI the app process runs with. */
public final class AbiUtil {
    private AbiUtil() {
    }

    public static boolean is64Bit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit();
        }
        return isElf64("/proc/self/exe");
    }

    private static boolean isElf64(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] header = new byte[5];
            return in.read(header) == 5 && header[4] == 2;
        } catch (IOException e) {
            return false;
        }
    }
}
