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
    private int currentProgress;
    private Callback.Cancelable mCancel;
    private DownloadCallback<File> mDownloadCallback;
    private Handler mHandler;
    private DownloadListener mListener;
    private String mLocalFilePath;
    private int mState = -1;
    private String mUrl;

    public class DownloadCallback<ResultType> implements Callback.Cancelable, Callback<ResultType>, Callback.ProgressCallback {

        public void error(Throwable th, boolean z) {
        }

        public void onLoading(long j, long j2) {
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

    public interface DownloadListener {
        void onContinue();

        void onError(String str);

        void onFinish(File file);

        void onPause();

        void onProgressChange(double d);

        void onStart();
    }

    public static double getPercentValue(double d) {
        double d2 = 0.0d;
        try {
            return Double.valueOf(new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US)).format(d)).doubleValue();
        } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
            return d2;
        }
    }

    public AppDownloadeModel(String str, String str2, Handler handler, int i) {
        this.mUrl = str;
        this.mLocalFilePath = str2;
        this.mHandler = handler;
        this.APPTYPE = i;

        DownloadCallback<File> downloadCallback = new DownloadCallback<File>() {
            private boolean cancelled = false;

            public void callback(File file) {
                String str = "down result is not a File !";
                if (file != null) {
                    if (AppDownloadeModel.this.mListener != null) {
                        AppDownloadeModel.this.mListener.onFinish(file);
                    }
                    AppDownloadeModel.this.mState = 2;
                    Message obtain = Message.obtain();
                    obtain.arg1 = 2;
                    obtain.arg2 = AppDownloadeModel.this.currentProgress;
                    obtain.obj = file;
                    obtain.what = AppDownloadeModel.this.APPTYPE;
                    AppDownloadeModel.this.mHandler.sendMessage(obtain);
                    AppDownloadeModel.this.mState = -1;
                    return;
                }
                if (AppDownloadeModel.this.mListener != null) {
                    AppDownloadeModel.this.mListener.onError(str);
                }
                AppDownloadeModel.this.mState = 3;
                Message obtain2 = Message.obtain();
                obtain2.arg1 = 3;
                obtain2.arg2 = AppDownloadeModel.this.currentProgress;
                obtain2.what = AppDownloadeModel.this.APPTYPE;
                obtain2.obj = str;
                AppDownloadeModel.this.mHandler.sendMessage(obtain2);
            }

            public void onLoading(long j, long j2) {
                AppDownloadeModel.this.currentProgress = (int) (AppDownloadeModel.getPercentValue((((double) j2) / ((double) j)) * 100.0d) * 10.0d);
                AppDownloadeModel.this.mState = 1;
                if (AppDownloadeModel.this.mListener != null) {
                    AppDownloadeModel.this.mListener.onProgressChange((double) AppDownloadeModel.this.currentProgress);
                }
                Message obtain = Message.obtain();
                obtain.arg1 = 1;
                obtain.what = AppDownloadeModel.this.APPTYPE;
                obtain.arg2 = AppDownloadeModel.this.currentProgress;
                AppDownloadeModel.this.mHandler.sendMessage(obtain);
            }

            public void onCancelled() {
                if (AppDownloadeModel.this.mListener != null) {
                    AppDownloadeModel.this.mListener.onPause();
                }
                AppDownloadeModel.this.mState = 4;
                Message obtain = Message.obtain();
                obtain.arg1 = 4;
                obtain.what = AppDownloadeModel.this.APPTYPE;
                obtain.arg2 = AppDownloadeModel.this.currentProgress;
                AppDownloadeModel.this.mHandler.sendMessage(obtain);
            }

            public void error(Throwable th, boolean z) {
                if (AppDownloadeModel.this.mListener != null) {
                    AppDownloadeModel.this.mListener.onError("download error !");
                }
                AppDownloadeModel.this.mState = 3;
                Message obtain = Message.obtain();
                obtain.arg1 = 3;
                obtain.obj = "download error !";
                obtain.arg2 = AppDownloadeModel.this.currentProgress;
                obtain.what = AppDownloadeModel.this.APPTYPE;
                AppDownloadeModel.this.mHandler.sendMessage(obtain);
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

    public void startDownload() {
        if (this.mState < 0 || this.mState == 3 || this.mState == 4) {
            this.mCancel = CC.get(this.mDownloadCallback, this.mUrl);
            this.mState = 0;
            if (this.mListener != null) {
                this.mListener.onStart();
            }
            Message obtain = Message.obtain();
            obtain.arg1 = 0;
            obtain.arg2 = this.currentProgress;
            obtain.what = this.APPTYPE;
            this.mHandler.sendMessage(obtain);
            return;
        }
        if (this.mListener != null) {
            this.mListener.onError("download operate error !");
        }
        this.mState = 0;
        Message obtain = Message.obtain();
        obtain.arg1 = 0;
        obtain.arg2 = this.currentProgress;
        obtain.what = this.APPTYPE;
        this.mHandler.sendMessage(obtain);
    }

    public void continueDownload() {
        if (this.mState == 4) {
            this.mCancel = CC.get(this.mDownloadCallback, this.mUrl);
            this.mState = 1;
            if (this.mListener != null) {
                this.mListener.onContinue();
            }
            Message obtain = Message.obtain();
            obtain.arg1 = 1;
            obtain.what = this.APPTYPE;
            obtain.arg2 = this.currentProgress;
            this.mHandler.sendMessage(obtain);
            return;
        }
        if (this.mListener != null) {
            this.mListener.onError("download operate error !");
        }
        Message obtain2 = Message.obtain();
        obtain2.arg1 = 1;
        obtain2.what = this.APPTYPE;
        obtain2.arg2 = this.currentProgress;
        this.mHandler.sendMessage(obtain2);
    }

    public void stopDownload() {
        if (this.mState == 1 || this.mState == 0) {
            this.mDownloadCallback.cancel();
            this.mCancel.cancel();
            return;
        }
        if (this.mListener != null) {
            this.mListener.onError("download operate error !");
        }
        Message obtain = Message.obtain();
        obtain.arg1 = 3;
        obtain.what = this.APPTYPE;
        obtain.arg2 = this.currentProgress;
        obtain.obj = "download operate error !";
        this.mHandler.sendMessage(obtain);
    }

    public boolean isDownload() {
        return this.mState == 0 || this.mState == 1;
    }

    public double getCurrentProgress() {
        return (double) this.currentProgress;
    }

    public void updateHandler(Handler handler) {
        this.mHandler = handler;
    }
}
