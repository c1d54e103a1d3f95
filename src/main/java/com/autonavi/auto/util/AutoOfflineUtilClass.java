/*
 * Static helpers for the offline map download feature: checking free space and network before a
 * download, probing whether a directory allows files and subdirectories to be created and removed,
 * creating download directories, spotting paths that end in a millisecond timestamp, renaming,
 * deleting and reading files, showing a progress dialog, and keeping one preference flag.
 * checkOfflineStorage combines getAvailableMb and getNetworkType and reports through its callback.
 * createPath relies on probeDirectory and holds the shared pathLock. createPath and deleteFile
 * both rename paths by appending System.currentTimeMillis(), which is the kind of suffix
 * hasTimestampSuffix recognises.
 */
package com.autonavi.auto.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.auto_utils.AutoNetworkUtil;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.widget.ProgressDlg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppContext;
import unnamed.FragmentManagerService;
import unnamed.LogUtil;
import unnamed.PreferenceUtil;
import unnamed.ServiceManager;
import unnamed.StoragePathProvider;
import unnamed.ToastUtil;

/**
 * 离线地图工具类
 */
public final class AutoOfflineUtilClass {
    /*
     * 网络，存储校验结果
     */
    public enum NetStorageCheckResult {
        NO_NET,
        STORAGE_NO_ENOUGH,
        CANCEL,
        SUCCESS,
        WIFI,
        MOBILE
    }

    /**
     * Produced by getNetworkType; OTHER means a connected active network whose type is neither
     * Wi-Fi nor mobile.
     */
    public enum NetworkType {
        NO_CONNECT,
        WIFI,
        MOBILE,
        OTHER
    }
    /**
     * 路径错误类型
     */
    public enum PathErrorType {
        /**
         * Returned by probeDirectory, where each error value names the first probe step that
         * failed; Useable means every step passed, and OtherError covers an empty path or a path
         * that is not an existing directory.
         */
        Useable,
        CreateFileError,
        CreateDirError,
        DeleteFileError,
        DeleteDirError,
        OtherError
    }

    /**
     * checkOfflineStorage calls onResult exactly once on every path, synchronously on the caller's
     * thread.
     */
    public interface StorageCheckCallback {
        void onResult(NetStorageCheckResult result);
    }

    /**
     * Serialises createPath; being reentrant, it lets createPath call itself for the parent
     * directory on the same thread without blocking.
     */
    private static final Lock pathLock = new ReentrantLock();

