/*
 * Hosts the native map engine in an Android activity. It inflates a layout holding a cover view, a
 * map surface and a UI SurfaceView. It forwards lifecycle, surface, key and touch events to the
 * native side as AutoLoader status codes and AutoEventDispatcher notifications, and tears native
 * resources down on destroy. onCreate does full setup only when ActivityStateHolder reports state
 * 1 and mCurrentTaskId is still 0; any other state hands the intent on and exits the process.
 * Commands from AutoNativeSocketService reach doCommand and are replayed on the static UiHandler,
 * which exists only between onCreate's full setup and onDestroy.
 */
package com.autonavi.amapauto;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.autonavi.amapauto.Debug.AutoSysTrace;
import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.framework.AutoEventDispatcher;
import com.autonavi.amapauto.framework.AutoGlobalData;
import com.autonavi.amapauto.framework.AutoLoader;
import com.autonavi.amapauto.framework.AutoMainAnrMonitor;
import com.autonavi.amapauto.framework.AutoNativeSocketService;
import com.autonavi.amapauto.framework.DisplayManager;
import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.INaviStatusChangeListener;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.autofloat.FloatWindowManagerNative;

import java.lang.ref.WeakReference;

import unnamed.CoverStateManager;
import unnamed.ActivityExitHelper;
import unnamed.MultiScreenHandlerProvider;
import unnamed.PerfTracer;
import unnamed.ActivityStateHolder;
import unnamed.SessionManager;
import unnamed.ActivityTraceSpan;
import unnamed.FeatureSwitch;
import unnamed.LibraryUpdateManager;
import unnamed.AppInitializer;
import unnamed.FocusManager;
import unnamed.ContextHolder;
import unnamed.ChannelManager;
import unnamed.ConfigManager;
import unnamed.ScreenModeHelper;
import unnamed.EventQueue;
import unnamed.AppContextHolder;
import unnamed.OperateEvent;

public class BaseNativeActivity extends Activity implements SurfaceHolder.Callback2, AutoNativeSocketService.ICommandExecutor {
    public static final String META_DATA_FUNC_NAME = "android.app.func_name";
    public static final String META_DATA_LIB_NAME = "android.app.lib_name";
    /**
     * Static, so it is shared by every instance and outlives any one of them. It is created in
     * onCreate's full-setup branch and set to null in onDestroy; doCommand skips commands while it
     * is null.
     */
    public static UiHandler mUiHandler;
    public TouchListener mUiSurfaceTouchListener;
    public final String TAG = "Activity";
    /**
     * Counts in-region taps that each follow the previous ACTION_DOWN within 1500 ms. The count is
     * reset to 0 when it reaches 10.
     */
    public int mClickCount;
    /**
     * Fallback that hides the cover 8000 ms after init. It is removed from mCover in hideCover,
     * onStop and DestroyNativeResource, so it cannot fire on a stopped or torn-down view.
     */
    public HideCoverRunnable mHideCover;
    /**
     * 0 means this instance has not done the full setup in onCreate. It is set to getTaskId()
     * there and reset to 0 in DestroyNativeResource.
     */
    public int mCurrentTaskId = 0;
    /**
     * Guards init against building the views twice; a repeated call only hides the cover.
     */
    public boolean mIsInitViewReady = false;
    public View mCover;
    public MapSurfaceView mMapView;
    public CoverPreDrawListener mCoverPreDrawListener = new CoverPreDrawListener();
    public SurfaceView mUiSurface;
    public INaviStatusChangeListener mNaviStatusChangeListener;
    /**
     * Event time of the last ACTION_DOWN. It is compared against the next one to decide whether
     * taps are consecutive.
     */
    public long mPreviousTime;
    /**
     * True between onPause and the next onResume. onResume uses it to tell a resume after a pause
     * from the first resume after creation.
     */
    public boolean mPause = false;
    /**
     * Display height and width cached by initScreenMode; TouchListener fills them in when they are
     * still 0.
     */
    public int heightPixels;
    public int widthPixels;

