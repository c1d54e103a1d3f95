/*
 * Hosts a native map screen built from a map surface, an overlay UI surface above it and a start
 * cover view, and forwards Activity lifecycle, surface, touch and key events to an event
 * dispatcher and a native context. The cover is hidden when the native engine reports its first
 * frame, when an 8000 ms timer fires, or at once for an activity brought to the front; init
 * progress broadcasts stop once it is hidden. The static sHandler, set in the first-launch path of
 * onCreate and cleared in onDestroy, carries message 1, a manual resume retry that onStart
 * schedules and the pause, stop and resume callbacks cancel. initActivity must run after onCreate
 * to inflate the views, and onDestroy calls destroyNativeResource, which blocks until native
 * teardown ends or exits the process.
 */
package unnamed;

import com.autonavi.amapauto.jni.INaviStatusChangeListener;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.autonavi.amapauto.Debug.AutoSysTrace;
import com.autonavi.amapauto.Hook;
import com.autonavi.amapauto.MapApplication;
import com.autonavi.amapauto.MapSurfaceView;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.framework.AutoLoader;
import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.autofloat.FloatWindowManagerNative;
import com.autonavi.common.tool.SoFileUtil;
import com.autonavi.eaglet.surfacemng.cfg.Config;
import com.autonavi.eaglet.surfacemng.cfg.ConfigEaglet;

import java.lang.ref.WeakReference;
import java.util.Map;
import android.view.WindowManager;

public abstract class BaseNativeActivity extends Activity implements SurfaceHolder.Callback2, MessageCenter.Listener {
    /**
     * Set to 0 in the constructor; no method here reads or updates it.
     */
    public long lastActionTime;
    /**
     * Single instance created with the activity; onStop removes it from the cover's view tree
     * observer.
     */
    public CoverPreDrawListener coverPreDrawListener;
    /**
     * Start cover found by id in setupMapView; destroyNativeResource sets it to null, so later
     * code must null-check it.
     */
    public View cover;
    /**
     * True between onResume and onPause; surfaceChanged uses it to decide whether to notify the
     * dispatcher once a surface exists.
     */
    public boolean resumed;
    /**
     * Background thread created once by startMonitorThread and quit in onDestroy.
     */
    public NamedHandlerThread monitorThread;
    public int pendingCount;
    /**
     * Map surface from the layout, null in the reuse layout; its layout listener is registered in
     * onStart, setupMapView and hideCover and unregistered in onStop and destroyNativeResource.
     */
    public MapSurfaceView mapSurfaceView;
    /**
     * Delayed cover-hiding task; it is removed from the cover's queue in hideCover, onStop and
     * destroyNativeResource so it never fires after teardown.
     */
    public HideCoverRunnable hideCoverTask;
    /**
     * Event time of the last ACTION_DOWN, used by the tap counter's 1500 ms window.
     */
    public long lastTouchTime;
    /**
     * Static, so it outlives any one instance; each first-launch onCreate replaces it, and
     * onDestroy sets it to null, after which onMessage and the retry logic do nothing.
     */
    public static ActivityHandler sHandler;
    /**
     * Action of the init progress broadcast; the extra key is in progressExtraKey.
     */
    public String navStateAction;
    public MapTouchListener touchListener;
    /**
     * Set to false in the constructor and onPause and not read in this class.
     */
    public boolean activeFlag;
    public boolean paused;
    public boolean initViewReady;
    public Handler monitorHandler;
    /**
     * True until the cover is hidden; while true, progress broadcasts go out and the pre-draw gate
     * in setupMapView holds back drawing.
     */
    public boolean keepOnScreen;
    /**
     * Task id of the first-launch onCreate, 0 before it; a non-zero value sends a repeated
     * onCreate down the intent-only path, and destroyNativeResource resets it to 0.
     */
    public int uid;
    /**
     * Screen size in pixels from ScreenInfo, filled by updateLayoutSize or lazily on the first
     * touch if still 0.
     */
    public int screenHeight;
    /**
     * Count of quick downs in the top-centre zone; see MapTouchListener.
     */
    public int tapCount;
    /**
     * Overlay surface that receives touches and whose holder callbacks drive the surface methods
     * of this class.
     */
    public SurfaceView uiSurface;
    /**
     * Set to 200 in the constructor; pendingDelay and pendingCount are not read in this class.
     */
    public int pendingDelay;
    /**
     * Finishes the activity on one command action; created in the constructor.
     */
    public final BroadcastReceiver commandReceiver;
    public String progressExtraKey;
    public int screenWidth;
    public boolean stopped;
    /**
     * True from surfaceChanged until surfaceDestroyed; resumeManually keeps rescheduling itself
     * while this is false.
     */
    public boolean surfaceValid;
    /**
     * Native status listener, added at most once by registerNaviStatusListener and removed either
     * in destroyNativeResource or in the theme path of onDestroy.
     */
    public INaviStatusChangeListener naviStatusListener;

