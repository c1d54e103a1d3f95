/*
 * Lazy singleton that follows the main map activity's lifecycle to drive home-screen widgets and
 * the screenshot helper behind them. handleMessage maps integer event codes to the lifecycle
 * handlers and to AutoWidgetManager broadcasts, GPS and cruise notices. Most screenshot work runs
 * only when bitmap rendering is enabled: map ready creates the HomeActivityMonitor, start and
 * resume call its cancelChecks, stop calls its scheduleCheck after sizing the capture from the
 * SensorSample provider, and destroy releases it. Static helpers work out, and cache in
 * widgetAttached, whether a widget is placed.
 */
package unnamed;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.widget.jni.AndroidWidgetMap;
import com.autonavi.amapauto.widget.jni.AndroidWidgetRequest;
import com.autonavi.autowidget.AutoWidgetProvider;
import com.autonavi.autowidget.AutoWidgetProviderTwoXThree;

/**
 * 该类主要用于管理AutoWidget生命周期
 */
public class WidgetLifeCycleManager {

    /**
     * Created in startWidgetScreenShot and set back to null on release, so it is null before map
     * ready and after destroy, and every use checks for null first.
     */
    public HomeActivityMonitor screenShotHelper;
    /**
     * Its value sets the capture scale in navigation and its isValid picks half-screen capture
     * when idle, and a null provider always means full-size capture.
     */
    public SensorSample provider;
    /**
     * Both flags start true and are first cleared by onMapReady.
     */
    public boolean stopped = true;
    public boolean paused = true;
    /**
     * Set on map ready and cleared on destroy, but not read in this class.
     */
    public boolean screenShotRunning = false;

    public static WidgetLifeCycleManager instance;
    /**
     * This flag and the next are OR-ed into refreshWidgetAdded ahead of the system queries.
     */
    public static boolean twoXThreeWidgetAdded;
    public static boolean fourXThreeWidgetAdded;
    /**
     * A Boolean so that null can mean not yet computed, and isWidgetAdded computes it only on
     * first use.
     */
    public static Boolean widgetAttached;

    /**
     * Synchronized so concurrent first callers share one instance.
     */
    public static synchronized WidgetLifeCycleManager getInstance() {
        if (instance == null) {
            instance = new WidgetLifeCycleManager();
        }
        return instance;
    }

    /**
     * 获取2*3Widget是否添加
     *
     * @return 是否添加2*3Widget
     */
    public static boolean hasTwoXThreeWidget() {
        // Until widgets are ready this returns false without querying the system.
        if (!AutoWidgetUtils.isWidgetReady()) {
            return false;
        }
        return AutoWidgetUtils.isWidgetAdded(JNIContext.getInstance().getContext(), AutoWidgetProviderTwoXThree.class);
    }

    /**
     * 获取4*3Widget是否添加
     *
     * @return 是否添加4*3Widget
     */
    public static boolean hasFourXThreeWidget() {
        if (!AutoWidgetUtils.isWidgetReady()) {
            return false;
        }
        return AutoWidgetUtils.isWidgetAdded(JNIContext.getInstance().getContext(), AutoWidgetProvider.class);
    }

    /**
     * 判断AutoWidget是否加载
     *
     * @return 是否加载Widget
     */
    public static boolean isWidgetAdded() {
        // Native config value 3006 equal to 1 forces the answer to true. Otherwise a cached
        // non-null value is reused and is recomputed only when refreshWidgetAdded is called
        // directly. Both branches leave the flag non-null, so the unboxing return cannot fail.
        int renderType = AndroidAdapterConfiger.nativeGetIntValue(3006);
        if (1 == renderType) {
            Logger2.debug("WidgetLifeCycleManager", "isWidgetAdded WIDGET_RENDER_TYPE_SEND_BITMAP_PATH");
            widgetAttached = Boolean.TRUE;
        } else if (widgetAttached == null) {
            refreshWidgetAdded();
        }
        Logger2.debug("WidgetLifeCycleManager", "isWidgetAdded type = {?}, sWidgetAttachedFlag = {?}", renderType, widgetAttached);
        return widgetAttached;
    }

