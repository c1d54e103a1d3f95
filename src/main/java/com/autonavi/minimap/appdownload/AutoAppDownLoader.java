/*
 * Downloads an update APK and installs it when possible, reporting status into the
 * AutoAppUpdateManager singleton and its UpdateAppDto. startDownload sets the status to waiting,
 * hands a new AppDownLoader with the save directory and file name to CC.get, and keeps the
 * returned Cancelable. AppDownLoader receives the progress and result callbacks: progress goes
 * into the DTO, and the finished .tmp file is checked against the manager's MD5, renamed and
 * opened in the package installer. Other files in the save directory are then deleted. destroy
 * pauses through the manager and drops the singleton.
 */
package com.autonavi.minimap.appdownload;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.navi.tools.AutoNaviEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

public class AutoAppDownLoader {
    private static AutoAppDownLoader instance;
    private static final String TAG = "devtag [AutoAppDownLoader]";
    private Callback.Cancelable mCancelable;

    class AppDownLoader implements Callback<File>, Callback.ProgressCallback, Callback.CallbackThread {
        private String fileName = "";
        private String saveFileRootPath = "";

        public AppDownLoader(String rootPath, String apkFileName) {
            Logger2.log(AutoAppDownLoader.TAG + "AppDownLoader : fileName = {?} ,savePath = {?}", new Object[]{apkFileName, rootPath});
            this.saveFileRootPath = rootPath;
            this.fileName = apkFileName;
        }

        @Override
        public void onStart() {
            AutoAppUpdateManager.getInstance().onStatusChange(AutoAppUpdateManager.EDownLoadStatus.DOWNLOAD_LOADING);
            Logger2.log(AutoAppDownLoader.TAG + " AppDownLoader onStart : ...", new Object[0]);
        }

        @Override
        public void onLoading(long total, long current) {
            // The percentage is skipped when total is not positive, so the division never runs
            // with zero; e.g. 300 of 1200 bytes stores 25, truncated toward zero. The status is
            // re-sent on every call either way.
            if (total > 0) {
                AutoAppUpdateManager.getInstance().getUpdateAppDto().setLoadingValue((int) ((100.0d * ((double) current)) / ((double) total)));
            }
            AutoAppUpdateManager.getInstance().onStatusChange(AutoAppUpdateManager.EDownLoadStatus.DOWNLOAD_LOADING);
            Logger2.log(AutoAppDownLoader.TAG + " AppDownLoader onLoading : total = {?}, current = {?}", Long.valueOf(total), Long.valueOf(current));
        }

        @Override
        public void onCancelled() {
            Logger2.log(AutoAppDownLoader.TAG + " AppDownLoader onCancelled : ...", new Object[0]);
        }

        @Override
        public String getSavePath() {
            // The root is joined to the name with no separator, so it must end with one; e.g.
            // "dir/" and "a.apk" give "dir/a.apk.tmp". The .tmp suffix stays until callback
            // renames the file.
            String savePath = this.saveFileRootPath + this.fileName + ".tmp";
            Logger2.log(AutoAppDownLoader.TAG + " AppDownLoader getSavePath : savePath = {?}", savePath);
            return savePath;
        }

