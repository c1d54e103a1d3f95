/*
 * Drives startup for both the main process and any child process, deciding which one it is from
 * the running-process list or, failing that, /proc/self/status. attachBaseContext and onCreate set
 * up the shared context, logging, push hooks and a random session id. If SoFileUtil reports no
 * tamper fix is needed, the main process then builds the crash-dump source and runs the
 * environment check. Only a passed check reaches initAfterSignCheck, which configures self-update,
 * loaders, receivers, channel, voice and theme observers. Child processes run the check and
 * crash-dump setup, set isChildApp and stop. Crash parameters are filled in later by startCrashLog
 * when the location service reports a start.
 */
package com.autonavi.amapauto;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.adapter.internal.SystemBroadcastReceiver;
import com.autonavi.amapauto.alpack.AlpackDispatcher;
import com.autonavi.amapauto.framework.AutoLoader;
import com.autonavi.amapauto.framework.AutoScreenStateReceiver;
import com.autonavi.amapauto.framework.PackageReceiver;
import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.amapauto.framework.TurboDiagnose;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.ehp.AndroidEHPDataProviderNative;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.common.tool.SoFileUtil;
import com.autonavi.core.network.util.Logger;
import com.autonavi.mqtt.service.PushService;
import com.autonavi.wireless.WirelessSDK;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Random;

import unnamed.AutoBackgroundWorker;
import unnamed.MemoryLevelHandler;
import unnamed.BaseAssembleDelegateImpl;
import unnamed.DiagnosticUtils;
import unnamed.MqttALObserver;
import unnamed.Logger2;
import unnamed.LicenseChecker;
import unnamed.EagletBridgeImpl;
import unnamed.NetworkParam;
import unnamed.MqttPushManager;
import unnamed.RuntimeFlags;
import unnamed.AutoEventDispatcher;
import unnamed.SurfaceViewManager;
import unnamed.AppExitManager;
import unnamed.WidgetConfig;
import unnamed.BaseAppDelegate;
import unnamed.ThreeStringListener;
import unnamed.AppEnvironmentCheck;
import unnamed.BusinessChannelCallback;
import unnamed.SystemLibUtils;
import unnamed.ServiceStartListener;
import unnamed.PathUtils;
import unnamed.JNIContext;
import unnamed.ChannelManager;
import unnamed.DeviceInfo2;
import unnamed.NaviVoiceClient;
import unnamed.NativeLibraryLoader;
import unnamed.UpdateManager;
import unnamed.AppContext;
import unnamed.MapDumpDataSource;
import unnamed.HandlerUtils;
import unnamed.SoLoader;
import unnamed.ThemeSwitchConfigs;
import unnamed.MultiScreenObserverImpl;
import unnamed.StorageHelper;
import unnamed.ConfigManager2;
import unnamed.HookHelper;
import unnamed.SystemUtils;

public class MapApplication extends BaseAppDelegate {
    /**
     * Set to the wrapped Application in attachBaseContext, before onCreate runs.
     */
    public static Context appContext = null;
    public static volatile boolean initDone = false;
    /**
     * Null until onCreate assigns it, after the base and pre-create steps.
     */
    public static MapApplication instance;
    /**
     * Set to true only on the child-process path of onCreate, just before it returns.
     */
    public static boolean isChildApp = false;
    /**
     * Computed in attachBaseContext and again in onCreate; both go through isMainProcess, which
     * caches a positive answer.
     */
    public boolean isMainApp;
    /**
     * True once the "hook" debug flag was found in attachBaseContext; initAfterSignCheck then
     * passes it on to TurboConfig.
     */
    public boolean hookEnabled = false;
    /**
     * Null until initCrashLogUtil runs; every use in this class checks for null first.
     */
    public MapDumpDataSource crashLogUtil;
    /**
     * Guards startCrashLog so updateCrashParams runs at most once per instance.
     */
    public boolean crashLogReady = false;
    public MultiScreenObserverImpl eagletController;
    /**
     * Zero means not yet chosen; onCreate picks a random value once, and it becomes the dump id
     * and the AutoLoader session id.
     */
    public long sessionId = 0;
    public PackageReceiver packageReceiver;
    public AutoScreenStateReceiver screenStateReceiver;
    /**
     * Registered with GAdaAndroid in onCreate; only the location-service start callback does
     * anything, and it fills in crash parameters.
     */
    public ServiceStartListener lifecycleListener = new ServiceStartListener() {
        @Override
        public void onLocServiceStop() {
        }

        @Override
        public void onPushServiceStart() {
        }

        @Override
        public void onLocServiceStart() {
            MapApplication.this.startCrashLog();
        }
    };
    /**
     * Static cache for isMainProcess: once true it short-circuits every later check, while a
     * stored false does not stop the next call from checking again.
     */
    public static boolean mainProcessCached = false;
    public final String logEnableKey = "autonavi_log_enable";
    public final int defaultFlag = 1;

