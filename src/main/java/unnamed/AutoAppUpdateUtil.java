/*
 * Installs a downloaded APK after checking that its package name matches the running app.
 * `installDownloadedApk` is the entry point. It checks that the file exists, verifies the package
 * through `checkApkPackageName`, and then starts the system installer through `installApk`. A file
 * whose package does not match is deleted, and the method returns -1.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import android.support.v4.content.FileProvider;

import java.io.File;

public abstract class AutoAppUpdateUtil {
    public static boolean checkApkPackageName(Context context, String apkPath) {
        // Returns null for a file the package manager cannot parse, which is treated as a
        // mismatch.
        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (packageArchiveInfo == null || packageArchiveInfo.applicationInfo == null) {
            return false;
        }
        NativeBridge.info("AutoAppUpdateUtil", "checkApkPkgName app = {?}, apk = {?}", context.getPackageName(), packageArchiveInfo.applicationInfo.packageName);
        return context.getPackageName().equals(packageArchiveInfo.applicationInfo.packageName);
    }

    public static void installApk(String filePath, Context context) {
        NativeBridge.info("ContentValues", "install: filePath = {?}", filePath);
        File file = new File(filePath);
        NativeBridge.info("ContentValues", "after new file");
        Log.d("SelfUpdate", "after new file");
        // A VIEW intent with the package-archive MIME type opens the platform's package installer.
        Intent intent = new Intent("android.intent.action.VIEW");
        NativeBridge.info("ContentValues", "after new Intent");
        Log.d("SelfUpdate", "after new Intent");
        // From Android N, a file URI cannot be shared with another app, so a content URI from the
        // FileProvider authority is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, "com.autonavi.amapauto.bootstrap.fileProvider", file);
            NativeBridge.info("ContentValues", "after FileProvider");
            Log.d("SelfUpdate", "after FileProvider.getUriForFile");
            intent.setFlags(268435523);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            NativeBridge.info("ContentValues", "version limit n");
            Log.d("SelfUpdate", "version limit n");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Older versions pass a plain file URI; only the new-task flag is needed to start an
            // activity from a non-activity context.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        Log.d("SelfUpdate", "startActivity");
        context.startActivity(intent);
    }

    /**
     * Returns 0 when installation was started, and -1 for a null path, a missing file or a package
     * mismatch.
     */
    public static int installDownloadedApk(String filePath, Context context) {
        NativeBridge.debug("ContentValues AppDownLoader getDepinfo : result = {?}", filePath);
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                if (checkApkPackageName(context, filePath)) {
                    installApk(filePath, context);
                    return 0;
                }
                // A file that failed the package check is removed, so a later call finds no file
                // and returns -1 without re-checking.
                if (file.exists()) {
                    file.delete();
                }
                NativeBridge.info("ContentValues", " VoiceDownloader getDepinfo : 包名校验失败");
            }
        }
        return -1;
    }
}
