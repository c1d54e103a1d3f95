/*
 * Process-wide coordinator for the traffic report picture. requestPic checks an adapter feature
 * flag, increments requestCode, broadcasts a TrafficReportEvent carrying that code, and arms a
 * 10-second timeout mission tied to a fresh AutoTrafficLoadCallback. TrafficReportImageTask later
 * reads loadCallback, requestCode and timeOutMissionId to deliver the bitmap. The timeout path
 * calls the same callback's error on the UI thread. The callback acts only while its code still
 * matches the manager's, then updates state and the weakly held view.
 */
package com.autonavi.trafficreport.base;

import android.graphics.Bitmap;

import com.autonavi.common.Callback;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdapterModuleService;
import unnamed.AppHolder;
import unnamed.Logger;
import unnamed.ServiceLocator;
import unnamed.StatisticsManager;
import unnamed.TaskRunner;
import unnamed.TimeoutMissionManager;
import unnamed.TrafficReportEvent;
import unnamed.TrafficReportView;

/**
 * 用于路况上报图片的加载和生命周期的管理。
 */
public final class TrafficReportPicGetManager implements TimeoutMissionManager.MissionListener {
    public static int STATE_IDLE = -1;
    public static int STATE_REQUESTING = 1;
    public static int STATE_FAILED = 2;
    public static int STATE_SUCCESS = 3;
    AutoTrafficLoadCallback loadCallback;
    public int maxPicHeight = 480;
    /**
     * Weak reference so the manager does not keep the view alive; getReportView returns null once
     * the view has been collected.
     */
    public WeakReference<TrafficReportView> reportViewRef;
    public String pendingPicPath;
    public int state = STATE_IDLE;
    private final String TAG = "TrafficReportPicGetManager";
    /**
     * Starts at -1, before any mission exists; replaced with the id returned by each requestPic.
     */
    public int timeOutMissionId = -1;
    private int timeOutMillis = 10000;

    /**
     * 每次重新请求路况图，该值就+1。用于记录到底是哪次请求。更新UI界面前检测其最新性
     */
    public int requestCode = 0;

    private TrafficReportPicGetManager() {
    }

    public static TrafficReportPicGetManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 请求最新的路况图片，并开始超时计时；
     */
    public final void requestPic() {
        // When the adapter boolean is false, the method returns without touching state,
        // requestCode or the timeout.
        if (!((AdapterModuleService) ((ServiceLocator) AppHolder.context).getService("module_service_adapter")).getBooleanValue(15122)) {
            Logger.debug(this.TAG, " requestPic not SupportTrafficReportImage");
            return;
        }
        this.state = STATE_REQUESTING;
        // For example, 0 becomes 1 on the first request. Callbacks and image tasks tied to the old
        // value are then ignored.
        this.requestCode++;
        Logger.debug(this.TAG, " requestPic mRequestPicCode={?}", this.requestCode);
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.requestCode;
        AdapterModuleService adapterService = (AdapterModuleService) ((ServiceLocator) AppHolder.context).getService("module_service_adapter");
        TrafficReportEvent trafficReportEvent = new TrafficReportEvent();
        trafficReportEvent.timestamp = currentTimeMillis;
        trafficReportEvent.requestCode = i;
        adapterService.sendBroadcast(trafficReportEvent);
        // Replaces the previous callback. That callback's requestCode no longer matches, so any
        // late result it receives is dropped.
        this.loadCallback = new AutoTrafficLoadCallback(i);
        this.timeOutMissionId = TimeoutMissionManager.getInstance().replaceMission(this.timeOutMissionId, new TimeoutMissionManager.TimeoutMission(this.loadCallback), timeOutMillis, this);
    }

    @Override
    public final void onMission(final int i, final TimeoutMissionManager.TimeoutMission timeoutMission) {
        Logger.debug(this.TAG, "onMission missionId = {?} mTimeOutMissionId = {?}", Integer.valueOf(i), Integer.valueOf(this.timeOutMissionId));
        // Only the current mission triggers an error; expirations of superseded missions are
        // ignored.
        if (i == this.timeOutMissionId) {
            TaskRunner.runOnUi(new Runnable() {
                @Override
                public final void run() {
                    ((Callback) timeoutMission.callback).error(new Throwable("time out"), false);
                }
            });
        }
    }

    public final TrafficReportView getReportView() {
        if (this.reportViewRef != null) {
            return this.reportViewRef.get();
        }
        return null;
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, through getInstance.
     */
    static final class InstanceHolder {
        static final TrafficReportPicGetManager INSTANCE = new TrafficReportPicGetManager();

        InstanceHolder() {
        }
    }

    class AutoTrafficLoadCallback implements Callback<Bitmap> {
        /**
         * 记录该回调是对应哪次请求的。1表示对应第一次请求
         */
        private int requestCode;

        public AutoTrafficLoadCallback(int i) {
            this.requestCode = i;
        }

        @Override
        public void callback(Bitmap bitmap) {
            // A result for an older request leaves state and the view untouched.
            if (this.requestCode == TrafficReportPicGetManager.this.requestCode) {
                JSONObject obj = new JSONObject();
                Logger.debug(TrafficReportPicGetManager.this.TAG, " addReportLog type={?}", 1);
                try {
                    obj.put("type", 1);
                } catch (JSONException ex) {
                }
                StatisticsManager.record("P00087", "B007", obj);
                TrafficReportPicGetManager.this.state = TrafficReportPicGetManager.STATE_SUCCESS;
                TrafficReportView view = TrafficReportPicGetManager.this.getReportView();
                if (view != null) {
                    view.setLoadingState(8, true);
                    view.setPic(bitmap);
                }
            }
        }

        @Override
        public void error(Throwable e, boolean z) {
            if (this.requestCode == TrafficReportPicGetManager.this.requestCode) {
                JSONObject obj = new JSONObject();
                Logger.debug(TrafficReportPicGetManager.this.TAG, " addReportLog type={?}", 2);
                try {
                    obj.put("type", 2);
                } catch (JSONException ex) {
                }
                StatisticsManager.record("P00087", "B007", obj);
                // Incrementing here invalidates the failed request. For example, if request 3
                // times out, requestCode becomes 4, and a bitmap decoded later for 3 fails the
                // check in TrafficReportImageTask and is recycled.
                TrafficReportPicGetManager.this.requestCode++;
                TrafficReportPicGetManager.this.state = TrafficReportPicGetManager.STATE_FAILED;
                // Cleared so a failed request does not leave a picture path pending.
                TrafficReportPicGetManager.this.pendingPicPath = null;
                TrafficReportView view = TrafficReportPicGetManager.this.getReportView();
                if (view != null) {
                    view.setLoadingState(8, false);
                }
            }
        }
    }
}
