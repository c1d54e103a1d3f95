package com.autonavi.auto.remote.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.autonavi.auto.activate.UsbFillFragment;
import com.autonavi.auto.remote.model.AbstractSyncCity;
import com.autonavi.auto.remote.model.BaseSync;
import com.autonavi.auto.remote.model.RemoteSyncFill;
import com.autonavi.core.utils.Logger;

import unnamed.AppContextHolder2;
import unnamed.UsbDownloadCallback;
import unnamed.UsbDownloadManager;
import unnamed.UsbPathUtils;
import unnamed.UsbSyncParser;

/**
 * Usb数据获取并下载的Controller<br>
 * usb数据内容&来源：{@link UsbPathUtils}<br>
 * usb数据下载：{@link UsbDownloadManager}<br>
 */
public final class UsbController {
    public static boolean debugEnabled = false;

    /**
     * Usb Controller只维护一份全局Instance，方便使用<br>
     */
    private static UsbController instance;

    /**
     * 下载回调通过主线程Handler转发给listener<br>
     */
    private Handler handler;

    /**
     * 当前显示的Fragment，可能为null<br>
     * 为null时不处理U盘弹出<br>
     */
    public Fragment currentFragment;

    public String usbPath;

    public DownloadListener listener;

    /**
     * Each callback first updates the matching entry in syncData and only then posts to the
     * main-thread handler, so the listener always sees the new status and sizes. Id 8001 selects
     * adasSync, 8003 ttsSync and 8005 fillSync. Any other id is looked up in citySyncs, and so is
     * a special id whose entry is null.
     */
    private UsbDownloadCallback downloadCallback = new UsbDownloadCallback() {

        @Override
        public final void onRetryCity(int city) {
            if (syncData != null) {
                if (city == 8001 && syncData.adasSync != null) {
                    syncData.adasSync.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.adasSync.downloadSize = 0;
                } else if (city == 8003 && syncData.ttsSync != null) {
                    syncData.ttsSync.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.ttsSync.downloadSize = 0;
                } else if (city == 8005 && syncData.fillSync != null) {
                    syncData.fillSync.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.fillSync.downloadSize = 0;
                } else if (syncData.citySyncs != null) {
                    AbstractSyncCity cityData = UsbPathUtils.findCity(syncData.citySyncs, city);
                    cityData.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    cityData.downloadSize = 0;
                }
            }
            // The handler is null after release(), and then no message is posted.
            if (handler != null) {
                handler.obtainMessage(Msg.MSG_RETRY_CITY, city, 0).sendToTarget();
            }
        }

        @Override
        public final void onError(int city) {
            if (syncData != null) {
                if (city == 8001 && syncData.adasSync != null) {
                    syncData.adasSync.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.adasSync.downloadSize = 0;
                } else if (city == 8003 && syncData.ttsSync != null) {
                    syncData.ttsSync.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.ttsSync.downloadSize = 0;
                } else if (city == 8005 && syncData.fillSync != null) {
                    syncData.fillSync.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.fillSync.downloadSize = 0;
                } else if (syncData.citySyncs != null) {
                    AbstractSyncCity cityData = UsbPathUtils.findCity(syncData.citySyncs, city);
                    cityData.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    cityData.downloadSize = 0;
                }
            }
            if (handler != null) {
                handler.obtainMessage(Msg.MSG_ERROR, city, 0).sendToTarget();
            }
        }

        @Override
        public final void onRetry(int city) {
            if (syncData != null) {
                if (city == 8001 && syncData.adasSync != null) {
                    syncData.adasSync.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.adasSync.downloadSize = 0;
                } else if (city == 8003 && syncData.ttsSync != null) {
                    syncData.ttsSync.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.ttsSync.downloadSize = 0;
                } else if (city == 8005 && syncData.fillSync != null) {
                    syncData.fillSync.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.fillSync.downloadSize = 0;
                } else if (syncData.citySyncs != null) {
                    AbstractSyncCity cityData = UsbPathUtils.findCity(syncData.citySyncs, city);
                    cityData.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    cityData.downloadSize = 0;
                }
            }
            if (handler != null) {
                handler.obtainMessage(Msg.MSG_RETRY, city, 0).sendToTarget();
            }
        }

        @Override
        public final void onFinish(int city) {
            // Without a parser there is nothing to update, and the listener is not told either.
            if (syncData == null) {
                return;
            }
            if (city == 8001 && syncData.adasSync != null) {
                syncData.adasSync.downloadStatus = BaseSync.DownloadStatus.FINISH;
            } else if (city == 8003 && syncData.ttsSync != null) {
                syncData.ttsSync.downloadStatus = BaseSync.DownloadStatus.FINISH;
            } else if (city == 8005 && syncData.fillSync != null) {
                // The fill data is applied before the status turns FINISH, so FINISH is never
                // visible before applyFill has returned.
                if (syncData.fillData != null) {
                    UsbPathUtils.applyFill(syncData.fillData);
                }
                syncData.fillSync.downloadStatus = BaseSync.DownloadStatus.FINISH;
            } else if (syncData.citySyncs != null) {
                UsbPathUtils.findCity(syncData.citySyncs, city).downloadStatus = BaseSync.DownloadStatus.FINISH;
            }
            if (handler != null) {
                handler.obtainMessage(Msg.MSG_FINISH, city, 0).sendToTarget();
            }
        }

        @Override
        public final void onProgress(int city, long totalSize, long downloadSize) {
            if (syncData == null) {
                return;
            }
            if (city == 8001 && syncData.adasSync != null) {
                syncData.adasSync.downloadSize = downloadSize;
            } else if (city == 8003 && syncData.ttsSync != null) {
                syncData.ttsSync.downloadSize = downloadSize;
            } else if (city == 8005 && syncData.fillSync != null) {
                syncData.fillSync.totalSize = totalSize;
                syncData.fillSync.downloadSize = downloadSize;
            } else if (syncData.citySyncs != null) {
                UsbPathUtils.findCity(syncData.citySyncs, city).downloadSize = downloadSize;
            }
            if (handler != null) {
                handler.obtainMessage(Msg.MSG_PROCESS, city, 0).sendToTarget();
            }
        }

        @Override
        public final void onDownloading(int city) {
            if (syncData == null) {
                return;
            }
            if (city == 8001 && syncData.adasSync != null) {
                syncData.adasSync.downloadStatus = BaseSync.DownloadStatus.DOWNLOADING;
            } else if (city == 8003 && syncData.ttsSync != null) {
                syncData.ttsSync.downloadStatus = BaseSync.DownloadStatus.DOWNLOADING;
            } else if (city == 8005 && syncData.fillSync != null) {
                syncData.fillSync.downloadStatus = BaseSync.DownloadStatus.DOWNLOADING;
            } else if (syncData.citySyncs != null) {
                UsbPathUtils.findCity(syncData.citySyncs, city).downloadStatus = BaseSync.DownloadStatus.DOWNLOADING;
            }
            if (handler != null) {
                handler.obtainMessage(Msg.MSG_DOWNLOADING, city, 0).sendToTarget();
            }
        }
    };

