/*
 * Checks whether a directory can hold offline files by actually writing to it: it creates and
 * deletes a timestamp-named probe file, then a probe sub-directory, and reports the first step
 * that fails as a PathCheckResult. checkPathUsableByName rejects empty paths, passes the string
 * through FileUtils.replaceIllegalChar and hands the resulting File to checkPathUsable.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class OfflineFileUtil {
    public static final Lock LOCK = new ReentrantLock();

    public enum PathCheckResult {
        Useable,
        CreateFileError,
        CreateDirError,
        DeleteFileError,
        DeleteDirError,
        OtherError;

        PathCheckResult() {
        }

        public static PathCheckResult[] getAllValues() {
            // Returns a fresh array in declaration order on each call, so a caller may change it
            // without affecting others.
            return new PathCheckResult[]{Useable, CreateFileError, CreateDirError, DeleteFileError, DeleteDirError, OtherError};
        }
    }

    public static PathCheckResult checkPathUsableByName(String path) {
        // TextUtils.isEmpty is true for both null and an empty string, so both give OtherError.
        if (TextUtils.isEmpty(path)) {
            return PathCheckResult.OtherError;
        }
        Logger.log("[offline]OfflineFileUtil", "isPathCanUse path={?}", path);
        return checkPathUsable(new File(FileUtils.replaceIllegalChar(path)));
    }

    // Probes a directory by creating and deleting a temporary file and a temporary sub-directory.
    public static PathCheckResult checkPathUsable(File file) {
        if (file == null) {
            return PathCheckResult.OtherError;
        }
        Logger.log("[offline]OfflineFileUtil", "isPathCanUse exists={?}, isDir={?}", file.exists(), file.isDirectory());
        // A missing path or a plain file is not probed and yields OtherError.
        if (file.exists() && file.isDirectory()) {
            // The millisecond timestamp makes a clash unlikely; if a file of that name does exist
            // it is deleted first so createNewFile can succeed, and failing to delete it gives
            // DeleteFileError.
            String tempFileName = "AutoPathTempFile" + System.currentTimeMillis();
            File testFile = new File(file, tempFileName);
            Logger.log("[offline]OfflineFileUtil", "isPathCanUse testFile={?} exists={?}", tempFileName, testFile.exists());
            if (testFile.exists()) {
                if (!testFile.delete()) {
                    return PathCheckResult.DeleteFileError;
                }
            }
            try {
                // createNewFile returns false when the file already exists; that case and an
                // IOException are both reported as CreateFileError.
                if (!testFile.createNewFile()) {
                    Logger.log("[offline]OfflineFileUtil", "isPathCanUse createNewFile=false");
                    return PathCheckResult.CreateFileError;
                }
            } catch (IOException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("isPathCanUse createNewFile IOException:{?}");
                Logger.log("[offline]OfflineFileUtil", sb.toString(), e.toString());
                return PathCheckResult.CreateFileError;
            }
            // Deleting the probe file is part of the test; only after it succeeds is the directory
            // probe tried, and a failed delete here gives DeleteFileError.
            if (testFile.delete()) {
                String tempDirName = "AutoPathTempDir" + System.currentTimeMillis();
                File testDir = new File(file, tempDirName);
                if (!testDir.mkdirs()) {
                    Logger.log("[offline]OfflineFileUtil", "isPathCanUse testFile.mkdirs=false");
                    return PathCheckResult.CreateDirError;
                } else if (testDir.delete()) {
                    return PathCheckResult.Useable;
                } else {
                    Logger.log("[offline]OfflineFileUtil", "isPathCanUse testFile.delete=false");
                    return PathCheckResult.DeleteDirError;
                }
            }
            Logger.log("[offline]OfflineFileUtil", "isPathCanUse testFile.delete=false");
            return PathCheckResult.DeleteFileError;
        }
        return PathCheckResult.OtherError;
    }
}
