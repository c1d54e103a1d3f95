package unnamed;

import com.autonavi.auto.offline.util.OfflineFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Checks before a data sync action: free space, and reading the description files. */
public final class ActionChecker {
    private ActionChecker() {
    }

    /** Whether the data storage has at least the given number of gigabytes free. */
    public static boolean hasEnoughSpace(int gigabytes) {
        return OfflineFileUtil.hasEnoughSpace(gigabytes * 1024L * 1024L * 1024L);
    }

    /** The whole file; null when it cannot be read. */
    public static byte[] readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
