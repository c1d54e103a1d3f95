/*
 * Keeps one overlay window that shows either a guide layout (window type 1) or a cruise layout
 * (any other type), and feeds navigation callbacks into it. createFloatWindow builds the layout
 * parameters, removes any earlier view, picks and adds the new layout through the system window
 * manager, then asks the native side for guide info; removeFloatWindow undoes the add. The
 * callbacks for guide info, traffic segments, lane info, camera lights and GPS state check
 * mHasShown and the layout's concrete class, and most post their view updates to the main thread
 * through ThreadUtils2. Delayed work goes on mHandler under mToken, so clearing that token cancels
 * a pending removal.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.view.WindowManager;

import com.autonavi.amapauto.CameraLightInfo.CameraLightInfoWrapper;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.amapauto.widget.jni.LightBarItem;
import com.autonavi.autofloat.FloatWindowManagerNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers reach the shared instance through getInstance(); the constructor binds mHandler to the
 * main-thread handler, which createFloatWindow, removeFloatWindow and scheduleRestore use without
 * a null check.
 */
public class FloatWindowManager {
        private static final String TAG = "FloatWindowManager";

        public static boolean sEnabled = true;
        /**
         * 延时任务的标识
         */
        public final Object mToken = new Object();
        /**
         * 浮窗view
         */
        public FloatWindowBase mFloatLayout;

        /**
         * 窗口管理器
         */
        public WindowManager mWindowManager;
        /**
         * Main-thread handler; every task posted here carries mToken so one
         * removeCallbacksAndMessages(mToken) call cancels them together.
         */
        public Handler mHandler;
        public Context mContext;
        /**
         * 浮窗参数
         */
        public WindowManager.LayoutParams mWmParams;
        /**
         * 是否添加到窗口.
         */
        public boolean mHasShown;

        /**
         * 浮窗类型，巡航/非巡航
         */
        public int mWindowType;
        /**
         * Last GPS state stored by updateAutoStatus; createFloatWindow reads it so a freshly
         * created cruise view starts with matching visibility.
         */
        public boolean mGpsLocated;
        /**
         * Throttle counter for onTmcUpdate, kept modulo 6; the bar redraws only when it is 0 on
         * entry or mForceTmcUpdate is set.
         */
        public int mTmcUpdateCount = 0;
        /**
         * Elapsed-realtime time of the latest onTmcUpdate call, set whether or not the segment was
         * null or drawn.
         */
        public long mLastTmcUpdateTime = 0L;
        /**
         * Set after each successful addView so the first traffic update for a new window redraws
         * whatever the counter says; onTmcUpdate clears it on its next call.
         */
        public boolean mForceTmcUpdate = false;

