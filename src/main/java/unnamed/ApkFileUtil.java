package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import com.autonavi.minimap.appdownload.AutoAppUpdateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the app update: checks and installs downloaded APKs, deletes old packages and compares
 * version strings.
 */
public final class ApkFileUtil {
    private static final String TAG = "ApkFileUtil";

    private ApkFileUtil() {
    }

    /** Whether the file is an APK that the package manager can read. */
    public static boolean isApkValid(Context context, String path) {
        if (context == null || path == null || !new File(path).isFile()) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Asks the system installer to install the APK. */
    public static void installApk(File file) {
        Context context = AppContextHolder.getContext();
        if (context == null || file == null || !file.isFile()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "install failed: " + file, e);
        }
    }

    /** Deletes the file; withParentCheck also removes its folder when it is left empty. */
    public static boolean deleteFile(File file, boolean withParentCheck) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean ok = file.delete();
        if (ok && withParentCheck) {
            File parent = file.getParentFile();
            String[] left = parent == null ? null : parent.list();
            if (left != null && left.length == 0) {
                parent.delete();
            }
        }
        return ok;
    }

    public static boolean removeFile(File file) {
        return deleteFile(file, false);
    }

    public static void deleteFiles(List<File> files) {
        if (files == null) {
            return;
        }
        for (File f : new ArrayList<File>(files)) {
            deleteFile(f, false);
        }
    }

    /** Deletes the files in the background, then runs the action. */
    public static void deleteFiles(final List<File> files, final AutoAppUpdateManager.CompleteAction action) {
        final List<File> copy = files == null ? new ArrayList<File>() : new ArrayList<File>(files);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                deleteFiles(copy);
                if (action != null) {
                    action.onComplete();
                }
            }
        });
    }

    /**
     * Compares two dotted version strings part by part as numbers: 1 when second is newer than
     * first, -1 when older, 0 when the same. Parts that are not numbers compare as text; missing
     * parts count as 0.
     */
    public static int compareVersion(String first, String second) {
        String[] a = first == null ? new String[0] : first.trim().split("\\.");
        String[] b = second == null ? new String[0] : second.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(y.isEmpty() ? "0" : y), Long.parseLong(x.isEmpty() ? "0" : x));
            } catch (NumberFormatException e) {
                c = y.compareTo(x);
            }
            if (c != 0) {
                return c > 0 ? 1 : -1;
            }
        }
        return 0;
    }
}
