package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Checks whether the app can use a directory: it must exist, and a file and a directory must be
 * creatable and deletable in it.
 */
public abstract class PathState {
    public enum PathStatus {
        Useable,
        CreateFileError,
        CreateDirError,
        DeleteFileError,
        DeleteDirError,
        OtherError
    }

    /**
     * A null or empty path, or one that is not an existing directory, gives OtherError.
     */
    public static PathStatus checkPathUsableByName(String path) {
        if (TextUtils.isEmpty(path)) {
            return PathStatus.OtherError;
        }
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return PathStatus.OtherError;
        }
        File testFile = new File(dir, "AutoPathTempFile" + System.currentTimeMillis());
        if (testFile.exists() && !testFile.delete()) {
            return PathStatus.DeleteFileError;
        }
        try {
            if (!testFile.createNewFile()) {
                return PathStatus.CreateFileError;
            }
        } catch (IOException e) {
            return PathStatus.CreateFileError;
        }
        if (!testFile.delete()) {
            return PathStatus.DeleteFileError;
        }
        File testDir = new File(dir, "AutoPathTempDir" + System.currentTimeMillis());
        if (!testDir.mkdirs()) {
            return PathStatus.CreateDirError;
        }
        if (!testDir.delete()) {
            return PathStatus.DeleteDirError;
        }
        return PathStatus.Useable;
    }
}