    /**
     * Pre-draw hook on the cover's view tree; onPreDraw always returns true, so it never cancels a
     * frame and only logs while the map surface is INVISIBLE.
     */
    public class CoverPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        @Override
        public boolean onPreDraw() {
            if (mapSurfaceView.getVisibility() != View.INVISIBLE) {
                return true;
            }
            Logger2.log("BaseNativeActivity", "CoverPreDrawListener onPreDraw");
            return true;
        }
    }

    /**
     * Static nested class holding the activity through a WeakReference, so the static sHandler
     * does not keep a destroyed activity in memory.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<BaseNativeActivity> mActivity;

        public ActivityHandler(BaseNativeActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            // Only message 1 is acted on; onMessage can post other codes, and they are ignored
            // here.
            if (message.what == 1) {
                BaseNativeActivity activity = this.mActivity.get();
                // The activity may already be collected, in which case the retry is silently
                // dropped.
                if (activity != null) {
                    activity.resumeManually();
                }
            }
        }
    }

    /**
     * Cover timeout task posted with an 8000 ms delay in setupMapView; it does the same steps as
     * the first-frame path in the navi status listener.
     */
    public class HideCoverRunnable implements Runnable {
        public HideCoverRunnable() {
        }

        @Override
        public void run() {
            // Progress must be sent before keepOnScreen is cleared, because sendInitLoadingEvent
            // drops every event once keepOnScreen is false.
            sendInitLoadingEvent(100);
            keepOnScreen = false;
            hideCover();
        }
    }

    /**
     * Touch handler on the UI surface; it consumes every event (always returns true) after passing
     * it to multi-finger handling, state recording and the event dispatcher.
     */
    public class MapTouchListener implements View.OnTouchListener {
        public MapTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Runs on every event and its result is ignored, so multi-finger actions never stop
            // the normal dispatch below.
            handleMultiTouch(motionEvent);
            int pointerCount = motionEvent.getPointerCount();
            // Per-pointer ids and coordinates are copied out, but only the first pointer's x and y
            // are used, for the state record on a down.
            int[] pids = new int[pointerCount];
            float[] fArr = new float[pointerCount];
            float[] fArrY = new float[pointerCount];
            for (int i = 0; i < pointerCount; ++i) {
                pids[i] = motionEvent.getPointerId(i);
                fArr[i] = motionEvent.getX(i);
                fArrY[i] = motionEvent.getY(i);
            }
            Logger2.log("Activity", "onTouch pointerNumber= {?} ", pointerCount);
            int action = motionEvent.getAction();
            // getAction keeps the pointer index bits, so 0 matches only the first finger going
            // down, not ACTION_POINTER_DOWN.
            if (action == 0) {
                StateRecorder.recordTouch(fArr[0] + " , " + fArrY[0] + " ");
            }
            Logger2.log("Activity", "onTouch action= {?} ", action);
            AutoEventDispatcher.getInstance().dispatchTouchEvent(motionEvent);
            // Lazily fills the screen size if updateLayoutSize has not yet run or reported 0.
            if (screenHeight == 0 || screenWidth == 0) {
                screenHeight = ScreenInfo.getInstance().height;
                screenWidth = ScreenInfo.getInstance().width;
            }
            // Ten quick taps near the top centre of the screen open the diagnostic menu
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                long eventTime = motionEvent.getEventTime();
                // Zone height is min(150, screenHeight / 10): on a 720 px high screen it is 72, on
                // 2000 px it is 150; the zone spans 150 px either side of the horizontal centre.
                int zoneHeight = 150;
                if (150 > screenHeight / 10) {
                    zoneHeight = screenHeight / 10;
                }
                // A down counts only if it comes within 1500 ms of the previous down and lands in
                // the zone; anything else resets to 0. The down that starts a run after a pause
                // resets the count, so ten counted taps need eleven quick downs.
                if (eventTime - lastTouchTime < 1500L) {
                    if (x > screenWidth / 2 - 150 && x < screenWidth / 2 + 150 && y > 0.0f && y < zoneHeight) {
                        tapCount++;
                    } else {
                        tapCount = 0;
                    }
                } else {
                    tapCount = 0;
                }
                lastTouchTime = motionEvent.getEventTime();
            }
            // Checked on every event, not just downs; the count is reset first so the menu opens
            // at most once per run, and when option 60001 has a value the menu is not shown at
            // all.
            if (tapCount >= 10) {
                tapCount = 0;
                if (ChannelManager.getInstance().getOptionalValue(60001).hasValue()) {
                    return true;
                }
                DiagnosticUtils.showDiagnoseMenu(BaseNativeActivity.this);
            }
            return true;
        }
    }

    /**
     * Defaults: keepOnScreen starts true so init progress is broadcast until the cover is hidden,
     * and uid 0 sends the first onCreate down the full launch path.
     */
    public BaseNativeActivity() {
        this.uid = 0;
        this.initViewReady = false;
        this.coverPreDrawListener = new CoverPreDrawListener();
        this.paused = false;
        this.stopped = false;
        this.resumed = false;
        this.surfaceValid = false;
        this.navStateAction = "action_hcp3_al_internal_nav_state";
        this.progressExtraKey = "init_loading";
        this.activeFlag = false;
        this.keepOnScreen = true;
        this.lastActionTime = 0;
        this.pendingDelay = 200;
        this.pendingCount = 0;
        this.commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger2.log("Activity", "command_action action off");
                // Null intents, null actions and any other action are ignored; only the exact off
                // action finishes the activity.
                if (intent != null && intent.getAction() != null && "com.autonavi.amapauto.mianmap.command_action_off".equals(intent.getAction())) {
                    BaseNativeActivity.this.finish();
                }
            }
        };
    }

    /**
     * Maps the channel's multi-finger result to an operation type: 1 gives type 1, 2 gives type 0,
     * anything else gives no action. Only in the first two cases is the newly built action
     * registered; the return value tells whether it was.
     */
    public boolean handleMultiTouch(MotionEvent motionEvent) {
        Logger2.log("Activity", "onMultiTouchEvent excute multiFingerEnable ");
        int multiFingerEnable = ChannelManager.getInstance().multiFingerEnable(motionEvent);
        // A new action object is built on every touch event, even when it ends up unused.
        FingersSlidingOperationAction fingersSlidingOperationAction = new FingersSlidingOperationAction(3);
        int operaType;
        boolean handled;
        if (multiFingerEnable == 1) {
            operaType = 1;
            handled = true;
        } else if (multiFingerEnable == 2) {
            operaType = 0;
            handled = true;
        } else {
            operaType = -1;
            handled = false;
        }
        Logger2.log("Activity", "onMultiTouchEvent excute multiFingerEnable muliFinger:{?}, opreateType:{?}", multiFingerEnable, operaType);
        if (handled) {
            fingersSlidingOperationAction.setOperaType(operaType);
            NewProtocolManager.getInstance().registerAction(fingersSlidingOperationAction);
        }
        return handled;
    }

    /**
     * Adds the native status listener only when none is held, so repeated calls from onCreate do
     * not register it twice; the field is assigned inside the call, before the listener is passed
     * on.
     */
    public final void registerNaviStatusListener() {
        if (this.naviStatusListener == null) {
            GAdaAndroid.addNaviStatusChangeListener(this.naviStatusListener = new INaviStatusChangeListener() {
                @Override
                public void onNaviStatusChange(int status) {
                    Logger2.log("Activity", "onNaviStatusChange");
                    // Status changes after finish() are ignored so no cover or report work runs on
                    // a dying activity.
                    if (BaseNativeActivity.this.isFinishing()) {
                        return;
                    }
                    // 311: the native engine has drawn its first frame
                    if (status == 311) {
                        Log.d("map_bench", "postDelayed hideCover begin");
                        Logger2.log("BaseNativeActivity", "GFRAME_FIRST_DRAW");
                        // Same order as HideCoverRunnable: final progress first, then keepOnScreen
                        // cleared, which also lets the pre-draw gate in setupMapView release
                        // drawing.
                        sendInitLoadingEvent(100);
                        keepOnScreen = false;
                        // Hiding is posted to the cover's queue rather than run here; the runnable
                        // rechecks cover and isFinishing because destroyNativeResource may null
                        // the cover before it runs.
                        if (cover != null) {
                            cover.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("map_bench", "hideCover begin");
                                    if (cover != null && !BaseNativeActivity.this.isFinishing()) {
                                        hideCover();
                                    }
                                    Log.d("map_bench", "hideCover end");
                                }
                            });
                        }
                        String channelId = ConfigManager2.getInstance().getChannelId();
                        // Crash upload is on by default; it is skipped when the channel id is an
                        // adapted device id and the package check fails, or when crash upload is
                        // disabled process-wide.
                        boolean shouldUploadCrash = true;
                        if (channelId != null) {
                            Logger2.log("Activity", "innerChannelId:{?}", channelId);
                            if (DeviceAdapterManager.isAdaptedDeviceId(channelId) && !SignatureVerifier.isPackageValid()) {
                                shouldUploadCrash = false;
                            }
                        }
                        if (shouldUploadCrash && !ProcessState.isCrashUploadDisabled()) {
                            Logger2.log("Activity", "uploadCrash");
                            SoFileUtil.uploadCrash(true);
                        }
                        // Both collection reports run on every 311 status, whether or not the
                        // crash upload ran.
                        DiagnosticUtils.reportTamperCollection(BaseNativeActivity.this.getApplication());
                        DiagnosticUtils.reportNormalCollection();
                    }
                }
            });
        }
    }

    /**
     * Sends the init progress broadcast with the value under progressExtraKey; once keepOnScreen
     * is false every call only logs and returns, so in the shown paths 100 is the last value that
     * can go out.
     */
    public final void sendInitLoadingEvent(int progress) {
        if (!this.keepOnScreen) {
            Logger2.log("Activity", "sendInitLoadingEvent shouldKeepOnScreen:{?}", Boolean.FALSE);
            return;
        }
        Logger2.log("Activity", "sendInitLoadingEvent progress:{?}", progress);
        sendBroadcast(new Intent(this.navStateAction).putExtra(this.progressExtraKey, progress));
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on this activity's window; initActivity turns it on.
     */
    public final void setKeepScreenOn(boolean keepOn) {
        if (keepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Forwards any message code from MessageCenter to the static handler as an empty message;
     * codes other than 1 reach ActivityHandler and are ignored, and after onDestroy clears
     * sHandler they are dropped.
     */
    @Override
    public void onMessage(int what) {
        Handler handler = sHandler;
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * Tears down native state for this activity, unless the activity state is 1, in which case it
     * returns at once. It blocks the calling thread while the native side reports it is still
     * destroying.
     */
    public final void destroyNativeResource() {
        Log.i("Activity", "DestroyNativeResource");
        AutoSysTrace.BeginSection("BaseNativeActivity DestroyNativeResource");
        if (ActivityStateManager.getActivityState() == 1L) {
            Logger2.log("Float", "DestroyNativeResource is Ok");
            Log.e("Activity", "DestroyNativeResource is Ok");
            AutoSysTrace.EndSection("BaseNativeActivity DestroyNativeResource");
            return;
        }
        // Launched flag cleared and native context released before any local views are dropped.
        JNIContext.getInstance().setLaunched(false);
        JNIContext.getInstance().setCarMode(true);
        JNIContext.getInstance().release();
        // Callbacks are removed before the cover is nulled, so a pending 8000 ms hide task cannot
        // run against a null cover.
        View view = this.cover;
        if (view != null) {
            view.removeCallbacks(this.hideCoverTask);
            this.cover = null;
            this.hideCoverTask = null;
        }
        if (JNIContext.getInstance().getVoiceCallback() != null) {
            JNIContext.getInstance().getVoiceCallback().release();
        }
        // Same removal as in onDestroy's theme path; the field is nulled so
        // registerNaviStatusListener would add a fresh listener.
        INaviStatusChangeListener listener = this.naviStatusListener;
        if (listener != null) {
            GAdaAndroid.removeNaviStatusChangeListener(listener);
            this.naviStatusListener = null;
        }
        AutoEventDispatcher.getInstance().releaseResources();
        Log.i("Activity", "start wait Destroy complete");
        // Poll every 100 ms; after about 30 s give up and exit the process
        int waitCount = 0;
        while (JNIContext.getInstance().isDestroying() && JNIContext.getInstance().isDestroying()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
            }
            // 300 polls of 100 ms is about 30 s; the loader is flushed before exiting with code
            // 120 so its log is not lost.
            if (++waitCount > 300) {
                AutoLoader.getInstance().flush();
                Log.i("Activity", "System.exit, DestroyNativeResource");
                Logger2.log("BaseNativeActivity", "Call System.exit");
                System.exit(120);
                continue;
            }
            // After about 5 s, dump the native main thread's stack once
            if (waitCount == 50) {
                for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                    // The thread is found by name, so the dump only appears if a thread named
                    // AutoMainThread exists at the 50th poll.
                    if (entry.getKey().getName().equals("AutoMainThread")) {
                        StackTraceElement[] stackTrace = entry.getValue();
                        for (StackTraceElement element : stackTrace) {
                            Log.i("Activity", element.toString());
                        }
                    }
                }
            }
        }
        Log.i("Activity", "end wait Destroy complete");
        Logger2.log("BaseNativeActivity", "DestroyNativeResource End TaskId :" + getTaskId());
        // Resetting uid and initViewReady lets a later onCreate and initActivity on this instance
        // run their full paths again.
        this.uid = 0;
        this.initViewReady = false;
        SurfaceView surfaceView = this.uiSurface;
        // The touch listener is detached only when the UI surface exists; touchListener is nulled
        // in the same case.
        if (surfaceView != null) {
            surfaceView.setOnTouchListener(null);
            this.touchListener = null;
        }
        if (this.mapSurfaceView != null) {
            JNIContext.getInstance().unregisterLayoutListener(this.mapSurfaceView);
        }
        AutoSysTrace.EndSection("BaseNativeActivity DestroyNativeResource");
    }

    /**
     * A SecurityException thrown during dispatch is swallowed and the event is reported as
     * handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (SecurityException unused) {
            return true;
        }
    }

    /**
     * Screen size and layout are recomputed first, then the dispatcher is notified through its
     * onPause method.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Logger2.log("Activity", "onConfigurationChanged newConfig:{?}", configuration);
        updateLayoutSize();
        AutoEventDispatcher.getInstance().onPause();
    }

    /**
     * Picks one of three paths: exit if the process is marked finishing, forward the intent and
     * exit for a cached start, otherwise run launch setup. Later steps run only on the last path.
     */
    @Override
    public void onCreate(Bundle bundle) {
        StateRecorder.recordState(0);
        // The finishing mark is set in onPause when finishing and cleared in onStop; a create in
        // between exits with code 101.
        if (ProcessState.isFinishingStatus()) {
            super.onCreate(bundle);
            Logger2.log("AutoNativeActivity", "finishing status , taskId = {?}", getTaskId());
            StateRecorder.recordMessage("Finishing status");
            System.exit(101);
            return;
        }
        long code = ActivityStateManager.getActivityState();
        Logger2.log("AutoNativeActivity", "onCreate, taskId = {?}", getTaskId());
        Logger2.log("AutoNativeActivity", "getActivityState code = {?}", code);
        Logger2.log("AutoNativeActivity", "Intent :" + getIntent());
        // When the theme has not been notified and the activity state is not 1, the intent is
        // still passed to native before exiting with code 102.
        if (!ThemeSwitchConfigs.isNotified && code != 1L) {
            super.onCreate(bundle);
            JNIContext.getInstance().dispatchIntentWithDisplay(getIntent(), 0);
            Log.e("Activity", "cache activity finish");
            Logger2.log("AutoNativeActivity", "cache activity finish");
            StateRecorder.recordMessage("cache activity finish");
            System.exit(102);
            return;
        }
        AutoSysTrace.BeginSection("BaseNativeActivity onCreate");
        PerfTimer perfTimer = new PerfTimer("Activity", this, "onCreate");
        perfTimer.logStartWith("code:" + code + " " + this.uid);
        // A non-zero uid means this instance already ran launch setup, so only the new intent is
        // forwarded.
        if (this.uid != 0) {
            super.onCreate(bundle);
            JNIContext.getInstance().dispatchIntentWithDisplay(getIntent(), 0);
        } else {
            super.onCreate(bundle);
            // Records the launch type: 5 for a preloaded first create, 2 for a plain first create,
            // 4 for a re-create; isFirstCreate is cleared so later creates in the process count as
            // re-creates.
            if (AutoLoader.getInstance().isFirstCreate) {
                if (ActivityStateManager.isPreloaded()) {
                    AutoLoader.getInstance().isFirstCreate = false;
                    AutoLoader.getInstance().createTime = SystemClock.uptimeMillis();
                    AutoLoader.getInstance().launchType = 5;
                } else {
                    AutoLoader.getInstance().isFirstCreate = false;
                    AutoLoader.getInstance().createTime = SystemClock.uptimeMillis();
                    AutoLoader.getInstance().launchType = 2;
                }
            } else {
                AutoLoader.getInstance().launchType = 4;
                AutoLoader.getInstance().recreateTime = SystemClock.uptimeMillis();
            }
            AutoLoader.getInstance().recordLaunch();
            JNIContext.getInstance().dispatchIntentWithDisplay(getIntent(), 0);
            // From here uid is non-zero, marking launch setup as done for this instance.
            this.uid = getTaskId();
            ActivityStateManager.setActivityState(0);
            JNIContext.getInstance().setLaunched(false);
            JNIContext.getInstance().notifyActivityCreated();
            boolean needICupHmiConfig = ConfigManager2.getInstance().getBoolean("isNeedICupHMIConfig", false);
            AutoEventDispatcher.getInstance().setCarMode(needICupHmiConfig);
            AutoLoader.getInstance().updateStage(0L);
            // The static handler now points at this instance and MessageCenter routes messages to
            // it, so resumeManually retries target this activity.
            sHandler = new ActivityHandler(this);
            MessageCenter.getInstance().setListener(this);
            registerNaviStatusListener();
        }
        perfTimer.logEndWith("taskId = " + getTaskId());
        // Reached by the last path only; startMonitorThread itself ensures one thread per
        // instance.
        startMonitorThread();
        if (ChannelManager.getInstance().getOptionalValue(60001).hasValue()) {
            // With option 60001 set, the window draws behind system bars on API 30 and later; the
            // insets listener in setupMapView then applies margins.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getWindow().setDecorFitsSystemWindows(false);
            }
            ThemeSwitchConfigs.notifyCurrentTheme(this);
        }
        AutoSysTrace.EndSection("BaseNativeActivity onCreate");
    }

    @Override
    public void onDestroy() {
        // When the theme has been notified, only the navi listener and native context are
        // released; the full teardown below is skipped.
        if (ThemeSwitchConfigs.isNotified) {
            INaviStatusChangeListener naviStatusChangeListener = this.naviStatusListener;
            if (naviStatusChangeListener != null) {
                GAdaAndroid.removeNaviStatusChangeListener(naviStatusChangeListener);
                this.naviStatusListener = null;
            }
            JNIContext.getInstance().release();
            super.onDestroy();
            return;
        }
        StateRecorder.recordState(5);
        AutoSysTrace.BeginSection("BaseNativeActivity onDestroy");
        AutoLoader.getInstance().log("Activity onDestroy Begin", true);
        PerfTimer perfTimer = new PerfTimer("Activity", this, "onDestroy");
        perfTimer.logStart();
        // Message routing and the static handler are cleared before teardown so no manual resume
        // retry can fire during it.
        MessageCenter.getInstance().setListener(null);
        sHandler = null;
        ActivityStateManager.setShowingCover(false);
        AutoLoader.getInstance().updateStage(15L);
        // Blocks until native teardown finishes or the process exits after about 30 s.
        destroyNativeResource();
        AudioLogSpy.uploadTtsEngineTtsCountTracking(AudioLogSpy.lastRecordedEvent, AudioLogSpy.ttsCount);
        NamedHandlerThread namedHandlerThread = this.monitorThread;
        if (namedHandlerThread != null) {
            namedHandlerThread.quit();
        }
        // Exceptions from the framework's onDestroy are swallowed so timing logs and trace
        // sections still close.
        try {
            super.onDestroy();
        } catch (Exception unused) {
        }
        perfTimer.logEnd();
        AutoLoader.getInstance().log("Activity onDestroy End", true);
        AutoSysTrace.EndSection("BaseNativeActivity onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The channel gets first refusal on every key; if it consumes the key nothing else runs.
        if (ChannelManager.getInstance().onKeyDown(keyCode, keyEvent)) {
            Logger2.log("Activity", "ChannelManager onKeyDown, keyCode={?}", keyCode);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed; native receives key code 4 (the value of KEYCODE_BACK) only
            // when it reports the back button usable.
            boolean canUseBackBtn = JNIContext.getInstance().canUseBackButton();
            Logger2.log("BaseNativeActivity", "onKeyDown isCanUseBackBtn=" + canUseBackBtn);
            if (canUseBackBtn) {
                GAdaAndroid.nativeOnKeyDown(4);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Logger2.log("BaseNativeActivity", "onKeyDown KEYCODE_VOLUME_DOWN");
            // Volume keys go to native only when checkInterceptVolumeKeyEvent holds; down passes 1
            // and up passes 0 to nativeChangeVolume, otherwise the system handles them.
            if (checkInterceptVolumeKeyEvent()) {
                AndroidAudioControl.nativeChangeVolume(1);
                return true;
            }
            return super.onKeyDown(keyCode, keyEvent);
        } else if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            return super.onKeyDown(keyCode, keyEvent);
        } else {
            Logger2.log("BaseNativeActivity", "onKeyDown KEYCODE_VOLUME_UP");
            if (checkInterceptVolumeKeyEvent()) {
                AndroidAudioControl.nativeChangeVolume(0);
                return true;
            }
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // The matching key-up is consumed under the same condition, so the system never sees half
        // of a volume key press it did not get the down for.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Logger2.log("BaseNativeActivity", "onKeyUp KEYCODE_VOLUME_DOWN");
            if (checkInterceptVolumeKeyEvent()) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Logger2.log("BaseNativeActivity", "onKeyUp KEYCODE_VOLUME_UP");
            if (checkInterceptVolumeKeyEvent()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void onLowMemory() {
        StateRecorder.recordState(20);
        AutoLoader.getInstance().log("Activity onLowMemory", true);
        super.onLowMemory();
        Log.e("Activity", "onLowMemory");
        // After the framework call, the dispatcher is asked to handle low memory.
        AutoEventDispatcher.getInstance().handleLowMemory();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, configuration);
        Logger2.log("Activity", "onMultiWindowModeChanged isInMultiWindowMode={?}, newConfig={?}", isInMultiWindowMode, configuration);
        // Fullscreen state is reapplied whenever multi-window mode changes.
        GAdaAndroid.updateFullScreenBySave(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        PerfTimer perfTimer = new PerfTimer("Activity", this, "onNewIntent");
        Logger2.log("Activity", "onNewIntent intent:{?}", intent.toString());
        perfTimer.logStartWith("intent is encoding");
        // Native receives the intent before setIntent, and setIntent makes later getIntent calls
        // return it instead of the launching one.
        JNIContext.getInstance().dispatchIntentWithDisplay(intent, 0);
        super.onNewIntent(intent);
        setIntent(intent);
        perfTimer.logEnd();
    }

    @Override
    public void onPause() {
        // Any pending manual resume retry is cancelled so it cannot fire while paused.
        this.activeFlag = false;
        Handler handler = sHandler;
        if (handler != null) {
            handler.removeMessages(1);
        }
        StateRecorder.recordState(4);
        AutoSysTrace.BeginSection("BaseNativeActivity onPause");
        AutoLoader.getInstance().log("Activity onPause Begin", true);
        try {
            // Exceptions from the framework's onPause are swallowed so the state flags below are
            // still set.
            super.onPause();
        } catch (Exception unused) {
        }
        this.paused = true;
        this.resumed = false;
        PerfTimer perfTimer = new PerfTimer("Activity", this, "onPause");
        perfTimer.logStartWith("isFinishing: " + isFinishing());
        AutoLoader.getInstance().updateStage(13L);
        // Marks the process finishing; onStop clears the mark, and a create in between exits.
        if (isFinishing()) {
            ProcessState.setFinishingStatus(true);
        }
        Logger2.log("Float", "BaseNativeActivity onPause begin");
        InputMethodWrapper.getInputWrapperManager().hideSoftInput();
        boolean isScreenInteractive = isScreenInteractive();
        // isScreenInteractive ^ true is its negation: render pausing is enabled (1) only when the
        // screen is not interactive, for example turned off, and disabled (0) otherwise.
        ConfigEaglet.enablePauseRender.setValue(isScreenInteractive ^ true ? 1 : 0);
        // The dispatcher receives isFinishing as its argument.
        AutoEventDispatcher.getInstance().setForeground(isFinishing());
        perfTimer.logEnd();
        AutoLoader.getInstance().log("Activity onPause End", true);
        AutoSysTrace.EndSection("BaseNativeActivity onPause");
    }

    @Override
    public void onResume() {
        // Cancels the retry posted by onStart, since the real resume has arrived.
        Handler handler = sHandler;
        if (handler != null) {
            handler.removeMessages(1);
        }
        this.stopped = false;
        Hook.trace("BaseNativeActivity onResume start");
        StateRecorder.recordState(2);
        UpdateManager.getInstance().notifyFirstForeground();
        AutoSysTrace.BeginSection("BaseNativeActivity onResume");
        AutoLoader.getInstance().log("Activity onResume Init", true);
        PerfTimer perfTimer = new PerfTimer("Activity", this, "onResume");
        perfTimer.logStart();
        // launchType is set to 0 in onStop and surfaceDestroyed; the first of onStart, onResume or
        // surfaceCreated after that marks a warm resume as 3, and later ones in the same run match
        // 3 again, overwrite resumeTime and record another launch.
        if (AutoLoader.getInstance().launchType == 0 || AutoLoader.getInstance().launchType == 3) {
            AutoLoader.getInstance().resumeTime = SystemClock.uptimeMillis();
            AutoLoader.getInstance().launchType = 3;
            AutoLoader.getInstance().recordLaunch();
        }
        AutoLoader.getInstance().updateStage(11L);
        try {
            super.onResume();
        } catch (Exception unused) {
        }
        this.paused = false;
        this.resumed = true;
        // Notifies the dispatcher through its onDestroy method, the same call resumeManually and
        // surfaceChanged use once a surface exists; here it runs whether or not a surface is
        // valid.
        AutoEventDispatcher.getInstance().onDestroy();
        perfTimer.logEnd();
        AutoLoader.getInstance().log("Activity onResume End", true);
        AutoSysTrace.EndSection("BaseNativeActivity onResume");
        Hook.trace("BaseNativeActivity onResume end");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        Hook.trace("BaseNativeActivity onStart begin");
        StateRecorder.recordState(1);
        AutoSysTrace.BeginSection("BaseNativeActivity onStart");
        AutoLoader.getInstance().log("Activity onStart Init", true);
        if (AutoLoader.getInstance().launchType == 0 || AutoLoader.getInstance().launchType == 3) {
            AutoLoader.getInstance().resumeTime = SystemClock.uptimeMillis();
            AutoLoader.getInstance().launchType = 3;
            AutoLoader.getInstance().recordLaunch();
        }
        this.stopped = false;
        try {
            super.onStart();
        } catch (Exception unused) {
        }
        if (this.uiSurface != null) {
            // Reattaches the touch and layout listeners that onStop removes.
            this.uiSurface.setOnTouchListener(this.touchListener);
        }
        if (this.mapSurfaceView != null) {
            JNIContext.getInstance().registerLayoutListener(this.mapSurfaceView);
        }
        PerfTimer perfTimer = new PerfTimer("Activity", this, "onStart");
        perfTimer.logStart();
        AutoLoader.getInstance().updateStage(10L);
        AutoEventDispatcher.getInstance().onStop();
        Logger2.log("Float", "BaseNativeActivity onStart begin");
        // Any floating window shown while the activity was away is hidden on return.
        if (FloatWindowManagerNative.existFloatWindowShown()) {
            FloatWindowManagerNative.hideFloatWindow();
        }
        perfTimer.logEnd();
        AutoLoader.getInstance().log("Activity onStart End", true);
        AutoSysTrace.EndSection("BaseNativeActivity onStart");
        Hook.trace("BaseNativeActivity onStart end");
        // Fall back to a manual resume if the surface is not ready in time
        Handler handler = sHandler;
        // Removing first keeps at most one retry pending; it fires after 2000 ms unless onResume,
        // onPause or onStop cancels it.
        if (handler != null) {
            handler.removeMessages(1);
            sHandler.sendEmptyMessageDelayed(1, 2000L);
        }
    }

    @Override
    public void onStop() {
        // Cancels the retry and, below, every callback and message on the static handler.
        Handler handler = sHandler;
        if (handler != null) {
            handler.removeMessages(1);
        }
        StateRecorder.recordState(3);
        AutoSysTrace.BeginSection("BaseNativeActivity onStop");
        AutoLoader.getInstance().log("Activity onStart onStop", true);
        // Resetting to 0 lets the next onStart, onResume or surfaceCreated record a warm resume.
        AutoLoader.getInstance().launchType = 0;
        PerfTimer perfTimer = new PerfTimer("Activity", this, "onStop");
        perfTimer.logStart();
        // Stops a pending 8000 ms cover hide while stopped and detaches the pre-draw listener.
        View view = this.cover;
        if (view != null) {
            view.removeCallbacks(this.hideCoverTask);
            this.cover.getViewTreeObserver().removeOnPreDrawListener(this.coverPreDrawListener);
        }
        if (sHandler != null) {
            sHandler.removeCallbacksAndMessages(null);
        }
        AutoLoader.getInstance().updateStage(14L);
        // Any Throwable from the framework's onStop or the dispatcher is swallowed so listener
        // removal below still runs.
        try {
            super.onStop();
            Logger2.log("Float", "BaseNativeActivity onStop begin");
            AutoEventDispatcher.getInstance().onWindowFocusChanged(isFinishing());
        } catch (Throwable unused) {
        }
        if (this.uiSurface != null) {
            this.uiSurface.setOnTouchListener(null);
        }
        if (this.mapSurfaceView != null) {
            JNIContext.getInstance().unregisterLayoutListener(this.mapSurfaceView);
        }
        // The watchdog is switched off here and not switched on again in this class.
        AnrWatchdog.getInstance().setEnabled(false);
        if (isFinishing()) {
            ProcessState.setFinishingStatus(false);
        }
        perfTimer.logEnd();
        // Set last; surfaceCreated reads it to detect a surface arriving for a stopped activity.
        this.stopped = true;
        AutoLoader.getInstance().log("Activity onStop End", true);
        AutoSysTrace.EndSection("Activity onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        StateRecorder.recordState(21);
        AutoSysTrace.BeginSection("BaseNativeActivity onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        Log.e("Activity", "onWindowFocusChanged");
        AutoLoader.getInstance().log("Activity hasFocus " + hasFocus, true);
        AutoEventDispatcher.getInstance().setScreenEnabled(hasFocus);
        ChannelManager.getInstance().onWindowFocusChanged(this, hasFocus);
        AutoSysTrace.EndSection("BaseNativeActivity onWindowFocusChanged");
        // GL info is fetched each time focus is gained, not just the first time.
        if (hasFocus) {
            DeviceInfoCollector.getInstance().fetchGlInfo(this);
        }
    }

    /**
     * Volume keys are taken over only when all three hold: the forced-takeover config key (default
     * false), native boolean 1010, and the app being in the foreground.
     */
    public final boolean checkInterceptVolumeKeyEvent() {
        boolean interceptVolumeKey = ConfigManager2.getInstance().getBoolean(ConfigManager2.needForcedTakeoverVolumeButtonKey, false);
        boolean nativeGetBooleanValue = AndroidAdapterConfiger.nativeGetBooleanValue(1010);
        boolean isForeground = AppExitManager.getInstance().isForeground();
        Logger2.log("BaseNativeActivity", "checkInterceptVoloumKeyEvent isInterceptVoloumekey:{?} isAudioSync:{?} isForgeroud:{?}", interceptVolumeKey, nativeGetBooleanValue, isForeground);
        if (interceptVolumeKey && nativeGetBooleanValue && isForeground) {
            return true;
        }
        return false;
    }

    /**
     * Target of message 1. With a valid surface it notifies the dispatcher and stops; otherwise it
     * re-posts itself after 2000 ms, so it retries every 2 s until surfaceChanged sets
     * surfaceValid or a lifecycle callback cancels it.
     */
    public void resumeManually() {
        Log.e("Activity", "ACTIVITY_RESUME_MANUAL");
        Logger2.log("Activity", "ACTIVITY_RESUME_MANUAL");
        if (this.surfaceValid) {
            AutoEventDispatcher.getInstance().onDestroy();
            return;
        }
        Handler handler = sHandler;
        if (handler != null) {
            handler.removeMessages(1);
            sHandler.sendEmptyMessageDelayed(1, 2000L);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Set before any work, so a concurrent resumeManually sees the surface as usable.
        this.surfaceValid = true;
        StateRecorder.recordState(7);
        AutoSysTrace.BeginSection("BaseNativeActivity surfaceChanged");
        AutoLoader.getInstance().log("Activity surfaceChanged init", true);
        AutoLoader.getInstance().updateStage(3L);
        AutoEventDispatcher.getInstance().onSurfaceChanged(surfaceHolder.getSurface(), format, width, height);
        AutoLoader.getInstance().log("Activity surfaceChanged End", true);
        AutoSysTrace.EndSection("BaseNativeActivity surfaceChanged");
        // Notifies the dispatcher only when the activity is already resumed; otherwise onResume
        // makes the same call later.
        if (this.resumed) {
            AutoEventDispatcher.getInstance().onDestroy();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Hook.trace("BaseNativeActivity surfaceCreated begin");
        // A surface arriving while finishing or stopped exits with code 119, but only when the
        // package name matches the known hash.
        if (isFinishing() || this.stopped) {
            if (SignatureVerifier.matchesKnownHash(JNIContext.getInstance().getPackageName2())) {
                System.exit(119);
            }
        }
        if (AutoLoader.getInstance().launchType == 0 || AutoLoader.getInstance().launchType == 3) {
            AutoLoader.getInstance().resumeTime = SystemClock.uptimeMillis();
            AutoLoader.getInstance().launchType = 3;
            AutoLoader.getInstance().recordLaunch();
        }
        StateRecorder.recordState(6);
        MapApplication.instance.handleCrashLogEvent(6);
        AutoSysTrace.BeginSection("BaseNativeActivity surfaceCreated");
        AutoLoader.getInstance().log("Activity surfaceCreated init", true);
        AutoLoader.getInstance().updateStage(1L);
        // Only the surface is handed over here; size and format arrive in surfaceChanged.
        AutoEventDispatcher.getInstance().setSurface(surfaceHolder.getSurface());
        AutoLoader.getInstance().log("Activity surfaceCreated End", true);
        AutoSysTrace.EndSection("BaseNativeActivity surfaceCreated");
        Hook.trace("BaseNativeActivity surfaceCreated end");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared first so manual resume retries wait for a new surfaceChanged.
        this.surfaceValid = false;
        StateRecorder.recordState(8);
        MapApplication.instance.handleCrashLogEvent(8);
        AutoSysTrace.BeginSection("BaseNativeActivity surfaceDestroyed");
        AutoLoader.getInstance().log("Activity surfaceDestroyed init", true);
        AutoLoader.getInstance().updateStage(2L);
        // The dispatcher receives isFinishing as its argument.
        AutoEventDispatcher.getInstance().setScreenActive(isFinishing());
        AutoLoader.getInstance().launchType = 0;
        AutoLoader.getInstance().log("Activity surfaceDestroyed End", true);
        AutoSysTrace.EndSection("BaseNativeActivity surfaceDestroyed");
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder surfaceHolder) {
    }

    /**
     * Can run more than once: from the first-frame status, the 8000 ms task, a repeated
     * initActivity or a brought-to-front start. Each run clears the showing-cover state, marks
     * init done and schedules the self-update step.
     */
    public void hideCover() {
        StateRecorder.recordState(19);
        AutoSysTrace.BeginSection("BaseNativeActivity hideCover");
        Hook.trace("hideCover begin");
        Logger2.log("BaseNativeActivity", "hideCover taskId: " + getTaskId());
        ActivityStateManager.setShowingCover(false);
        MapApplication.initDone = true;
        try {
            if (this.cover != null) {
                this.cover.removeCallbacks(this.hideCoverTask);
                // When cover-at-start is supported the cover is left untouched, and the VISIBLE
                // check below only logs that it is still shown.
                if (!SurfaceViewManager.isSupportCoverAtStart()) {
                    this.cover.clearAnimation();
                    this.cover.setVisibility(View.GONE);
                    this.cover.setBackgroundDrawable(null);
                }
                if (this.cover.getVisibility() == View.VISIBLE) {
                    Logger2.log("BaseNativeActivity", "mCover is VISIBLE");
                }
            } else {
                Logger2.log("BaseNativeActivity", "mCover is null");
                StateRecorder.recordMessage("mCover is null");
            }
            // The map surface is shown, and its layout listener is registered,
            // only when it is still invisible.
            if (!(this.mapSurfaceView == null || this.mapSurfaceView.getVisibility() != View.INVISIBLE || this.mapSurfaceView == null)) {
                this.mapSurfaceView.setVisibility(View.VISIBLE);
                JNIContext.getInstance().registerLayoutListener(this.mapSurfaceView);
            }
        } catch (Exception e) {
            Logger2.log("BaseNativeActivity", "hideCover Exception " + e);
            StateRecorder.recordMessage("hideCover Exception");
        }
        // Posted through the application context with a 200 ms delay, so it does not depend on the
        // cover view still existing.
        AppContext.getInstance().postDelayed2(new Runnable() {
            @Override
            public void run() {
                MapApplication.instance.configSelfUpdate(true);
            }
        }, 200L);
        AutoSysTrace.EndSection("BaseNativeActivity hideCover");
    }

    /**
     * Builds the views once per created instance; initViewReady guards it, so a repeated call only
     * hides the cover. destroyNativeResource resets the guard.
     */
    public void initActivity(Bundle bundle) {
        StateRecorder.recordState(18);
        AutoSysTrace.BeginSection("BaseNativeActivity init");
        if (this.initViewReady) {
            Log.i("Activity", "mIsInitViewReady");
            hideCover();
            AutoSysTrace.EndSection("BaseNativeActivity init");
            return;
        }
        AutoLoader.getInstance().log("Activity init Begin", true);
        this.initViewReady = true;
        // Car speed and dispatcher start are skipped when the theme has already been notified.
        if (!ThemeSwitchConfigs.isNotified) {
            ChannelManager.getInstance().initCarSpeed();
            AutoEventDispatcher.getInstance().onStart();
        }
        JNIContext.getInstance().attachActivity(this);
        Logger2.log("BaseNativeActivity", "init");
        Log.e("Activity", "init");
        Hook.trace("BaseNativeActivity init begin");
        // Created before setupMapView because setupMapView may post it on the cover with the 8000
        // ms delay.
        this.hideCoverTask = new HideCoverRunnable();
        boolean needScreenCapture = ConfigManager2.getInstance().getBoolean(ConfigManager2.needScreencaptureKey, true);
        Logger2.log("BaseNativeActivity", "isNeedScreenCapture:{?}", needScreenCapture);
        if (!needScreenCapture) {
            // Screenshots and screen capture are blocked only when the config
            // turns capture off; the default is true, which leaves capture allowed.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The window pans, rather than resizes, when the keyboard
        // shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // setupMapView must run before updateLayoutSize, because updateLayoutSize needs uiSurface
        // in the custom-layout case.
        setKeepScreenOn(true);
        setupMapView();
        updateLayoutSize();
        SurfaceViewManager.getOrCreate(this).onActivityInflated(this);
        Hook.trace("BaseNativeActivity initView end");
        AutoLoader.getInstance().log("Activity init End", true);
        AutoSysTrace.EndSection("BaseNativeActivity init");
    }

    /**
     * Inflates the main layout, wires the cover, map and UI surfaces, and, with option 60001,
     * installs a pre-draw gate and an insets listener. Missing views or a failed inflation exit
     * the process.
     */
    public void setupMapView() {
        // The reuse layout has no cover or map surface, so neither the cover timer nor the layout
        // listener is set up on that path.
        if (Config.wndReuse.isEnabled()) {
            setupReuseMapView();
            return;
        }
        int integer = getResources().getInteger(R.integer.mapview_custom_density);
        Logger2.log("Activity", "customDensity:{?}", integer);
        // A positive custom density replaces the display density, so a resource value of 2 gives
        // density 2.0; 0 or less keeps the system value.
        if (integer > 0) {
            getResources().getDisplayMetrics().density = ((float) integer) * 1.0f;
        }
        try {
            setContentView(R.layout.main_map_view);
        } catch (RuntimeException e) {
            Logger2.log("Activity", "setContentView:{?}", e.toString());
            System.exit(103);
            return;
        }
        CarServiceApi.OptionalValue optionalValue = ChannelManager.getInstance().getOptionalValue(60001);
        if (optionalValue.hasValue()) {
            final View contentView = findViewById(android.R.id.content);
            Logger2.log("Activity", "setContentView addOnPreDrawListener start");
            contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Hold back drawing while the start cover is still meant to stay on screen
                    if (ThemeSwitchConfigs.isNotified || !keepOnScreen) {
                        contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                    return false;
                }
            });
        }
        this.cover = findViewById(R.id.cover);
        boolean themeNotified = ThemeSwitchConfigs.isNotified;
        View view = this.cover;
        if (themeNotified) {
            view.setVisibility(View.GONE);
        }
        this.mapSurfaceView = (MapSurfaceView) findViewById(R.id.map_surface);
        // Missing cover exits with code 104; the map surface is optional and only gets a layout
        // listener when present.
        if (this.cover == null) {
            Logger2.log("BaseNativeActivity", "mCover is Null exit");
            System.exit(104);
            return;
        } else if (this.mapSurfaceView != null) {
            JNIContext.getInstance().registerLayoutListener(this.mapSurfaceView);
        }
        Logger2.log("BaseNativeActivity", "mCover init TaskId :" + getTaskId());
        // An activity brought back to the front hides
        // the cover at once; otherwise the cover stays until the first-frame status or the 8000 ms
        // timer hides it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            hideCover();
        } else {
            Logger2.log("BaseNativeActivity", "postDelayed Cover");
            this.cover.postDelayed(this.hideCoverTask, 8000L);
        }
        this.uiSurface = (SurfaceView) findViewById(R.id.ui_surface);
        // Missing UI surface exits with code 105.
        if (this.uiSurface == null) {
            Logger2.log("BaseNativeActivity", "ui surface is Null exit");
            System.exit(105);
            return;
        }
        this.uiSurface.setZOrderMediaOverlay(true);
        // PixelFormat.RGBA_8888 gives the overlay surface an alpha channel;
        // setZOrderMediaOverlay places it above the map surface.
        this.uiSurface.getHolder().setFormat(PixelFormat.RGBA_8888);
        // Only the UI surface's holder reports to this activity's surface callbacks; the map
        // surface is not registered here.
        this.uiSurface.getHolder().addCallback(this);
        this.touchListener = new MapTouchListener();
        this.uiSurface.setOnTouchListener(this.touchListener);
        if (optionalValue.hasValue()) {
            ViewCompatUtil.setOnApplyInsetsListener(getWindow().getDecorView(), new InsetsListener() {
                @Override
                public WindowInsetsInfo onApplyInsets(View view, WindowInsetsInfo insets) {
                    Logger2.log("Activity", "mMapView onApplyWindowInsets surfaceChanged left:{?},top:{?},right:{?},bottom:{?}", insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
                    // Each side takes the larger of the dispatched inset and the root system-bar
                    // inset; for example dispatched top 0 and a 48 px status bar give a top margin
                    // of 48. Top and bottom are also passed to the input method wrapper.
                    int left = Math.max(insets.getInsetLeft(), ViewCompatUtil.getRootInsets(view).getInsets(WindowInsetsInfo.Type.systemBars()).left);
                    int top = Math.max(insets.getInsetTop(), ViewCompatUtil.getRootInsets(view).getInsets(WindowInsetsInfo.Type.systemBars()).top);
                    int right = Math.max(insets.getInsetRight(), ViewCompatUtil.getRootInsets(view).getInsets(WindowInsetsInfo.Type.systemBars()).right);
                    int bottom = Math.max(insets.getInsetBottom(), ViewCompatUtil.getRootInsets(view).getInsets(WindowInsetsInfo.Type.systemBars()).bottom);
                    InputMethodWrapper.getInputWrapperManager().setTopInset(top);
                    InputMethodWrapper.getInputWrapperManager().setBottomInset(bottom);
                    ViewGroup.MarginLayoutParams uiParams = (ViewGroup.MarginLayoutParams) uiSurface.getLayoutParams();
                    uiParams.leftMargin = left;
                    uiParams.topMargin = top;
                    uiParams.rightMargin = right;
                    Logger2.log("Activity", "onApplyWindowInsets surfaceChanged final left:{?},top:{?},right:{?},bottom:{?}", left, top, right, bottom);
                    // The bottom margin is changed only for a positive inset, so a 0 bottom keeps
                    // whatever margin the surface had before.
                    if (bottom > 0) {
                        uiParams.bottomMargin = bottom;
                    }
                    uiSurface.setLayoutParams(uiParams);
                    ViewGroup.MarginLayoutParams mapParams = (ViewGroup.MarginLayoutParams) mapSurfaceView.getLayoutParams();
                    mapParams.leftMargin = left;
                    mapParams.topMargin = top;
                    mapParams.rightMargin = right;
                    if (bottom > 0) {
                        mapParams.bottomMargin = bottom;
                    }
                    mapSurfaceView.setLayoutParams(mapParams);
                    return insets;
                }
            });
        }
    }

    /**
     * Reuse layout: only the UI surface is wired, with the same overlay ordering, format value 1
     * (PixelFormat.RGBA_8888), holder callback and touch listener as setupMapView; no cover or map
     * surface is set up.
     */
    public void setupReuseMapView() {
        setContentView(R.layout.main_map_view_reuse);
        this.uiSurface = (SurfaceView) findViewById(R.id.ui_surface);
        this.uiSurface.setZOrderMediaOverlay(true);
        this.uiSurface.getHolder().setFormat(1);
        this.uiSurface.getHolder().addCallback(this);
        this.touchListener = new MapTouchListener();
        this.uiSurface.setOnTouchListener(this.touchListener);
    }

    /**
     * Refreshes the cached screen size, resizes both surfaces when a custom layout is configured,
     * then reports the display mode.
     */
    public void updateLayoutSize() {
        this.screenHeight = ScreenInfo.getInstance().height;
        this.screenWidth = ScreenInfo.getInstance().width;
        if (LayoutConfig.isCustomLayout()) {
            int orientation = getResources().getConfiguration().orientation;
            SurfaceView surfaceView = this.uiSurface;
            // Without a UI surface the method returns before setDisplayMode, so the display mode
            // is not reported on that call.
            if (surfaceView == null) {
                return;
            }
            // Uses the current measured size; before the first layout both are 0, so the surface
            // counts as square and gets the full screen.
            boolean isSquare = surfaceView.getWidth() == this.uiSurface.getHeight();
            // In landscape, a square UI surface is sized to the full
            // screen, and any other shape becomes height by height. Example: on a 1920x720 screen,
            // a non-square surface becomes 720x720.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                FrameLayout.LayoutParams uiParams = (FrameLayout.LayoutParams) this.uiSurface.getLayoutParams();
                if (isSquare) {
                    uiParams.width = this.screenWidth;
                    uiParams.height = this.screenHeight;
                } else {
                    uiParams.height = this.screenHeight;
                    uiParams.width = this.screenHeight;
                }
                this.uiSurface.setLayoutParams(uiParams);
                if (this.mapSurfaceView != null) {
                    FrameLayout.LayoutParams mapParams = (FrameLayout.LayoutParams) this.mapSurfaceView.getLayoutParams();
                    if (isSquare) {
                        mapParams.width = this.screenWidth;
                        mapParams.height = this.screenHeight;
                    } else {
                        mapParams.height = this.screenHeight;
                        mapParams.width = this.screenHeight;
                    }
                    this.mapSurfaceView.setLayoutParams(mapParams);
                }
            } else {
                // In portrait both surfaces are sized to the full screen.
                FrameLayout.LayoutParams uiParams = (FrameLayout.LayoutParams) this.uiSurface.getLayoutParams();
                uiParams.width = this.screenWidth;
                uiParams.height = this.screenHeight;
                this.uiSurface.setLayoutParams(uiParams);
                if (this.mapSurfaceView != null) {
                    FrameLayout.LayoutParams mapParams = (FrameLayout.LayoutParams) this.mapSurfaceView.getLayoutParams();
                    mapParams.width = this.screenWidth;
                    mapParams.height = this.screenHeight;
                    this.uiSurface.setLayoutParams(mapParams);
                    this.mapSurfaceView.setLayoutParams(mapParams);
                }
            }
        }
        // Reached for non-custom layouts and for custom ones with a UI surface.
        AutoLoader.getInstance().setDisplayMode(0, DisplayUtils.getDisplayMode(this));
    }

    /**
     * Creates the UI_Monitor thread and its handler once per instance; onDestroy quits the thread.
     */
    public final void startMonitorThread() {
        if (this.monitorThread == null) {
            this.monitorThread = new NamedHandlerThread("UI_Monitor");
            this.monitorThread.start();
            this.monitorHandler = new Handler(this.monitorThread.getLooper()) {
                @Override
                public void handleMessage(Message message) {
                    // Message 100 reports a frame-request timeout event, then exits with code 100
                    // only when the screen is not interactive.
                    if (100 == message.what) {
                        SoFileUtil.reportEvent("", "REQUEST_GFRAME_MESSAGE_TIMEOUT", "");
                        if (!isScreenInteractive()) {
                            System.exit(100);
                        }
                    }
                }
            };
        }
    }

    /**
     * Falls back to true when PowerManager is missing or throws, so callers then treat the screen
     * as on: render pausing stays off and the monitor does not exit.
     */
    public boolean isScreenInteractive() {
        try {
            PowerManager powerManager = (PowerManager) getSystemService("power");
            if (powerManager != null) {
                return powerManager.isInteractive();
            }
        } catch (Exception e) {
            Logger2.error("Activity", "occur an error~", e);
        }
        return true;
    }

    /**
     * Single-argument variant of the multi-window callback; it also reapplies fullscreen state.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Logger2.log("Activity", "onMultiWindowModeChanged isInMultiWindowMode={?}", isInMultiWindowMode);
        GAdaAndroid.updateFullScreenBySave(this);
    }
}