    public static boolean refreshWidgetAdded() {
        // Evaluation short-circuits: the two static flags come first, and the system is queried
        // only when both are false, checking the 4x3 widget before the 2x3 one.
        widgetAttached = twoXThreeWidgetAdded || fourXThreeWidgetAdded || hasFourXThreeWidget() || hasTwoXThreeWidget();
        Logger2.debug("WidgetLifeCycleManager", " onMainMapActivityStop isWidgetAdded isFourXThreeWidgetAdded:{?} , isTwoXThreeWidgetAdded:{?} ,sWidgetAttachedFlag:{?}", fourXThreeWidgetAdded, twoXThreeWidgetAdded, widgetAttached);
        return widgetAttached;
    }

    public HomeActivityMonitor getScreenShot() {
        return this.screenShotHelper;
    }

    public SensorSample getProvider() {
        return this.provider;
    }

    public void setProvider(SensorSample provider) {
        this.provider = provider;
    }

    /**
     * Clears the stop and pause flags, enables the widget manager and replaces the screenshot
     * helper.
     */
    public void onMapReady() {
        this.screenShotRunning = true;
        this.stopped = false;
        this.paused = false;
        AutoWidgetManager.getInstance().setEnabled(true);
        startWidgetScreenShot();
    }

    /**
     * 主Activity的生命周期 OnResume的回调
     */
    public void onMainMapActivityResume() {
        Logger2.debug("WidgetLifeCycleManager", "onMainMapActivityResume");
        this.paused = false;
        // The same widget info request (5) is sent on stop, and both are sent whether or not
        // bitmap rendering is on.
        AndroidWidgetRequest.requestWidgetInfo(5);
        if (AutoWidgetUtils.isBitmapRenderEnabled()) {
            Logger2.debug("WidgetLifeCycleManager", "onMainMapActivityResume IS_BG_BIT_MAP_RUN");
            WidgetScreenShotConfig.enterInWidgetRenderFps();
            this.stopped = false;
            // Each size's enabler is only switched on here, and only when that widget is placed,
            // never switched off.
            if (hasFourXThreeWidget()) {
                WidgetEnabler.setIs4x3WidgetEnabled(true);
            }
            if (hasTwoXThreeWidget()) {
                WidgetEnabler.setWidgetEnabled(true);
            }
            // Resuming calls the helper's cancelChecks.
            resumeScreenShot();
            return;
        }
        Logger2.debug("WidgetLifeCycleManager", "onMainMapActivityResume ! IS_BG_BIT_MAP_RUN");
    }

    /**
     * 主Activity的生命周期 OnDestroy的回调
     */
    public void onMainMapActivityDestroy() {
        Logger2.debug("WidgetLifeCycleManager", "onMainMapActivityDestroy");
        this.paused = true;
        // paused is set on every destroy, but teardown runs only with bitmap rendering: the
        // manager is disabled, the helper released, then the widget destroyed, in that order.
        if (AutoWidgetUtils.isBitmapRenderEnabled()) {
            Logger2.debug("WidgetLifeCycleManager", "onMainMapActivityDestroy IS_BG_BIT_MAP_RUN");
            this.screenShotRunning = false;
            this.stopped = true;
            AutoWidgetManager.getInstance().setEnabled(false);
            releaseScreenShot();
            AutoWidgetManager.getInstance().destroyWidget();
            return;
        }
        Logger2.debug("WidgetLifeCycleManager", "onMainMapActivityDestroy ! IS_BG_BIT_MAP_RUN");
    }

    /**
     * 主Activity的生命周期 OnStart的回调
     */
    public void onMainMapActivityStart() {
        Logger2.debug("WidgetLifeCycleManager", "onMainMapActivityStart");
        this.paused = false;
        if (AutoWidgetUtils.isBitmapRenderEnabled()) {
            Logger2.debug("WidgetLifeCycleManager", "onMainMapActivityStart IS_BG_BIT_MAP_RUN");
            this.stopped = false;
            // Runs after onMapReady when reached through event 1, so the helper exists by then.
            resumeScreenShot();
            resetRenderState();
            return;
        }
        Logger2.debug("WidgetLifeCycleManager", "onMainMapActivityStart ! IS_BG_BIT_MAP_RUN");
    }

