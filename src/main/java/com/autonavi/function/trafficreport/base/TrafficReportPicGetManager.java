/*
 * Fetches one picture for a traffic report through MapBackgroundDogHelper, decodes it, and shows
 * it in a weakly held TrafficPicView, guarded by a 10,000 ms CountdownTimer mission. requestPic
 * raises requestPicCode and starts the timeout; setTrafficPic later receives a file path with the
 * code it belongs to, and only the current code is decoded and delivered. The bitmap or an error
 * reaches AutoTrafficLoadCallback, which logs statistics, updates state and shows or hides the
 * view. Codes act as generations: a reply, decode or callback carrying an older code is dropped,
 * and an error raises the code so late arrivals are ignored.
 */
package com.autonavi.function.trafficreport.base;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder2;
import unnamed.BitmapUtils;
import unnamed.CountdownTimer;
import unnamed.MapBackgroundDogHelper;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.ThreadUtils;
import unnamed.TrafficPicView;

public final class TrafficReportPicGetManager implements CountdownTimer.CountdownListener {
    public static int STATE_NONE = -1;
    public static int STATE_REQUESTING = 1;
    public static int STATE_ERROR = 2;
    public static int STATE_LOADED = 3;
    private final String TAG = "TrafficReportPicGetManager";
    public WeakReference<TrafficPicView> viewRef;
    public int requestPicCode = 0;
    /**
     * Id of the pending timeout mission, -1 before the first request; it is passed to startMission
     * on each request and replaced by the id returned.
     */
    public int timeOutMissionId = -1;
    public String picPath;
    private int timeoutMillis = 10 * 1000;
    public int state = STATE_NONE;
    AutoTrafficLoadCallback loadCallback;
    /**
     * Decode height used when no view is attached; refreshed from the view on each accepted path.
     */
    private int imageHeight = 480;

    private TrafficReportPicGetManager() {

    }

    @Override
    public final void onMission(int missionId, final CountdownTimer.CountdownTask task) {
        Logger.log(TAG, "onMission missionId = {?} mTimeOutMissionId = {?}", missionId, timeOutMissionId);
        // Only the current timeout triggers an error, and it is posted to the UI thread so the
        // callback touches the view there.
        if (missionId == timeOutMissionId) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((Callback) task.callback).error(new Throwable("time out"), false);
                }
            });
        }
    }

    public static TrafficReportPicGetManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Does nothing, and leaves state unchanged, when module flag 15122 is off.
     */
    public final void requestPic() {
        if (!((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter")).getBooleanValue(15122)) {
            Logger.log(TAG, " requestPic not SupportTrafficReportImage");
            return;
        }
        state = STATE_REQUESTING;
        requestPicCode++;
        Logger.log(TAG, " requestPic mRequestPicCode={?}", requestPicCode);
        MapBackgroundDogHelper.requestTrafficPic(System.currentTimeMillis(), requestPicCode);
        // The callback is bound to the new code, so a callback left from an earlier request
        // ignores its deliveries.
        loadCallback = new AutoTrafficLoadCallback(requestPicCode);
        timeOutMissionId = CountdownTimer.getInstance().startMission(timeOutMissionId, new CountdownTimer.CountdownTask(loadCallback), timeoutMillis, this);
    }

    private TrafficPicView getView() {
        if (viewRef != null) {
            return viewRef.get();
        }
        return null;
    }

    /**
     * 设置上报图片
     */
    public final void setTrafficPic(String picPath, final int code) {
        // A matching code with an empty path hides the view but leaves the timeout running, so the
        // error arrives when it fires; a non-matching code only clears picPath.
        Logger.log(TAG, " setTrafficPic picPath={?} code={?} mRequestPicCode={?}", picPath, code, requestPicCode);
        if (code == requestPicCode) {
            this.picPath = picPath;
            if (TextUtils.isEmpty(picPath)) {
                TrafficPicView view = getView();
                if (view != null) {
                    view.setViewVisible(8, false);
                }
                return;
            }
            TrafficPicView view = getView();
            if (view != null) {
                this.imageHeight = view.getImageHeight();
            }
            final int height = imageHeight;
            final String filePath = picPath;
            final boolean isNeedCheckMissionId = true;
            Logger.log(TAG, " loadTrafficImage imageHeight={?} filePath={?} isNeedCheckMissionId={?}", height, filePath, isNeedCheckMissionId);
            // decode off the main thread, then deliver the result on the main thread
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // Decodes into a 16:9 box from the height: with the default 480 the width is
                    // 480*16/9 = 853 after integer division.
                    final Bitmap bitmap = BitmapUtils.decodeBitmap(filePath, height * 16 / 9, height);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the timeout already delivered its error, that error raised
                            // requestPicCode, so the code test fails and the bitmap is recycled
                            // rather than shown.
                            if (code == requestPicCode && (!isNeedCheckMissionId || CountdownTimer.getInstance().hasMission(TrafficReportPicGetManager.this.timeOutMissionId))) {
                                // Removing the mission before delivering keeps the timeout from
                                // also reporting an error.
                                CountdownTimer.getInstance().removeMission(timeOutMissionId);
                                if (bitmap == null || bitmap.isRecycled()) {
                                    loadCallback.error(new Throwable("bitmap is null"), false);
                                } else {
                                    loadCallback.callback(bitmap);
                                }
                            } else {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                Logger.log(TAG, " loadTrafficImage not ExistMission");
                            }
                        }
                    });
                }
            });
        } else {
            this.picPath = null;
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, under the JVM's class
     * initialization lock.
     */
    static final class InstanceHolder {
        static final TrafficReportPicGetManager INSTANCE = new TrafficReportPicGetManager();
    }

    class AutoTrafficLoadCallback implements Callback<Bitmap> {
        private int requestCode;

        public AutoTrafficLoadCallback(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void callback(Bitmap bitmap) {
            // A callback whose code is no longer current returns before logging or touching the
            // view.
            if (requestCode != requestPicCode) {
                return;
            }
            Logger.log(TAG, " addReportLog type={?}", 1);
            JSONObject op = new JSONObject();
            try {
                op.put("type", 1);
            } catch (JSONException e) {

            }
            StatisticsLogger2.actionLog("P00087", "B007", op);
            state = STATE_LOADED;
            TrafficPicView view = getView();
            if (view != null) {
                view.setViewVisible(8, true);
                view.setPicBitmap(bitmap);
            }
        }

        @Override
        public void error(Throwable error, boolean b) {
            if (requestCode != requestPicCode) {
                return;
            }
            Logger.log(TAG, " addReportLog type={?}", 2);
            JSONObject op = new JSONObject();
            try {
                op.put("type", 2);
            } catch (JSONException e) {

            }
            StatisticsLogger2.actionLog("P00087", "B007", op);
            // Raising the code here makes any later setTrafficPic or decode result for this
            // request fall into the stale branches.
            requestPicCode++;
            state = STATE_ERROR;
            picPath = null;
            TrafficPicView view = getView();
            if (view != null) {
                view.setViewVisible(8, false);
            }
        }
    }
}
