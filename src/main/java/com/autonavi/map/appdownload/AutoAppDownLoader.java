/*
 * Downloads an update APK on a dedicated HandlerThread and reports each stage to
 * AutoAppUpdateManager. startDownload sets the status to waiting and posts a task that starts the
 * download with an AppDownLoader and keeps the cancel handle. AppDownLoader writes to a ".tmp"
 * path and turns start and progress into LOADING. When the file is complete it checks the MD5
 * against the saved value and checks that the APK is valid. On success it renames the file without
 * ".tmp" and, unless the car is driving, installs it and deletes the other files in the download
 * directory. Failures set ERROR or APK_CHECK_ERROR.
 */
package com.autonavi.map.appdownload;

import android.os.Handler;
import android.os.HandlerThread;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApkFileUtil;
import unnamed.ApkUpdateTask;
import unnamed.AppContextHolder2;
import unnamed.DriveService;
import unnamed.FileUtil2;
import unnamed.ServiceRegistry;
import unnamed.ToastUtil;

/**
 *应用升级下载
 *
 */
public final class AutoAppDownLoader {
    /**
     * Created lazily on the first getInstance call and then reused.
     */
    public static AutoAppDownLoader instance = null;
    /**
     * The handle returned by the download call; it is assigned on the download thread.
     */
    public Callback.Cancelable downloadTask;
    /**
     * Created on the first startDownload and reused, so every download request is posted to the
     * same thread's looper.
     */
    public Handler handler = null;

    public static AutoAppDownLoader getInstance() {
        if (instance == null) {
            instance = new AutoAppDownLoader();
        }
        return instance;
    }