        /**
         * Returns the instance held by InstanceHolder, so every caller shares one manager.
         */
        public static FloatWindowManager getInstance() {
            return InstanceHolder.getInstance();
        }
        /**
         * Rebuilds the overlay from scratch; a second call with another type swaps layouts. It is
         * synchronized, like removeFloatWindow, so an add and a remove cannot interleave.
         */
        public synchronized void createFloatWindow(Context context, int windType) {
            mContext = context;
            this.mWmParams = new WindowManager.LayoutParams();
            // From Android O on, TYPE_SYSTEM_ALERT is no longer allowed for app overlays, so
            // TYPE_APPLICATION_OVERLAY is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                this.mWmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // FLAG_NOT_FOCUSABLE: the overlay never takes key focus. Gravity 51 is TOP|LEFT, so x
            // and y are offsets from the top-left corner.
            this.mWmParams.format = PixelFormat.RGBA_8888;
            this.mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            this.mWmParams.gravity = 51;
            // WRAP_CONTENT lets the chosen layout decide the window size.
            this.mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            this.mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.mWindowType = windType;
            Logger.log(TAG, "createFloatWindow  mWindowType:{?}", windType);
            // Must run before mFloatLayout is reassigned below: it removes the old view while the
            // field still points to it, otherwise that window would be left on screen with no
            // reference.
            removeFloatWindow();
            try {
                // Type 1 selects the guide layout and reports status 0; every other value,
                // including 0 and negatives, selects the cruise layout and reports 1.
                if (this.mWindowType != 1) {
                    //启动巡航浮窗
                    mFloatLayout = new CruiseFloatView(context);
                    reportFloatStatus(1);
                } else {
                    mFloatLayout = new FloatLayoutStyleGuide(context);
                    reportFloatStatus(0);
                }
            } catch (Resources.NotFoundException e) {
                Logger.logError(TAG, "createFloatWindow res not found exception", e);
                return;
            }
            mFloatLayout.setGpsLocated(isGpsLocated());
            // The layout's saved left/top are used as the window offsets, so the window reopens
            // where it was last placed.
            mWmParams.x = mFloatLayout.getSavedWindowLeft();
            mWmParams.y = mFloatLayout.getSavedWindowTop();
            Logger.log(TAG, "createFloatWindow  getSavedWindowLeft:{?} getSavedWindowTop:{?}", Integer.valueOf(mWmParams.x), Integer.valueOf(mWmParams.y));
            this.mFloatLayout.setmWmParams(this.mWmParams);
            this.mWindowManager = getWindowManager(context);
            // A cruise view is made visible or hidden by the current GPS state before it is added.
            if (this.mFloatLayout instanceof CruiseFloatView) {
                //当是巡航时需要根据gps状态判断是否有显示需要
                this.mFloatLayout.onVisibilityChanged(getInstance().isGpsLocated());
            }
            // Cancels a pending delayed removal so it cannot remove the view about to be added.
            this.mHandler.removeCallbacksAndMessages(mToken);
            try {
                // With no window manager the view is not added and mHasShown stays false, but the
                // native acquire below still runs.
                if (this.mWindowManager != null) {
                    this.mWindowManager.addView(this.mFloatLayout, this.mWmParams);
                    this.mFloatLayout.setHadAdd2Window(true);
                    this.mHasShown = true;
                    this.mTmcUpdateCount = 0;
                    // Resetting the counter and forcing the next update makes the first traffic
                    // segment after showing redraw the bar at once.
                    this.mForceTmcUpdate = true;
                }
                // UnsatisfiedLinkError is an Error, not an Exception, so the outer catch would not
                // stop it; this inner catch keeps a missing native method from escaping.
                try {
                    FloatWindowManagerNative.floatGuideInfoAcquire(this.mWindowType);
                } catch (UnsatisfiedLinkError e) {
                    Logger.logError(TAG, "FloatWindowManagerNative.floatGuideInfoAcquire ouccr UnsatisfiedLinkError", e);
                }

                // Reached only when nothing in this block threw; any Exception, such as one from
                // addView, sets the crash flag to true instead.
                FloatPermissionManager.getInstance().setCrashForPermissions(false);
            } catch (Exception unused) {
                FloatPermissionManager.getInstance().setCrashForPermissions(true);
            }
        }

