/*
 * Downloads offline voice packages and keeps each package's AutoVoice record and a state listener
 * in step with the transfer. A lazily made singleton handles release, while each transfer is run
 * by a VoiceDownloader. That object both describes the request (the .tmp save path and the
 * TTS_DOWNLOAD executor) and receives its progress, result and error callbacks. Progress writes
 * status 1 and the sizes, a finished file is MD5-checked and renamed into place, and an error is
 * mapped to a state and a toast. The static tell turns a manager state into the page-facing
 * callback type by its position.
 */
package com.autonavi.auto.offline.voice;

import com.autonavi.auto.offline.control.AutoOfflineDownloader;
import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.auto.offline.voice.common.AutoTTSCommonType.EDataDownLoadStateType;
import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.auto.offline.voice.dto.AutoVoiceDto;
import com.autonavi.auto.task.AutoExector;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.Executor;

import unnamed.AutoExecutorPool;
import unnamed.AutoOfflineCityInfo;
import unnamed.Logger2;
import unnamed.VoiceDataHolder;

public final class AutoVoiceDownLoader extends AutoOfflineDownloader {
    /**
     * Read by getInstance and cleared by release, so the next getInstance after a release builds a
     * fresh downloader.
     */
    private static AutoVoiceDownLoader instance;

    /**
     * Creates the downloader on first use and returns that same object until release sets the
     * field back to null.
     */
    public static AutoVoiceDownLoader getInstance() {
        if (instance == null) {
            instance = new AutoVoiceDownLoader();
        }
        return instance;
    }

    /** A download's state, as the voice page is told of it: the manager's states (EDataDownLoadStateType), in their order. */
    public enum EDownLoaderCallbackType {
        TYPE_FINISH, TYPE_CANCEL, TYPE_PAUSE, TYPE_WAITING, TYPE_LOADING, TYPE_ERROR, TYPE_ERROR_UNKNOWN, TYPE_ERROR_MD5,
        TYPE_ERROR_UNSTORAGE, TYPE_ERROR_TIMEOUT
    }

    /** Told of a voice download's states; a failure (but the MD5 check's) as an error. */
    public interface DownLoadListener {
        void onDownLoadCallback(EDownLoaderCallbackType type, AutoVoiceDto autoVoiceDto);

        void onDownLoadErrorCallback(EDownLoaderCallbackType type, boolean callbackError, Throwable ex);
    }

    /** Told that a download was stopped (paused or cancelled). */
    public interface CancelCallback {
        void onCancel(AutoVoiceManager.EReturnStatus status);
    }

    /** Tells the listener, when there is one, of the voice's state. */
    static void tell(DownLoadListener listener, EDataDownLoadStateType state, AutoVoice voice) {
        if (listener == null) {
            return;
        }
        // Maps by position, so both enums must keep the same order and length: a state at index 4
        // yields TYPE_LOADING, and reordering either enum changes what pages are told.
        EDownLoaderCallbackType type = EDownLoaderCallbackType.values()[state.ordinal()];
        // Four error states go to the error callback; every other state, TYPE_ERROR_MD5 and
        // TYPE_SUCCESS included, goes to onDownLoadCallback.
        switch (state) {
            case TYPE_ERROR:
            case TYPE_ERROR_UNKNOW:
            case TYPE_ERROR_UNSTORAGE:
            case TYPE_ERROR_TIMEOUT:
                // callbackError is false on this path, and the exception's message holds only the
                // voice's subname and the type name, so voice must be non-null here.
                listener.onDownLoadErrorCallback(type, false, new Exception(voice.getSubname() + " " + type));
                break;
            default:
                // Each call wraps the voice in a new AutoVoiceDto.
                listener.onDownLoadCallback(type, new AutoVoiceDto(voice));
                break;
        }
    }

    @Override
    public final void release() {
        // Does nothing once the singleton is already cleared; otherwise every download is paused
        // through the manager with VoiceDataHolder.PAUSED before the singleton is dropped.
        if (instance != null) {
            AutoVoiceManager.getInstance().pauseAllDownloads(VoiceDataHolder.PAUSED);
            instance = null;
        }
    }