    /**
     * 启动下载
     */
    public final void startDownload(final String url, final String fileName) {
        // The directory is read on the calling thread, before the task is posted.
        final String savePath = FileUtil2.getApkDownloadDir();
        Logger.logTag("dfsu [AutoAppDownLoader] startDownload : apkDownUrl = {?}", url);
        // WAITTING is set at once on the caller's thread; LOADING follows only when the
        // downloader's onStart runs.
        AutoAppUpdateManager.getInstance().updateDownloadStatus(AutoAppUpdateGloabl.EDownLoadStatus.DOWNLOAD_WAITTING);
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                downloadTask = AppContextHolder2.download(new AppDownLoader(savePath, fileName), url);
            }
        };
        // The first call starts a thread named "autoApkDownLoaderThread"; later calls post to its
        // existing handler.
        if (handler == null) {
            HandlerThread autoApkDownLoaderThread = new HandlerThread("autoApkDownLoaderThread");
            autoApkDownLoaderThread.start();
            handler = new Handler(autoApkDownLoaderThread.getLooper());
        }
        handler.post(runnable);
    }

    //升级下载
    static class AppDownLoader implements Callback<File>, Callback.ProgressCallback, Callback.DownloadCallback {
        //apk文件保存路径
        private String savePath = "";
        private String fileName = "";

        public AppDownLoader(String savePath, String fileName) {
            Logger.logTag("dfsu [AutoAppDownLoader]AppDownLoader : fileName = {?} ,savePath = {?}", fileName, savePath);
            this.savePath = savePath;
            this.fileName = fileName;
        }

        /**
         * 下载开始
         */
        @Override
        public final void onStart() {
            AutoAppUpdateManager.getInstance().updateDownloadStatus(AutoAppUpdateGloabl.EDownLoadStatus.DOWNLOAD_LOADING);
            Logger.logTag("dfsu [AutoAppDownLoader] AppDownLoader onStart : ...");
        }

        @Override
        public final void onLoading(long total, long current) {
            // A total of zero or less returns early, which avoids a division by zero and leaves
            // the progress unchanged.
            if (total <= 0) {
                return;
            }
            // Percentage truncated to an int; for example, total 2000 and current 500 give 25.0,
            // which is stored as 25.
            int i = (int) ((((double) current) * 100.0d) / ((double) total));
            //把下载状态封装到Update对象
            if (AutoAppUpdateManager.getInstance().updateInfo != null) {
                //把下载状态封装到Update对象
                AutoAppUpdateManager.getInstance().updateInfo.downloadProgress = i;
                AutoAppUpdateManager.getInstance().updateDownloadStatus(AutoAppUpdateGloabl.EDownLoadStatus.DOWNLOAD_LOADING);
                Logger.logTag("dfsu [AutoAppDownLoader] AppDownLoader onLoading : total = {?}, current = {?}", Long.valueOf(total), Long.valueOf(current));
            }
        }

        @Override
        public final String getSavePath() {
            // The directory and the name are joined without a separator. For example, "/data/apk/"
            // and "app" give "/data/apk/app.tmp", and the final name drops only ".tmp".
            String str = savePath + fileName + ".tmp";
            Logger.logTag("dfsu [AutoAppDownLoader] AppDownLoader getSavePath : savePath = {?}", str);
            return str;
        }

        @Override
        public final void onCancelled() {
            Logger.logTag("dfsu [AutoAppDownLoader] AppDownLoader onCancelled : ...");
        }


        /**
         * 下载成功，MD5校验
         */
        @Override
        public void callback(File result) {
            // The status becomes CHECK and the progress is reset before the result is examined, so
            // a null result still leaves the status at CHECK.
            AutoAppUpdateManager.getInstance().updateDownloadStatus(AutoAppUpdateGloabl.EDownLoadStatus.DOWNLOAD_CHECK);
            //重置下载状态
            AutoAppUpdateManager.getInstance().updateInfo.downloadProgress = 0;
            if (result == null) {
                ToastUtil.show(R.string.user_download_file_null);
                return;
            }
            Logger.logTag("dfsu [AutoAppDownLoader] AppDownLoader getDepinfo : result = {?}", result.getPath());
            //MD5校验
            boolean matchMD5 = AutoAppUpdateManager.verifyFileMd5(AutoAppUpdateManager.getInstance().getSavedMd5(), result);
            //apk文件PackageInfo获取
            boolean packageInfo = ApkFileUtil.isApkValid(AppContextHolder2.appContext, result.getAbsolutePath());
            if (matchMD5 && packageInfo) {
                //去掉.tmp后缀
                File reNameFile = new File(savePath + fileName);
                if (result != null && result.exists()) {
                    //重命名文件
                    result.renameTo(reNameFile);
                }
                // While driving, the renamed APK stays on disk but is not installed, and no other
                // files are deleted.
                if (((DriveService) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_drive")).isDriving()) {
                    // 驾车状态下不继续处理
                    return;
                }
                ApkFileUtil.installApk(reNameFile);
                //删除其他文件
                deleteOtherApkFiles(reNameFile);
            } else {
                Logger.logTag("dfsu [AutoAppDownLoader] VoiceDownloader getDepinfo : MD5校验失败");
                //下载失败
                AutoAppUpdateManager.getInstance().updateDownloadStatus(AutoAppUpdateGloabl.EDownLoadStatus.DOWNLOAD_APK_CHECK_ERROR);
                //删除其他文件
                deleteOtherApkFiles(new File(result.getPath() + "auto"));
            }
        }

        /**
         * 下载失败
         */
        @Override
        public void error(Throwable ex, boolean callbackError) {
            // The error is dropped when there is no current update task. Otherwise the status is
            // set to ERROR and the listener, if any, receives the task and the exception.
            if (AutoAppUpdateManager.getInstance().updateInfo != null) {
                AutoAppUpdateManager.getInstance().updateInfo.downloadStatus = AutoAppUpdateGloabl.EDownLoadStatus.DOWNLOAD_ERROR;
                AutoAppUpdateManager manager = AutoAppUpdateManager.getInstance();
                ApkUpdateTask updateInfo = AutoAppUpdateManager.getInstance().updateInfo;
                manager.updateInfo.downloadStatus = AutoAppUpdateGloabl.EDownLoadStatus.DOWNLOAD_ERROR;
                if (manager.statusListener != null) {
                    manager.statusListener.onError(updateInfo, ex);
                }
                Logger.logTag("dfsu [AutoAppDownLoader] AppDownLoader error : callbackError = {?} ,ex = {?}", callbackError, ex.toString());
            }
        }

        /**
         * 回调在后台线程执行
         *
         */
        @Override
        public final boolean callbackOnBg() {
            Logger.logTag("dfsu [AutoAppDownLoader] AppDownLoader callbackOnBg : currentThread = {?}", Boolean.TRUE);
            return true;
        }

        /**
         * 删除Apk文件
         */
        private void deleteOtherApkFiles(File result) {
            // Nothing is deleted when the directory lists as null or empty.
            File[] filePaths = FileUtil2.listFiles(savePath);
            if (filePaths == null || filePaths.length <= 0) {
                return;
            }
            //删除其他Apk文件
            List<File> deleteFilePaths = new ArrayList();
            //遍历
            for (File temp : filePaths) {
                if (temp != null) {
                    Logger.logTag("dfsu [AutoAppDownLoader]delOtherApkFile : result.getName = {?} ,delFile.getName = {?}"
                            , result.getName(), temp.getName());
                    // Files are matched by name only, so a file in the directory whose name equals
                    // the kept file's name survives.
                    if (!result.getName().equals(temp.getName())) {
                        deleteFilePaths.add(temp);
                    }
                }
            }
            //删除其他apk文件
            ApkFileUtil.deleteFiles(deleteFilePaths);
        }
    }

}