        /**
         * Fetches the system service once and caches it; after that the context argument is
         * ignored.
         */
        public final WindowManager getWindowManager(Context context) {
            if (this.mWindowManager == null) {
                this.mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
            return this.mWindowManager;
        }

        /**
         * 上报浮窗状态.
         */
        public final void reportFloatStatus(int typ) {
            // Logs one event with code 100000263 whose payload is typ followed by three zeros; for
            // example typ 1 gives "[100000263][4][1][0][0][0]".
            GAdaCollector.collectDataEx("AUTO_BASE", 100000263, String.format("[100000263][4][%d][%d][%d][%d]",
                        new Object[]{Integer.valueOf(typ), 0, 0, 0}), 10);
        }

        /**
         * 到达目的地后，延时delaySeconds秒移除浮窗.
         *
         * @param delaySeconds 延时秒数.
         */
        public void scheduleRestore(int delaySeconds) {
            // delaySeconds is the delay in seconds: 10 removes the window 10,000
            // ms after the post runs. A negative value or a hidden window does nothing. Only the
            // guide layout gets the arrival state and the timer.
            if (mHasShown && delaySeconds >= 0) {
                // The state change and the timer both run on the main thread.
                ThreadUtils2.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        // Only a guide view reacts; a cruise view, or a null view, leaves the
                        // window as it is.
                        if (mFloatLayout != null && mFloatLayout instanceof FloatLayoutStyleGuide) {
                            ((FloatLayoutStyleGuide) mFloatLayout).setState(FloatLayoutStyleGuide.GuideState.ARRIVAL_DESTINATION);
                            // Clearing earlier token tasks first means repeated arrival calls
                            // restart the countdown instead of stacking removals.
                            mHandler.removeCallbacksAndMessages(mToken);
                            // Posted with mToken, so removeFloatWindow or a new createFloatWindow
                            // cancels this removal before it fires.
                            mHandler.postAtTime(new Runnable() {
                                @Override
                                public void run() {
                                    removeFloatWindow();
                                }
                            }, mToken, SystemClock.uptimeMillis() + (delaySeconds * 1000));
                        }
                    }
                });
            }
        }

        public boolean isGpsLocated() {
            return mGpsLocated;
        }

        /**
         * The state is stored through updateAutoStatus first, so isGpsLocated is current even
         * while the window is hidden; only a shown cruise view is told of the change.
         */
        public void setGpsLocated(boolean gpsLocated) {
            updateAutoStatus(gpsLocated);
            if (!mHasShown) {
                return;
            }
            if (gpsLocated) {
                if (mFloatLayout != null && (mFloatLayout instanceof CruiseFloatView)) {
                    mFloatLayout.onVisibilityChanged(gpsLocated);
                }
            } else if (mFloatLayout != null && (mFloatLayout instanceof CruiseFloatView)) {
                mFloatLayout.onVisibilityChanged(gpsLocated);
            }
        }

        /**
         * True from a successful addView in createFloatWindow until removeFloatWindow runs.
         */
        public boolean isShowing() {
            return mHasShown;
        }

        /**
         * 空实现.
         */
        public void onStatusChanged(boolean status) {
        }

        /**
         * 移除浮窗.
         */
        public synchronized void removeFloatWindow() {
            // With no view ever created there is nothing to remove, and pending token tasks are
            // left untouched.
            if (this.mFloatLayout == null) {
                return;
            }
            // removeView is tried only for a view that was added; a failure is logged and the
            // state below is reset anyway.
            if (this.mHasShown && this.mWindowManager != null) {
                try {
                    this.mWindowManager.removeView(this.mFloatLayout);
                    this.mFloatLayout.setHadAdd2Window(false);
                } catch (Exception e) {
                    Logger.logError(TAG, "移除悬浮窗出现异常: Exceptoion=", e);
                }
            }
            // Drops any pending scheduleRestore removal so it cannot fire later against a newly
            // created window.
            this.mHandler.removeCallbacksAndMessages(this.mToken);
            this.mHasShown = false;
        }

        /**
         * 处理TMC信息.
         *
         * @param segmentData 路况数据.
         */
        public void onTmcUpdate(TmcSegmentData segmentData) {
            // mWindowType is read under the lock because createFloatWindow writes it while
            // synchronized.
            int windowType;
            synchronized (this) {
                windowType = this.mWindowType;
            }
            boolean isFloatingWindowShowing = mHasShown && windowType == 1;
            // Example: starting at 0, successive calls see 0,1,2,3,4,5,0,..., so calls 1, 7, 13
            // and so on redraw. A null segment resets the counter to 0, so the next non-null one
            // redraws.
            mTmcUpdateCount %= 6;
            boolean updateDue = mTmcUpdateCount == 0 || mForceTmcUpdate;
            // The force flag is used up on every call, even when nothing is drawn because the
            // window is hidden, is cruise, or the data is null.
            mForceTmcUpdate = false;

            if (segmentData == null) {
                Logger.log(TAG, "onTmcUpdate items==null");
                mTmcUpdateCount = 0;
            } else {
                mTmcUpdateCount++;
            }
            mLastTmcUpdateTime = SystemClock.elapsedRealtime();
            // Only a shown guide window (type 1) draws, and only on a due update.
            if (segmentData != null && isFloatingWindowShowing && updateDue) {
                Logger.log(TAG, "sendTmcSegment segmentData:{?}", segmentData);
                int totalLength = segmentData.totalDistance;
                int resiDistance = segmentData.resiDistance;
                List<TmcInfoData> tmcDataList = segmentData.getTmcinfos();
                List<LightBarItem> lightBarItems = new ArrayList<>();
                // A null or empty list still reaches showTmcBar, with an empty item list, so the
                // route length is still updated.
                if (tmcDataList != null && tmcDataList.size() > 0) {
                    // Each traffic entry becomes one bar item in the same order, its distance as
                    // length and its status copied as is.
                    for (TmcInfoData tmcData : tmcDataList) {
                        LightBarItem lightBarItem = new LightBarItem();
                        lightBarItem.length = tmcData.distance;
                        lightBarItem.status = tmcData.status;
                        lightBarItems.add(lightBarItem);
                    }
                }
                showTmcBar(lightBarItems, totalLength, resiDistance, updateDue);
            }
        }

        /**
         * Stores the GPS flag even while hidden; only a shown cruise view gets the visibility
         * change, and a guide view is not told.
         */
        public void updateAutoStatus(boolean autoStatus) {
            Logger.log(TAG, " dispatchGuideInfo sendAutoStatus mGpsLocated     :{?}", Boolean.valueOf(autoStatus));
            mGpsLocated = autoStatus;
            if (mHasShown && mFloatLayout != null && (mFloatLayout instanceof CruiseFloatView)) {
                mFloatLayout.onVisibilityChanged(autoStatus);
            }
        }

        /**
         * Does nothing while the window is hidden or when updateDue is false. The guide view is updated
         * on the main thread.
         */
        public void showTmcBar(final List<LightBarItem> mItems, final int totalDistance, final int resiDistance, final boolean updateDue) {
            // The log reports whether the view is null and whether it is the guide layout.
            Logger.log(TAG, "mFloatLayout :{?} mFloatLayout:{?}", Boolean.valueOf(mFloatLayout == null), Boolean.valueOf(mFloatLayout instanceof FloatLayoutStyleGuide));

            if (mHasShown && updateDue) {
                ThreadUtils2.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        // mFloatLayout is read again when the Runnable runs, so the update goes to
                        // whichever view is current then, or nowhere if it is no longer a guide
                        // view.
                        if (mFloatLayout != null && (mFloatLayout instanceof FloatLayoutStyleGuide)) {
                            ((FloatLayoutStyleGuide) mFloatLayout).setTmcVisibility(true);
                            ((FloatLayoutStyleGuide) mFloatLayout).setRouteLength(totalDistance);
                            ((FloatLayoutStyleGuide) mFloatLayout).updateTmcBar(mItems, resiDistance, updateDue);
                        }
                    }
                });
            }
        }

        /**
         * Logs full camera details or a short line for null data; with non-null data and a shown
         * window it maps the guide type to a view update on the main thread.
         */
        public void onGuideInfoChange(final GuideInfoProtocolData data) {
            String tag;
            String message;
            Object[] args;
            if (data != null) {
                tag = TAG;
                message = "onGuideInfoChange :{?} isHasShown:{?} type:{?} tid:{?} cameraDist:{?} cameraType:{?} cameraIndex:{?} cameraExtraDist:{?} cameraExtraType:{?} cameraExtraIndex:{?}";
                args = new Object[]{data.getCurSpeed(), Boolean.valueOf(isShowing()), Integer.valueOf(data.getType()), Integer.valueOf(Process.myTid()), Integer.valueOf(data.getCameraDist()), Integer.valueOf(data.getCameraType()), Integer.valueOf(data.getCameraIndex()), Integer.valueOf(data.getCameraExtraDist()), Integer.valueOf(data.getCameraExtraType()), Integer.valueOf(data.getCameraExtraIndex())};
            } else {
                tag = TAG;
                message = "onGuideInfoChange :data is null isHasShown:{?} tid:{?}";
                args = new Object[]{Boolean.valueOf(isShowing()), Integer.valueOf(Process.myTid())};
            }
            Logger.log(tag, message, args);
            if (data != null && isShowing()) {
                ThreadUtils2.runOnMainThread(new Runnable() {
                        public void run() {
                            CruiseInfo cruiseInfo;
                            // An unmapped type gives null and the update is skipped.
                            GuideInfoProtocolData.GuideType fromValue = GuideInfoProtocolData.GuideType.fromValue(data.getType());
                            if (fromValue != null) {
                                switch (fromValue) {
                                    // Simulation and navigation data go to a guide view as a
                                    // GuideInfoDTO with state GUIDE_REFRESH, or to a cruise view
                                    // as CruiseInfo.
                                    case SIMULATION:
                                    case NAVIGATION:
                                        if (FloatWindowManager.this.mFloatLayout instanceof FloatLayoutStyleGuide) {
                                            GuideInfoDTO guideInfoDTO = GuideInfoDTO.fromProtocolData(data);
                                            ((FloatLayoutStyleGuide) mFloatLayout).setState(FloatLayoutStyleGuide.GuideState.GUIDE_REFRESH);
                                            ((FloatLayoutStyleGuide) mFloatLayout).refreshNaviInfo(guideInfoDTO);
                                            return;
                                        }
                                        if (mFloatLayout instanceof CruiseFloatView) {
                                            cruiseInfo = CruiseInfo.fromProtocolData(data);
                                            ((CruiseFloatView) mFloatLayout).updateGuideInfo(cruiseInfo);
                                            return;
                                        }
                                        return;
                                    // Cruise data is converted first but reaches only a cruise
                                    // view; a guide view never gets it.
                                    case CRUISE:
                                        cruiseInfo = CruiseInfo.fromProtocolData(data);
                                        if (mFloatLayout instanceof CruiseFloatView) {
                                            ((CruiseFloatView) mFloatLayout).updateGuideInfo(cruiseInfo);
                                            return;
                                        }
                                        return;
                                    default:
                                        return;
                                }
                            }
                        }
                    });
            }
        }

        /**
         * Drops the call when there is no view or laneInfo is null.
         */
        public void onShowNaviLaneInfo(final LaneInfo laneInfo, final boolean navi) {
            if (mFloatLayout != null && laneInfo != null) {
                // The XOR is false exactly when the mode matches the view: navi true needs the guide
                // view, and false needs the cruise view.
                if (!((mFloatLayout instanceof FloatLayoutStyleGuide) ^ navi)) {
                    Logger.log(TAG, "floatTest onShowNaviLaneInfo navi={?} laneInfo={?}", Boolean.valueOf(navi), laneInfo);
                    ThreadUtils2.runOnMainThread(new Runnable() {
                        public void run() {
                            // Runs on the main thread against the view current at that time.
                            mFloatLayout.updateLaneInfo(laneInfo);
                        }
                    });
                }
            }
        }

        /**
         * Unlike the other callbacks, this calls the view on the caller's thread and does not
         * check mHasShown.
         */
        public void onCameraLightInfo(CameraLightInfoWrapper cameraLightInfoWrapper) {
            if (mFloatLayout != null) {
                mFloatLayout.updateCameraLightInfo(cameraLightInfoWrapper);
            }
        }

        /**
         * navi is only logged; the current view is detached whichever mode it is in.
         */
        public void onLaneInfoHide(final boolean navi) {
            Logger.log(TAG, "floatTest onLaneInfoHide navi={?}", Boolean.valueOf(navi));
            if (mFloatLayout == null) {
                Logger.log(TAG, "floatTest onLaneInfoHide navi={?} null condition catch !!!", Boolean.valueOf(navi));
            } else {
                ThreadUtils2.runOnMainThread(new Runnable() {
                    public void run() {
                        mFloatLayout.onDetachView();
                    }
                });
            }
        }

        /**
         * Arrival takes priority: with arrived true the data is only logged and
         * scheduleRestore(10) starts the 10-second removal; otherwise non-null data goes to
         * onGuideInfoChange, which checks isShowing again.
         */
        public void onSyncGuideInfoChange(boolean arrived, GuideInfoProtocolData guideInfoProtocolData) {
            String tag;
            String message;
            Object[] args;
            if (guideInfoProtocolData != null) {
                tag = TAG;
                message = "onSyncGuideInfoChange :{?} arrived:{?} isHasShown:{?} type:{?} tid:{?} cameraDist:{?} cameraType:{?} cameraIndex:{?} cameraExtraDist:{?} cameraExtraType:{?} cameraExtraIndex:{?}";
                args = new Object[]{guideInfoProtocolData.getCurSpeed(), Boolean.valueOf(arrived), Boolean.valueOf(isShowing()), Integer.valueOf(guideInfoProtocolData.getType()), Long.valueOf(Thread.currentThread().getId()), Integer.valueOf(guideInfoProtocolData.getCameraDist()), Integer.valueOf(guideInfoProtocolData.getCameraType()), Integer.valueOf(guideInfoProtocolData.getCameraIndex()), Integer.valueOf(guideInfoProtocolData.getCameraExtraDist()), Integer.valueOf(guideInfoProtocolData.getCameraExtraType()), Integer.valueOf(guideInfoProtocolData.getCameraExtraIndex())};
            } else {
                tag = TAG;
                message = "onSyncGuideInfoChange data is null arrived:{?} isHasShown:{?} tid:{?} ";
                args = new Object[]{Boolean.valueOf(arrived), Boolean.valueOf(isShowing()), Long.valueOf(Thread.currentThread().getId())};
            }
            Logger.log(tag, message, args);
            if (isShowing() && mFloatLayout != null) {
                if (arrived) {
                    scheduleRestore(10);
                } else if (guideInfoProtocolData != null) {
                    onGuideInfoChange(guideInfoProtocolData);
                }
            }
        }
        /**
         * A reroute during navigation ended (successfully or not); only logged with the window state.
         */
        public void onNaviStateChanged(boolean rerouteSuccess) {
            Logger.log(TAG, "onNaviStateChanged rerouteSuccess:{?} isHasShown:{?}", Boolean.valueOf(rerouteSuccess), Boolean.valueOf(mHasShown));
        }

        /**
         * Logs the shown state as a yes/no word.
         */
        public void logNaviStatus() {
            Logger.log(TAG, "导航途中偏航重算开始-悬浮窗是否显示？{?}",  mHasShown ? "是" : "否");
        }

        /**
         * The JVM initializes this holder once, on first use, and does so thread-safely, so
         * exactly one instance is created through getInstance.
         */
        public abstract static class InstanceHolder {
            public static final FloatWindowManager instance = new FloatWindowManager();
            public static FloatWindowManager getInstance(){
                return instance;
            }
        }

        /**
         * Public, so further instances can be made; each gets the main handler that the window
         * methods depend on.
         */
        public FloatWindowManager() {
            this.mHandler = HandlerUtils.getMainHandler();
        }
    }
