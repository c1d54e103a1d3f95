/*
 * Checks storage and network before offline downloads, tests whether a directory can be written,
 * and creates, renames and deletes files and directories. The space helpers read StatFs for the
 * app data path. checkStorageForDownload turns free megabytes and the active network into one
 * callback result. createPath uses isPathCanUse to decide whether an existing directory must be
 * moved aside. Like deleteFile, it appends System.currentTimeMillis() to a path when renaming,
 * which is the suffix form isTimestampedName detects. Other helpers show and dismiss a progress
 * dialog tied to a fragment, track the upgrade guide preference flags, and test for navigation
 * data files under the urcode of AppEnv's adcode.
 */
package com.autonavi.auto.offline.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.FunctionDialogFragment;
import com.autonavi.framework.fragmentcontainer.ProgressDialogFragment;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppContextHolder2;
import unnamed.AppEnv;
import unnamed.FileUtil2;
import unnamed.LowStorageNotifier;
import unnamed.OfflineMapHelper;
import unnamed.PreferenceStore2;
import unnamed.ToastUtil;

public final class OfflineFileUtil {
    /**
     * Serializes createPath across threads. Because the lock is reentrant, the recursive
     * createPath call for a parent can take it again on the same thread.
     */
    private static final Lock pathLock = new ReentrantLock();

    public enum NetStorageCheckResult {
        NO_NET,
        STORAGE_NO_ENOUGH,
        CANCEL,
        SUCCESS,
        WIFI,
        MOBILE
    }

    public enum PathErrorType {
        Useable,
        CreateFileError,
        CreateDirError,
        DeleteFileError,
        DeleteDirError,
        OtherError
    }

    public enum NetworkType {
        NO_CONNECT,
        WIFI,
        MOBILE,
        OTHER
    }

    public interface NetStorageCheckCallback {
        void onResult(NetStorageCheckResult netStorageCheckResult);
    }

    /**
     * requiredMb is the required size in MB, compared with the free MB on the data path. Under
     * 80 MB free, only the low-storage notice appears and the callback is never invoked. WIFI and OTHER both
     * report SUCCESS, and CANCEL and WIFI are never reported here.
     */
    public static void checkStorageForDownload(long requiredMb, NetStorageCheckCallback netStorageCheckCallback) {
        long availableSpaceMb = getAvailableSpaceMb(AppEnv.getDataPath());
        if (availableSpaceMb < 80) {
            LowStorageNotifier.show();
        } else if (availableSpaceMb < requiredMb) {
            netStorageCheckCallback.onResult(NetStorageCheckResult.STORAGE_NO_ENOUGH);
        } else {
            // Reached only with at least 80 MB free and at least requiredMb free. For example, 500
            // MB free with requiredMb 300 goes on to the network check, while 200 MB free with
            // requiredMb 300 gives STORAGE_NO_ENOUGH.
            NetworkType networkType = getNetworkType();
            if (networkType == NetworkType.NO_CONNECT) {
                ToastUtil.show(AppContextHolder2.appContext.getString(R.string.offline_str_start_net_error));
                netStorageCheckCallback.onResult(NetStorageCheckResult.NO_NET);
            } else if (networkType == NetworkType.WIFI || networkType == NetworkType.OTHER) {
                netStorageCheckCallback.onResult(NetStorageCheckResult.SUCCESS);
            } else if (networkType == NetworkType.MOBILE) {
                netStorageCheckCallback.onResult(NetStorageCheckResult.MOBILE);
            }
        }
    }

    public static PathErrorType isPathCanUse(String path) {
        // A null or empty path gives OtherError before any File is built.
        if (TextUtils.isEmpty(path)) {
            return PathErrorType.OtherError;
        }
        Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse path={?}", path);
        return isPathCanUse(new File(path));
    }