    /**
     * One transfer of one voice: it supplies the request's save path and executor and takes its
     * start, progress, result and error callbacks, writing each outcome into voice and passing a
     * state to listener.
     */
    class VoiceDownloader implements Callback<File>, Callback.CallbackThread, Callback.ProgressCallback,
            Callback.RequestExecutor {
        /**
         * Prefix joined to the voice name with no separator added, so any separator must already
         * end it; the .tmp and final files in callback are built from it the same way.
         */
        private String saveVoiceRootPath = "";
        AutoVoice voice;
        /**
         * May be null; then progress and results only update voice, and errors only show the
         * generic network toast.
         */
        AutoVoiceManager.DownloadStateCallback listener;

        public VoiceDownloader(AutoVoice voice, String saveVoiceRootPath, AutoVoiceManager.DownloadStateCallback listener) {
            this.saveVoiceRootPath = saveVoiceRootPath;
            this.voice = voice;
            this.listener = listener;
        }

        @Override
        public void onStart() {
            Logger2.log("dfsu [AutoVoiceDownLoader] VoiceDownloader onStart : callback2Manager = {?}", this.listener);
            // Status 1 is the value written alongside every TYPE_LOADING report in this class.
            this.voice.setStatus(Integer.valueOf(1));
            if (this.listener != null) {
                this.listener.onStateChanged(EDataDownLoadStateType.TYPE_LOADING);
            }
        }

        @Override
        public void onLoading(long total, long current) {
            Logger2.log("dfsu [AutoVoiceDownLoader] VoiceDownloader onLoading : total = {?} ,current = {?} ", Long.valueOf(total), Long.valueOf(current));
            // A zero total would divide by zero in the threshold check below, so the call is
            // dropped.
            if (total == 0) {
                return;
            }
            // Report progress only when it advanced by at least two whole percent, or on completion
            if ((current - this.voice.getLoadsize().longValue()) * 100 / total > 1 || total == current) {
                // Reached only on integer-division gains: with total 1000 and loadsize 0, current
                // 15 gives 1 and is skipped, while current 20 gives 2 and is reported; this log
                // shows the progress stored before the update.
                Logger2.log("dfsu [AutoVoiceDownLoader] VoiceDownloader onLoading : currentProgress = {?} ", Integer.valueOf((int) ((((double) this.voice.getLoadsize().longValue()) * 100.0d) / ((double) this.voice.getTotalsize().longValue()))));
                this.voice.setStatus(Integer.valueOf(1));
                if (total != 0) {
                    this.voice.setTotalsize(Long.valueOf(total));
                }
                // Storing current moves the baseline for the next threshold check.
                this.voice.setLoadsize(Long.valueOf(current));
                if (this.listener != null) {
                    this.listener.onStateChanged(EDataDownLoadStateType.TYPE_LOADING);
                }
            }
        }

        @Override
        public String getSavePath() {
            // The same .tmp path is renamed and deleted in callback when the MD5 check fails.
            String savePath = this.saveVoiceRootPath + this.voice.getVoicename() + ".tmp";
            Logger2.log("dfsu [AutoVoiceDownLoader] VoiceDownloader getSavePath : savePath = {?}", savePath);
            return savePath;
        }

        @Override
        public void onCancelled() {
            Logger2.log("dfsu [AutoVoiceDownLoader] VoiceDownloader onCancelled : ...", new Object[0]);
        }

        @Override
        public Executor getExecutor() {
            // All voice transfers share the pool registered under AutoExector.TTS_DOWNLOAD.
            return AutoExecutorPool.getExecutor(AutoExector.TTS_DOWNLOAD);
        }

        @Override
        public void callback(File result) {
            AutoVoiceManager.getInstance();
            // The file is checked against the voice's expected MD5 before anything on disk is
            // moved.
            boolean isMD5Success = AutoVoiceManager.checkMd5(this.voice.getMd5(), result);
            Logger2.log("dfsu [AutoVoiceDownLoader] VoiceDownloader callback : isMD5Success = ", Boolean.valueOf(isMD5Success));
            File existFile;
            File newFile;
            if (isMD5Success) {
                existFile = new File(this.saveVoiceRootPath + this.voice.getVoicename());
                newFile = new File(this.saveVoiceRootPath + this.voice.getVoicename() + System.currentTimeMillis());
                // An older file of the final name is first renamed to a timestamped name, freeing
                // that name for the new file, and the renamed copy is deleted in the background.
                if (existFile.exists() && existFile.renameTo(newFile)) {
                    AutoOfflineUtilClass.deleteFileAsync(newFile, false);
                }
                // Status 4 records a file moved into place and 0 one that could not be; the
                // version, flag and size updates below run in both cases.
                if (result == null || !result.exists() || !result.renameTo(existFile)) {
                    this.voice.setStatus(Integer.valueOf(0));
                } else {
                    this.voice.setStatus(Integer.valueOf(4));
                }
                // The downloaded version becomes the current one, the new-voice flag is cleared
                // and loadsize returns to 0, so a later download measures progress from the start.
                this.voice.setCurrentversion(this.voice.getVersion());
                this.voice.setNewvoice(Integer.valueOf(0));
                this.voice.setLoadsize(Long.valueOf(0));
                if (this.listener != null) {
                    this.listener.onStateChanged(EDataDownLoadStateType.TYPE_SUCCESS);
                }
                return;
            }
            Logger2.log("dfsu [AutoVoiceDownLoader] VoiceDownloader callback : MD5校验失败", new Object[0]);
            // Status 5 marks an MD5 failure; loadsize is reset so a retry reports progress from
            // zero.
            this.voice.setStatus(Integer.valueOf(5));
            this.voice.setLoadsize(Long.valueOf(0));
            if (this.listener != null) {
                this.listener.onStateChanged(EDataDownLoadStateType.TYPE_ERROR_MD5);
            }
            // The rejected .tmp file is renamed to a timestamped name and deleted in the
            // background, leaving nothing at the getSavePath location.
            String path = this.saveVoiceRootPath + this.voice.getVoicename() + ".tmp";
            existFile = new File(path);
            newFile = new File(this.saveVoiceRootPath + this.voice.getVoicename() + System.currentTimeMillis());
            if (existFile.exists() && existFile.renameTo(newFile)) {
                AutoOfflineUtilClass.deleteFileAsync(newFile, false);
            }
        }

        @Override
        public void error(Throwable ex, boolean callbackError) {
            Logger2.log("dfsu [AutoVoiceDownLoader] VoiceDownloader error : callbackError = {?} ,ex = {?}", Boolean.valueOf(callbackError), ex.toString());
            String tips = "网络错误，请检查网络后重试";
            // Only statuses 1, 2 and 3 become 3; any other status, such as 4 or 5, is kept.
            int oldStatus = this.voice.getStatus();
            if (1 == oldStatus || 2 == oldStatus || 3 == oldStatus) {
                this.voice.setStatus(Integer.valueOf(3));
            }
            // Without a listener no state is reported and only the generic network toast appears.
            if (this.listener == null) {
                ToastHelper.showToast("网络错误，请检查网络后重试");
                return;
            }
            // SocketTimeoutException is an IOException, so it is tested first; otherwise it would
            // be classed by free space below.
            if (ex instanceof SocketTimeoutException) {
                this.listener.onStateChanged(EDataDownLoadStateType.TYPE_ERROR_TIMEOUT);
            } else if (ex instanceof IOException) {
                // Any IOException, socket and unknown-host ones included, is first checked against
                // free space: with, say, 3 MB left it counts as a full disk, every download is
                // paused and the storage toast replaces the network one.
                if (AutoOfflineUtilClass.getAvailableSizeMb(AutoOfflineCityInfo.getStoragePath()) < 5) {
                    tips = "存储空间不够，请清理数据或切换存储卡后再试";
                    AutoVoiceManager.getInstance().pauseAllDownloads(VoiceDataHolder.PAUSED);
                    this.listener.onStateChanged(EDataDownLoadStateType.TYPE_ERROR_UNSTORAGE);
                } else if (ex instanceof SocketException) {
                    // With 5 MB or more free, socket and unknown-host failures report TYPE_ERROR
                    // and any other IOException reports TYPE_ERROR_UNKNOW.
                    this.listener.onStateChanged(EDataDownLoadStateType.TYPE_ERROR);
                } else if (ex instanceof UnknownHostException) {
                    this.listener.onStateChanged(EDataDownLoadStateType.TYPE_ERROR);
                } else {
                    this.listener.onStateChanged(EDataDownLoadStateType.TYPE_ERROR_UNKNOW);
                }
            } else {
                this.listener.onStateChanged(EDataDownLoadStateType.TYPE_ERROR_UNKNOW);
            }
            // Shown after the state is sent: the network text unless storage ran short.
            ToastHelper.showToast(tips);
        }

        @Override
        public boolean callbackOnBg() {
            Logger2.log("dfsu [AutoVoiceDownLoader] VoiceDownloader callbackOnBg : currentThread = {?}", Boolean.valueOf(true));
            // Answers true on every call; the log line prints that constant, not the thread.
            return true;
        }
    }
}
