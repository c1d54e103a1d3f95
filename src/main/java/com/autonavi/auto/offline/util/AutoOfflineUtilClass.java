/*
 * Static helpers for the offline-data screens: they estimate how many megabytes map,
 * road-enlargement and voice downloads need, check free storage and the network before a download,
 * test whether a directory is writable, rename and delete files in the background, and show or
 * dismiss progress and warning dialogs. hasEnoughSpace adds the sizes of the other data kinds to
 * the requested size and compares the sum with getAvailableSizeMb, keeping a 50 MB margin.
 * checkNetStorage applies the same 50 MB floor and reports its outcome only through
 * NetStorageCallback, sometimes after a dialog click. Names built from a millisecond timestamp,
 * with or without a trailing "tmp", are later recognised by hasTimestampSuffix.
 */
package com.autonavi.auto.offline.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.offline.fragment.OfflineDialog;
import com.autonavi.auto.offline.voice.AutoVoiceDownLoader;
import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.common.CC;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;
import com.autonavi.minimap.offline.roadenlarge.F840_DM;
import com.autonavi.minimap.offline.roadenlarge.model.CityInfo;
import com.autonavi.plugin.PluginManager;
import com.autonavi.sdk.log.LogManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AutoErrorReporter;
import unnamed.AutoOfflineCityInfo;
import unnamed.OfflineTaskManager;
import unnamed.AutoOfflineItem;
import unnamed.VoiceDataHolder;
import unnamed.AutoAsyncExecutor;

public final class AutoOfflineUtilClass {
    /**
     * Held only by ensureDirExists. Because a ReentrantLock is reentrant, that method's recursive
     * call for a parent directory on the same thread does not deadlock.
     */
    private static final Lock lock = new ReentrantLock();

    /**
     * Formats the current time in the default time zone as eight digits for year, month and day
     * with no separators. Locale.US keeps the digits ASCII whatever the device locale is.
     */
    public static String getTodayDate() {
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return format.format(today);
    }

    /**
     * Chooses which other sizes hasEnoughSpace adds to the requested size.
     */
    public enum OfflineDataType {
        MAP_DATA,
        ROADENLARGE_DATA,
        VOICE_DATA
    }

    /**
     * Produced by getNetworkType. checkNetStorage treats OTHER the same as WIFI.
     */
    public enum NetworkType {
        NO_CONNECT,
        WIFI,
        MOBILE,
        OTHER
    }

    /**
     * Outcomes handed to NetStorageCallback. CANCEL comes only from the mobile-data dialog.
     */
    public enum NetStorageCheckResult {
        NO_NET,
        STORAGE_NO_ENOUGH,
        CANCEL,
        SUCCESS
    }

    /**
     * Prefers the totalsize byte count, converted by dividing twice by 1024; for example, 10485760
     * gives 10.0. When totalsize is null or zero, it parses the size string without its last
     * character, so "12.5M" gives 12.5. A parse failure or a null string is reported, and the
     * method returns 0.
     */
    private static float getVoiceSize(AutoVoice city) {

        float cityVoiceNeedSize = 0.0f;
        Long cityVoiceTotalSize = city.getTotalsize();
        if (cityVoiceTotalSize == null || cityVoiceTotalSize == 0) {
            try {
                String cityVoiceSize = city.getSize();
                cityVoiceNeedSize = Float.parseFloat(cityVoiceSize.substring(0, cityVoiceSize.length() - 1));
            } catch (Exception e) {
                AutoErrorReporter.report(e, "getVoiceNeedSize " + city.getAutoname(), false);
            }
        } else {
            cityVoiceNeedSize = cityVoiceTotalSize / 1024f / 1024f;
        }
        return cityVoiceNeedSize;
    }

    /**
     * Multiplies the item's size by three. A null item counts as 0.
     */
    public static float getRoadEnlargeSize(AutoOfflineItem city) {
        if (city == null) {
            return 0.0f;
        }
        return city.size * 3.0f;
    }

    /**
     * Divides zipSize twice by 1024, so 52428800 gives 50.0. A null city counts as 0.
     */
    public static float getCityZipSize(CityInfo city) {
        if (city == null) {
            return 0.0f;
        }
        return city.zipSize / 1024f / 1024f;
    }