    /**
     * 主Activity的生命周期 OnStop的回调
     */
    public void onMainMapActivityStop() {
        Logger2.debug("WidgetLifeCycleManager", "onMainMapActivityStop");
        resetStopState();
        // The traffic cache is cleared and paused set on every stop, before the bitmap-rendering
        // check.
        AutoWidgetManager.getInstance().clearTmcCache();
        this.paused = true;
        AndroidWidgetRequest.requestWidgetInfo(5);
        if (AutoWidgetUtils.isBitmapRenderEnabled()) {
            Logger2.debug("WidgetLifeCycleManager", "onMainMapActivityStop IS_BG_BIT_MAP_RUN");
            this.stopped = true;
            // When no widget render is needed, stop only sets stopped. Otherwise the config is
            // initialized before the fps change and the capture-size update, and then the helper's
            // scheduleCheck runs.
            if (AutoWidgetManager.getInstance().isWidgetRenderNeeded2()) {
                WidgetScreenShotConfig.initConfig();
                WidgetScreenShotConfig.enterOutWidgetRenderFps();
                updateScreenShotRect();
                pauseScreenShot();
                clearRenderState();
                AutoWidgetProvider.checkHomeCompany();
                AutoWidgetProviderTwoXThree.checkHomeCompany();
                AutoWidgetManager.getInstance().refreshWidgetWhenResumed2();
                return;
            }
            return;
        }
        Logger2.debug("WidgetLifeCycleManager", "onMainMapActivityStop ! IS_BG_BIT_MAP_RUN");
    }

    public final void resetStopState() {
    }

    public final void clearRenderState() {
    }

    public final void resetRenderState() {
    }

    /**
     * 动态更新截屏的区域
     */
    public void updateScreenShotRect() {
        // Provider null gives full size. In navigation, a positive provider value becomes the
        // scale, for example 0.5 gives setScreenShotScale(0.5), while 0 gives full size. Cruise
        // alone gives full size. Neither state gives half size only when provider.isValid() is
        // true.
        boolean halfScreen = false;
        if (this.provider != null) {
            Logger2.debug("screenshotsize", "changeScreenShotRect isCruise = " + AutoWidgetManager.getInstance().isInCruise() + " isInNavi = " + AutoWidgetManager.getInstance().isInNavi());
            if (AutoWidgetManager.getInstance().isInCruise() || AutoWidgetManager.getInstance().isInNavi()) {
                Logger2.debug("screenshotsize", "changeScreenShotRect isCruise isInNavi");
                if (AutoWidgetManager.getInstance().isInNavi()) {
                    Logger2.debug("screenshotsize", "changeScreenShotRect getPercentScreenShotInNaviMode = " + this.provider.getValue());
                    if (this.provider.getValue() > 0.0d) {
                        WidgetScreenShotConfig.setScreenShotScale(this.provider.getValue());
                        return;
                    } else {
                        WidgetScreenShotConfig.setScreenShotSizeMode(false);
                        return;
                    }
                }
                Logger2.debug("screenshotsize", "changeScreenShotRect ! isInNavi");
                WidgetScreenShotConfig.setScreenShotSizeMode(false);
                return;
            }
            Logger2.debug("screenshotsize", "changeScreenShotRect getIsNeedHalfScreenShotInSilenceMode = " + this.provider.isValid());
            if (this.provider.isValid()) {
                halfScreen = true;
            }
            WidgetScreenShotConfig.setScreenShotSizeMode(halfScreen);
            return;
        }
        Logger2.debug("screenshotsize", "changeScreenShotRect autoWidgetProvider==null");
        WidgetScreenShotConfig.setScreenShotSizeMode(false);
    }