    /**
     * 校验存储空间与网络状态
     *
     * @param size     所需磁盘空间（M）
     * @param callback 回调
     */
    public static void checkOfflineStorage(final long size,
                                           final StorageCheckCallback callback, Context context) {
        // The value is in MB; if StatFs fails, getAvailableMb returns 0, so the failure falls into
        // the below-80 branch and shows the dialog.
        long availableSize = getAvailableMb(StoragePathProvider.getStoragePath());
        //最低需要80M空间
        if (availableSize < 80) {
            //弹框提示存储空间不足
            FragmentManagerService fragmentManager = (FragmentManagerService) ((ServiceManager) context)
                    .getService("fragment_manager_service");
            // The context must implement ServiceManager or the cast throws ClassCastException; a
            // null service only skips the dialog.
            if (null != fragmentManager) {
                NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(context);
                String message = AppContext.context.getString(R.string.offline_str_storage_no_enough);
                builder.message = message;
                builder.setPositiveButton(AppContext.context.getString(R.string.i_know),
                        new NodeAlertDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                                nodeAlertDialogFragment.finish();
                            }
                        });
                fragmentManager.showDialog(builder);
            }
            // On this path the callback reports STORAGE_NO_ENOUGH, whether or not a dialog was shown.
            callback.onResult(NetStorageCheckResult.STORAGE_NO_ENOUGH);
            return;
        }
        // Reached only with at least 80 MB free; size uses the same MB unit, so a 500 MB package
        // with 300 MB free returns STORAGE_NO_ENOUGH with no dialog or toast.
        if (availableSize < size) {
            callback.onResult(NetStorageCheckResult.STORAGE_NO_ENOUGH);
            return;
        }
        // Network is checked only after storage passes; Wi-Fi and OTHER map to SUCCESS, while
        // mobile maps to MOBILE so the caller can decide before using mobile data.
        NetworkType type = getNetworkType();
        if (type == NetworkType.NO_CONNECT) {
            //无网络直接返回
            ToastUtil.showToast(AppContext.context.getString(R.string
                    .offline_str_start_net_error));
            callback.onResult(NetStorageCheckResult.NO_NET);
        } else if (type == NetworkType.WIFI || type == NetworkType.OTHER) {
            //wifi直接返回
            callback.onResult(NetStorageCheckResult.SUCCESS);
        } else if (type == NetworkType.MOBILE) {
            callback.onResult(NetStorageCheckResult.MOBILE);
        }
    }

    /**
     * 检测该路径是否能用
     */
    public static PathErrorType checkPathUsable(String path) {
        // A null or empty path returns OtherError without touching the filesystem.
        if (TextUtils.isEmpty(path)) {
            return PathErrorType.OtherError;
        }
        LogUtil.log("[offline]AutoOfflineUtilClass", "isPathCanUse path={?}",
                path);
        return probeDirectory(new File(path));
    }

    /**
     * 探测目录可读写性
     */
    private static PathErrorType probeDirectory(File aDir) {
        LogUtil.log("[offline]AutoOfflineUtilClass", "isPathCanUse exists={?}, " +
                "isDir={?}", aDir.exists(), aDir.isDirectory());
        // Probes by creating and deleting a temporary file, then creating and deleting a temporary
        // directory inside aDir, so a Useable result leaves nothing behind; names carry the
        // current millis to avoid clashing with real entries.
        if (aDir.exists() && aDir.isDirectory()) {
            String fileName = "AutoPathTempFile" + System.currentTimeMillis();
            File testFile = new File(aDir, fileName);
            LogUtil.log("[offline]AutoOfflineUtilClass", "isPathCanUse testFile" +
                    "={?} exists={?}", fileName, testFile.exists());
            // A leftover file with the same name must be deleted first; if that delete fails the
            // result is DeleteFileError.
            if (!testFile.exists() || testFile.delete()) {
                try {
                    // Both a false return, meaning the file already exists, and an IOException map
                    // to CreateFileError.
                    if (!testFile.createNewFile()) {
                        LogUtil.log("[offline]AutoOfflineUtilClass", "isPathCanUse createNewFile=false");
                        return PathErrorType.CreateFileError;
                    }
                } catch (IOException e) {
                    LogUtil.log("[offline]AutoOfflineUtilClass", "isPathCanUse createNewFile IOException:" +
                            "{?}", e.toString());
                    return PathErrorType.CreateFileError;
                }
                if (!testFile.delete()) {
                    LogUtil.log("[offline]AutoOfflineUtilClass", "isPathCanUse testFile.delete=false");
                    return PathErrorType.DeleteFileError;
                }
            } else {
                return PathErrorType.DeleteFileError;
            }
            String dirName = "AutoPathTempDir" + System.currentTimeMillis();
            File testDir = new File(aDir, dirName);
            // The new directory is empty, so a plain delete is enough to remove it.
            if (!testDir.mkdirs()) {
                LogUtil.log("[offline]AutoOfflineUtilClass", "isPathCanUse testFile.mkdirs=false");
                return PathErrorType.CreateDirError;
            } else if (!testDir.delete()) {
                LogUtil.log("[offline]AutoOfflineUtilClass", "isPathCanUse testFile.delete=false");
                return PathErrorType.DeleteDirError;
            }
            return PathErrorType.Useable;
        }
        return PathErrorType.OtherError;
    }

    /**
     * 如果一个文件存在 是文件 可读,并且大于0
     */
    public static boolean isNonEmptyFile(File mockFile) {
        // All four checks must hold, so a directory, an unreadable file or a zero-length file
        // gives false.
        return mockFile.exists() && mockFile.isFile() && mockFile.canRead() && mockFile.length() > 0;
    }

    /**
     * 获取磁盘可用空间（M）
     *
     * @param path 指定路径
     */
    private static long getAvailableMb(String path) {
        // From API 18 the long getters are used, and older versions use the int getters.
        int sdkVersion = Build.VERSION.SDK_INT;
        long blockSize = 0;
        long availableBlocks = 0;
        try {
            StatFs statFs = new StatFs(path);
            if (sdkVersion >= 18) {
                blockSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } else {
                blockSize = statFs.getBlockSize();
                availableBlocks = statFs.getAvailableBlocks();
            }
        } catch (Exception e) {
            LogUtil.log("[offline]AutoOfflineUtilClass", "getAvailableSize fail path={?}",
                    e, path);
        }
        // Truncating integer division: 30000 available blocks of 4096 bytes is 122,880,000 bytes,
        // which gives 120,000 KB and then 117 MB; if StatFs threw, both values are still 0 and the
        // result is 0.
        return availableBlocks * blockSize / 1024 / 1024;
    }

    /*
     * 获取磁盘总空间
     */
    public static long getTotalBytes(String path) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // ret is assigned only after both reads succeed, so any StatFs exception leaves it at -1.
        long ret = -1;
        long blockSize = 0;
        long totalBlocks = 0;
        try {
            StatFs statFs = new StatFs(path);
            if (sdkVersion >= 18) {
                blockSize = statFs.getBlockSizeLong();
                totalBlocks = statFs.getBlockCountLong();
            } else {
                blockSize = statFs.getBlockSize();
                totalBlocks = statFs.getBlockCount();
            }
            ret = totalBlocks * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取磁盘可用空间
     *
     * @param path 指定路径
     */
    public static long getAvailableBytes(String path) {
        // Same calculation as getAvailableMb, but returns bytes and reports failure as -1 instead
        // of 0.
        int sdkVersion = Build.VERSION.SDK_INT;
        long blockSize = 0;
        long availableBlocks = 0;
        try {
            StatFs statFs = new StatFs(path);
            if (sdkVersion >= 18) {
                blockSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } else {
                blockSize = statFs.getBlockSize();
                availableBlocks = statFs.getAvailableBlocks();
            }
        } catch (Exception e) {
            LogUtil.log("[offline]AutoOfflineUtilClass", "getAvailableSize fail path={?}",
                    e, path);
            return -1;
        }
        // If StatFs throws, the result is -1.
        return availableBlocks * blockSize;
    }

    /**
     * 磁盘可用空间是否不少于1M
     */
    public static boolean hasEnoughSpace() {
        long availableSpace = getAvailableBytes(StoragePathProvider.getStoragePath());

        // An unknown amount of space (-1) counts as enough; otherwise at least 1 MiB (1,048,576
        // bytes) is required.
        if (availableSpace == -1) {
            return true;
        }

        return availableSpace >= 1024 * 1024L;
    }

    public static boolean hasSpaceFor(long spaceNeeded) {
        long availableSpace = getAvailableBytes(StoragePathProvider.getStoragePath());

        if (availableSpace == -1) {
            return true;
        }

        // Keeps a 1 MiB margin after the requested bytes: 10,000,000 available minus 9,000,000
        // needed leaves 1,000,000, which is below 1,048,576, so the result is false.
        return (availableSpace - spaceNeeded) >= 1024 * 1024L;
    }

    /**
     * 检验并创建目录
     */
    public static boolean createPath(String downloadPath) {
        LogUtil.log("[offline]AutoOfflineUtilClass", "createPath path={?}", downloadPath);
        pathLock.lock();
        try {
            if (TextUtils.isEmpty(downloadPath)) {
                return false;
            }
            // 创建路径
            File file = new File(downloadPath);
            // An existing path that fails the probe, including a regular file, which probes as
            // OtherError, is moved aside by appending the current millis, and a fresh directory is
            // made at the original path.
            if (file.exists()) {
                if (probeDirectory(file) != PathErrorType.Useable) {
                    // 存储路径不可用
                    if (file.renameTo(new File(downloadPath + System.currentTimeMillis()))) {
                        if (!file.mkdirs()) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            } else if (!file.mkdirs()) {
                // If mkdirs fails, the parent is made through createPath first, which also probes
                // and replaces an unusable parent, and then the directory is retried; a null
                // parent at the root counts as empty and returns false.
                if (!createPath(file.getParent())) {
                    return false;
                }
                if (!file.mkdirs()) {
                    return false;
                }
            }
            return true;
        } finally {
            pathLock.unlock();
        }
    }

    /**
     * 如果一个路径/文件有时间戳结尾
     */
    public static boolean hasTimestampSuffix(String aPath) {
        // For a path ending in "tmp", the 13 characters before those 3 are parsed; otherwise the
        // last 13 characters are parsed. For example, "abc2000000000000" parses to
        // 2,000,000,000,000, which is above the threshold, so it returns true, while "abc.tmp" is
        // too short and returns false.
        if (TextUtils.isEmpty(aPath)) {
            return false;
        }
        try {
            int fileLen = aPath.length();

            final String timestamp;
            if (aPath.endsWith("tmp")) {
                // The strict comparison means at least one character must come before the 13-digit
                // suffix.
                if (fileLen <= 16) {
                    return false;
                }
                timestamp = aPath.substring(fileLen - 16, fileLen - 3);
            } else {
                if (fileLen <= 13) {
                    return false;
                }
                timestamp = aPath.substring(fileLen - 13, fileLen);
            }

            // Non-numeric text makes parseLong throw, and the catch turns that into false.
            final long tsLong = Long.parseLong(timestamp);
            if (tsLong > 1000000000000L) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 是否使用时间戳作为文件名后缀
     */
    public static boolean isTimestampedFile(File aFile) {
        if (aFile == null) {
            return false;
        }
        // The absolute path is checked, so only the end of the full path matters.
        return hasTimestampSuffix(aFile.getAbsolutePath());
    }

    /**
     * 检查网络状态
     */
    public static NetworkType getNetworkType() {
        // Only an active network that is also connected counts; a missing manager, no active
        // network or a disconnected one gives NO_CONNECT.
        ConnectivityManager connectivityManager = AutoNetworkUtil.getConnectivityManager(AppContext.context);
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return NetworkType.WIFI;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return NetworkType.MOBILE;
                } else {
                    return NetworkType.OTHER;
                }
            }
        }
        return NetworkType.NO_CONNECT;
    }

    /**
     * 显示进度对话框
     */
    public static ProgressDlg showProgress(String msg, ProgressDlg dlg, NodeFragment aNodeFragment) {
        // The dialog's cancel listener holds only this weak reference, so it does not keep the
        // fragment reachable. The caller keeps the returned dialog and passes it back in, and it
        // is returned unchanged when the fragment or activity is gone.
        final WeakReference<NodeFragment> weakReference = new WeakReference<NodeFragment>(aNodeFragment);
        NodeFragment nodeFragment = weakReference.get();
        if (nodeFragment == null) {
            return dlg;
        }
        Activity activity = nodeFragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return dlg;
        }
        if (dlg == null) {
            dlg = new ProgressDlg(activity);
            dlg.setCanceledOnTouchOutside(false);
            // Cancelling the dialog, for example with back, finishes the fragment if it still
            // exists.
            dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    NodeFragment nodeFragment = weakReference.get();
                    if (nodeFragment != null) {
                        nodeFragment.finish();
                    }
                }
            });
        }
        dlg.setMessage(msg);
        // Only shows if not already showing, so repeated calls just update the message.
        if (!activity.isFinishing() && !dlg.isShowing()) {
            dlg.show();
        }
        return dlg;
    }

    public static void dismissProgress(ProgressDlg dlg, NodeFragment aNodeFragment) {

        // aNodeFragment is dereferenced directly and must not be null; nothing is dismissed once
        // the activity is gone or finishing.
        Activity activity = aNodeFragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    /**
     * hasShownUpgradeGuide reads this key with a default of false until setUpgradeGuideShown
     * stores true.
     */
    private static final String CONF_KEY_HAS_SHOW_DATA_UPGRADE_GUIDE = "HAS_SHOW_UPGRADE_GUIDE";

    public static boolean hasShownUpgradeGuide(Context aContext) {
        return PreferenceUtil.getBoolean(aContext, CONF_KEY_HAS_SHOW_DATA_UPGRADE_GUIDE, false);
    }

    public static void setUpgradeGuideShown(Context aContext) {
        PreferenceUtil.putBoolean(aContext, CONF_KEY_HAS_SHOW_DATA_UPGRADE_GUIDE, true);
    }

    /**
     * 安全删除文件（先重命名再删除），始终返回false
     *
     * @param file 要删除的文件
     */
    public static boolean deleteFile(File file) {
        if (file.exists()) {
            // Renames to the path plus the current millis and deletes the renamed file; the rename
            // result is ignored, so if it fails dest does not exist, the delete returns false, and
            // the original file stays.
            File dest = new File(file.getAbsolutePath() + System.currentTimeMillis());
            file.renameTo(dest);
            boolean result = dest.delete();
            LogUtil.log("casey", "deleteFile:{?} result: {?}",
                    file.getAbsolutePath(), result);
        }
        return false;
    }

    /**
     * 安全重命名文件 相当于renameTo()
     */
    public static boolean renameFile(File orig, File dest) {
        boolean result = false;
        // Refuses when the source is missing or the destination exists, so an existing file is
        // never overwritten.
        if (!orig.exists() || dest.exists()) {
            return false;
        }
        result = orig.renameTo(dest);
        LogUtil.log("casey", "renameTo src:{?} dest:{?} result: {?}",
                orig.getAbsolutePath(), dest.getAbsolutePath(), result);
        return result;
    }

    /**
     * 读取文件bytes
     */
    public static byte[] readFileBytes(String path) {
        File file = null;
        // A null path passes a null File on, which yields null.
        if (path != null) {
            file = new File(path);
        }
        return readBytesFromFile(file);
    }

    /**
     * 读取文件bytes
     */
    private static byte[] readBytesFromFile(File aFile) {
        if (aFile == null) {
            return null;
        }
        byte[] byteBuffer = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(aFile);
            // The buffer is sized from available() and filled with a single read; an empty file
            // makes read return -1, so the result is null, as it is for a missing file or an I/O
            // error.
            byteBuffer = new byte[fis.available()];
            int reallyRead = fis.read(byteBuffer);
            if (reallyRead <= 0) {
                return null;
            }
        } catch (FileNotFoundException e) {
            byteBuffer = null;
        } catch (IOException e) {
            byteBuffer = null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
            }
        }
        return byteBuffer;
    }

}
