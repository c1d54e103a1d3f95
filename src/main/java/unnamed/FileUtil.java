package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Folders of the engine's data below the app folder (see {@link FileUtil2}), and file helpers.
 */
public final class FileUtil {
    private static final String TAG = "FileUtil";
    /** Offline map data below the app folder. */
    private static final String MAP_DATA_PATH = "data/navi/compile_v2/chn/";

    private FileUtil() {
    }

    /** Storage root, with a trailing separator. */
    public static String getExternalRootDir() {
        return FileUtil2.getStorageRoot();
    }

    /** The app folder's name, with a trailing separator. */
    public static String getAppDirName() {
        return FileUtil2.getAppDir();
    }

    private static String getAppRoot() {
        return getExternalRootDir() + getAppDirName();
    }

    /** Folder of the offline city data, where the city list config lives. */
    public static File getCityRootDir() {
        return new File(getAppRoot() + MAP_DATA_PATH);
    }

    public static String getMapDataPath() {
        return getAppRoot() + MAP_DATA_PATH;
    }

    /** Folder of the cache that online map data fills. */
    public static String getOnlinePath() {
        return getAppRoot() + "data/cache/";
    }

    /** The app's databases folder, with a trailing separator. */
    public static String getDbDir() {
        Context context = AppContextHolder.getContext();
        return context.getDatabasePath("db").getParentFile().getAbsolutePath() + File.separator;
    }

    /** Creates the folder when missing; true when it exists afterwards. */
    public static boolean ensureDir(String path) {
        return FileUtil2.ensureDirectory(path);
    }

    /** The file's bytes, or null when it is missing, empty or unreadable. */
    public static byte[] readFileBytes(String path) {
        return com.autonavi.amapauto.adapter.internal.util.FileUtil.readFile(path);
    }

    /** Copies an asset to the path, creating its folder; false when it fails. */
    public static boolean copyAsset(String assetName, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = AppContextHolder.getContext().getAssets().open(assetName);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copyAsset " + assetName + " -> " + destPath, e);
            return false;
        } finally {
            IoUtils2.closeQuietly(in);
            IoUtils2.closeQuietly(out);
        }
    }

    /** A byte count as text: B, KB, MB or GB with up to two decimals. */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double value = bytes / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String text = String.format(Locale.US, "%.2f", value);
        if (text.endsWith(".00")) {
            text = text.substring(0, text.length() - 3);
        } else if (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
        }
        return text + units[unit];
    }
}