    /**
     * Probes write access by creating and deleting a temporary file, then a temporary directory,
     * inside the given directory. The first failing step decides the error. A missing path or a
     * non-directory gives OtherError. A leftover file with the same time-suffixed name is deleted
     * before the probe starts.
     */
    private static PathErrorType isPathCanUse(File file) {
        Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse exists={?}, isDir={?}", Boolean.valueOf(file.exists()), Boolean.valueOf(file.isDirectory()));
        if (!file.exists() || !file.isDirectory()) {
            return PathErrorType.OtherError;
        }
        String testFileName = "AutoPathTempFile" + System.currentTimeMillis();
        File testFile = new File(file, testFileName);
        Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse testFile={?} exists={?}", testFileName, Boolean.valueOf(testFile.exists()));
        if (testFile.exists() && !testFile.delete()) {
            return PathErrorType.DeleteFileError;
        }
        try {
            if (!testFile.createNewFile()) {
                Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse createNewFile=false");
                return PathErrorType.CreateFileError;
            } else if (!testFile.delete()) {
                Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse testFile.delete=false");
                return PathErrorType.DeleteFileError;
            } else {
                String testDirName = "AutoPathTempDir" + System.currentTimeMillis();
                File testDir = new File(file, testDirName);
                if (!testDir.mkdirs()) {
                    Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse testFile.mkdirs=false");
                    return PathErrorType.CreateDirError;
                } else if (!testDir.delete()) {
                    Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse testFile.delete=false");
                    return PathErrorType.DeleteDirError;
                } else {
                    return PathErrorType.Useable;
                }
            }
        } catch (IOException e) {
            Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse createNewFile IOException:{?}", e.toString());
            return PathErrorType.CreateFileError;
        }
    }

    public static boolean isReadableFile(File file) {
        // The file must exist, be a regular readable file and hold at least one byte, so a
        // zero-length file counts as unreadable.
        return file.exists() && file.isFile() && file.canRead() && file.length() > 0;
    }