    /**
     * Example: with 500 MB available, 300 MB used by other data and a request of 160 MB, 500 - 460
     * = 40 is below the margin, so the result is false. MAP_DATA reads getMapDataSize, while the
     * other two kinds read the manager's getDownloadedSize.
     */
    public static boolean hasEnoughSpace(OfflineDataType type, float size) {
        long availableSize = getAvailableSizeMb(AutoOfflineCityInfo.getStoragePath());
        float usedSize = 0f;
        switch (type) {
            case MAP_DATA: {
                OfflineTaskManager manager = OfflineTaskManager.getInstance();
                if (manager != null) {
                    usedSize = manager.getMapDataSize();
                }
                usedSize += getLoadingCitySize();
                usedSize += getVoiceDataSize();
                break;
            }
            case ROADENLARGE_DATA: {
                usedSize = getDownloadedMapSize();
                usedSize += getVoiceDataSize();
                break;
            }
            case VOICE_DATA: {
                usedSize = getDownloadedMapSize();
                usedSize += getLoadingCitySize();
                break;
            }
            default:
                break;
        }
        // Leaves at least 50 MB free after the download, the same floor checkNetStorage uses.
        if (availableSize - (usedSize + size) < 50) {
            return false;
        }

        return true;
    }

    /**
     * Counts only the first voice whose status is 1, and 0 when there is none. The getInstance
     * call's result is discarded before VoiceDataHolder.voices is read.
     */
    private static float getVoiceDataSize() {
        AutoVoiceDownLoader.getInstance();
        AutoVoice voice = null;
        List<AutoVoice> voices = VoiceDataHolder.voices;
        for (AutoVoice voiceTemp : voices) {
            if (voiceTemp != null && voiceTemp.getStatus() == 1) {
                voice = voiceTemp;
                break;
            }
        }
        if (voice != null) {
            return getVoiceSize(voice);
        }
        return 0f;
    }

    /**
     * Size of the city F840_DM reports as loading, or 0 when it reports none.
     */
    private static float getLoadingCitySize() {
        CityInfo city = F840_DM.getInstance().getLoadingCity();
        if (city != null) {
            return getCityZipSize(city);
        }
        return 0f;
    }

    /**
     * Returns 0 when no OfflineTaskManager instance is available.
     */
    private static float getDownloadedMapSize() {
        float downloadedSize = 0f;
        OfflineTaskManager manager = OfflineTaskManager.getInstance();
        if (manager != null) {
            downloadedSize = manager.getDownloadedSize();
        }
        return downloadedSize;
    }