    public MapApplication(Application application, Bundle bundle) {
        super(application, bundle);
    }

    /**
     * Static entry point that forwards to startCrashLog on the given instance.
     */
    public static void triggerCrashLog(MapApplication application) {
        application.startCrashLog();
    }

    /**
     * Registers at most once: the null check keeps repeated calls from adding a second screen
     * on/off receiver.
     */
    public final void registerScreenReceiver() {
        if (this.screenStateReceiver == null) {
            this.screenStateReceiver = new AutoScreenStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            JNIContext.getInstance().getContext().registerReceiver(this.screenStateReceiver, filter);
        }
    }

    /**
     * The "file" data scheme is required because media mount intents carry a file URI, and a
     * filter without a scheme would not match them.
     */
    public final void registerMediaReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MEDIA_MOUNTED");
        filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        filter.addAction("android.intent.action.MEDIA_REMOVED");
        filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        filter.addAction("android.intent.action.MEDIA_EJECT");
        filter.addDataScheme("file");
        JNIContext.getInstance().getApplication().getApplicationContext().registerReceiver(new SystemBroadcastReceiver(), filter);
    }

    /**
     * The application and bridge listener are set on AppContext before its event processor is read
     * and handed to AutoEventDispatcher as the main-screen handler; the multi-screen observer is
     * started last and kept in eagletController.
     */
    public final void initEaglet() {
        Logger2.log("MapApplication", "initEaglet start");
        AppContext.getInstance().setApplication(getApplication());
        AppContext.getInstance().setListener(new EagletBridgeImpl());
        AutoEventDispatcher.getInstance().setMainScreenHandler(AppContext.getInstance().getEventProcessor());
        this.eagletController = new MultiScreenObserverImpl();
        this.eagletController.start();
    }

    /**
     * Does nothing while the data source does not exist yet, leaving crashLogReady false so a
     * later call, such as another location-service start, can still fill in the parameters.
     */
    public final void startCrashLog() {
        if (!this.crashLogReady && this.crashLogUtil != null) {
            this.crashLogUtil.updateCrashParams();
            this.crashLogReady = true;
        }
    }

    /**
     * Logging is on if the marker file amap_start_logcat_open.txt exists in storage or the global
     * setting is 1; for example, no file and a setting of 0 turns Logger2 off.
     */
    public final void initLogger() {
        boolean isEnabledAmapLog = true;
        if (!StorageHelper.getInstance().findFile("amap_start_logcat_open.txt").exists() && !isLogEnabled()) {
            isEnabledAmapLog = false;
        }
        Logger2.setEnabled(isEnabledAmapLog);
        Log.i("MapApplication", "BuildConfig.AL_LOGGER_FLAG=8");
        Logger2.init(getApplication(), 8);
        Logger.setLogLevel(7);
    }

    /**
     * These three static accessors hand the wrapped Application to the anonymous observers and
     * listeners created in this class.
     */
    public static Application getAppForObserver(MapApplication mapApplication) {
        return mapApplication.getApplication();
    }

    public static Application getAppForTheme(MapApplication mapApplication) {
        return mapApplication.getApplication();
    }

    public static Application getAppForIntent(MapApplication mapApplication) {
        return mapApplication.getApplication();
    }

    /**
     * Runs before onCreate: stores the context, resets runtime flags and initialises JNIContext.
     * Only in the main process does it copy debug libraries from /data/local/tmp/debug/ and
     * install hooks when the "hook" debug flag is present.
     */
    @Override
    public void attachBaseContext(Context context) {
        Log.d("map_bench", "attachBaseContext begin");
        super.attachBaseContext(context);
        appContext = getApplication();
        RuntimeFlags.reset();
        JNIContext.getInstance().init(getApplication());
        String packageName = getApplication().getPackageName();
        this.isMainApp = isMainProcess(getApplication(), packageName);
        Log.d("MapApplication", packageName + " mMainApp=" + this.isMainApp);
        if (this.isMainApp) {
            Log.d("map_bench", "copyDir begin");
            SoLoader.copyLibsDir(context, "/data/local/tmp/debug/");
            Log.d("map_bench", "copyDir end");
            if (SoLoader.hasDebugFlag(context, "hook")) {
                Hook.start();
                HookHelper.install();
                this.hookEnabled = true;
            }
            Log.d("map_bench", "hook end");
            onMainAppAttached();
        }
        Log.d("map_bench", "attachBaseContext end");
    }

    /**
     * Returns whatever AppContext holds, which may be null; the null case is only logged, so
     * callers must check it.
     */
    public static Handler getAutoHandler() {
        Handler mAutoHandler = AppContext.getInstance().getHandler();
        if (mAutoHandler == null) {
            Logger2.log("MapApplication", "[MapApplication]mAutoHandler is Null ");
        }
        return mAutoHandler;
    }

    public final void onMainAppAttached() {
    }

    /**
     * Order matters here: JNIContext is ready before initLogger, and the session id is chosen
     * before either branch builds the crash-dump source that copies it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        onPreCreate();
        Log.d("map_bench", "Application.onCreate begin");
        Hook.mark("JNIContext begin");
        instance = this;
        GAdaAndroid.addServiceStartListener(this.lifecycleListener);
        // initLogger depends on this call, because isLogEnabled reads the setting through
        // JNIContext's context.
        JNIContext.getInstance().init(getApplication());
        JNIContext.getInstance().setLauncherIconId(R.drawable.v3_icon);
        initLogger();
        registerEhpListener();
        TurboDiagnose.getInstance().setRootDir(PathUtils.getAppRootPath());
        String packageName = getApplication().getPackageName();
        // Repeats the process check; a true result from attachBaseContext is served from
        // mainProcessCached.
        this.isMainApp = isMainProcess(getApplication(), packageName);
        if (this.isMainApp) {
            WirelessSDK.setContext(JNIContext.getInstance().getApplication().getApplicationContext());
            TurboConfig.getInstance().setEnabled(true);
        }
        Hook.mark("AutoLibraryLoader.init");
        NativeLibraryLoader.release();
        // Push handling counts as background whenever AppExitManager reports the app is not in the
        // foreground.
        MqttPushManager.getInstance().setObserver(new MqttALObserver() {
            @Override
            public boolean isRunningBackground() {
                boolean isBackground = !AppExitManager.getInstance().isForeground();
                Logger2.log("MapApplication", "IMqttALObserver.isRunningBackground isBackground:{?}", Boolean.valueOf(isBackground));
                return isBackground;
            }
        });
        // Each push notification is rebroadcast inside this package as HANDLE_PUSH_MSG, with the
        // four strings as title, message, messageId and actionUri; returning true reports it as
        // handled.
        PushService.setNotificationObserver(new LicenseChecker() {
            @Override
            public boolean verify(Context context, String str, String str2, String str3, String str4) {
                Logger2.log("MapApplication", "MqttNotificationObserver.onSendNotifcation");
                Intent intent = new Intent("com.autonavi.amapauto.user.al.action.HANDLE_PUSH_MSG");
                intent.setPackage(MapApplication.getAppForIntent(MapApplication.this).getPackageName());
                intent.putExtra("title", str);
                intent.putExtra("message", str2);
                intent.putExtra("messageId", str3);
                intent.putExtra("actionUri", str4);
                JNIContext.getInstance().getApplication().sendBroadcast(intent);
                return true;
            }
        });
        // Seeded with the current time and chosen only once, so a second onCreate on the same
        // instance keeps the same id.
        if (this.sessionId == 0) {
            this.sessionId = new Random(System.currentTimeMillis()).nextLong();
        }
        // Child processes only run the environment check and crash-dump setup;
        // checkSignature(false) never calls initAfterSignCheck, and it exits the process if the
        // check fails.
        if (!this.isMainApp) {
            Log.d("MapApplication", "start checkSign");
            checkSignature(false);
            Log.d("MapApplication", "start installDumpCrash");
            initCrashLogUtil();
            Log.d("MapApplication", "child app");
            isChildApp = true;
            return;
        }
        Hook.mark("AutoLibraryLoader.init");
        MemoryLevelHandler.init(22);
        Hook.mark("AutoLibraryLoader.copyDebugLibsFile");
        NativeLibraryLoader.warmUp();
        AutoLoader.getInstance().startTime = SystemClock.uptimeMillis();
        initEaglet();
        DiagnosticUtils.enableSystrace();
        HandlerUtils.setCustomHandler(AppContext.getInstance().getHandler());
        // When needTamperCrashFix is false, the crash-dump source and signature check run now.
        // When it is true the second test is also true, so only the NetworkParam thread starts,
        // and neither initCrashLogUtil nor checkSignature runs in this method.
        if (!SoFileUtil.needTamperCrashFix(getApplication())) {
            Log.d("dumpcrash", "no needTamperCrashFix ");
            initAfterSoCorrupt();
        } else if (SoFileUtil.needTamperCrashFix(getApplication()) || SoFileUtil.needSoCorruptFix(getApplication())) {
            Log.d("MapApplication", "start initDiu");
            startNetworkParamThread();
        } else {
            Log.d("dumpcrash", "no needTamperCrashFix ");
            initAfterSoCorrupt();
        }
        // The deferred worker only tells AutoEventDispatcher to start background services.
        AutoBackgroundWorker.getInstance().setWorker(() -> MapApplication.runDeferredInit());
    }

    /**
     * Low memory is passed to MemoryLevelHandler as the fixed level 99, next to the system levels
     * forwarded by onTrimMemory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MemoryLevelHandler.onTrimMemory(99);
        Logger2.log("MapApplication", "onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        MemoryLevelHandler.onTrimMemory(level);
        Logger2.log("MapApplication", "onTrimMemory: " + level);
    }

    /**
     * Runs NetworkParam.initDeviceInfo on its own thread. TurboConfig holds that thread's id while
     * it runs and is reset to 0 afterwards. Nothing waits for the thread, so callers continue at
     * once.
     */
    public final void startNetworkParamThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TurboConfig.getInstance().setInitThreadId(android.os.Process.myTid());
                NetworkParam.initDeviceInfo();
                TurboConfig.getInstance().setInitThreadId(0);
            }
        }, "NetworkParam").start();
    }

    public final void initJfModule() {
        SurfaceViewManager.init(getApplication());
    }

    /**
     * Every change goes to JNIContext. When channel flag 10020 is set, the night bits (uiMode &
     * 48, the UI_MODE_NIGHT_MASK) map day (16) to setHeadLampStatus(0, 1) and night (32) to
     * setHeadLampStatus(0, 0). An undefined night mode (0) sends nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JNIContext.getInstance().onConfigurationChanged(newConfig);
        Logger2.log("MapApplication", "onConfigurationChanged");
        if (ChannelManager.getInstance().getBooleanValue(10020)) {
            switch (newConfig.uiMode & 48) {
                case 16:
                    Logger2.log("Float", "[SYS2AL](newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO");
                    AndroidProtocolExe.setHeadLampStatus(0, 1);
                    return;
                case 32:
                    Logger2.log("Float", "[SYS2AL](newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES");
                    AndroidProtocolExe.setHeadLampStatus(0, 0);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * With false, as called from initAfterSignCheck, an update starts only if UpdateManager
     * reports a pending one and none is running. With true, the version check is also disabled and
     * the flag file is synced first.
     */
    public void configSelfUpdate(boolean enableSelfUpdate) {
        Hook.mark("SelfUpdate config begin");
        Hook.mark("SelfUpdate startUpdate begin");
        if (enableSelfUpdate || UpdateManager.getInstance().hasPendingUpdate(getApplication())) {
            if (!UpdateManager.getInstance().isUpdating()) {
                if (enableSelfUpdate) {
                    UpdateManager.getInstance().setVerCheckDisabled(true);
                    syncSelfUpdateFlag();
                }
                // The external files directory is set before startUpdate, which receives the
                // application's extras.
                UpdateManager.getInstance().setExternalFilesDir(PathUtils.getInnerSdcardPath() + "/");
                UpdateManager.getInstance().startUpdate(getApplication(), getExtras());
            }
        }
        Hook.mark("SelfUpdate startUpdate end");
        PathUtils.setNativeLibOverride(SystemLibUtils.getSystemLibRoot());
        DeviceInfo2.setKernelVersionPath("/proc/version");
        Logger2.log("MapApplication", "sys path " + SystemLibUtils.getSystemLibRoot());
        // hmiPath is read after any startUpdate above, so WidgetConfig gets the path as it stands
        // after that call.
        WidgetConfig.configDir = UpdateManager.getInstance().hmiPath;
        UpdateManager.getInstance().setContext(getApplication());
        String ver = UpdateManager.getInstance().getConfVer();
        // Every "v" in the version string is removed, so a leading "v" prefix disappears; a null
        // version stays null and is still passed to JNIContext below.
        if (ver != null) {
            ver = ver.replace("v", "");
        }
        // The version override and access key go out only once the crash-dump source exists; on
        // paths where initCrashLogUtil has not run, they are skipped.
        if (this.crashLogUtil != null) {
            this.crashLogUtil.setVersionOverride(ver);
            SoFileUtil.setAccessKey(this.crashLogUtil.getAccessKey());
        }
        JNIContext.getInstance().setAppVersionName(ver);
        Hook.mark("SelfUpdate config end");
    }

    /**
     * Builds the crash-dump source first, so it exists when checkSignature leads on to
     * initAfterSignCheck and configSelfUpdate, which read it.
     */
    public void initAfterSoCorrupt() {
        initCrashLogUtil();
        checkSignature(this.isMainApp);
    }

    /**
     * Uses sessionId both as the numeric dump id and, as a string, for SoFileUtil, so it must
     * already be chosen; onCreate sets it before either call site.
     */
    public final void initCrashLogUtil() {
        Hook.mark("CrashLogUtil begin");
        this.crashLogUtil = new MapDumpDataSource(getApplication(), null, this.isMainApp);
        this.crashLogUtil.setDumpId(this.sessionId);
        SoFileUtil.setDumpDataSource(this.crashLogUtil);
        SoFileUtil.setDumpId(String.valueOf(this.sessionId));
        Hook.mark("CrashLogUtil end false");
    }

    /**
     * Event 6 records a surface create time and event 8 a destroy time; other events, or a missing
     * crash-dump source, are ignored.
     */
    public void handleCrashLogEvent(int event) {
        if (6 == event && this.crashLogUtil != null) {
            this.crashLogUtil.updateSurfaceCreateTime();
        }
        if (8 == event && this.crashLogUtil != null) {
            this.crashLogUtil.updateSurfaceDestroyTime();
        }
    }

    public static void runDeferredInit() {
        AutoEventDispatcher.getInstance().notifyStartBackgroundService();
    }

    /**
     * Runs only in the main process after a passed environment check. Self-update is configured
     * before AutoLoader.initialize, and ChannelManager.init runs before the channel values read
     * further down and before connectCar.
     */
    public final void initAfterSignCheck() {
        Hook.mark("initAfterCheckSign begin");
        Hook.mark("SelfUpdate getVerInfo begin");
        configSelfUpdate(false);
        AutoLoader.initialize();
        AutoLoader.getInstance().setSessionId(this.sessionId);
        TurboConfig.getInstance().setPlatform("android_arm64_v8a");
        if (this.hookEnabled) {
            TurboConfig.getInstance().enableHook(true);
        }
        ChannelManager.getInstance().setChannelResolver(new BusinessChannelCallback());
        // The observer removes itself when work finishes, so each registration triggers background
        // loading once.
        AutoBackgroundWorker.getInstance().addWorkObserver(new AutoBackgroundWorker.WorkObserver() {
            @Override
            public void onWorkFinished() {
                AutoBackgroundWorker.getInstance().removeWorkObserver(this);
            }

            @Override
            public String getName() {
                return "MapApplication";
            }

            @Override
            public void onWorkStart() {
                AutoLoader.loadBackground();
            }
        });
        // ANR reports from the native frame are forwarded to SoFileUtil unchanged.
        GAdaAndroid.addGframeAnrTriggerObserver(new ThreeStringListener() {
            @Override
            public void onEvent(String type, String message, String stack) {
                SoFileUtil.reportAnr(type, message, stack);
            }
        });
        registerPackageReceiver();
        registerScreenReceiver();
        AutoEventDispatcher.getInstance().onAttach(getApplication());
        Hook.mark("end handler send message");
        ChannelManager.getInstance().init(getApplication());
        Log.d("MapApplication", "start initDiu");
        startNetworkParamThread();
        Hook.mark("start read funcConfig");
        // The voice client starts only when the config string is exactly "1"; because the default
        // is "1", a missing key also starts it.
        String mIsEnaleInit = ConfigManager2.getInstance().getString(ConfigManager2.enableInitIflytekKey, "1");
        Logger2.log("MapApplication", "[MapApplication]isEnabledInitIflytek:" + mIsEnaleInit);
        Hook.mark("start NaviVoiceClient");
        if (!TextUtils.isEmpty(mIsEnaleInit) && "1".equals(mIsEnaleInit)) {
            NaviVoiceClient.startUp(getApplication());
        }
        Hook.mark("start dispatchAutoStatus");
        AndroidProtocolExe.dispatchAutoStatus(0);
        Hook.mark("start reigsterStorageReceiver");
        registerMediaReceiver();
        Hook.mark("start CarApiManager connect");
        ChannelManager.getInstance().connectCar(getApplication());
        new BaseAssembleDelegateImpl().getMountAngleInfo();
        Log.d("map_bench", "Application.onCreate end");
        initJfModule();
        // With channel option 60001 enabled, changes to the global ambient_color setting are
        // observed on the work handler. Each change is logged and the current theme is
        // re-notified; descendant URIs are not observed.
        if (ChannelManager.getInstance().getOptionalValue(60001).isEnabled()) {
            Uri uriFor = Settings.Global.getUriFor("ambient_color");
            ContentObserver observer = new ContentObserver(HandlerUtils.getWorkHandler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    Application appForObserver = MapApplication.getAppForObserver(MapApplication.this);
                    Logger2.log("MapApplication", "ambient_color onChange val:" + Settings.Global.getString(appForObserver.getContentResolver(), "ambient_color"));
                    ThemeSwitchConfigs.notifyCurrentTheme(MapApplication.getAppForTheme(MapApplication.this));
                }
            };
            getApplication().getContentResolver().registerContentObserver(uriFor, false, observer);
            Logger2.log("MapApplication", "notifyCurrentTheme registerContentObserver done");
        }
        Hook.mark("Application.onCreate end");
    }

    /**
     * A RuntimeException from the native send is caught and logged, so a failing bundle does not
     * propagate back into AlpackDispatcher.
     */
    public final void registerEhpListener() {
        AlpackDispatcher.setBundleListener(new AlpackDispatcher.BundleListener() {
            @Override
            public void onBundle(String action, Bundle bundle) {
                try {
                    AndroidEHPDataProviderNative.sendBundle(action, bundle);
                } catch (RuntimeException e) {
                    Logger2.logException("MapApplication", "sendBundle RuntimeException action:" + action, e);
                }
            }
        });
    }

    /**
     * The "package" data scheme is needed for package intents to match; the receiver is kept in
     * packageReceiver.
     */
    public void registerPackageReceiver() {
        this.packageReceiver = new PackageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        filter.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
        filter.addDataScheme("package");
        JNIContext.getInstance().getContext().registerReceiver(this.packageReceiver, filter);
    }

    /**
     * A valid environment runs initAfterSignCheck, but only for the main process. An invalid one
     * in the background exits with code 110 in either process. An invalid one in the foreground
     * exits a child process, while the main process returns without further initialisation.
     */
    public final void checkSignature(boolean mainApp) {
        if (AppEnvironmentCheck.isEnvironmentValid(getApplication())) {
            if (mainApp) {
                initAfterSignCheck();
            }
        } else if (!SystemUtils.isAppForeground(getApplication())) {
            Log.i("MapApplication", "System.exit, checkSign !SystemUtils.isAppForeground");
            System.exit(110);
        } else if (!mainApp) {
            Log.i("MapApplication", "System.exit, checkSign !mainApp");
            System.exit(110);
        }
    }

    /**
     * Reads the global setting autonavi_log_enable with 0 as the default, so an absent setting
     * counts as off and only the value 1 enables logging.
     */
    public boolean isLogEnabled() {
        int enabled = Settings.Global.getInt(JNIContext.getInstance().getContext().getContentResolver(), "autonavi_log_enable", 0);
        Log.i("MapApplication", "setting enable =" + enabled);
        if (enabled == 1) {
            return true;
        }
        return false;
    }

    /**
     * First looks for an entry whose pid is this process and whose name equals the package name,
     * ignoring case. If the list is null or has no match, the /proc check decides, and its answer
     * is written to the cache.
     */
    public final boolean isMainProcess(Context context, String packageName) {
        if (mainProcessCached) {
            return true;
        }
        int myPid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        if (activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                Log.i("MapApplication", "Process Is :" + info.pid + " :" + info.processName + " myPid:" + myPid);
                if (info.pid == myPid && info.processName.equalsIgnoreCase(packageName)) {
                    Log.i("MapApplication", "isMainApp is :" + info.pid + " :" + info.processName);
                    mainProcessCached = true;
                    return true;
                }
            }
        }
        // Process list did not identify this process; fall back to /proc/self/status
        return mainProcessCached = isMainProcessByStatus();
    }

    /**
     * Reads only the first line of /proc/self/status, the Name line on Linux, lowercases it and
     * splits on colons. For example "Name:\tcom.autonavi.amapauto" splits into two parts and
     * contains "mapauto", so it gives true, while a name with its own colon gives three parts and
     * false. A read error or empty file also gives false.
     */
    public final boolean isMainProcessByStatus() {
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile("/proc/self/status", "r");
            String name = reader.readLine();
            Log.d("MapApplication", " load=" + name);
            if (name != null) {
                name = name.toLowerCase();
                String[] values = name.split(":");
                if (values != null && values.length == 2 && name.contains("mapauto")) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Keeps SelfUpdateFlag.txt in the device-protected data directory in step with the OTA config
     * value: it is created when OTA is true and the file is missing, and deleted when OTA is false
     * and the file exists. IO errors are swallowed, leaving the file as it was.
     */
    public final void syncSelfUpdateFlag() {
        try {
            boolean enableSelfUpdate = ConfigManager2.getInstance().getBoolean("OTA", false);
            String dataDir = JNIContext.getInstance().getDeviceProtectedContext(getApplication()).getApplicationInfo().dataDir;
            File selfUpdateFlagFile = new File(dataDir + "/SelfUpdateFlag.txt");
            if (!selfUpdateFlagFile.exists()) {
                if (enableSelfUpdate) {
                    selfUpdateFlagFile.createNewFile();
                }
            } else if (!enableSelfUpdate) {
                selfUpdateFlagFile.delete();
            }
        } catch (IOException e) {
        }
    }

    public final void onPreCreate() {
    }
}