    /**
     * Returns whole megabytes, rounded down. It returns 0 when StatFs fails, which makes
     * checkStorageForDownload show the low-storage notice.
     */
    private static long getAvailableSpaceMb(String path) {
        try {
            StatFs statFs = new StatFs(path);
            long availableMb = 0;
            // Each factor is widened to long before multiplying, so large volumes do not overflow
            // int. The long getters exist from API 18 (JELLY_BEAN_MR2). Example: 4096-byte blocks
            // with 51200 available give 209,715,200 bytes, which is 200 MB.
            long blockSize = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong() : (long) statFs.getBlockSize()) * (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getAvailableBlocksLong() : (long) statFs.getAvailableBlocks());
            if (blockSize != 0) {
                availableMb = (blockSize / 1024) / 1024;
            }
            return availableMb;
        } catch (Exception e) {
            Logger.logError("[offline]OfflineFileUtil", "getAvailableSize fail path={?}", e, path);
            return 0;
        }
    }

    /**
     * Returns the total bytes of the volume, or -1 when StatFs fails; hasEnoughSpace relies on
     * that -1.
     */
    public static long getTotalSpace(String path) {
        try {
            StatFs statFs = new StatFs(path);
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockCountLong() : (long) statFs.getBlockCount()) * (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong() : (long) statFs.getBlockSize());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns the free bytes for the path, or 0 when StatFs fails, unlike the -1 that
     * getTotalSpace returns.
     */
    public static long getAvailableSpace(String path) {
        try {
            StatFs statFs = new StatFs(path);
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong() : (long) statFs.getBlockSize()) * (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getAvailableBlocksLong() : (long) statFs.getAvailableBlocks());
        } catch (Exception e) {
            Logger.logError("[offline]OfflineFileUtil", "getAvailableSize fail path={?}", e, path);
            return 0;
        }
    }

    public static boolean hasEnoughSpace(long requiredBytes) {
        // availableSpace is -1 only when getTotalSpace fails, and then the method returns true. A
        // getAvailableSpace failure gives 0, which is compared with requiredBytes like any other
        // value.
        long availableSpace = getTotalSpace(AppEnv.getDataPath()) == -1 ? -1 : getAvailableSpace(AppEnv.getDataPath());
        // At least 1 MB must remain after reserving requiredBytes bytes. For example, 5 MB free
        // with requiredBytes at 4.5 MB leaves 0.5 MB, so the result is false.
        return availableSpace == -1 || availableSpace - requiredBytes >= 1048576;
    }

    public static boolean createPath(String path) {
        Logger.logDebug("[offline]OfflineFileUtil", "createPath path={?}", path);
        // Every return, including the early ones, passes through finally and releases the lock.
        pathLock.lock();
        try {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            File dir = new File(path);
            if (dir.exists()) {
                // An existing directory that fails the probe is renamed with the current
                // milliseconds appended, and a fresh directory is created at the original path.
                // Both steps must succeed.
                if (isPathCanUse(dir) != PathErrorType.Useable) {
                    return dir.renameTo(new File(new StringBuilder().append(path).append(System.currentTimeMillis()).toString())) && dir.mkdirs();
                }
                return true;
            } else if (dir.mkdirs()) {
                return true;
            } else {
                // When mkdirs fails, the parent is created first, recursively. At the root,
                // getParent returns null, which hits the empty check and ends with false.
                if (!createPath(dir.getParent())) {
                    return false;
                }
                if (!dir.mkdirs()) {
                    return false;
                }
                return true;
            }
        } finally {
            pathLock.unlock();
        }
    }

    /**
     * Checks whether the name ends with a 13-digit millisecond timestamp, optionally followed by "tmp".
     */
    public static boolean isTimestampedName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            // Example: "a1234567890123tmp" has length 17, so characters 1 to 13 give
            // "1234567890123". That parses to a value above 10^12, so the result is true.
            // "1234567890123" alone has length 13 and is rejected, because the name must hold more
            // than the 13 digits.
            int length = name.length();
            String timestamp;
            if (name.endsWith("tmp")) {
                if (length <= 16) {
                    return false;
                }
                timestamp = name.substring(length - 16, length - 3);
            } else {
                if (length <= 13) {
                    return false;
                }
                timestamp = name.substring(length - 13, length);
            }
            // Non-digit text makes parseLong throw, and the catch returns false. A minus sign
            // parses, as in "x-123456789012", but the negative value fails the check below.
            long millis = Long.parseLong(timestamp);
            if (millis <= 1000000000000L) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isTimestampedFile(File file) {
        if (file == null) {
            return false;
        }
        // Tests the absolute path, so parent directories add to the length. Only the last 13
        // characters, or the 13 before "tmp", are parsed.
        return isTimestampedName(file.getAbsolutePath());
    }

    /**
     * Same mapping as in AutoOfflineUtil: Wi-Fi, mobile, and any other connected type is OTHER.
     */
    public static NetworkType getNetworkType() {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = AutoNetworkUtil.getConnectivityManager(AppContextHolder2.appContext);
        if (!(connectivityManager == null || (activeNetworkInfo = AutoNetworkUtil.getActiveNetworkInfo(connectivityManager)) == null || !activeNetworkInfo.isConnected())) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            }
            return activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? NetworkType.MOBILE : NetworkType.OTHER;
        }
        return NetworkType.NO_CONNECT;
    }

    /**
     * The fragment is held weakly, so the confirm listener does not keep it alive. A new builder
     * is made only when none is passed in. The builder is returned so the caller can reuse it and
     * later pass it to dismissProgressDialog. If the fragment is gone or its activity is
     * finishing, the passed builder is returned unchanged, possibly null.
     */
    public static ProgressDialogFragment.Builder showProgressDialog(String message, ProgressDialogFragment.Builder builder, AutoNodeFragment autoNodeFragment) {
        final WeakReference weakReference = new WeakReference(autoNodeFragment);
        AutoNodeFragment fragment = (AutoNodeFragment) weakReference.get();
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            if (activity != null && !activity.isFinishing()) {
                if (builder == null) {
                    ProgressDialogFragment.Builder newBuilder = new ProgressDialogFragment.Builder(activity);
                    newBuilder.create();
                    newBuilder.setConfirmListener(new FunctionDialogFragment.ConfirmListener() {
                        @Override // com.autonavi.framework.fragmentcontainer.FunctionDialogFragment.ConfirmListener
                        public final void onConfirm() {
                            // Confirming removes the fragment only if it can still be reached when
                            // the listener runs.
                            AutoNodeFragment target = (AutoNodeFragment) weakReference.get();
                            if (target != null) {
                                target.hideKeyboardAndRemove();
                            }
                        }
                    });
                    builder = newBuilder;
                }
                builder.setMessage(message);
                // isShowing is checked so that a second call with the same builder only updates
                // the message and does not show the dialog twice.
                if (!activity.isFinishing() && !builder.isShowing()) {
                    builder.show();
                }
            }
        }
        return builder;
    }

    public static void dismissProgressDialog(ProgressDialogFragment.Builder builder, AutoNodeFragment autoNodeFragment) {
        // autoNodeFragment must not be null. The builder is dismissed only while its activity is
        // not finishing and the dialog is showing.
        Activity activity = autoNodeFragment.getActivity();
        if (activity != null && !activity.isFinishing() && builder != null && builder.isShowing()) {
            builder.dismiss();
        }
    }

    public static boolean hasShownUpgradeGuide(Context context) {
        // True only when both preference flags are set. Each of the two mark methods below sets
        // exactly one of them.
        return PreferenceStore2.getBoolean(context, "HAS_SHOW_UPGRADE_GUIDE") && PreferenceStore2.getBoolean(context, "HAS_SHOW_UPGRADE_GUIDE_V2.8.2");
    }

    public static void markUpgradeGuideShown(Context context) {
        PreferenceStore2.putBoolean(context, "HAS_SHOW_UPGRADE_GUIDE", true);
    }

    public static void markUpgradeGuideShownV282(Context context) {
        PreferenceStore2.putBoolean(context, "HAS_SHOW_UPGRADE_GUIDE_V2.8.2", true);
    }

    public static boolean deleteFile(File file) {
        if (file.exists()) {
            // The file is first renamed to its path plus the current milliseconds, and the renamed
            // file is deleted. If renaming fails, the original is deleted in place. A missing file
            // gives false.
            File renamedFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
            boolean result = file.renameTo(renamedFile) ? renamedFile.delete() : file.delete();
            Logger.logDebug("morgan", "deleteFile:{?} result: {?}", file.getAbsolutePath(), Boolean.valueOf(result));
            return result;
        }
        return false;
    }

    public static boolean renameFile(File src, File dest) {
        if (!src.exists()) {
            return false;
        }
        // An existing destination is never overwritten; in that case the method returns false
        // without renaming.
        if (!dest.exists()) {
            boolean renamed = src.renameTo(dest);
            Logger.logDebug("morgan", "renameTo src:{?} dest:{?} result: {?}", src.getAbsolutePath(), dest.getAbsolutePath(), Boolean.valueOf(renamed));
            return renamed;
        }
        return false;
    }

    public static boolean isEhpDataLack() {
        // The directory is built from the storage root, the app directory, a fixed data subpath,
        // and "a" followed by the urcode the city manager gives for AppEnv's adcode.
        String dir = FileUtil2.getStorageRoot() + FileUtil2.getAppDir() + "data/navi/compile_v2/chn/a" + OfflineMapHelper.getCityManager().getUrcode(AppEnv.getAdcode());
        boolean hasM2File = isReadableFile(new File(dir + File.separatorChar + "m2.ans"));
        boolean hasAdasFile = isReadableFile(new File(dir + File.separatorChar + "m2_adas.ans"));
        // Lacking means m2.ans is present and readable but m2_adas.ans is not. With no readable
        // m2.ans the result is false.
        boolean lacksEhp = hasM2File && !hasAdasFile;
        Logger.logDebug("[offline]OfflineFileUtil", "isEHPDataLack={?}", Boolean.valueOf(lacksEhp));
        return lacksEhp;
    }

    public static boolean hasEhpData() {
        String dir = FileUtil2.getStorageRoot() + FileUtil2.getAppDir() + "data/navi/compile_v2/chn/a" + OfflineMapHelper.getCityManager().getUrcode(AppEnv.getAdcode());
        // Both files must pass isReadableFile. A missing m2.ans therefore makes both this method
        // and isEhpDataLack return false.
        return isReadableFile(new File(dir + File.separatorChar + "m2.ans")) && isReadableFile(new File(dir + File.separatorChar + "m2_adas.ans"));
    }
}
