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

/**
 * pathLock serialises createPath, and because it is reentrant, createPath can recurse into parent
 * directories while holding it.
 */
public final class OfflineFileUtil {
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
     * j is the required size in MB, compared with the free MB on the data path. Under 80 MB free,
     * only the low-storage notice appears and the callback is never invoked. WIFI and OTHER both
     * report SUCCESS, and CANCEL and WIFI are never reported here.
     */
    public static void checkStorageForDownload(long j, NetStorageCheckCallback netStorageCheckCallback) {
        long availableSpaceMb = getAvailableSpaceMb(AppEnv.getDataPath());
        if (availableSpaceMb < 80) {
            LowStorageNotifier.show();
        } else if (availableSpaceMb < j) {
            netStorageCheckCallback.onResult(NetStorageCheckResult.STORAGE_NO_ENOUGH);
        } else {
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

    /**
     * A null or empty path gives OtherError without touching the filesystem.
     */
    public static PathErrorType isPathCanUse(String str) {
        if (TextUtils.isEmpty(str)) {
            return PathErrorType.OtherError;
        }
        Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse path={?}", str);
        return isPathCanUse(new File(str));
    }

    /**
     * Probes write access by creating and deleting a temp file, then a temp directory; the first
     * failing step sets the error. A leftover with the same millis-based name is deleted first.
     */
    private static PathErrorType isPathCanUse(File file) {
        Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse exists={?}, isDir={?}", Boolean.valueOf(file.exists()), Boolean.valueOf(file.isDirectory()));
        if (!file.exists() || !file.isDirectory()) {
            return PathErrorType.OtherError;
        }
        String str = "AutoPathTempFile" + System.currentTimeMillis();
        File file2 = new File(file, str);
        Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse testFile={?} exists={?}", str, Boolean.valueOf(file2.exists()));
        if (file2.exists() && !file2.delete()) {
            return PathErrorType.DeleteFileError;
        }
        try {
            // createNewFile returns false when the name already exists. An IOException is also
            // mapped to CreateFileError.
            if (!file2.createNewFile()) {
                Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse createNewFile=false");
                return PathErrorType.CreateFileError;
            } else if (!file2.delete()) {
                Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse testFile.delete=false");
                return PathErrorType.DeleteFileError;
            } else {
                String str2 = "AutoPathTempDir" + System.currentTimeMillis();
                File file3 = new File(file, str2);
                if (!file3.mkdirs()) {
                    Logger.logDebug("[offline]OfflineFileUtil", "isPathCanUse testFile.mkdirs=false");
                    return PathErrorType.CreateDirError;
                } else if (!file3.delete()) {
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
        return file.exists() && file.isFile() && file.canRead() && file.length() > 0;
    }

    /**
     * Free space in whole MB, truncated: 1,572,864 bytes gives 1. Any StatFs failure gives 0,
     * which checkStorageForDownload treats as under 80 MB. The long getters need API 18, so older
     * versions use the int ones.
     */
    private static long getAvailableSpaceMb(String str) {
        try {
            StatFs statFs = new StatFs(str);
            long j = 0;
            long blockSize = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong() : (long) statFs.getBlockSize()) * (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getAvailableBlocksLong() : (long) statFs.getAvailableBlocks());
            if (blockSize != 0) {
                j = (blockSize / 1024) / 1024;
            }
            return j;
        } catch (Exception e) {
            Logger.logError("[offline]OfflineFileUtil", "getAvailableSize fail path={?}", e, str);
            return 0;
        }
    }

    /**
     * Total bytes on the volume, or -1 if StatFs fails.
     */
    public static long getTotalSpace(String str) {
        try {
            StatFs statFs = new StatFs(str);
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockCountLong() : (long) statFs.getBlockCount()) * (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong() : (long) statFs.getBlockSize());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Free bytes, or 0 if StatFs fails, unlike getTotalSpace, which gives -1.
     */
    public static long getAvailableSpace(String str) {
        try {
            StatFs statFs = new StatFs(str);
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong() : (long) statFs.getBlockSize()) * (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getAvailableBlocksLong() : (long) statFs.getAvailableBlocks());
        } catch (Exception e) {
            Logger.logError("[offline]OfflineFileUtil", "getAvailableSize fail path={?}", e, str);
            return 0;
        }
    }

    public static boolean hasEnoughSpace(long j) {
        long availableSpace = getTotalSpace(AppEnv.getDataPath()) == -1 ? -1 : getAvailableSpace(AppEnv.getDataPath());
        // At least 1 MB must remain after reserving j bytes. For example, 5 MB free with j at 4.5
        // MB leaves 0.5 MB, so the result is false.
        return availableSpace == -1 || availableSpace - j >= 1048576;
    }

    /**
     * An existing path that fails the write probe is renamed aside with a millis suffix and
     * recreated. If mkdirs fails, the parent is created recursively and mkdirs is retried.
     * Recursing past the root gets a null parent, which returns false.
     */
    public static boolean createPath(String str) {
        Logger.logDebug("[offline]OfflineFileUtil", "createPath path={?}", str);
        pathLock.lock();
        try {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            File file2 = new File(str);
            if (file2.exists()) {
                if (isPathCanUse(file2) != PathErrorType.Useable) {
                    return file2.renameTo(new File(new StringBuilder().append(str).append(System.currentTimeMillis()).toString())) && file2.mkdirs();
                }
                return true;
            } else if (file2.mkdirs()) {
                return true;
            } else {
                if (!createPath(file2.getParent())) {
                    return false;
                }
                if (!file2.mkdirs()) {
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
    public static boolean isTimestampedName(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            int length = str.length();
            String timestamp;
            // With "tmp", the 13 digits must sit just before the suffix: "a1700000000000tmp"
            // yields "1700000000000". A name of exactly 16 characters is rejected.
            if (str.endsWith("tmp")) {
                if (length <= 16) {
                    return false;
                }
                timestamp = str.substring(length - 16, length - 3);
            } else {
                if (length <= 13) {
                    return false;
                }
                timestamp = str.substring(length - 13, length);
            }
            long parseLong = Long.parseLong(timestamp);
            // The value must exceed 10^12, so small or zero-padded numbers fail. A slice that is
            // not numeric throws and gives false.
            if (parseLong <= 1000000000000L) {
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
        // Only the trailing characters of the absolute path are examined.
        return isTimestampedName(file.getAbsolutePath());
    }

    /**
     * Same mapping as in AutoOfflineUtil: 1 is Wi-Fi, 0 is mobile, and any other connected type is
     * OTHER.
     */
    public static NetworkType getNetworkType() {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = AutoNetworkUtil.getConnectivityManager(AppContextHolder2.appContext);
        if (!(connectivityManager == null || (activeNetworkInfo = AutoNetworkUtil.getActiveNetworkInfo(connectivityManager)) == null || !activeNetworkInfo.isConnected())) {
            if (activeNetworkInfo.getType() == 1) {
                return NetworkType.WIFI;
            }
            return activeNetworkInfo.getType() == 0 ? NetworkType.MOBILE : NetworkType.OTHER;
        }
        return NetworkType.NO_CONNECT;
    }

    /**
     * A dialog is built only when builder is null. If the fragment or activity is gone, the
     * builder passed in is returned unchanged, so callers should keep the returned value.
     */
    public static ProgressDialogFragment.Builder showProgressDialog(String str, ProgressDialogFragment.Builder builder, AutoNodeFragment autoNodeFragment) {
        // The confirm listener holds only a weak reference, so the dialog does not keep the
        // fragment alive. Confirming removes the fragment if it still exists.
        final WeakReference weakReference = new WeakReference(autoNodeFragment);
        AutoNodeFragment autoNodeFragment2 = (AutoNodeFragment) weakReference.get();
        if (autoNodeFragment2 != null) {
            Activity activity = autoNodeFragment2.getActivity();
            if (activity != null && !activity.isFinishing()) {
                if (builder == null) {
                    ProgressDialogFragment.Builder builder2 = new ProgressDialogFragment.Builder(activity);
                    builder2.create();
                    builder2.setConfirmListener(new FunctionDialogFragment.ConfirmListener() {
                        @Override // com.autonavi.framework.fragmentcontainer.FunctionDialogFragment.ConfirmListener
                        public final void onConfirm() {
                            AutoNodeFragment target = (AutoNodeFragment) weakReference.get();
                            if (target != null) {
                                target.hideKeyboardAndRemove();
                            }
                        }
                    });
                    builder = builder2;
                }
                builder.setMessage(str);
                // Prevents a second show when an existing builder is reused.
                if (!activity.isFinishing() && !builder.isShowing()) {
                    builder.show();
                }
            }
        }
        return builder;
    }

    /**
     * autoNodeFragment must be non-null; builder may be null.
     */
    public static void dismissProgressDialog(ProgressDialogFragment.Builder builder, AutoNodeFragment autoNodeFragment) {
        Activity activity = autoNodeFragment.getActivity();
        if (activity != null && !activity.isFinishing() && builder != null && builder.isShowing()) {
            builder.dismiss();
        }
    }

    /**
     * True only when both flags are set, and each flag is written by its own mark method.
     */
    public static boolean hasShownUpgradeGuide(Context context) {
        return PreferenceStore2.getBoolean(context, "HAS_SHOW_UPGRADE_GUIDE") && PreferenceStore2.getBoolean(context, "HAS_SHOW_UPGRADE_GUIDE_V2.8.2");
    }

    public static void markUpgradeGuideShown(Context context) {
        PreferenceStore2.putBoolean(context, "HAS_SHOW_UPGRADE_GUIDE", true);
    }

    public static void markUpgradeGuideShownV282(Context context) {
        PreferenceStore2.putBoolean(context, "HAS_SHOW_UPGRADE_GUIDE_V2.8.2", true);
    }

    /**
     * Renames the file to a millis-suffixed name before deleting it.
     */
    public static boolean deleteFile(File file) {
        if (file.exists()) {
            File file2 = new File(file.getAbsolutePath() + System.currentTimeMillis());
            boolean result = file.renameTo(file2) ? file2.delete() : file.delete();
            Logger.logDebug("morgan", "deleteFile:{?} result: {?}", file.getAbsolutePath(), Boolean.valueOf(result));
            return result;
        }
        return false;
    }

    /**
     * Never overwrites: it fails if the source is missing or the target already exists.
     */
    public static boolean renameFile(File file, File file2) {
        if (!file.exists()) {
            return false;
        }
        if (!file2.exists()) {
            boolean renameTo = file.renameTo(file2);
            Logger.logDebug("morgan", "renameTo src:{?} dest:{?} result: {?}", file.getAbsolutePath(), file2.getAbsolutePath(), Boolean.valueOf(renameTo));
            return renameTo;
        }
        return false;
    }

    /**
     * True when m2.ans is readable but m2_adas.ans is not. Both are looked up in the directory for
     * the current adcode's urcode, and empty files count as unreadable.
     */
    public static boolean isEhpDataLack() {
        String str = FileUtil2.getStorageRoot() + FileUtil2.getAppDir() + "data/navi/compile_v2/chn/a" + OfflineMapHelper.getCityManager().getUrcode(AppEnv.getAdcode());
        boolean isReadableFile = isReadableFile(new File(str + File.separatorChar + "m2.ans"));
        boolean isReadableFile2 = isReadableFile(new File(str + File.separatorChar + "m2_adas.ans"));
        boolean z = isReadableFile && !isReadableFile2;
        Logger.logDebug("[offline]OfflineFileUtil", "isEHPDataLack={?}", Boolean.valueOf(z));
        return z;
    }

    /**
     * True only when both files exist, are readable and are non-empty.
     */
    public static boolean hasEhpData() {
        String str = FileUtil2.getStorageRoot() + FileUtil2.getAppDir() + "data/navi/compile_v2/chn/a" + OfflineMapHelper.getCityManager().getUrcode(AppEnv.getAdcode());
        return isReadableFile(new File(str + File.separatorChar + "m2.ans")) && isReadableFile(new File(str + File.separatorChar + "m2_adas.ans"));
    }
}