    /**
     * Storage is checked first, so with under 50 MB the network is never queried. WIFI, OTHER and
     * NO_CONNECT call back immediately; MOBILE calls back only later, from a dialog button.
     */
    public static void checkNetStorage(final NetStorageCallback callback, Context context) {
        final long sdCardSize = getAvailableSizeMb(AutoOfflineCityInfo.getStoragePath());
        if (sdCardSize < 50) {
            showNoStorageDialog(context);
            callback.onResult(NetStorageCheckResult.STORAGE_NO_ENOUGH);
            return;
        }
        NetworkType networkType = getNetworkType();
        if (networkType == NetworkType.NO_CONNECT) {
            ToastHelper.showToast(PluginManager.getApplication()
                    .getString(R.string.offline_str_net_error));
            callback.onResult(NetStorageCheckResult.NO_NET);
        } else if (networkType == NetworkType.WIFI || networkType == NetworkType.OTHER) {
            callback.onResult(NetStorageCheckResult.SUCCESS);
        } else if (networkType == NetworkType.MOBILE) {
            // Logs the action pair P00016/B020 when the mobile-data prompt is shown; confirming
            // logs B019.
            LogManager.actionLogAuto("P00016", "B020");

            // The callback is reached only from the two button listeners: the left button proceeds
            // with SUCCESS and the right gives CANCEL. Closing the dialog by back or an outside
            // touch therefore delivers no result.
            final OfflineDialog.OfflineDialogController contr = new OfflineDialog.OfflineDialogController();
            View noNetView = View.inflate(context, R.layout.auto_offline_net_dialog_layout, null);
            Resources res = context.getResources();
            noNetView.setLayoutParams(new LinearLayout.LayoutParams(
                    res.getDimensionPixelSize(R.dimen.auto_offline_net_dialog_width),
                    res.getDimensionPixelSize(R.dimen.auto_offline_net_dialog_height)));
            View leftBtn = noNetView.findViewById(R.id.ll_auto_offline_dialog_left_btn);
            View rightBtn = noNetView.findViewById(R.id.ll_auto_offline_dialog_right_btn);
            leftBtn.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    LogManager.actionLogAuto("P00016", "B019");
                    contr.dismiss();
                    callback.onResult(NetStorageCheckResult.SUCCESS);
                }
            });
            rightBtn.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    contr.dismiss();
                    callback.onResult(NetStorageCheckResult.CANCEL);
                }
            });
            // The controller's view and dismissal flags are set before show().
            contr.view = noNetView;
            contr.allowBack = true;
            contr.touchDismiss = true;
            contr.show();
        }
    }

    /**
     * Reuses the net dialog's width and height with the storage layout and replaces its text with
     * the not-enough-storage message. Only the left button is wired, and it just dismisses.
     */
    public static void showNoStorageDialog(Context context) {
        final OfflineDialog.OfflineDialogController contr = new OfflineDialog.OfflineDialogController();
        View noNetView = View.inflate(context, R.layout.auto_offline_usb_dialog, null);
        Resources res = context.getResources();
        noNetView.setLayoutParams(new LinearLayout.LayoutParams(
                res.getDimensionPixelSize(R.dimen.auto_offline_net_dialog_width),
                res.getDimensionPixelSize(R.dimen.auto_offline_net_dialog_height)));
        noNetView.findViewById(R.id.ll_auto_offline_dialog_left_btn).setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View v) {
                        contr.dismiss();
                    }
                });
        ((TextView) noNetView.findViewById(R.id.tv_auto_offline_net_dialog)).setText(context
                .getString(R.string.offline_str_storage_no_enough));
        contr.view = noNetView;
        contr.allowBack = true;
        contr.touchDismiss = true;
        contr.show();
    }

    /**
     * A null or empty path is reported as not writable without touching the file system.
     */
    public static boolean isPathWritable(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return canWriteDir(new File(path));
    }

    /**
     * Tests writability by creating and deleting a file, then creating and deleting a directory.
     * Their names are the current milliseconds plus "isPathCanUse" plus 0 or 1, so the two probes
     * never share a name. A missing path, a non-directory, any failed step or an IOException gives
     * false.
     */
    private static boolean canWriteDir(File mapPath) {
        boolean canUse = false;
        if (mapPath.exists() && mapPath.isDirectory()) {
            File tmp = new File(mapPath, System.currentTimeMillis() + "isPathCanUse" + 0);
            // A leftover entry with the probe's name is removed first, because createNewFile
            // returns false when the file already exists.
            if (tmp.exists()) {
                if (!tmp.delete()) {
                    return false;
                }
            }
            try {
                if (tmp.createNewFile() && tmp.delete()) {
                    tmp = new File(mapPath, System.currentTimeMillis() + "isPathCanUse"
                            + 1);
                    if (tmp.mkdirs() && tmp.delete()) {
                        canUse = true;
                    }
                }
            } catch (IOException e) {
                AutoErrorReporter.report(e, "isPathCanUse = false, path: " + mapPath.getAbsolutePath(), false);
            }
        }
        return canUse;
    }

    /**
     * An empty or unreadable file counts as invalid, as does a directory.
     */
    public static boolean isValidFile(File file) {
        return file.exists() && file.isFile() && file.canRead() && file.length() > 0;
    }

    /**
     * 获取剩余空间
     */
    public static long getAvailableSizeMb(String path) {
        // Starts at 0, so a bad path or a StatFs failure yields 0 MB, which callers treat as below
        // their 50 MB floor.
        long freeSpace = 0;
        try {
            StatFs sf = new StatFs(path);

            long blockSize;
            long freeBlocks;
            // The long getters exist from API 18. Older releases only have the int versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = sf.getBlockSizeLong();
                freeBlocks = sf.getAvailableBlocksLong();
            } else {
                blockSize = sf.getBlockSize();
                freeBlocks = sf.getAvailableBlocks();
            }

            // Example: 25600 free blocks of 4096 bytes give 100 MB. Integer division drops any
            // partial megabyte.
            freeSpace = freeBlocks * blockSize / 1024 / 1024;
        } catch (Exception e) {
            AutoErrorReporter.report(e, "getAvailableSize fail path = " + path, false);
        }
        return freeSpace;
    }

    /**
     * Appends the current milliseconds and "tmp" to each path, the form hasTimestampSuffix
     * recognises. A null or missing file, or a failed rename, makes the result null, but files
     * renamed before that point keep their new names. An empty input gives an empty list.
     */
    public static List<File> renameToTmp(List<File> fileList) {
        File tmp;
        List<File> list = new ArrayList<File>();
        for (File file : fileList) {
            if (file != null && file.exists()) {
                tmp = new File(file.getPath() + System.currentTimeMillis() + "tmp");
                if (!file.renameTo(tmp)) {
                    tmp = null;
                }
            } else {
                tmp = null;
            }
            if (tmp == null) {
                list = null;
                break;
            } else {
                list.add(tmp);
            }
        }
        return list;
    }

    /**
     * A null or empty list returns at once. Deletion runs on AutoAsyncExecutor, and the caller
     * gets no result.
     */
    public static void deleteFilesAsync(final List<File> files, final boolean rename) {
        if (files == null || files.size() == 0) {
            return;
        }
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File fileTemp;
                for (File file : files) {
                    if (file != null && file.exists()) {
                        fileTemp = file;
                        if (rename) {
                            // With rename, the file first gets a 13-digit millisecond suffix. If
                            // that rename fails, the original path is deleted instead. A non-empty
                            // directory is not removed, since File.delete fails on it.
                            File tmp = new File(file.getPath() + System.currentTimeMillis());
                            if (file.renameTo(tmp)) {
                                fileTemp = tmp;
                            }
                        }
                        fileTemp.delete();
                    }
                }
            }
        });
    }

    /**
     * Existence is checked on the calling thread; the rename and delete happen later on
     * AutoAsyncExecutor with the same fallback as deleteFilesAsync.
     */
    public static void deleteFileAsync(final File target, final boolean rename) {
        if (!target.exists()) {
            return;
        }
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File fileTemp = target;
                if (rename) {
                    fileTemp = new File(target.getPath() + System.currentTimeMillis());
                    if (!target.renameTo(fileTemp)) {
                        fileTemp = target;
                    }
                }
                fileTemp.delete();
            }
        });
    }

    /**
     * An existing writable directory returns true. An existing entry that fails canWriteDir
     * (including a plain file) is renamed aside with a millisecond suffix, and a fresh directory
     * is made. A missing one gets mkdirs; if that fails, the parent is ensured recursively and
     * mkdirs is retried. Reaching the root gives a null parent, which TextUtils.isEmpty treats as
     * empty, so the recursion ends with false.
     */
    public static boolean ensureDirExists(String dir) {
        boolean ret = true;
        lock.lock();
        try {
            if (TextUtils.isEmpty(dir)) {
                ret = false;
            } else {
                File file = new File(dir);
                if (file.exists()) {
                    if (!canWriteDir(file)) {
                        ret = file.renameTo(new File(dir + System.currentTimeMillis()))
                                && file.mkdirs();
                    }
                } else {
                    if (!file.mkdirs()) {
                        if (!ensureDirExists(file.getParent())) {
                            ret = false;
                        } else {
                            ret = file.mkdirs();
                        }
                    }
                }
            }
        } finally {
            lock.unlock();
        }
        return ret;
    }

    /**
     * Checks whether a name ends in a 13-digit value above 1000000000000, optionally followed by
     * "tmp". For example, "file1234567890123" is true, and so is "file1234567890123tmp". At least
     * one character must come before the digits. Non-digits make parseLong throw, which is
     * swallowed, so the result is false.
     */
    public static boolean hasTimestampSuffix(String name) {
        boolean ret = false;
        boolean isEmpty = TextUtils.isEmpty(name);
        try {
            if (!isEmpty) {
                int len = name.length();
                String timestamp = null;
                if (name.endsWith("tmp")) {
                    if (len <= 16) {
                        return ret;
                    }
                    timestamp = name.substring(len - 16, len - 3);
                } else {
                    if (len <= 13) {
                        return ret;
                    }
                    timestamp = name.substring(len - 13, len);
                }
                // The threshold rejects thirteen-character endings with fewer significant digits,
                // such as "0999999999999".
                ret = Long.parseLong(timestamp) > 1000000000000L;
            }
        } catch (Exception ignore) {
        }
        return ret;
    }

    /**
     * Passes the absolute path, so only its end matters. A null file gives false.
     */
    public static boolean isTimestampNamed(File file) {
        if (file == null) {
            return false;
        }
        return hasTimestampSuffix(file.getAbsolutePath());
    }

    /**
     * Only a connected active network counts. Types other than Wi-Fi and mobile, such as Ethernet,
     * map to OTHER.
     */
    public static NetworkType getNetworkType() {
        Context context = CC.getApplication().getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NetworkType.MOBILE;
            } else {
                return NetworkType.OTHER;
            }
        }
        return NetworkType.NO_CONNECT;
    }

    /**
     * The caller keeps the returned dialog and passes it back so one instance is reused. It is
     * created only when null, cannot be cancelled by an outside touch, and finishes the fragment
     * when cancelled. If the activity is gone or finishing, the argument is returned unchanged and
     * may be null.
     */
    public static ProgressDlg showProgressDlg(String msg, ProgressDlg progressDlg, final NodeFragment fragment) {
        final Activity act = fragment.getActivity();
        if (act == null || act.isFinishing()) {
            return progressDlg;
        }
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(act);
            progressDlg.setCanceledOnTouchOutside(false);
            progressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    fragment.finishFragment();
                }
            });
        }
        progressDlg.setMessage(msg);
        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
        return progressDlg;
    }

    /**
     * Does nothing when the activity is gone or finishing, or when the dialog is null or already
     * hidden.
     */
    public static void dismissProgressDlg(ProgressDlg progressDlg, NodeFragment fragment) {
        Activity act = fragment.getActivity();
        if (act == null || act.isFinishing()) {
            return;
        }
        if (progressDlg != null) {
            if (progressDlg.isShowing()) {
                progressDlg.dismiss();
            }
        }
    }

    /**
     * Called synchronously inside checkNetStorage, except in the mobile-data case, where a button
     * click on the UI thread calls it later.
     */
    public interface NetStorageCallback {
        void onResult(NetStorageCheckResult result);
    }
}