    public boolean registered = false;

    private UsbReceiver usbReceiver;

    public UsbSyncParser syncData;

    public UsbDownloadManager syncState;

    /**
     * 获取单例
     */
    public static UsbController getInstance() {
        // Creating the instance also registers the media receiver, so AppContextHolder2.context
        // must be set before the first call. After release() the next call builds a new controller
        // and registers again.
        if (instance == null) {
            instance = new UsbController();
        }
        return instance;
    }

    private UsbController() {
        // The handler is bound to the main looper whatever thread builds the controller, so
        // listener calls always arrive on the main thread.
        handler = new UsbHandler(Looper.getMainLooper());
        syncData = new UsbSyncParser();
        syncState = new UsbDownloadManager();
        // The callback is attached after the handler and syncData exist, because the callback uses
        // both.
        syncState.callback = downloadCallback;
        usbReceiver = new UsbReceiver();
        registerUsbReceiver();
    }

    private void registerUsbReceiver() {
        UsbReceiver usbReceiver = this.usbReceiver;
        // The receiver is registered on the application context, so it stays registered across
        // fragment changes until release().
        Context applicationContext = AppContextHolder2.context.getApplicationContext();
        Logger.logDebug("usbdev", "registerUsbReceiver mCurrentFragment:{?} mUsbPath:{?}", this.currentFragment,
                this.usbPath);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_CHECKING");
        intentFilter.addAction("android.intent.action.MEDIA_EJECT");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_REMOVED");
        intentFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        // Media broadcasts carry a file: data URI. Without this scheme the filter would not match
        // any of the actions above.
        intentFilter.addDataScheme("file");
        applicationContext.registerReceiver(usbReceiver, intentFilter);
    }