    /**
     * 释放截屏
     */
    public final void releaseScreenShot() {
        if (this.screenShotHelper != null) {
            this.screenShotHelper.release();
            // Cleared after release, so a second call does nothing.
            this.screenShotHelper = null;
        }
    }

    /**
     * 开始截屏
     */
    public void startWidgetScreenShot() {
        Logger2.debug("WidgetLifeCycleManager", "startWidgetScreenShot");
        // Cruise is reset, and any earlier helper is released first, so at most one helper exists.
        AutoWidgetManager.getInstance().setCruise(false);
        releaseScreenShot();
        this.screenShotHelper = new HomeActivityMonitor(JNIContext.getInstance().getContext());
    }

    public final void resumeScreenShot() {
        if (this.screenShotHelper != null) {
            this.screenShotHelper.cancelChecks();
        }
    }

    public final void pauseScreenShot() {
        if (this.screenShotHelper != null) {
            this.screenShotHelper.scheduleCheck();
        }
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public boolean isPaused() {
        return this.paused;
    }

    /**
     * 根据状态码分发处理
     *
     * @param what what标识
     */
    public void handleMessage(int what) {
        // Event 1 runs ready, start, resume in that order so that the flags are cleared and the
        // helper exists before resume uses it. Codes not listed here are ignored.
        switch (what) {
            case 0:
                onMapInit();
                return;
            case 1:
                onMapReady();
                onMainMapActivityStart();
                onMainMapActivityResume();
                return;
            case 2:
                AutoWidgetManager.getInstance().sendNaviStatusBroadcast(what);
                onMainMapActivityDestroy();
                return;
            case 3:
                if (AutoWidgetUtils.isBitmapRenderEnabled()) {
                    // Screenshot mode 0 is set before the resume handling runs, and the broadcast
                    // follows.
                    AndroidWidgetMap.setScreenShotMode(0);
                }
                onMainMapActivityResume();
                AutoWidgetManager.getInstance().sendNaviStatusBroadcast(what);
                return;
            case 4:
                // Stop handling is posted to the main thread, and the broadcast below is sent at
                // once, so it can go out before the stop work runs.
                ThreadUtils2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        WidgetLifeCycleManager.this.onMainMapActivityStop();
                    }
                });
                AutoWidgetManager.getInstance().sendNaviStatusBroadcast(what);
                return;
            case 8:
            case 10:
                // Events 8 and 10 act only while stopped: the provider's value becomes the scale
                // and the broadcast is sent, and while not stopped both are skipped.
                if (isStopped()) {
                    SensorSample provider = getInstance().getProvider();
                    if (provider != null) {
                        WidgetScreenShotConfig.setScreenShotScale(provider.getValue());
                    }
                    AutoWidgetManager.getInstance().sendNaviStatusBroadcast(what);
                    return;
                }
                return;
            case 9:
                // Events 9 and 12 clear the same shared guide data before broadcasting.
                GlobalInfos.listB = null;
                GlobalInfos.guideInfo = null;
                GlobalInfos.listA = null;
                AutoWidgetManager.getInstance().sendNaviStatusBroadcast(what);
                return;
            case 12:
                GlobalInfos.listB = null;
                GlobalInfos.guideInfo = null;
                GlobalInfos.listA = null;
                AutoWidgetManager.getInstance().sendNaviStatusBroadcast(what);
                return;
            case 48:
                // Codes 48 and 415 are passed on as GPS status changes.
                AutoWidgetManager.getInstance().onGpsStatusChange(48);
                return;
            case 401:
                AutoWidgetManager.getInstance().onCruiseStarted();
                return;
            case 402:
                AutoWidgetManager.getInstance().onNaviStopped();
                return;
            case 415:
                AutoWidgetManager.getInstance().onGpsStatusChange(415);
                return;
            default:
                return;
        }
    }

    /**
     * Map初始化回调
     */
    public void onMapInit() {
        // Only the screenshot state is reset, and the helper and flags are left as they are.
        WidgetScreenShotConfig.resetScreenShotState();
    }
}