        @Override
        public void callback(File file) {

            // The status moves to DOWNLOAD_CHECK and progress resets before the file is inspected,
            // so a null result also leaves that status and only shows a toast.
            AutoAppUpdateManager.getInstance().onStatusChange(AutoAppUpdateManager.EDownLoadStatus.DOWNLOAD_CHECK);
            AutoAppUpdateManager.getInstance().getUpdateAppDto().setLoadingValue(0);
            if (file == null) {
                ToastHelper.showToast("下载成功后文件为null");
                return;
            }
            Logger2.log(AutoAppDownLoader.TAG + " AppDownLoader callback : result = {?}", file.getPath());
            File renamedFile;
            // On an MD5 match the .tmp file is renamed to the final name, e.g. a.apk.tmp to a.apk.
            if (AutoAppUpdateManager.checkApkMD5(AutoAppUpdateManager.getInstance().getAppUpdateMD5(), file)) {
                renamedFile = new File(this.saveFileRootPath + this.fileName);
                if (file != null && file.exists()) {
                    file.renameTo(renamedFile);
                }

                // install only when no navigation is running
                if (!AutoNaviEngine.getInstance().isStartingNavi()) {
                    ToastHelper.showToast("下载成功，将为您发起安装，请稍候。");
                    Intent intent = new Intent();
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(renamedFile), "application/vnd.android.package-archive");
                    try {
                        CC.getApplication().getApplicationContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Keeps only the installed file in the save directory; while navigation is
                    // running this step is skipped too, and the renamed file just stays in place.
                    delOtherApkFile(renamedFile);
                }
            } else {
                Logger2.log(AutoAppDownLoader.TAG + " VoiceDownloader callback : MD5校验失败", new Object[0]);
                // On a mismatch the file is set aside under its path plus the current time in
                // milliseconds, and the status becomes DOWNLOAD_ERROR_MD5.
                renamedFile = new File(file.getPath() + System.currentTimeMillis());
                if (file != null && file.exists()) {
                    file.renameTo(renamedFile);
                }
                AutoAppUpdateManager.getInstance().onStatusChange(AutoAppUpdateManager.EDownLoadStatus.DOWNLOAD_ERROR_MD5);
                // The name compared is the tmp name with "auto" appended, so every file in the
                // directory whose name differs from that is queued for deletion.
                delOtherApkFile(new File(file.getPath() + "auto"));
            }

        }

        @Override
        public void error(Throwable th, boolean z) {
            // The status is written to the DTO before onError, so the manager gets a DTO already
            // marked DOWNLOAD_ERROR.
            AutoAppUpdateManager.getInstance().getUpdateAppDto().setCurrentStatus(AutoAppUpdateManager.EDownLoadStatus.DOWNLOAD_ERROR);
            AutoAppUpdateManager.getInstance().onError(AutoAppUpdateManager.getInstance().getUpdateAppDto(), th);
            Logger2.log(AutoAppDownLoader.TAG + " AppDownLoader error : callbackError = {?} ,ex = {?}", Boolean.valueOf(z), th.toString());
        }

        @Override
        public boolean callbackOnBg() {
            Logger2.log(AutoAppDownLoader.TAG + " AppDownLoader callbackOnBg : currentThread = {?}", Boolean.valueOf(true));
            return true;
        }

        /**
         * Compares names only: every file whose name differs from the given file's is queued, and
         * null entries or a null file add nothing. The deletions run asynchronously.
         */
        private void delOtherApkFile(File file) {
            File[] files = FileUtil.getFileList(this.saveFileRootPath);
            List<File> toDelete = new ArrayList<>();
            for (File other : files) {
                if (!(other == null || file == null)) {
                    Logger2.log(AutoAppDownLoader.TAG + "delOtherApkFile : result.getName = {?} ,delFile.getName = {?}", file.getName(), other.getName());
                    if (!file.getName().equals(other.getName())) {
                        toDelete.add(other);
                    }
                }
            }
            AutoOfflineUtilClass.deleteFilesAsync(toDelete, false);
        }
    }


    /**
     * Created on first call; after destroy, the next call builds a new instance.
     */
    public static AutoAppDownLoader getInstance() {
        if (instance == null) {
            instance = new AutoAppDownLoader();
        }
        return instance;
    }

    public Callback.Cancelable getCancelable() {
        return this.mCancelable;
    }

    /**
     * Pauses through the manager first, then clears the stored Cancelable and the instance.
     */
    public static void destroy() {
        Logger2.log(TAG + " destory : ...", new Object[0]);
        AutoAppUpdateManager.getInstance().doPauseDownLoadFile();
        if (instance != null) {
            if (instance.mCancelable != null) {
                instance.mCancelable = null;
            }
            instance = null;
        }
    }

    /**
     * Each call makes a new AppDownLoader and replaces mCancelable with the newest CC.get result.
     */
    public void startDownload(String apkDownUrl, String apkFileName) {
        String downLoadApkSavePath = FileUtil.getDownLoadApkSavePath();
        Logger2.log(TAG + " startDownload : apkDownUrl = {?}", apkDownUrl);
        AutoAppUpdateManager.getInstance().onStatusChange(AutoAppUpdateManager.EDownLoadStatus.DOWNLOAD_WAITTING);
        this.mCancelable = CC.get(new AppDownLoader(downLoadApkSavePath, apkFileName), apkDownUrl);
    }
}