    /**
     * 释放所有&清空数据<br>
     * 可以主动调用去释放。<br>
     */
    public static void release() {
        if (instance != null) {
            UsbController inst = instance;
            // Pending messages are dropped so the listener is not called after release. Nulling
            // the handler makes later download callbacks skip posting.
            if (inst.handler != null) {
                inst.handler.removeCallbacksAndMessages(null);
                inst.handler = null;
            }
            UsbReceiver broadcastReceiver = inst.usbReceiver;
            AppContextHolder2.context.getApplicationContext().unregisterReceiver(broadcastReceiver);
            inst.syncState.cancel();
            inst.currentFragment = null;
            inst.listener = null;
            // Clearing the instance makes the next getInstance() build a new controller.
            instance = null;
        }
    }

    /**
     * U盘主动弹出以及卸载。
     */
    public class UsbReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Events are ignored unless a fragment is shown and usbPath is set. MEDIA_MOUNTED and
            // MEDIA_CHECKING are received but cause no action.
            Logger.logDebug("usbdev", "BroadcastReceiver mCurrentFragment:{?} mUsbPath:{?}",
                    currentFragment, usbPath);
            if (intent == null || currentFragment == null || TextUtils.isEmpty(usbPath)) {
                return;
            }
            final String action;
            action = intent.getAction();
            boolean isEjectAction = "android.intent.action.MEDIA_EJECT".equals(action) ||
                    "android.intent.action.MEDIA_UNMOUNTED".equals(action) ||
                    "android.intent.action.MEDIA_REMOVED".equals(action) ||
                    "android.intent.action.MEDIA_BAD_REMOVAL".equals(action);
            if (isEjectAction) {
                boolean checkCurrentDataPath = UsbPathUtils.checkDataPath(usbPath);
                Logger.logDebug("usbdev", "BroadcastReceiver checkCurrentDataPath:{?}", checkCurrentDataPath);
                // When the check on usbPath passes, the event is ignored and downloads go on.
                if (checkCurrentDataPath) {
                    return;
                }
                // Only a UsbFillFragment reacts. The fill entry is set back to RETRY with size 0
                // and downloads are cancelled before the fragment is told, so it sees the reset
                // state.
                if (currentFragment instanceof UsbFillFragment) {
                    UsbFillFragment usbFragment = (UsbFillFragment) currentFragment;
                    if (syncData != null && syncData.fillSync != null) {
                        syncData.fillSync.downloadStatus = BaseSync.DownloadStatus.RETRY;
                        syncData.fillSync.downloadSize = 0;
                    }
                    if (syncState != null) {
                        syncState.cancel();
                    }
                    usbFragment.onMediaEject();
                }
            }
        }
    }

    /**
     * Activity 只需要传递Download相关接口即可
     */
    public interface DownloadListener {

        void onDownloading(int type);

        void onProgress(int type);

        void onFinished(int type);

        void onRetry(int type);

        void onRetryCity(int type);

        void onError(int type);
    }

    /**
     * These are handler what codes and must stay distinct. arg1 carries the download id.
     */
    static class Msg {

        public static final int MSG_DOWNLOADING = 4;

        public static final int MSG_ERROR = 7;

        public static final int MSG_FINISH = 2;

        public static final int MSG_PROCESS = 1;

        public static final int MSG_RETRY = 5;

        public static final int MSG_RETRY_CITY = 6;
    }

    final class UsbHandler extends Handler {
        public UsbHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The listener is read when the message is delivered, not when it is posted. A null
            // listener drops the message, and unknown codes are ignored.
            switch (msg.what) {
                case Msg.MSG_PROCESS:
                    if (listener != null) {
                        listener.onProgress(msg.arg1);
                    }
                    break;
                case Msg.MSG_FINISH:
                    if (listener != null) {
                        listener.onFinished(msg.arg1);
                    }
                    break;
                case Msg.MSG_ERROR:
                    if (listener != null) {
                        listener.onError(msg.arg1);
                    }
                    break;
                case Msg.MSG_DOWNLOADING:
                    if (listener != null) {
                        listener.onDownloading(msg.arg1);
                    }
                    break;
                case Msg.MSG_RETRY:
                    if (listener != null) {
                        listener.onRetry(msg.arg1);
                    }
                    break;
                case Msg.MSG_RETRY_CITY:
                    if (listener != null) {
                        listener.onRetryCity(msg.arg1);
                    }
                    break;
            }
        }
    }

    public final RemoteSyncFill getFillSync() {
        if (syncData != null) {
            return syncData.fillSync;
        }
        return null;
    }

    public final long getTotalSize() {
        // This returns 0 when no parser exists.
        return syncData != null ? syncData.totalSize : 0;
    }

}