    private void DestroyNativeResource() {
        AutoSysTrace.BeginSection("BaseNativeActivity DestroyNativeResource");

        // When state is 1, teardown is skipped entirely and only logged; the rest of this method
        // runs for any other state.
        if (ActivityStateHolder.getActivityState() == 1) {
            Logger.d("Float", "DestroyNativeResource is Ok");
            Log.e(TAG, "DestroyNativeResource is Ok");
            AutoSysTrace.EndSection("BaseNativeActivity DestroyNativeResource");
            return;
        }

        // The context holder is marked inactive and destroying before it is told about the
        // destroy, so anything it triggers sees the final state.
        AppContextHolder.getInstance().setActive(false);
        AppContextHolder.getInstance().setDestroying(true);
        AppContextHolder.getInstance().onActivityDestroy();
        // Cancels the pending cover hide before dropping the view, so the runnable cannot run
        // against a cleared mCover.
        if (mCover != null) {
            mCover.removeCallbacks(mHideCover);
            mCover = null;
            mHideCover = null;
        }

        if (AppContextHolder.getInstance().getResource() != null) {
            AppContextHolder.getInstance().getResource().release();
        }

        if (mNaviStatusChangeListener != null) {
            GAdaAndroid.removeNaviStatusChangeListener(mNaviStatusChangeListener);
            mNaviStatusChangeListener = null;
        }
        // Native listeners are notified first; the loop below then waits for the native side to
        // report that it is no longer running.
        AutoEventDispatcher.getInstance().notifyActivityDestroyed();
        // Wait for the native side to stop; force an exit after about three seconds
        int count = 0;
        while (AppContextHolder.getInstance().isNativeRunning() && AppContextHolder.getInstance().isNativeRunning()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e1) {
            }
            count++;
            // The check follows the increment, so the exit happens on the 31st pass, after about
            // 3.1 s of 100 ms sleeps. An interrupt only cuts one sleep short and is otherwise
            // ignored.
            if (count > 30) {
                // The native side is told about the exit before System.exit ends the process.
                AutoLoader.GetInstance().nativeExitNotify();
                Log.i(TAG, "System.exit, DestroyNativeResource");
                Logger.d("BaseNativeActivity", "Call System.exit");
                System.exit(0);
            }
        }
        Logger.d("BaseNativeActivity", "DestroyNativeResource End TaskId :" + getTaskId());
        // Resetting these two fields lets a later onCreate or init on this instance redo full
        // setup instead of taking their short paths.
        mCurrentTaskId = 0;
        mIsInitViewReady = false;
        // Removes the touch listener so input no longer reaches the native side through a
        // destroyed activity.
        if (mUiSurface != null) {
            mUiSurface.setOnTouchListener(null);
            mUiSurfaceTouchListener = null;
        }
        if (mMapView != null) {
            AppContextHolder.getInstance().detachMapView(mMapView);
        }
        AutoSysTrace.EndSection("BaseNativeActivity DestroyNativeResource");
    }

    /**
     * Returns true only when three things hold: the config flag is on (it defaults to false),
     * native adapter boolean 1010 is true, and the app is in the foreground. It is evaluated
     * separately for key-down and key-up, so the two results can differ if the state changes in
     * between.
     */
    private boolean checkInterceptVoloumKeyEvent() {
        final boolean isInterceptVoloumekey = ConfigManager.getInstance().getBoolean(ConfigManager.KEY_INTERCEPT_VOLUME_KEY, false);
        final boolean isAudioSync = AndroidAdapterConfiger.nativeGetBooleanValue(1010);
        final boolean isForgeroud = AutoActivityLifecycle.getInstance().isForeground();
        Logger.d("BaseNativeActivity", "checkInterceptVoloumKeyEvent isInterceptVoloumekey:{?} isAudioSync:{?} isForgeroud:{?}", isInterceptVoloumekey, isAudioSync, isForgeroud);
        return isInterceptVoloumekey && isAudioSync && isForgeroud;
    }

    /**
     * Registers a listener at most once per instance, guarded by the null check.
     * DestroyNativeResource unregisters it and nulls the field.
     */
    private void registerNaviStatusChange() {
        if (mNaviStatusChangeListener == null) {
            GAdaAndroid.addNaviStatusChangeListener(mNaviStatusChangeListener = new INaviStatusChangeListener() {
                @Override
                public void onNaviStatusChange(int naviStatus) {
                    // Only status 311 triggers the cover hide, and only while the activity is not
                    // finishing and still holds a cover.
                    if (naviStatus == 311 && !isFinishing()
                            && mCover != null) {
                        Log.d("map_bench", "postDelayed" + " hideCover begin");
                        Logger.d("BaseNativeActivity", "GFRAME_FIRST_DRAW");
                        // Posting runs the hide on the cover's UI thread. The conditions are
                        // checked again inside because mCover may be cleared, or the activity may
                        // start finishing, between the post and the run.
                        mCover.post(new Runnable() {
                            public void run() {
                                Log.d("map_bench", "hideCover begin");
                                if (mCover != null && !isFinishing()) {
                                    hideCover();
                                }
                                Log.d("map_bench", "hideCover end");
                                // The hidden flag and AppInitializer calls run even when hideCover
                                // was skipped by the check above.
                                CoverStateManager.setCoverHidden(true);
                                AppInitializer.init(getApplication());
                                AppInitializer.onFirstFrameDrawn();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * FLAG_KEEP_SCREEN_ON keeps the display awake only while this window is visible.
     */
    private void setScreenOn(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Runs only in custom screen mode. initScreenMode first sends attribute 0 with the display's
     * screen mode, and this method then sends attribute 0 again with value 0.
     */
    public void changeSurfaceSize() {
        if (ScreenModeHelper.isCustomScreenMode()) {
            initScreenMode();
            AutoLoader.GetInstance().setAttribute(0, 0);
        }
    }

    /**
     * A SecurityException thrown while dispatching is swallowed, and the event is reported as
     * consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (SecurityException e) {
            return true;
        }
    }

    /**
     * The command id becomes Message.what: 0 moves the task back, 1 resizes the surfaces, and 2
     * initializes ContextHolder. Commands arriving before onCreate or after onDestroy are dropped.
     */
    @Override
    public void doCommand(int cmd) {
        if (null != mUiHandler) {
            mUiHandler.sendEmptyMessage(cmd);
        }
    }

    /**
     * Hides the cover and reveals the map. It is reached from init, from the 8 s fallback runnable
     * and from the navi status listener, so it must tolerate repeated calls and a null mCover.
     */
    public void hideCover() {
        PerfTracer.traceStep(19);
        AutoSysTrace.BeginSection("BaseNativeActivity hideCover");
        Hook.d("hideCover begin");
        Logger.d("BaseNativeActivity", "hideCover taskId: " + getTaskId());
        ActivityStateHolder.setCoverShowing(false);
        try {
            if (mCover != null) {
                mCover.removeCallbacks(mHideCover);
                // When the cover is managed by SurfaceViewManagerActivity, it is left as it is
                // here and only the pending hide is cancelled.
                if (!SurfaceViewManagerActivity.isCoverManaged()) {
                    mCover.clearAnimation();
                    mCover.setVisibility(View.GONE);
                    mCover.setBackgroundDrawable(null);
                }

                // After the branch above, a still-visible cover is possible only in the managed
                // case, and it is just logged.
                if (mCover.getVisibility() == View.VISIBLE) {
                    Logger.d("BaseNativeActivity", "mCover is VISIBLE");
                }
            } else {
                Logger.d("BaseNativeActivity", "mCover is null");
                PerfTracer.traceEvent("mCover is null");
            }
            // Only an INVISIBLE map view is revealed and attached; a GONE or already visible one
            // is left unchanged.
            if (mMapView != null && mMapView.getVisibility() == View.INVISIBLE) {
                mMapView.setVisibility(View.VISIBLE);
                AppContextHolder.getInstance().attachMapView(mMapView);
            }
        } catch (Exception e) {
            Logger.d("BaseNativeActivity", "hideCover Exception " + e);
            PerfTracer.traceEvent("hideCover Exception");
        }

        // The self-update starts 200 ms later on MultiScreenHandlerProvider's handler. It is
        // scheduled even when the block above threw.
        MultiScreenHandlerProvider.getInstance().postDelayed(new Runnable() {
            public void run() {
                MapApplication.mapApplication.initSelfUpdate(true);
            }
        }, 200);

        AutoSysTrace.EndSection("BaseNativeActivity hideCover");
    }

    public void init(Bundle savedInstanceState) {
        PerfTracer.traceStep(18);

        AutoSysTrace.BeginSection("BaseNativeActivity init");
        // A second call does not rebuild anything; it only hides the cover.
        if (mIsInitViewReady) {
            Log.i(TAG, "mIsInitViewReady");
            hideCover();
            AutoSysTrace.EndSection("BaseNativeActivity init");
            return;
        }
        AutoLoader.GetInstance().nativeTrace("Activity init Begin", true);
        ChannelManager.getInstance().onActivityInit();
        mIsInitViewReady = true;
        AutoEventDispatcher.getInstance().notifyActivityInited();
        AppContextHolder.getInstance().setActivity(this);
        Logger.d("BaseNativeActivity", "init");
        Log.e(TAG, "init");
        mHideCover = new HideCoverRunnable();
        Hook.d("BaseNativeActivity init begin");
        // Screen capture defaults to allowed. Turning it off sets FLAG_SECURE, which blocks
        // screenshots and non-secure displays of this window.
        final boolean isNeedScreenCapture = ConfigManager.getInstance().getBoolean(ConfigManager.KEY_NEED_SCREEN_CAPTURE, true);
        Logger.d("BaseNativeActivity", "isNeedScreenCapture:{?}", isNeedScreenCapture);
        if (!isNeedScreenCapture) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setScreenOn(true);

        // If the layout cannot be inflated, the whole process ends rather than running without
        // views.
        try {
            setContentView(R.layout.main_map_view);
        } catch (RuntimeException e) {
            System.exit(0);
            return;
        }
        mCover = findViewById(R.id.cover);
        mMapView = (MapSurfaceView) findViewById(R.id.map_surface);
        // Without a cover view the process exits. Both the cover and the map surface must exist
        // before anything below can run.
        if (mCover == null) {
            Logger.d("BaseNativeActivity", "mCover is Null exit");
            System.exit(0);
            return;
        }
        if (mMapView != null) {
            AppContextHolder.getInstance().attachMapView(mMapView);
        }

        Logger.d("BaseNativeActivity", "mCover init" + " TaskId :" + getTaskId());

        // An activity brought to the front of an existing task hides the cover at once. Otherwise
        // the cover stays until status 311 arrives or the 8000 ms fallback fires, whichever comes
        // first.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            hideCover();
        } else {
            Logger.d("BaseNativeActivity", "postDelayed Cover");
            mCover.postDelayed(mHideCover, 8000);
        }

        // The UI surface is required as well. Note that by this point the map view may already be
        // attached to the context holder.
        mUiSurface = (SurfaceView) findViewById(R.id.ui_surface);
        if (mUiSurface == null) {
            Logger.d("BaseNativeActivity", "ui surface is Null exit");
            System.exit(0);
            return;
        }
        // Media-overlay Z order places the UI surface above the map surface but still beneath the
        // window. The RGBA_8888 format gives it an alpha channel.
        mUiSurface.setZOrderMediaOverlay(true);
        mUiSurface.getHolder().setFormat(PixelFormat.RGBA_8888);
        // Registering this activity as the holder callback is what routes surfaceCreated,
        // surfaceChanged and surfaceDestroyed to the native side.
        mUiSurface.getHolder().addCallback(this);
        mUiSurfaceTouchListener = new TouchListener();
        mUiSurface.setOnTouchListener(mUiSurfaceTouchListener);
        // When the switch is on, the three views are handed to the manager before initScreenMode
        // sizes them.
        if (FeatureSwitch.isSurfaceViewManagerEnabled()) {
            SurfaceViewManagerActivity mm = SurfaceViewManagerActivity.obtain(this);
            mm.setMapView(mMapView);
            mm.setUiSurface(mUiSurface);
            mm.setCover(mCover);
            mm.setup();
        }
        initScreenMode();
        Hook.d("BaseNativeActivity initView end");
        AutoLoader.GetInstance().nativeTrace("Activity init End", true);
        AutoSysTrace.EndSection("BaseNativeActivity init");
    }

    /**
     * Caches the display size. In custom screen mode it also resizes both surfaces, then reports
     * the display's screen mode as attribute 0.
     */
    public void initScreenMode() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        heightPixels = dm.heightPixels;
        widthPixels = dm.widthPixels;

        if (ScreenModeHelper.isCustomScreenMode()) {
            int orientation = getResources().getConfiguration().orientation;
            // Returning here in custom mode skips the setAttribute call at the end, so no screen
            // mode is sent while there is no UI surface.
            if (mUiSurface == null) return;
            // The choice depends on the surface's current size. Before layout, width and height
            // are both 0, which counts as square and gives full size. On a 1920x720 display, a
            // non-square surface becomes 720x720, while one already 720x720 goes back to 1920x720.
            boolean isSquare = mUiSurface.getWidth() == mUiSurface.getHeight();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mUiSurface.getLayoutParams();
                if (isSquare) {
                    params.width = widthPixels;
                    params.height = heightPixels;
                } else {
                    params.height = params.width = heightPixels;
                }
                mUiSurface.setLayoutParams(params);

                params = (FrameLayout.LayoutParams) mMapView.getLayoutParams();
                if (isSquare) {
                    params.width = widthPixels;
                    params.height = heightPixels;
                } else {
                    params.height = params.width = heightPixels;
                }
                mMapView.setLayoutParams(params);
            } else {
                // In portrait, both surfaces always take the full display size.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mUiSurface.getLayoutParams();
                params.width = widthPixels;
                params.height = heightPixels;
                mUiSurface.setLayoutParams(params);

                params = (FrameLayout.LayoutParams) mMapView.getLayoutParams();
                params.width = widthPixels;
                params.height = heightPixels;
                mMapView.setLayoutParams(params);
            }
        }

        // Sent on every call that reaches this line, including after the custom-mode resize.
        int mode = DisplayManager.getScreenMode(this);
        AutoLoader.GetInstance().setAttribute(0, mode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initScreenMode();
        AutoEventDispatcher.getInstance().notifyActivityConfigurationChanged();

        // When function 10020 is enabled, night mode is mapped to head lamp status: day sends (0,
        // 1) and night sends (0, 0). UI_MODE_NIGHT_UNDEFINED sends nothing.
        if (ChannelManager.getInstance().isFunctionEnabled(10020)) {
            if ((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                Logger.d("Float", "[SYS2AL](newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO");
                AndroidProtocolExe.setHeadLampStatus(0, 1);
            } else if ((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                Logger.d("Float", "[SYS2AL](newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES");
                AndroidProtocolExe.setHeadLampStatus(0, 0);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PerfTracer.traceStep(0);
        // A process already flagged as finishing exits immediately. super.onCreate is still called
        // first, as it is on every path here.
        if (AutoGlobalData.isFinishing()) {
            super.onCreate(savedInstanceState);
            Logger.d("AutoNativeActivity", "finishing status , taskId = {?}", getTaskId());
            PerfTracer.traceEvent("Finishing status");
            System.exit(0);
            return;
        }
        long code = ActivityStateHolder.getActivityState();
        Logger.d("AutoNativeActivity", "onCreate, taskId = {?}", getTaskId());
        Logger.d("AutoNativeActivity", "getActivityState code = {?}", code);
        Logger.d("AutoNativeActivity", "Intent :" + getIntent());

        // Any state other than 1 passes the intent on to the context holder and then ends the
        // process.
        if (code != 1) {
            super.onCreate(savedInstanceState);
            AppContextHolder.getInstance().handleIntent(getIntent());
            Log.e(TAG, "cache activity finish");
            Logger.d("AutoNativeActivity", "cache activity finish");
            PerfTracer.traceEvent("cache activity finish");
            System.exit(0);
            return;
        }

        AutoSysTrace.BeginSection("BaseNativeActivity onCreate");
        ActivityTraceSpan span = new ActivityTraceSpan(TAG, this, "onCreate");
        span.beginWithInfo("code:" + code + " " + mCurrentTaskId);
        // 0 marks the first creation for this instance. A later onCreate with a non-zero id only
        // forwards the intent.
        if (mCurrentTaskId == 0) {
            super.onCreate(savedInstanceState);
            // Start-up modes: 5 for a preloaded first start, 2 for a plain first start and 4 for a
            // re-creation; onResume sets 3. isFirstMode is cleared, so every later creation takes
            // the re-create branch.
            if (AutoLoader.GetInstance().isFirstMode) {
                if (ActivityStateHolder.isPreloaded()) {
                    AutoLoader.GetInstance().isFirstMode = false;
                    AutoLoader.GetInstance().activityColdTickCount = SystemClock.uptimeMillis();
                    AutoLoader.GetInstance().startUpMode = 5;
                } else {
                    AutoLoader.GetInstance().isFirstMode = false;
                    AutoLoader.GetInstance().activityColdTickCount = SystemClock.uptimeMillis();
                    AutoLoader.GetInstance().startUpMode = 2;
                }
            } else {
                AutoLoader.GetInstance().startUpMode = 4;
                AutoLoader.GetInstance().activityReCreateTickCount = SystemClock.uptimeMillis();
            }

            AutoLoader.GetInstance().SetStartUpInfo();
            AppContextHolder.getInstance().handleIntent(getIntent());
            mCurrentTaskId = getTaskId();
            // The state moves from 1 to 0, so a later onCreate that reads it exits the process.
            // DestroyNativeResource runs its teardown unless the state is back at 1.
            ActivityStateHolder.setActivityState(0);
            AppContextHolder.getInstance().setActive(false);
            AppContextHolder.getInstance().onActivityCreate();
            boolean isNeedICupHMIConfig = ConfigManager.getInstance().getBoolean("isNeedICupHMIConfig", false);
            AutoEventDispatcher.getInstance().notifyActivityCreated(isNeedICupHMIConfig);
            AutoLoader.GetInstance().SetApplicationStatusInfo(0);
            // onCreate runs on the main thread, so the handler binds to the main looper. Commands
            // from the socket service are therefore executed on the UI thread.
            mUiHandler = new UiHandler(this);
            AutoNativeSocketService.getInstance().setCommandExecutor(this);
            registerNaviStatusChange();
        } else {
            super.onCreate(savedInstanceState);
            AppContextHolder.getInstance().handleIntent(getIntent());
        }
        span.endWithInfo("taskId = " + getTaskId());
        AutoSysTrace.EndSection("BaseNativeActivity onCreate");
    }

    /**
     * The command executor and handler are cleared first, so socket commands stop reaching this
     * instance while native teardown runs.
     */
    @Override
    public void onDestroy() {
        PerfTracer.traceStep(5);
        AutoSysTrace.BeginSection("BaseNativeActivity onDestroy");
        AutoLoader.GetInstance().nativeTrace("Activity onDestroy Begin", true);
        ActivityTraceSpan span = new ActivityTraceSpan(TAG, this, "onDestroy");
        span.begin();
        AutoNativeSocketService.getInstance().setCommandExecutor(null);
        mUiHandler = null;
        ActivityStateHolder.setCoverShowing(false);
        AutoLoader.GetInstance().SetApplicationStatusInfo(15);
        DestroyNativeResource();
        ActivityExitHelper.record(ActivityExitHelper.TYPE_ACTIVITY, ActivityExitHelper.EVENT_DESTROY);
        // Exceptions from the framework's onDestroy are swallowed, so the trace span and native
        // trace below are still closed.
        try {
            super.onDestroy();
        } catch (Exception e) {
            // ignore
        }
        span.end();
        AutoLoader.GetInstance().nativeTrace("Activity onDestroy End", true);
        AutoSysTrace.EndSection("BaseNativeActivity onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The channel manager sees every key first; anything it consumes goes no further.
        if (ChannelManager.getInstance().onKeyDown(keyCode, event)) {
            Logger.d(TAG, "ChannelManager onKeyDown, keyCode={?}", keyCode);
            return true;
        }

        // Back is always consumed. It reaches the native side only when the context holder allows
        // the back button; otherwise it is ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isCanUseBackBtn = AppContextHolder.getInstance().isCanUseBackBtn();
            Logger.d("BaseNativeActivity", "onKeyDown isCanUseBackBtn=" + isCanUseBackBtn);
            if (isCanUseBackBtn) {
                GAdaAndroid.nativeOnKeyDown(KeyEvent.KEYCODE_BACK);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Logger.d("BaseNativeActivity", "onKeyDown KEYCODE_VOLUME_DOWN");
            if (checkInterceptVoloumKeyEvent()) {
                AndroidAudioControl.nativeChangeVolume(1);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Logger.d("BaseNativeActivity", "onKeyDown KEYCODE_VOLUME_UP");
            if (checkInterceptVoloumKeyEvent()) {
                AndroidAudioControl.nativeChangeVolume(0);
                return true;
            }
        }

        boolean ret = super.onKeyDown(keyCode, event);
        return ret;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Logger.d("BaseNativeActivity", "onKeyUp KEYCODE_VOLUME_DOWN");
            if (checkInterceptVoloumKeyEvent()) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Logger.d("BaseNativeActivity", "onKeyUp KEYCODE_VOLUME_UP");
            if (checkInterceptVoloumKeyEvent()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        PerfTracer.traceStep(20);
        AutoLoader.GetInstance().nativeTrace("Activity onLowMemory", true);
        super.onLowMemory();
        Log.e(TAG, "onLowMemory");
        AutoEventDispatcher.getInstance().notifyApplicationLowMemory();
    }

    /**
     * Multi-finger type 1 posts operate type 1, type 2 posts operate type 0, and any other type
     * posts nothing. The return value tells whether an event was posted.
     */
    public boolean onMultiTouchEvent(MotionEvent event) {
        Logger.d(TAG, "onMultiTouchEvent excute multiFingerEnable ");
        int mulitiFinger = ChannelManager.getInstance().getMultiFingerType(event);
        OperateEvent opreatEvent = new OperateEvent(3);
        int opreateType = -1;
        boolean needReportEvent = false;
        switch (mulitiFinger) {
            case 1: {
                needReportEvent = true;
                opreateType = 1;
                break;
            }
            case 2: {
                needReportEvent = true;
                opreateType = 0;
                break;
            }
            default: {
                needReportEvent = false;
                break;
            }
        }

        Logger.d(TAG, "onMultiTouchEvent excute multiFingerEnable muliFinger:{?}, opreateType:{?}", mulitiFinger, opreateType);
        if (needReportEvent) {
            opreatEvent.setOperateType(opreateType);
            EventQueue.getInstance().post(opreatEvent);
        }
        return needReportEvent;
    }

    /**
     * Both multi-window overloads re-apply the saved full-screen setting the same way.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Logger.d(TAG, "onMultiWindowModeChanged isInMultiWindowMode={?}", isInMultiWindowMode);
        GAdaAndroid.updateFullScreenBySave(this);
    }

    /**
     * The intent is handled before super and then stored with setIntent, so later getIntent calls,
     * such as init's brought-to-front check, see it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        ActivityTraceSpan span = new ActivityTraceSpan(TAG, this, "onNewIntent");
        span.beginWithInfo(intent.toString());
        AppContextHolder.getInstance().handleIntent(intent);
        super.onNewIntent(intent);
        setIntent(intent);
        span.end();
    }

    @Override
    public void onPause() {
        PerfTracer.traceStep(4);
        AutoSysTrace.BeginSection("BaseNativeActivity onPause");
        AutoLoader.GetInstance().nativeTrace("Activity onPause Begin", true);
        try {
            super.onPause();
        } catch (Exception e) {
            // ignore
        }

        // Read by onResume to tell a resume after this pause apart from the first resume.
        mPause = true;
        ActivityTraceSpan span = new ActivityTraceSpan(TAG, this, "onPause");
        span.beginWithInfo("isFinishing: " + isFinishing());

        AutoLoader.GetInstance().SetApplicationStatusInfo(13);
        // The finish flag is set while a finishing activity pauses; onStop clears it again for a
        // finishing activity.
        if (isFinishing()) {
            AutoGlobalData.setFinishStatus(true);
        }

        Logger.d("Float", "BaseNativeActivity onPause begin");

        SessionManager.getInstance().onActivityPaused();

        AutoEventDispatcher.getInstance().notifyActivityPaused(isFinishing());
        span.end();
        AutoLoader.GetInstance().nativeTrace("Activity onPause End", true);
        AutoSysTrace.EndSection("BaseNativeActivity onPause");
    }

    @Override
    public void onResume() {
        Hook.d("BaseNativeActivity onResume start");
        PerfTracer.traceStep(2);
        LibraryUpdateManager.getInstance().onActivityResumed();
        AutoSysTrace.BeginSection("BaseNativeActivity onResume");
        AutoLoader.GetInstance().nativeTrace("Activity onResume Init", true);
        ActivityTraceSpan span = new ActivityTraceSpan(TAG, this, "onResume");
        span.begin();
        // Only a resume that follows a pause records start-up mode 3 and the resume tick. The
        // first resume after creation keeps the mode set in onCreate.
        if (mPause) {
            AutoLoader.GetInstance().activityResumeTickCount = SystemClock.uptimeMillis();
            AutoLoader.GetInstance().startUpMode = 3;
            AutoLoader.GetInstance().SetStartUpInfo();
        }
        AutoLoader.GetInstance().SetApplicationStatusInfo(11);

        try {
            super.onResume();
        } catch (Exception e) {
            //ignore
        }
        mPause = false;

        AutoEventDispatcher.getInstance().notifyActivityResumed();
        span.end();

        AutoLoader.GetInstance().nativeTrace("Activity onResume End", true);
        AutoSysTrace.EndSection("BaseNativeActivity onResume");
        Hook.d("BaseNativeActivity onResume end");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Reattaches the touch listener and map view that onStop removed, then reports status 10 to
     * native.
     */
    @Override
    public void onStart() {
        Hook.d("BaseNativeActivity onStart begin");
        PerfTracer.traceStep(1);
        AutoSysTrace.BeginSection("BaseNativeActivity onStart");
        AutoLoader.GetInstance().nativeTrace("Activity onStart Init", true);
        try {
            super.onStart();
        } catch (Exception e) {
            // ignore
        }

        if (mUiSurface != null) {
            mUiSurface.setOnTouchListener(mUiSurfaceTouchListener);
        }
        if (mMapView != null) {
            AppContextHolder.getInstance().attachMapView(mMapView);
        }

        ActivityTraceSpan span = new ActivityTraceSpan(TAG, this, "onStart");
        span.begin();
        AutoLoader.GetInstance().SetApplicationStatusInfo(10);
        AutoEventDispatcher.getInstance().notifyActivityStarted();
        Logger.d("Float", "BaseNativeActivity onStart begin");

        // Any shown floating window is hidden while the activity is visible.
        if (FloatWindowManagerNative.existFloatWindowShown()) {
            FloatWindowManagerNative.hideFloatWindow();
        }
        span.end();
        AutoLoader.GetInstance().nativeTrace("Activity onStart End", true);
        AutoSysTrace.EndSection("BaseNativeActivity onStart");
        Hook.d("BaseNativeActivity onStart end");
    }

    @Override
    public void onStop() {
        PerfTracer.traceStep(3);
        AutoSysTrace.BeginSection("BaseNativeActivity onStop");
        AutoLoader.GetInstance().nativeTrace("Activity onStart onStop", true);

        ActivityTraceSpan span = new ActivityTraceSpan(TAG, this, "onStop");
        span.begin();

        // Cancels the cover fallback and removes the pre-draw listener, so neither runs while the
        // activity is stopped.
        if (mCover != null) {
            mCover.removeCallbacks(mHideCover);
            mCover.getViewTreeObserver().removeOnPreDrawListener(mCoverPreDrawListener);
        }

        // Drops every pending UI command queued by doCommand.
        mUiHandler.removeCallbacksAndMessages(null);
        AutoLoader.GetInstance().SetApplicationStatusInfo(14);
        // Any Throwable from the framework's onStop or from the stopped notification is swallowed,
        // so detaching and the status update still run.
        try {
            super.onStop();
            Logger.d("Float", "BaseNativeActivity onStop begin");
            AutoEventDispatcher.getInstance().notifyActivityStoped(isFinishing());
        } catch (Throwable e) {
        }
        if (mUiSurface != null) {
            mUiSurface.setOnTouchListener(null);
        }
        if (mMapView != null) {
            AppContextHolder.getInstance().detachMapView(mMapView);
        }

        // ANR monitoring is disabled on every stop.
        AutoMainAnrMonitor.getInstance().setEnable(false);
        if (isFinishing()) {
            AutoGlobalData.setFinishStatus(false);
        }
        span.end();
        AutoLoader.GetInstance().nativeTrace("Activity onStop End", true);
        AutoSysTrace.EndSection("Activity onStop");
    }

    /**
     * Focus changes go to the native dispatcher and the channel manager; FocusManager is called
     * only when focus is gained.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        PerfTracer.traceStep(21);
        AutoSysTrace.BeginSection("BaseNativeActivity onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        Log.e(TAG, "onWindowFocusChanged");
        AutoLoader.GetInstance().nativeTrace("Activity hasFocus " + hasFocus, true);
        AutoEventDispatcher.getInstance().notifyWindowsFocusChanged(hasFocus);

        ChannelManager.getInstance().onWindowFocusChanged(this, hasFocus);

        AutoSysTrace.EndSection("BaseNativeActivity onWindowFocusChanged");
        if (hasFocus) {
            FocusManager.getInstance().onWindowFocused(this);
        }
    }

    /**
     * Surface callbacks report status 1 for created, 3 for changed and 2 for destroyed, alongside
     * lifecycle statuses 10, 11, 13, 14 and 15. The surface, format and size are passed on
     * unchanged.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        PerfTracer.traceStep(7);
        AutoSysTrace.BeginSection("BaseNativeActivity surfaceChanged");
        AutoLoader.GetInstance().nativeTrace("Activity surfaceChanged init", true);
        AutoLoader.GetInstance().SetApplicationStatusInfo(3);
        AutoEventDispatcher.getInstance().notifySurfaceChanged(holder.getSurface(), format, width, height);
        AutoLoader.GetInstance().nativeTrace("Activity surfaceChanged End", true);
        AutoSysTrace.EndSection("BaseNativeActivity surfaceChanged");
    }

    /**
     * Hands the UI surface to the native dispatcher as soon as it exists; the size arrives later
     * in surfaceChanged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Hook.d("BaseNativeActivity surfaceCreated begin");
        PerfTracer.traceStep(6);
        AutoSysTrace.BeginSection("BaseNativeActivity surfaceCreated");
        AutoLoader.GetInstance().nativeTrace("Activity surfaceCreated init", true);
        AutoLoader.GetInstance().SetApplicationStatusInfo(1);
        AutoEventDispatcher.getInstance().notifySurfaceCreated(holder.getSurface());
        AutoLoader.GetInstance().nativeTrace("Activity surfaceCreated End", true);
        AutoSysTrace.EndSection("BaseNativeActivity surfaceCreated");
        Hook.d("BaseNativeActivity surfaceCreated end");
    }

    /**
     * Passes isFinishing so listeners can tell a final teardown from a temporary loss of the
     * surface.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        PerfTracer.traceStep(8);
        AutoSysTrace.BeginSection("BaseNativeActivity surfaceDestroyed");
        AutoLoader.GetInstance().nativeTrace("Activity surfaceDestroyed init", true);
        AutoLoader.GetInstance().SetApplicationStatusInfo(2);
        AutoEventDispatcher.getInstance().notifySurfaceDestroyed(isFinishing());
        AutoLoader.GetInstance().nativeTrace("Activity surfaceDestroyed End", true);
        AutoSysTrace.EndSection("BaseNativeActivity surfaceDestroyed");
    }

    /**
     * Nothing is drawn here; returning immediately completes the redraw request.
     */
    public void surfaceRedrawNeeded(SurfaceHolder holder) {

    }

    /**
     * Runs only in custom screen mode. With nonRoot false, moveTaskToBack only takes effect when
     * this activity is the root of its task.
     */
    public void switchBackground() {
        if (ScreenModeHelper.isCustomScreenMode()) {
            moveTaskToBack(false);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        Logger.d(TAG, "onMultiWindowModeChanged isInMultiWindowMode={?}, newConfig={?}", isInMultiWindowMode, newConfig);
        GAdaAndroid.updateFullScreenBySave(this);
    }

    /**
     * Only logs while the map view is INVISIBLE. Returning true lets every frame draw.
     */
    public class CoverPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        @Override
        public boolean onPreDraw() {

            if (mMapView.getVisibility() == View.INVISIBLE) {
                Logger.d("BaseNativeActivity", "CoverPreDrawListener onPreDraw");
            }

            return true;
        }
    }

    /**
     * Posted on mCover as the 8000 ms fallback for hiding the cover.
     */
    public class HideCoverRunnable implements Runnable {

        @Override
        public void run() {
            hideCover();
        }
    }

    /**
     * Holds the activity weakly, so queued commands do not keep a destroyed activity alive. Each
     * case looks the activity up again and skips the command when it is gone.
     */
    public static class UiHandler extends Handler {
        public WeakReference activityRef;

        public UiHandler(BaseNativeActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    BaseNativeActivity activity = (BaseNativeActivity) activityRef.get();
                    if (null != activity) {
                        activity.switchBackground();
                    }
                    break;
                }
                case 1: {
                    BaseNativeActivity activity = (BaseNativeActivity) activityRef.get();
                    if (null != activity) {
                        activity.changeSurfaceSize();
                    }
                    break;
                }
                case 2: {
                    BaseNativeActivity activity = (BaseNativeActivity) activityRef.get();
                    if (activity != null) {
                        ContextHolder.getInstance().init(activity.getApplicationContext());
                    }
                }
                default:
                    break;
            }
        }

    }

    /**
     * Forwards every touch on the UI surface to the native dispatcher and watches for the tap
     * sequence at the top centre of the screen.
     */
    public class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Multi-finger gestures are reported first; the result does not change what this
            // listener returns.
            onMultiTouchEvent(event);
            int pointerNumber = event.getPointerCount();
            // Pointer ids and positions are gathered per pointer, but only the first pointer's
            // position is traced, and only on ACTION_DOWN.
            int[] pointerIds = new int[pointerNumber];
            float[] posXArray = new float[pointerNumber];
            float[] posYArray = new float[pointerNumber];
            for (int i = 0; i < pointerNumber; i++) {
                pointerIds[i] = event.getPointerId(i);
                posXArray[i] = event.getX(i);
                posYArray[i] = event.getY(i);
            }
            Logger.d(TAG, "onTouch pointerNumber= {?} ", pointerNumber);
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                PerfTracer.traceTouch(posXArray[0] + " , " + posYArray[0] + " ");
            }

            Logger.d(TAG, "onTouch action= {?} ", action);

            AutoEventDispatcher.getInstance().notifyTouchEvent(event);
            // Fills in the display size when initScreenMode has not run yet, so the tap region
            // below is never computed from 0.
            if (heightPixels == 0 || widthPixels == 0) {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                heightPixels = dm.heightPixels;
                widthPixels = dm.widthPixels;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                float y = event.getY();

                long time = event.getEventTime();
                // clickTop is min(150, heightPixels / 10); on a display 720 pixels tall it is 72.
                // The region is the band 0 < y < clickTop with x strictly within 150 pixels of the
                // centre, for example 810 < x < 1110 on a screen 1920 pixels wide.
                int clickTop = 150;
                if (clickTop > heightPixels / 10) {
                    clickTop = heightPixels / 10;
                }

                // Count quick consecutive taps in a small area at the top centre of the screen
                if (time - mPreviousTime < 1500L) {
                    if (x > widthPixels / 2 - 150 && x < widthPixels / 2 + 150 && y > 0 && y < clickTop) {
                        mClickCount++;
                    } else {
                        mClickCount = 0;
                    }
                } else {
                    mClickCount = 0;
                }
                // Updated on every ACTION_DOWN, in the region or not, so each gap is measured from
                // the previous press.
                mPreviousTime = event.getEventTime();
            }
            // From a cold start, 11 in-region presses each under 1.5 s apart are needed: the first
            // only starts the timing, and the next ten raise the count to 10.
            if (mClickCount >= 10) {
                mClickCount = 0;
                AppInitializer.onHiddenEntryTriggered(BaseNativeActivity.this);
            }
            // Every touch is reported as consumed.
            return true;
        }
    }

}
