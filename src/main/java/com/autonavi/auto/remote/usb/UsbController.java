/*
 * Tracks the data of a USB disk and the copying of it, in two parts that share one instance built
 * on first use. In the first part, downloadCallback is set as syncState's callback. It updates the
 * matching entry of syncData, then posts a message to the main-thread UsbHandler, which calls the
 * single DownloadListener. UsbReceiver cancels that copy when the disk is removed while a
 * UsbFillFragment is shown. In the second part, parseDetail reads the disk's JSON description into
 * map, road and voice items, startSync queues them on syncManager, and its callback posts events
 * to every SyncListener through the same handler.
 */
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppContextHolder2;
import unnamed.DistrictData;
import unnamed.RoadSync;
import unnamed.SyncItem;
import unnamed.SyncTask;
import unnamed.TtsSync;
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

    /**
     * Disk path used by UsbReceiver; while it is empty every media broadcast is ignored, and on
     * removal UsbPathUtils.checkDataPath is asked about this path.
     */
    public String usbPath;

    /**
     * Single receiver of the downloadCallback events, called on the main thread by UsbHandler;
     * while it is null the messages are still delivered but reach no one, and release sets it to
     * null.
     */
    public DownloadListener listener;

    /**
     * Keeps syncData in step with syncState's copy and then forwards each event to the main
     * thread. Each method picks the entry by id: 8001 is adasSync, 8003 ttsSync, 8005 syncFill,
     * and any other id is looked up among citySyncs with UsbPathUtils.findCity. An id of 8001
     * whose adasSync is null fails the first test and falls through to the city lookup, since the
     * 8003 and 8005 tests fail too.
     */
    private UsbDownloadCallback downloadCallback = new UsbDownloadCallback() {

        // Sets the entry to RETRY and its downloadSize back to 0, so shown progress starts over;
        // onError and onRetry do exactly the same and differ only in the message code they send.
        @Override
        public final void onRetryCity(int city) {
            if (syncData != null) {
                if (city == 8001 && syncData.adasSync != null) {
                    syncData.adasSync.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.adasSync.downloadSize = 0;
                } else if (city == 8003 && syncData.ttsSync != null) {
                    syncData.ttsSync.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.ttsSync.downloadSize = 0;
                } else if (city == 8005 && syncData.syncFill != null) {
                    syncData.syncFill.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.syncFill.downloadSize = 0;
                } else if (syncData.citySyncs != null) {
                    AbstractSyncCity cityData = UsbPathUtils.findCity(syncData.citySyncs, city);
                    cityData.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    cityData.downloadSize = 0;
                }
            }
            // handler is null once release has run, so events that arrive after it are not
            // forwarded.
            if (handler != null) {
                // The id travels in arg1 and arg2 is always 0; UsbHandler reads only arg1.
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
                } else if (city == 8005 && syncData.syncFill != null) {
                    syncData.syncFill.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.syncFill.downloadSize = 0;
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
                } else if (city == 8005 && syncData.syncFill != null) {
                    syncData.syncFill.downloadStatus = BaseSync.DownloadStatus.RETRY;
                    syncData.syncFill.downloadSize = 0;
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

        // Unlike the three retry paths, a null syncData returns before any message is sent, so the
        // listener hears nothing.
        @Override
        public final void onFinish(int city) {
            if (syncData == null) {
                return;
            }
            if (city == 8001 && syncData.adasSync != null) {
                syncData.adasSync.downloadStatus = BaseSync.DownloadStatus.FINISH;
            } else if (city == 8003 && syncData.ttsSync != null) {
                syncData.ttsSync.downloadStatus = BaseSync.DownloadStatus.FINISH;
            } else if (city == 8005 && syncData.syncFill != null) {
                // For id 8005 the parsed fillData is applied with UsbPathUtils.applyFill first, so
                // the entry turns FINISH only after applyFill returns.
                if (syncData.fillData != null) {
                    UsbPathUtils.applyFill(syncData.fillData);
                }
                syncData.syncFill.downloadStatus = BaseSync.DownloadStatus.FINISH;
            } else if (syncData.citySyncs != null) {
                UsbPathUtils.findCity(syncData.citySyncs, city).downloadStatus = BaseSync.DownloadStatus.FINISH;
            }
            if (handler != null) {
                handler.obtainMessage(Msg.MSG_FINISH, city, 0).sendToTarget();
            }
        }

        // Only the syncFill entry takes totalSize from the copy; for the other entries just
        // downloadSize moves and their totalSize stays as parsed.
        @Override
        public final void onProgress(int city, long totalSize, long downloadSize) {
            if (syncData == null) {
                return;
            }
            if (city == 8001 && syncData.adasSync != null) {
                syncData.adasSync.downloadSize = downloadSize;
            } else if (city == 8003 && syncData.ttsSync != null) {
                syncData.ttsSync.downloadSize = downloadSize;
            } else if (city == 8005 && syncData.syncFill != null) {
                syncData.syncFill.totalSize = totalSize;
                syncData.syncFill.downloadSize = downloadSize;
            } else if (syncData.citySyncs != null) {
                UsbPathUtils.findCity(syncData.citySyncs, city).downloadSize = downloadSize;
            }
            if (handler != null) {
                handler.obtainMessage(Msg.MSG_PROCESS, city, 0).sendToTarget();
            }
        }

        // Sets the entry to DOWNLOADING; the listener then receives MSG_DOWNLOADING with the same
        // id.
        @Override
        public final void onDownloading(int city) {
            if (syncData == null) {
                return;
            }
            if (city == 8001 && syncData.adasSync != null) {
                syncData.adasSync.downloadStatus = BaseSync.DownloadStatus.DOWNLOADING;
            } else if (city == 8003 && syncData.ttsSync != null) {
                syncData.ttsSync.downloadStatus = BaseSync.DownloadStatus.DOWNLOADING;
            } else if (city == 8005 && syncData.syncFill != null) {
                syncData.syncFill.downloadStatus = BaseSync.DownloadStatus.DOWNLOADING;
            } else if (syncData.citySyncs != null) {
                UsbPathUtils.findCity(syncData.citySyncs, city).downloadStatus = BaseSync.DownloadStatus.DOWNLOADING;
            }
            if (handler != null) {
                handler.obtainMessage(Msg.MSG_DOWNLOADING, city, 0).sendToTarget();
            }
        }
    };

    public boolean registered = false;

    /**
     * Registered on the application context by the constructor and unregistered in release.
     */
    private UsbReceiver usbReceiver;

    /**
     * Statuses and sizes that downloadCallback writes and getFillSync and getTotalSize read;
     * UsbReceiver also resets its fill entry.
     */
    public UsbSyncParser syncData;

    /**
     * Copy whose events go to downloadCallback; UsbReceiver and release cancel it.
     */
    public UsbDownloadManager syncState;

    /**
     * 获取单例
     */
    public static UsbController getInstance() {
        // The first call runs the constructor, which also registers UsbReceiver; after release
        // sets instance to null, the next call builds a new instance and registers again.
        if (instance == null) {
            instance = new UsbController();
        }
        return instance;
    }

    /**
     * The handler is bound to the main looper, so every DownloadListener and SyncListener call
     * runs on the main thread whatever thread the copy reports from.
     */
    private UsbController() {
        handler = new UsbHandler(Looper.getMainLooper());
        syncData = new UsbSyncParser();
        syncState = new UsbDownloadManager();
        // The callback is attached before anything can start a copy on syncState.
        syncState.callback = downloadCallback;
        usbReceiver = new UsbReceiver();
        registerUsbReceiver();
    }

    /**
     * Media broadcasts carry a file: URI, so without the data scheme the filter would match none
     * of them; MEDIA_MOUNTED and MEDIA_CHECKING are registered but onReceive acts only on the four
     * removal actions.
     */
    private void registerUsbReceiver() {
        UsbReceiver usbReceiver = this.usbReceiver;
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
        intentFilter.addDataScheme("file");
        applicationContext.registerReceiver(usbReceiver, intentFilter);
    }

    /**
     * 释放所有&清空数据<br>
     * 可以主动调用去释放。<br>
     */
    public static void release() {
        // Order matters: pending messages are removed and handler set to null first, so events
        // reported while the two copies are cancelled below post nothing.
        if (instance != null) {
            UsbController inst = instance;
            if (inst.handler != null) {
                // Passing null removes every pending message and runnable, including the listener
                // runnables queued by postToListeners.
                inst.handler.removeCallbacksAndMessages(null);
                inst.handler = null;
            }
            UsbReceiver broadcastReceiver = inst.usbReceiver;
            AppContextHolder2.context.getApplicationContext().unregisterReceiver(broadcastReceiver);
            inst.syncState.cancel();
            // Both copies are cancelled: the fill copy (syncState) and the update copy
            // (syncManager).
            inst.syncManager.cancel();
            inst.currentFragment = null;
            inst.listener = null;
            instance = null;
        }
    }

    /**
     * U盘主动弹出以及卸载。
     */
    public class UsbReceiver extends BroadcastReceiver {
        /**
         * Acts only while a fragment is shown and usbPath is set. For a removal action it asks
         * UsbPathUtils.checkDataPath about usbPath and stops when that returns true. Otherwise,
         * only when the shown fragment is a UsbFillFragment, the fill entry goes back to RETRY
         * with size 0, the fill copy is cancelled, and the page is told through onMediaEject.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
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
                if (checkCurrentDataPath) {
                    return;
                }
                if (currentFragment instanceof UsbFillFragment) {
                    UsbFillFragment usbFragment = (UsbFillFragment) currentFragment;
                    if (syncData != null && syncData.syncFill != null) {
                        syncData.syncFill.downloadStatus = BaseSync.DownloadStatus.RETRY;
                        syncData.syncFill.downloadSize = 0;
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

        /**
         * Each method receives the id the copy reported (8001, 8003, 8005 or a city id), on the
         * main thread and after syncData has been updated.
         */
        void onDownloading(int type);

        void onProgress(int type);

        void onFinished(int type);

        void onRetry(int type);

        void onRetryCity(int type);

        void onError(int type);
    }

    /**
     * Codes from downloadCallback to UsbHandler; each maps to one DownloadListener method.
     */
    static class Msg {

        public static final int MSG_DOWNLOADING = 4;

        public static final int MSG_ERROR = 7;

        public static final int MSG_FINISH = 2;

        public static final int MSG_PROCESS = 1;

        public static final int MSG_RETRY = 5;

        public static final int MSG_RETRY_CITY = 6;
    }

    /**
     * Reads listener when the message is handled, not when it was sent, so a listener set or
     * cleared in between decides who is called; unknown codes are ignored.
     */
    final class UsbHandler extends Handler {
        public UsbHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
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

    /**
     * Null when syncData is null or holds no fill entry.
     */
    public final RemoteSyncFill getFillSync() {
        if (syncData != null) {
            return syncData.syncFill;
        }
        return null;
    }

    public final long getTotalSize() {
        return syncData != null ? syncData.totalSize : 0;
    }


    // ---- The USB update pages (guide, main, sync list): the disk's data description and its copy.

    /** Index of the map data in the sync listener's calls. */
    public static final int TYPE_MAP = 1000;
    /** Index of the road data in the sync listener's calls. */
    public static final int TYPE_ROAD = 1002;
    /** Index of the voice data in the sync listener's calls. */
    public static final int TYPE_TTS = 1003;

    /**
     * Told about the copy of the USB update (on the main thread). The pages listen under two sets
     * of names; each event is given under both, so a page overrides the ones it uses.
     */
    public interface SyncListener {
        /** The copy of an item of the type (TYPE_*) started. */
        default void onSyncStarted(int type, String name) {
        }

        default void onMessage(String message) {
        }

        /** An item of the type was copied to the path. */
        default void onItemSynced(int type, String path) {
        }

        /** Every queued item was copied. */
        default void onSyncFinished(String message) {
        }

        /** The copy stopped with a failure. */
        default void onSyncFailed(String message) {
        }

        /** Same event as onSyncStarted. */
        default void onSyncStart(int type, String name) {
        }

        /** Bytes of the item (its name) were copied. */
        default void onSyncProgress(String name) {
        }

        /** Same event as onItemSynced; name is the item's name. */
        default void onSyncSuccess(int type, String name) {
        }

        /** Same event as onSyncFailed. */
        default void onSyncException(String name) {
        }

        /** The copy stopped because the storage is full. */
        default void onSyncNoSpace(String name) {
        }
    }

    /** What the running USB update copies. */
    public static class RunningSync {
        /**
         * Filled by prepareSync: districts gains each province of a queued city once, while
         * roadSync and ttsSync hold only the most recently queued road and voice item.
         */
        public List<DistrictData> districts = new ArrayList<>();
        public RoadSync roadSync;
        public TtsSync ttsSync;
    }

    /** The road data of the disk: the areas the device has (updates) and the new ones. */
    public static class RoadData {
        public final List<RoadSync> primaryRoads = new ArrayList<>();
        public final List<RoadSync> secondaryRoads = new ArrayList<>();
    }

    /** The voices of the disk. */
    public static class TtsData {
        public final List<TtsSync> ttsItems = new ArrayList<>();
    }

    /** What the disk's description holds. */
    public static class SyncInfo {
        public List<DistrictData> districts = new ArrayList<>();
        public RoadData roadData = new RoadData();
        public TtsData ttsData = new TtsData();
    }

    /** Set when the guide page was left while the description was read; its result is dropped. */
    public volatile boolean parseCanceled;
    /** Root of the USB disk the description was read from. */
    public String udiskPath;
    /** The USB main page while it is shown. */
    public Fragment mainFragment;
    /** What the running update copies; null before the first copy. */
    public RunningSync currentSync;
    /** What the disk's description holds (parseDetail). */
    public SyncInfo syncInfo = new SyncInfo();
    /** The groups of the sync list pages, built once per page type. */
    public List<unnamed.SyncGroup> mapGroups;
    /**
     * parseDetail sets all three lists to null for each new description; buildRoadGroups and
     * buildTtsGroups return fresh lists and do not store them here.
     */
    public List<unnamed.SyncGroup> roadGroups;
    public List<unnamed.SyncGroup> ttsGroups;
    /** Copies the items of the USB update; every queued item is booked here (prepareSync). */
    public UsbDownloadManager syncManager = new UsbDownloadManager() {
        // The callbacks below look items up in syncingItems by id, so an item that does not pass
        // through this override is ignored by them.
        @Override
        protected void onQueued(BaseSync item) {
            prepareSync(item);
        }
    };

    /**
     * Copy-on-write, so a listener may add or remove itself during an event; each posted loop
     * iterates over the list as it was when the loop began.
     */
    private final List<SyncListener> syncListeners = new CopyOnWriteArrayList<>();
    /**
     * One entry per province, in the order first seen in the description; they hold the same
     * SyncItem objects as mapItems.
     */
    private final List<DistrictData> districts = new ArrayList<>();
    /**
     * Every item parsed from the description, whatever its status; getDistricts, getRoadItems and
     * getTtsItems return these lists themselves.
     */
    private final List<SyncItem> mapItems = new ArrayList<>();
    private final List<RoadSync> roadItems = new ArrayList<>();
    private final List<TtsSync> ttsItems = new ArrayList<>();
    /**
     * Items booked by prepareSync and not yet finished, failed or stopped, keyed by item id.
     */
    private final Map<Integer, com.autonavi.auto.remote.model.BaseSync> syncingItems = new HashMap<>();
    /**
     * Only whether the description has the key; the value under it is not read.
     */
    private boolean apkData;
    private boolean fillData;

    {
        // Instance initializer, run before the constructor body, so syncManager has this callback
        // before any copy can start. Every event looks the item up by id and is ignored when it is
        // not booked, for example after stopSync cleared the map.
        syncManager.callback = new UsbDownloadCallback() {
            @Override
            public void onRetryCity(int id) {
                onSyncError(id);
            }

            @Override
            public void onError(int id) {
                onSyncError(id);
            }

            @Override
            public void onRetry(int id) {
                onSyncError(id);
            }

            @Override
            public void onFinish(final int id) {
                // Removing before notifying makes a repeated finish for the same id a no-op and
                // lets the emptiness test below see this item gone.
                final BaseSync item = syncingItems.remove(id);
                if (item == null) {
                    return;
                }
                item.downloadStatus = BaseSync.DownloadStatus.FINISH;
                setTaskState(item, SyncTask.STATE_FINISHED);
                // last is taken now on the reporting thread, not when the runnable runs: with
                // items A and B queued, A's finish sees B left, and only B's finish also calls
                // onSyncFinished.
                final boolean last = syncingItems.isEmpty();
                postToListeners(new Runnable() {
                    @Override
                    public void run() {
                        // An item with no files gives an empty path; otherwise element 1 of its
                        // last file entry is used.
                        String path = item.files.isEmpty() ? "" : item.files.get(item.files.size() - 1)[1];
                        for (SyncListener listener : syncListeners) {
                            listener.onItemSynced(typeOf(item), path);
                            listener.onSyncSuccess(typeOf(item), nameOf(item));
                            if (last) {
                                listener.onSyncFinished("");
                            }
                        }
                    }
                });
            }

            @Override
            public void onProgress(int id, long totalSize, long downloadSize) {
                // Only downloadSize is stored; totalSize from the copy is not kept, and listeners
                // are given just the item's name.
                final BaseSync item = syncingItems.get(id);
                if (item != null) {
                    item.downloadSize = downloadSize;
                    postToListeners(new Runnable() {
                        @Override
                        public void run() {
                            for (SyncListener listener : syncListeners) {
                                listener.onSyncProgress(nameOf(item));
                            }
                        }
                    });
                }
            }

            @Override
            public void onDownloading(int id) {
                final BaseSync item = syncingItems.get(id);
                if (item == null) {
                    return;
                }
                // The item moves from WAITTING to DOWNLOADING and its task to STATE_RUNNING before
                // both start events are posted.
                item.downloadStatus = BaseSync.DownloadStatus.DOWNLOADING;
                setTaskState(item, SyncTask.STATE_RUNNING);
                postToListeners(new Runnable() {
                    @Override
                    public void run() {
                        for (SyncListener listener : syncListeners) {
                            listener.onSyncStarted(typeOf(item), nameOf(item));
                            listener.onSyncStart(typeOf(item), nameOf(item));
                        }
                    }
                });
            }
        };
    }

    public final void addSyncListener(SyncListener listener) {
        // null and repeats are ignored, so adding the same page twice still gives one call per
        // event.
        if (listener != null && !syncListeners.contains(listener)) {
            syncListeners.add(listener);
        }
    }

    public final void removeSyncListener(SyncListener listener) {
        syncListeners.remove(listener);
    }

    /** Same as release(): the USB update is over. */
    public static void releaseInstance() {
        release();
    }

    /**
     * Checks the description of the disk's data: 0 when it needs a newer app (its
     * min_app_version is above this app's version code), 2 when it describes nothing this app can
     * take, 1 when it can be used.
     */
    public final int checkDetail(JSONObject detail, String udiskPath) {
        if (detail == null) {
            return 2;
        }
        // optInt gives 0 for a missing key, so a description without min_app_version passes this
        // test; when appVersionCode fails it returns 0, and any positive minimum then gives 0
        // here.
        if (detail.optInt("min_app_version") > appVersionCode()) {
            return 0;
        }
        // map, road and tts count only as arrays, and an empty array still counts; apk and fill
        // count by presence, whatever their value.
        boolean hasData = detail.optJSONArray("map") != null || detail.optJSONArray("road") != null
                || detail.optJSONArray("tts") != null || detail.has("apk") || detail.has("fill");
        return hasData ? 1 : 2;
    }

    /**
     * Reads the description of the disk's data: the cities' map data ("map": adcode, name,
     * province, province_adcode, path, size, version), the road data ("road": name, path,
     * extra_path, size, version), the voices ("tts": subName, voiceName, name, path, size, md5,
     * version), and whether an app package ("apk") and fill data ("fill") are there. Paths are
     * relative to the disk root and to the local storage root.
     */
    public final void parseDetail(JSONObject detail, String udiskPath, boolean full) {
        // Each call replaces the previous result: the lists are cleared in place, so lists already
        // handed out by the getters show the new content.
        this.udiskPath = udiskPath;
        districts.clear();
        mapItems.clear();
        roadItems.clear();
        ttsItems.clear();
        String localRoot = UsbPathUtils.getUsbRootPath();
        JSONArray map = detail.optJSONArray("map");
        if (map != null) {
            // Cities are grouped by province_adcode, or by their own adcode when it is missing.
            // For example, entries (101, province 100) and (102, province 100) give one
            // DistrictData 100 holding both items; it is named by the first entry's province text,
            // or by its city name when that is absent.
            Map<Integer, DistrictData> byProvince = new HashMap<>();
            for (int i = 0; i < map.length(); i++) {
                JSONObject entry = map.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                SyncItem item = new unnamed.MapSync();
                item.id = entry.optInt("adcode");
                item.cityInfo = new com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion();
                item.cityInfo.setAdcode(item.id);
                item.cityInfo.setName(entry.optString("name"));
                item.name = entry.optString("name");
                item.version = entry.optInt("version");
                addFile(item, udiskPath, localRoot, entry.optString("path"), entry.optLong("size"));
                mapItems.add(item);
                int province = entry.optInt("province_adcode", item.id);
                DistrictData district = byProvince.get(province);
                if (district == null) {
                    district = new DistrictData();
                    district.adcode = province;
                    district.name = entry.optString("province", item.name);
                    // order is the district's position in districts, 0 for the first province
                    // seen.
                    district.order = districts.size();
                    byProvince.put(province, district);
                    districts.add(district);
                }
                district.items.add(item);
            }
        }
        JSONArray road = detail.optJSONArray("road");
        if (road != null) {
            for (int i = 0; i < road.length(); i++) {
                JSONObject entry = road.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                RoadSync item = new RoadSync();
                // Ids come from the array index with skipped entries counted, so the entry at
                // index 2 is 200002 even when index 1 was not an object; voices use 300000 in the
                // same way.
                item.id = 200000 + i;
                item.name = entry.optString("name");
                item.version = entry.optInt("version");
                addFile(item, udiskPath, localRoot, entry.optString("path"), entry.optLong("size"));
                if (entry.has("extra_path")) {
                    String extra = entry.optString("extra_path");
                    // The description gives no size for the extra file, so it is read from the
                    // disk file; File.length returns 0 when the file is missing.
                    addFile(item, udiskPath, localRoot, extra, new File(udiskPath + extra).length());
                }
                roadItems.add(item);
            }
        }
        JSONArray tts = detail.optJSONArray("tts");
        if (tts != null) {
            for (int i = 0; i < tts.length(); i++) {
                JSONObject entry = tts.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                TtsSync item = new TtsSync();
                item.id = 300000 + i;
                item.subName = entry.optString("subName");
                item.voiceName = entry.optString("voiceName");
                item.name = entry.optString("name");
                item.md5 = entry.optString("md5");
                // The size is kept on the item as text and read again as a number for the file
                // below.
                item.size = entry.optString("size");
                item.currentVersion = entry.optString("version");
                addFile(item, udiskPath, localRoot, entry.optString("path"), entry.optLong("size"));
                ttsItems.add(item);
            }
        }
        apkData = detail.has("apk");
        fillData = detail.has("fill");
        syncInfo = new SyncInfo();
        syncInfo.districts = districts;
        // Road items are split by the status addFile left them in: UNDOWNLOAD goes to
        // secondaryRoads, any other status to primaryRoads.
        for (RoadSync item : roadItems) {
            if (item.downloadStatus == BaseSync.DownloadStatus.UNDOWNLOAD) {
                syncInfo.roadData.secondaryRoads.add(item);
            } else {
                syncInfo.roadData.primaryRoads.add(item);
            }
        }
        // syncInfo.districts is the same list object as districts, while the voices are copied
        // into syncInfo's own list.
        syncInfo.ttsData.ttsItems.addAll(ttsItems);
        mapGroups = null;
        roadGroups = null;
        ttsGroups = null;
    }

    /** Adds the disk file to the item and sets the item's status from the local copy. */
    private static void addFile(BaseSync item, String udiskPath, String localRoot, String path, long size) {
        File local = new File(localRoot + path);
        item.addFile(udiskPath + path, localRoot + path, size);
        // On the first file a missing local copy gives UNDOWNLOAD, an equal size gives NO_UPDATE
        // and anything else IS_UPDATE. Once the item has more than one file, UNDOWNLOAD and
        // IS_UPDATE both stick: a main file of equal size (NO_UPDATE) followed by a missing extra
        // file gives UNDOWNLOAD, and an item ends NO_UPDATE only when both files have equal sizes.
        if (!local.exists() || (item.files.size() > 1
                && item.downloadStatus == BaseSync.DownloadStatus.UNDOWNLOAD)) {
            item.downloadStatus = BaseSync.DownloadStatus.UNDOWNLOAD;
        } else if (local.length() == size && item.downloadStatus != BaseSync.DownloadStatus.IS_UPDATE) {
            item.downloadStatus = BaseSync.DownloadStatus.NO_UPDATE;
        } else {
            item.downloadStatus = BaseSync.DownloadStatus.IS_UPDATE;
        }
    }

    public final boolean hasApkData() {
        return apkData;
    }

    public final boolean hasFillData() {
        return fillData;
    }

    public final boolean hasOfflineData() {
        return hasMapData() || hasRoadData() || hasTtsData();
    }

    public final boolean hasMapData() {
        return !mapItems.isEmpty();
    }

    public final boolean hasRoadData() {
        return !roadItems.isEmpty();
    }

    public final boolean hasTtsData() {
        return !ttsItems.isEmpty();
    }

    /** The provinces of the disk's map data, with their cities. */
    public final List<DistrictData> getDistricts() {
        return districts;
    }

    /** The cities whose map data still has to be copied. */
    public final List<SyncItem> getMapSyncList() {
        return needingSync(mapItems);
    }

    /** The road data that still has to be copied. */
    public final List<RoadSync> getRoadSyncList() {
        return needingSync(roadItems);
    }

    /** The voices that still have to be copied. */
    public final List<TtsSync> getTtsSyncList() {
        return needingSync(ttsItems);
    }

    private static <T extends BaseSync> List<T> needingSync(List<T> items) {
        // Keeps every status except FINISH and NO_UPDATE, so items already WAITTING, DOWNLOADING
        // or RETRY are listed too; updatable instead asks SyncUtils.needsSync.
        List<T> list = new ArrayList<>();
        for (T item : items) {
            if (item.downloadStatus != BaseSync.DownloadStatus.FINISH
                    && item.downloadStatus != BaseSync.DownloadStatus.NO_UPDATE) {
                list.add(item);
            }
        }
        return list;
    }

    /** Queues the items that still have to be copied; the listeners hear each start and end. */
    public final void startSync(List<? extends BaseSync> items) {
        // An item is skipped when it is FINISH, NO_UPDATE or already booked in syncingItems, so
        // calling again with the same list does not queue booked items twice; booking itself
        // happens in prepareSync through onQueued.
        if (items == null) {
            return;
        }
        for (BaseSync item : items) {
            if (item.downloadStatus == BaseSync.DownloadStatus.FINISH
                    || item.downloadStatus == BaseSync.DownloadStatus.NO_UPDATE
                    || syncingItems.containsKey(item.id)) {
                continue;
            }
            syncManager.start(item);
        }
    }

    /** Same as startSync. */
    public final void syncItems(List<? extends BaseSync> items) {
        startSync(items);
    }

    /** Books a queued item: its task, the running sync, and the id the copy reports. */
    final synchronized void prepareSync(BaseSync item) {
        // Only created when null; prepareSync adds to it and never clears it.
        if (currentSync == null) {
            currentSync = new RunningSync();
        }
        SyncTask task = new SyncTask(item);
        if (item instanceof SyncItem) {
            ((SyncItem) item).task = task;
            // A province that lists the city also takes the city's task, so its task is that of
            // its most recently queued city.
            for (DistrictData district : districts) {
                if (district.items.contains(item)) {
                    district.task = task;
                    if (!currentSync.districts.contains(district)) {
                        currentSync.districts.add(district);
                    }
                }
            }
        } else if (item instanceof RoadSync) {
            ((RoadSync) item).mainTask = task;
            currentSync.roadSync = (RoadSync) item;
        } else if (item instanceof TtsSync) {
            ((TtsSync) item).task = task;
            currentSync.ttsSync = (TtsSync) item;
        }
        // Stays WAITTING until the copy reports onDownloading; entering syncingItems is what lets
        // the callbacks accept this id.
        item.downloadStatus = BaseSync.DownloadStatus.WAITTING;
        syncingItems.put(item.id, item);
    }

    /** The road data of the disk. */
    public final List<RoadSync> getRoadItems() {
        return roadItems;
    }

    /** The voices of the disk. */
    public final List<TtsSync> getTtsItems() {
        return ttsItems;
    }

    public final List<SyncItem> getUpdatableMapItems() {
        return updatable(mapItems);
    }

    public final List<RoadSync> getUpdatableRoadItems() {
        return updatable(roadItems);
    }

    public final List<TtsSync> getUpdatableTtsItems() {
        return updatable(ttsItems);
    }

    private static <T extends BaseSync> List<T> updatable(List<T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            if (unnamed.SyncUtils.needsSync(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The road sync list: the areas the device has (updates) first, then the new ones. */
    public final List<unnamed.SyncGroup> buildRoadGroups() {
        List<unnamed.SyncGroup> groups = new ArrayList<>();
        // Empty groups are left out, so a disk with only new road areas gives a single group with
        // priority 1.
        addGroup(groups, "可更新", 2, syncInfo.roadData.primaryRoads);
        addGroup(groups, "未下载", 1, syncInfo.roadData.secondaryRoads);
        return groups;
    }

    /** The voice sync list: one group with every voice. */
    public final List<unnamed.SyncGroup> buildTtsGroups() {
        List<unnamed.SyncGroup> groups = new ArrayList<>();
        addGroup(groups, "导航语音", 1, syncInfo.ttsData.ttsItems);
        return groups;
    }

    private static void addGroup(List<unnamed.SyncGroup> groups, String title, int priority, List<? extends BaseSync> items) {
        if (items.isEmpty()) {
            return;
        }
        unnamed.SyncGroup group = new unnamed.SyncGroup();
        group.title = title;
        group.priority = priority;
        // The group holds the same item objects, so status changes made by the copy show up in it.
        group.children.addAll(items);
        groups.add(group);
    }

    /** Stops the USB update's copy; the unfinished items can be tried again. */
    public final void stopSync() {
        // The manager is cancelled first; then each booked item goes to RETRY with a failed task,
        // iterating over a copy of the values. Clearing the map afterwards makes later callbacks
        // for these ids no-ops, and listeners are not told.
        syncManager.cancel();
        for (BaseSync item : new ArrayList<>(syncingItems.values())) {
            item.downloadStatus = BaseSync.DownloadStatus.RETRY;
            setTaskState(item, SyncTask.STATE_FAILED);
        }
        syncingItems.clear();
    }

    private void onSyncError(int id) {
        // Shared by onError, onRetry and onRetryCity; removing the item first means a second
        // report for the same id is ignored.
        final BaseSync item = syncingItems.remove(id);
        if (item == null) {
            return;
        }
        item.downloadStatus = BaseSync.DownloadStatus.RETRY;
        setTaskState(item, SyncTask.STATE_FAILED);
        postToListeners(new Runnable() {
            @Override
            public void run() {
                // The free-space check runs on the main thread when the runnable runs;
                // onSyncNoSpace follows the two failure calls for each listener.
                boolean noSpace = !unnamed.ActionChecker.hasEnoughSpace(1);
                for (SyncListener listener : syncListeners) {
                    listener.onSyncFailed(nameOf(item));
                    listener.onSyncException(nameOf(item));
                    if (noSpace) {
                        listener.onSyncNoSpace(nameOf(item));
                    }
                }
            }
        });
    }

    private void postToListeners(Runnable runnable) {
        // After release has set handler to null, events are dropped instead of running on the
        // calling thread.
        Handler target = handler;
        if (target != null) {
            target.post(runnable);
        }
    }

    private static void setTaskState(BaseSync item, int state) {
        // Items of other classes, and items never booked by prepareSync and so without a task, are
        // left unchanged.
        SyncTask task = null;
        if (item instanceof SyncItem) {
            task = ((SyncItem) item).task;
        } else if (item instanceof RoadSync) {
            task = ((RoadSync) item).mainTask;
        } else if (item instanceof TtsSync) {
            task = ((TtsSync) item).task;
        }
        if (task != null) {
            task.state = state;
        }
    }

    /**
     * Any class other than RoadSync and TtsSync counts as TYPE_MAP.
     */
    static int typeOf(BaseSync item) {
        if (item instanceof RoadSync) {
            return TYPE_ROAD;
        }
        if (item instanceof TtsSync) {
            return TYPE_TTS;
        }
        return TYPE_MAP;
    }

    static String nameOf(BaseSync item) {
        if (item instanceof SyncItem) {
            return ((SyncItem) item).name;
        }
        if (item instanceof RoadSync) {
            return ((RoadSync) item).name;
        }
        if (item instanceof TtsSync) {
            return ((TtsSync) item).name;
        }
        return "";
    }

    private static int appVersionCode() {
        // Any failure, including a missing context, gives 0; checkDetail then accepts only
        // descriptions whose min_app_version is 0 or missing.
        try {
            Context context = AppContextHolder2.context;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
