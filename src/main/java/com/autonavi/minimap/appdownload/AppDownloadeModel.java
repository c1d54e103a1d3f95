/*
 * Drives one file download and reports each step twice: to an optional DownloadListener and as a
 * Message to a Handler. The constructor builds a DownloadCallback whose overrides update the
 * shared mState and currentProgress fields and post the messages. startDownload and
 * continueDownload pass that same callback with the URL to CC.get, and stopDownload marks it
 * cancelled. Each message uses what for the app type, arg1 for a DOWNLOAD_* state, arg2 for
 * progress in tenths of a percent, and obj for the file or an error text. mState is -1 when idle,
 * and the start, continue and stop methods check it before acting.
 */
package com.autonavi.minimap.appdownload;

import android.os.Handler;
import android.os.Message;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.CatchExceptionUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AppDownloadeModel {
    public static final int DOWNLOAD_CANCEL = 4;
    public static final int DOWNLOAD_ERROR = 3;
    public static final int DOWNLOAD_FINISH = 2;
    public static final int DOWNLOAD_LOADING = 1;
    public static final int DOWNLOAD_START = 0;
    private int APPTYPE;
    /**
     * Progress in tenths of a percent, 0 to 1000, as computed in onLoading.
     */
    private int currentProgress;
    private Callback.Cancelable mCancel;
    private DownloadCallback<File> mDownloadCallback;
    private Handler mHandler;
    private DownloadListener mListener;
    private String mLocalFilePath;
    /**
     * -1 means idle or just finished; otherwise it holds one of the DOWNLOAD_* codes above.
     */
    private int mState = -1;
    private String mUrl;

    /**
     * Base with empty methods and an isCancelled that returns true; the constructor's subclass
     * replaces every method here except onStart with a working version.
     */
    public class DownloadCallback<ResultType> implements Callback.Cancelable, Callback<ResultType>, Callback.ProgressCallback {

        public void error(Throwable th, boolean z) {
        }

        public void onLoading(long total, long current) {
        }

        public void onStart() {
        }

        public void callback(ResultType resulttype) {
        }

        public void onCancelled() {
        }

        public void cancel() {
        }

        public boolean isCancelled() {
            return true;
        }

        public String getSavePath() {
            return null;
        }
    }

    /**
     * In each step the listener is called before the matching handler message is posted;
     * onProgressChange receives the same tenths-of-a-percent value as arg2.
     */
    public interface DownloadListener {
        void onContinue();

        void onError(String message);

        void onFinish(File file);

        void onPause();

        void onProgressChange(double d);

        void onStart();
    }

    /**
     * Rounds to one decimal by formatting with "#.#" and parsing back, e.g. 12.345 becomes "12.3"
     * and then 12.3. US symbols keep the decimal separator a period, so Double.valueOf can parse
     * it under any default locale. If anything throws, 0.0 is returned.
     */
    public static double getPercentValue(double value) {
        double fallback = 0.0d;
        try {
            return Double.valueOf(new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US)).format(value)).doubleValue();
        } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
            return fallback;
        }
    }

    public AppDownloadeModel(String url, String localFilePath, Handler handler, int appType) {
        this.mUrl = url;
        this.mLocalFilePath = localFilePath;
        this.mHandler = handler;
        this.APPTYPE = appType;

        DownloadCallback<File> downloadCallback = new DownloadCallback<File>() {
            // Set by cancel and read back through isCancelled; it starts false and nothing here
            // clears it again.
            private boolean cancelled = false;

            // A non-null file is success: mState is DOWNLOAD_FINISH only while the message is
            // built and then goes straight back to -1, so isDownload turns false and startDownload
            // is accepted again. A null file is treated as an error and leaves mState at
            // DOWNLOAD_ERROR.
            public void callback(File file) {
                String errorText = "down result is not a File !";
                if (file != null) {
                    if (AppDownloadeModel.this.mListener != null) {
                        AppDownloadeModel.this.mListener.onFinish(file);
                    }
                    AppDownloadeModel.this.mState = DOWNLOAD_FINISH;
                    Message message = Message.obtain();
                    message.arg1 = DOWNLOAD_FINISH;
                    message.arg2 = AppDownloadeModel.this.currentProgress;
                    message.obj = file;
                    message.what = AppDownloadeModel.this.APPTYPE;
                    AppDownloadeModel.this.mHandler.sendMessage(message);
                    AppDownloadeModel.this.mState = -1;
                    return;
                }
                if (AppDownloadeModel.this.mListener != null) {
                    AppDownloadeModel.this.mListener.onError(errorText);
                }
                AppDownloadeModel.this.mState = DOWNLOAD_ERROR;
                Message message = Message.obtain();
                message.arg1 = DOWNLOAD_ERROR;
                message.arg2 = AppDownloadeModel.this.currentProgress;
                message.what = AppDownloadeModel.this.APPTYPE;
                message.obj = errorText;
                AppDownloadeModel.this.mHandler.sendMessage(message);
            }

            public void onLoading(long total, long current) {
                // current/total*100 is rounded to one decimal and then multiplied by ten: 512 of
                // 2048 bytes gives 25.0 and a progress of 250.
                AppDownloadeModel.this.currentProgress = (int) (AppDownloadeModel.getPercentValue((((double) current) / ((double) total)) * 100.0d) * 10.0d);
                AppDownloadeModel.this.mState = DOWNLOAD_LOADING;
                if (AppDownloadeModel.this.mListener != null) {
                    AppDownloadeModel.this.mListener.onProgressChange((double) AppDownloadeModel.this.currentProgress);
                }
                Message message = Message.obtain();
                message.arg1 = DOWNLOAD_LOADING;
                message.what = AppDownloadeModel.this.APPTYPE;
                message.arg2 = AppDownloadeModel.this.currentProgress;
                AppDownloadeModel.this.mHandler.sendMessage(message);
            }

            // Only this callback moves mState to DOWNLOAD_CANCEL, which is the one state
            // continueDownload accepts.
            public void onCancelled() {
                if (AppDownloadeModel.this.mListener != null) {
                    AppDownloadeModel.this.mListener.onPause();
                }
                AppDownloadeModel.this.mState = DOWNLOAD_CANCEL;
                Message message = Message.obtain();
                message.arg1 = DOWNLOAD_CANCEL;
                message.what = AppDownloadeModel.this.APPTYPE;
                message.arg2 = AppDownloadeModel.this.currentProgress;
                AppDownloadeModel.this.mHandler.sendMessage(message);
            }

            // Both arguments are ignored; the listener and the message get the same fixed text.
            public void error(Throwable th, boolean z) {
                if (AppDownloadeModel.this.mListener != null) {
                    AppDownloadeModel.this.mListener.onError("download error !");
                }
                AppDownloadeModel.this.mState = DOWNLOAD_ERROR;
                Message message = Message.obtain();
                message.arg1 = DOWNLOAD_ERROR;
                message.obj = "download error !";
                message.arg2 = AppDownloadeModel.this.currentProgress;
                message.what = AppDownloadeModel.this.APPTYPE;
                AppDownloadeModel.this.mHandler.sendMessage(message);
            }

            public String getSavePath() {
                return AppDownloadeModel.this.mLocalFilePath;
            }

            public void cancel() {
                this.cancelled = true;
            }

            public boolean isCancelled() {
                return this.cancelled;
            }
        };
        this.mDownloadCallback = downloadCallback;
    }

    public void registListener(DownloadListener downloadListener) {
        this.mListener = downloadListener;
    }

    /**
     * Accepted when idle, after an error or after a cancel. It hands the callback and URL to
     * CC.get, keeps the returned Cancelable for stopDownload, and posts DOWNLOAD_START. While a
     * download is starting or loading, the listener gets an error instead, but mState is still set
     * to DOWNLOAD_START and a DOWNLOAD_START message is still posted.
     */
    public void startDownload() {
        if (this.mState < 0 || this.mState == DOWNLOAD_ERROR || this.mState == DOWNLOAD_CANCEL) {
            this.mCancel = CC.get(this.mDownloadCallback, this.mUrl);
            this.mState = DOWNLOAD_START;
            if (this.mListener != null) {
                this.mListener.onStart();
            }
            Message message = Message.obtain();
            message.arg1 = DOWNLOAD_START;
            message.arg2 = this.currentProgress;
            message.what = this.APPTYPE;
            this.mHandler.sendMessage(message);
            return;
        }
        if (this.mListener != null) {
            this.mListener.onError("download operate error !");
        }
        this.mState = DOWNLOAD_START;
        Message message = Message.obtain();
        message.arg1 = DOWNLOAD_START;
        message.arg2 = this.currentProgress;
        message.what = this.APPTYPE;
        this.mHandler.sendMessage(message);
    }

    /**
     * Only accepted after a cancel. It reuses the same callback, jumps straight to
     * DOWNLOAD_LOADING, and calls onContinue rather than onStart. In any other state the listener
     * gets an error, a DOWNLOAD_LOADING message is still posted, and mState is left as it was.
     */
    public void continueDownload() {
        if (this.mState == DOWNLOAD_CANCEL) {
            this.mCancel = CC.get(this.mDownloadCallback, this.mUrl);
            this.mState = DOWNLOAD_LOADING;
            if (this.mListener != null) {
                this.mListener.onContinue();
            }
            Message message = Message.obtain();
            message.arg1 = DOWNLOAD_LOADING;
            message.what = this.APPTYPE;
            message.arg2 = this.currentProgress;
            this.mHandler.sendMessage(message);
            return;
        }
        if (this.mListener != null) {
            this.mListener.onError("download operate error !");
        }
        Message message = Message.obtain();
        message.arg1 = DOWNLOAD_LOADING;
        message.what = this.APPTYPE;
        message.arg2 = this.currentProgress;
        this.mHandler.sendMessage(message);
    }

    /**
     * Only acts while starting or loading: it sets the callback's cancelled flag and cancels the
     * Cancelable from the last start or continue. mState is not changed here; it becomes
     * DOWNLOAD_CANCEL only when onCancelled runs. In other states it reports an error and posts a
     * DOWNLOAD_ERROR message without touching mState.
     */
    public void stopDownload() {
        if (this.mState == DOWNLOAD_LOADING || this.mState == DOWNLOAD_START) {
            this.mDownloadCallback.cancel();
            this.mCancel.cancel();
            return;
        }
        if (this.mListener != null) {
            this.mListener.onError("download operate error !");
        }
        Message message = Message.obtain();
        message.arg1 = DOWNLOAD_ERROR;
        message.what = this.APPTYPE;
        message.arg2 = this.currentProgress;
        message.obj = "download operate error !";
        this.mHandler.sendMessage(message);
    }

    public boolean isDownload() {
        return this.mState == DOWNLOAD_START || this.mState == DOWNLOAD_LOADING;
    }

    /**
     * Returns tenths of a percent, e.g. 250.0 for a quarter done.
     */
    public double getCurrentProgress() {
        return (double) this.currentProgress;
    }

    /**
     * Later messages go to the new handler; ones already sent stay with the old one.
     */
    public void updateHandler(Handler handler) {
        this.mHandler = handler;
    }
}
