/*
 * Keeps one process-wide JNIContext, reached through getInstance, that holds state shared between
 * the Android side and the native layer. init must run first with the Application. It registers
 * the location start/stop listener and the activity lifecycle listener, seeds the screen size,
 * copies the configuration and reads the manifest direct-boot flags. After that, getContext hands
 * out either the application or a device-protected storage context. Native start and stop signals
 * drive location on a dedicated handler thread. Layout changes push the view size and density to
 * native, and lifecycle changes of AutoActivity become protocol status codes. The remaining
 * methods cache package, version, manifest and Settings.Global values and launch this app's or
 * other apps' activities.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class JNIContext {
    /**
     * Static and set only through setAppVersion, so getAppVersion returns null until someone calls
     * that setter.
     */
    public static String appVersion;
    /**
     * Static cache for getAppVersionName, filled either by that method's package lookup or
     * directly by setAppVersionName.
     */
    public static String appVersionName;
    /**
     * Held weakly so the activity can be collected; getActivity returns null before
     * attachActivity, after release, or once the activity is gone.
     */
    public WeakReference<Activity> activityRef;
    public int launcherIconId;
    public int screenWidth;
    public int screenHeight;
    public final int invalidValue = Integer.MIN_VALUE;
    /**
     * An OptionalValue without a value means the manifest flag has not been read yet;
     * isDirectBootAware and isDisableExternalFilesDir fill these on first use and reuse them
     * afterwards.
     */
    public CarServiceApi.OptionalValue directBootAware = new CarServiceApi.OptionalValue(null);
    public CarServiceApi.OptionalValue disableExternalFilesDirFlag = new CarServiceApi.OptionalValue(null);
    /**
     * Given a value only by readDirectBootFlags. When present, it decides isDirectBootAware on its
     * own, ahead of the directBootAware flag.
     */
    public CarServiceApi.OptionalValue systemUserFlag = new CarServiceApi.OptionalValue(null);
    /**
     * Becomes true once readDirectBootFlags has seen manifest meta-data; until then
     * isDirectBootAware calls readDirectBootFlags again on every call.
     */
    public AtomicBoolean metaDataChecked = new AtomicBoolean(false);
    public int channelIconId = -1;
    public boolean launched = false;
    public boolean carMode = false;
    /**
     * Guards onLocServiceStart against a second start while one is active; onLocServiceStop and
     * init clear it.
     */
    public boolean startingLocation = false;
    public boolean needLocationRefresh = true;
    public boolean attentionAgreed = false;
    /**
     * setCarMode(true) resets this to 0, and each accepted location start sets it to 2.
     */
    public int appState = 0;
    public String packageName = null;
    public String customTag = "";
    /**
     * Created lazily by the first location start and reused by every later start and stop; stop
     * only posts to it.
     */
    public HandlerThread locationThread = null;
    public Handler locationHandler = null;
    public Object assetManager = null;
    /**
     * When true, getGlobalSettingInt skips both the cache and Settings.Global and returns the
     * caller's default.
     */
    public final AtomicBoolean disableSettingsCache = new AtomicBoolean(false);
    public WakeUpListener voiceCallback;

    /**
     * Registered with GAdaAndroid in init, so native start/stop signals arrive here; all
     * instrument and collector work is posted to the location thread.
     */
    class LocationServiceListener implements ServiceStartListener {
        LocationServiceListener() {
        }

        @Override
        public void onLocServiceStop() {
            // Clearing the flag first lets the next onLocServiceStart go ahead. navController
            // is kept, so a later start reuses it and only resets it.
            JNIContext.this.startingLocation = false;
            if (JNIContext.this.locationHandler == null) {
                return;
            }
            // Posted to the location thread so it runs after any start task still queued there.
            JNIContext.this.locationHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (JNIContext.this.navController != null) {
                        JNIContext.this.navController.stopLocate();
                    }
                    if (JNIContext.this.locationService != null) {
                        JNIContext.this.locationService.removeUpdates();
                    }
                }
            });
        }

        @Override
        public void onPushServiceStart() {
        }

        @Override
        public void onLocServiceStart() {
            // A start that arrives while one is already active is only logged, so the handler
            // thread gets no second task.
            if (JNIContext.this.startingLocation) {
                Logger.debug("JNIContext", "onLocationServiceStart，isStartLocation ={?}", Boolean.valueOf(JNIContext.this.startingLocation));
                return;
            }
            if (JNIContext.this.needLocationRefresh) {
                JNIContext.this.needLocationRefresh = false;
            }
            if (JNIContext.this.locationHandler == null) {
                JNIContext.this.locationThread = new HandlerThread("ALLocationHandler");
                JNIContext.this.locationThread.start();
                JNIContext.this.locationHandler = new Handler(JNIContext.this.locationThread.getLooper());
            }
            // The mode is read on the calling thread, but it matters only while navController is
            // null. Once an instrument exists, a later mode change has no effect. For example, 1
            // gives PlaybackLocationFusion, 2 gives LocationFrontEndFusion, and 0 or any other
            // value gives GpsInstrument.
            final int locationMode = ConfigManager2.getInstance().getLocationMode();
            JNIContext.this.locationHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The location instrument is created only once, on the location thread; every
                    // later start requests collector updates again, then resets and starts.
                    if (JNIContext.this.navController == null) {
                        Logger.debug("JNIContext", "locationMode ={?}", Integer.valueOf(locationMode));
                        if (locationMode == 1) {
                            JNIContext.this.navController = new PlaybackLocationFusion(JNIContext.getInstance().getContext());
                        } else if (locationMode == 2) {
                            JNIContext.this.navController = new LocationFrontEndFusion(JNIContext.getInstance().getContext());
                        } else {
                            // Only this GPS branch creates a GpsLocationCollector, so in modes 1
                            // and 2 locationService stays null, and stop and restart skip it.
                            JNIContext.this.navController = new GpsInstrument(JNIContext.getInstance().getContext());
                            GpsLocationCollector.reportCollectionInfo(1, 0, 0);
                            JNIContext.this.locationService = new GpsLocationCollector(JNIContext.getInstance().getContext());
                            JNIContext.this.locationService.requestUpdates();
                            // Scheduled once, when the GPS instrument is created, not on later
                            // starts. After 120000 ms (two minutes) it reports no fix and pauses
                            // the instrument, and any exception is only printed.
                            JNIContext.this.locationHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (JNIContext.this.locationService != null) {
                                            JNIContext.this.locationService.reportNoFix();
                                        }
                                        if (JNIContext.this.navController != null) {
                                            JNIContext.this.navController.onPause();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 120000);
                        }
                    } else if (JNIContext.this.locationService != null) {
                        JNIContext.this.locationService.requestUpdates();
                    }
                    // Runs for both a new and a reused instrument, so every start resets the
                    // instrument before locating and then applies the network parameters.
                    JNIContext.this.navController.onReset();
                    JNIContext.this.navController.startLocate();
                    JNIContext.this.navController.setNetworkParams();
                }
            });
            // These steps run on the caller's thread right away, before the posted task has
            // executed. startingLocation is set last, after the action has been registered and the
            // state set to 2.
            NewProtocolManager.getInstance().registerAction(new AutoStatusAction(118));
            JNIContext.this.setAppState(2);
            JNIContext.this.startingLocation = true;
        }
    }

    /**
     * Attached to a view through registerLayoutListener; on each layout it stores the view size
     * and hands it to native together with a density.
     */
    class ScreenLayoutListener implements View.OnLayoutChangeListener {
        ScreenLayoutListener() {
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Logger.debug("JNIContext", "onLayoutChange wid ={?}, hei = {?}", Integer.valueOf(v.getWidth()), Integer.valueOf(v.getHeight()));
            // The span computed from the bounds is only logged; the stored size comes from the
            // view's own width and height.
            int width = right - left;
            int height = bottom - top;
            Logger.debug("JNIContext", "onScreenSizeChange wid ={?}, hei = {?}", Integer.valueOf(width), Integer.valueOf(height));
            Log.i("JNIContext", "onLayoutChange, width=" + width + ", height=" + height);
            // A positive custom_density resource replaces the display density. For example, a
            // resource of 0 keeps the display's densityDpi, and 240 sends 240 to native.
            int defalutDpi = JNIContext.this.getContext().getResources().getDisplayMetrics().densityDpi;
            if (JNIContext.getInstance().getCustomDensity() > 0) {
                defalutDpi = JNIContext.getInstance().getCustomDensity();
            }
            JNIContext.this.screenWidth = v.getWidth();
            JNIContext.this.screenHeight = v.getHeight();
            Logger.debug("JNIContext", "getDisplayMetrics defalutDpi ={?}", Integer.valueOf(defalutDpi));
            GAdaAndroid.nativeOnLayoutChange(JNIContext.this.screenWidth, JNIContext.this.screenHeight, defalutDpi);
        }
    }

    /**
     * The instance is built when Holder is first used, and class initialization in the JVM ensures
     * only one JNIContext is ever created this way.
     */
    public abstract static class Holder {
        public static final JNIContext instance = new JNIContext();

        public static JNIContext getInstance() {
            return instance;
        }
    }

    public JNIContext() {
    }

    public static JNIContext getInstance() {
        return Holder.getInstance();
    }

    /**
     * Reads the resource again on every call, so the layout listener and other callers always get
     * its current value.
     */
    public int getCustomDensity() {
        int customDensity = ResourceUtils.getResources2().getInteger(ResourceIds.custom_density);
        Logger.debug("JNIContext", "customDensity:{?}", Integer.valueOf(customDensity));
        return customDensity;
    }

    public int getChannelIconId() {
        Logger.debug("JNIContext", "getChannelIconId mChannelIconId={?}", Integer.valueOf(this.channelIconId));
        return this.channelIconId;
    }

    public void setLauncherIconId(int iconId) {
        this.launcherIconId = iconId;
    }

    public int getLauncherIconId() {
        Logger.debug("JNIContext", "getIconId mLauncherIconId={?}", Integer.valueOf(this.launcherIconId));
        return this.launcherIconId;
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }

    public boolean isLaunched() {
        return this.launched;
    }

    public void setCarMode(boolean carMode) {
        this.carMode = carMode;
        // Entering car mode resets the app state to 0; leaving car mode keeps the state as it is.
        if (carMode) {
            getInstance().setAppState(0);
        }
    }

    public boolean isCarMode() {
        return this.carMode;
    }

    /** Same as getPackageName. */
    public String getPackageName2() {
        return getPackageName();
    }

    /**
     * Caches the name on first use under a lock on this instance. The first call needs init to
     * have run, because getContext supplies the name.
     */
    public String getPackageName() {
        String name;
        synchronized (this) {
            if (this.packageName == null) {
                this.packageName = getContext().getPackageName();
            }
            name = this.packageName;
        }
        return name;
    }

    /**
     * Any failure in the call chain, such as no launch intent for the package, is swallowed, and
     * the method returns null.
     */
    public String getLauncherClassName() {
        String launcherName = null;
        try {
            launcherName = getContext().getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent().getClassName().toString();
        } catch (Exception e) {
        }
        return launcherName;
    }

    public void setAppState(int appState) {
        this.appState = appState;
    }

    public int getAppState() {
        return this.appState;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns the cached name when present. Otherwise it asks PackageManager for this package's
     * versionName. A null or empty name returns "" without caching, so the lookup repeats next
     * time. If the lookup throws, "" is cached and returned.
     */
    public String getAppVersionName() {
        if (appVersionName != null) {
            return appVersionName;
        }
        String name = "";
        try {
            Context context = getInstance().getApplication();
            PackageManager pm = context.getPackageManager();
            synchronized (this) {
                name = pm.getPackageInfo(context.getPackageName(), 16384).versionName;
            }
            if (name == null || name.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Logger.error("JNIContext", "getAppVersionName:", e);
        }
        appVersionName = name;
        return name;
    }

    public void setAppVersion(String appVersion) {
        Logger.debug("JNIContext", "setAppVersion appVersion:{?}", appVersion);
        JNIContext.appVersion = appVersion;
    }

    public String getVersionName() {
        return getAppVersionName();
    }

    public void setAppVersionName(String versionName) {
        appVersionName = versionName;
        Logger.debug("JNIContext", "setAppVersionName: versionName == {?}", versionName);
    }

    public void setVoiceCallback(WakeUpListener callback) {
        this.voiceCallback = callback;
    }

    public WakeUpListener getVoiceCallback() {
        return this.voiceCallback;
    }

    /**
     * Passes the wake type and id to the voice callback's onWakeUpError with a first argument of
     * 0; nothing happens when no callback is set.
     */
    public void onVoiceReturn(int wakeType, String presonId) {
        if (this.voiceCallback != null) {
            Logger.debug("JNIContext", "JNIContext NaviVoiceCallback.returnIfly");
            this.voiceCallback.onWakeUpError(0, wakeType, presonId);
        }
    }

    public void notifyVoiceState(int state, int direction) {
        // Reading the field once into a local means a concurrent setVoiceCallback(null) between
        // the check and the call cannot cause a null dereference.
        WakeUpListener callback = this.voiceCallback;
        if (callback != null) {
            callback.onResolutionChanged(state, direction);
        }
    }

    public void notifyActivityCreated() {
        try {
            GAdaAndroid.nativeOnActivityCreated();
        } catch (Exception e) {
            Logger.error("JNIContext", "onActivityCreated execute GAdaAndroid.nativeOnActivityCreated occour an Exception!", e);
        }
    }

    /**
     * Baseline configuration copied in init; onConfigurationChanged diffs each new configuration
     * against it and then replaces it.
     */
    public Configuration appConfig = null;
    public View.OnLayoutChangeListener layoutChangeListener = new ScreenLayoutListener();

    /**
     * Does nothing unless channel option 10037 is on. While appConfig is null, for example before
     * init, new configurations are not stored either, so theme tracking never begins.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (!ChannelManager.getInstance().getBooleanValue(10037)) {
            return;
        }
        if (this.appConfig == null) {
            Logger.debug("JNIContext", "onConfigurationChanged, mAppConfig is null");
            return;
        }
        boolean themeChanged = isThemeChanged(this.appConfig, newConfig);
        this.appConfig = new Configuration(newConfig);
        Logger.debug("JNIContext", "onConfigurationChanged, themeChanged={?}", Boolean.valueOf(themeChanged));
        if (themeChanged) {
            // The native asset update runs only when the asset manager differs from the one last
            // recorded. The first theme change, with nothing recorded yet, always triggers it.
            if (!(this.assetManager != null && this.assetManager.equals(GAdaAndroid.getAssetManager()))) {
                GAdaAndroid.nativeUpdateAsset();
                Logger.debug("JNIContext", "nativeUpdateAsset");
            }
            this.assetManager = GAdaAndroid.getAssetManager();
        }
    }

    // The sign bit of the diff is ActivityInfo.CONFIG_ASSETS_PATHS.
    public final boolean isThemeChanged(Configuration old, Configuration newconfig) {
        return (old.diff(newconfig) & Integer.MIN_VALUE) == Integer.MIN_VALUE;
    }

    public ServiceStartListener serviceStartListener = new LocationServiceListener();
    /**
     * Kept after dispatchIntentWithDisplay returns, so it holds the last non-negative display id
     * that was given.
     */
    public int displayId = -1;
    public boolean intentDispatchAllowed = true;

    public void dispatchIntent(Intent intent) {
        Logger.debug("JNIContext", "dispathIntent start");
        if (intent == null) {
            Logger.debug("JNIContext", "dispathIntent inent == null ");
            return;
        }
        NewProtocolManager.getInstance().findAction(444).receiveClientRequest(intent);
        Logger.debug("JNIContext", "dispathIntent end");
    }

    /**
     * For a displayId of 0 or more, the id is stored and isIntentDispatchAllowed reports false
     * while the intent is handled. After dispatch, the flag is set back to true in every case.
     */
    public void dispatchIntentWithDisplay(Intent intent, int displayId) {
        Logger.debug("JNIContext", "dispathIntent start displayId:{?}", Integer.valueOf(displayId));
        if (displayId >= 0) {
            this.displayId = displayId;
            this.intentDispatchAllowed = false;
        }
        dispatchIntent(intent);
        this.intentDispatchAllowed = true;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public boolean isIntentDispatchAllowed() {
        return this.intentDispatchAllowed;
    }

    public boolean isAttentionAgreed() {
        return this.attentionAgreed;
    }

    public LocationInstrument navController = null;
    public GpsLocationCollector locationService = null;

    public LocationService getNavController() {
        return this.navController;
    }

    public void setAttentionAgreed(boolean attentionAgreed) {
        this.attentionAgreed = attentionAgreed;
        Logger.debug("JNIContext", "onAttentionAgreed = {?}", Boolean.valueOf(attentionAgreed));
        // The device info refresh happens only on agreement and only when channel option 10054 is
        // on; withdrawing agreement triggers nothing.
        if (this.attentionAgreed && ChannelManager.getInstance().getBooleanValue(10054)) {
            NetworkParam.refreshDeviceInfo();
        }
    }

    /**
     * Always true, so the check in getGlobalSettingInt depends only on whether a context is
     * available.
     */
    public static boolean supportsGlobalSettings() {
        return true;
    }

    /**
     * Keys are the setting name joined with the default as text; for example "volume" with default
     * 5 gives "volume5", so the same name with different defaults is cached separately.
     */
    public HashMap<String, Integer> settingsCache = new HashMap();
    public HashMap<String, String> stateCache = new HashMap();

    public Activity getActivity() {
        if (this.activityRef == null) {
            return null;
        }
        return this.activityRef.get();
    }

    public void registerLayoutListener(View view) {
        view.addOnLayoutChangeListener(this.layoutChangeListener);
    }

    public void unregisterLayoutListener(View view) {
        view.removeOnLayoutChangeListener(this.layoutChangeListener);
    }

    public Application application;

    /**
     * Must run before getContext and the methods built on it. The screen size taken from
     * DeviceInfo2 stays in use until the first layout change overwrites it.
     */
    public void init(Application application) {
        this.application = application;
        this.startingLocation = false;
        AppExitManager.getInstance().register(application);
        GAdaAndroid.addServiceStartListener(this.serviceStartListener);
        this.screenWidth = DeviceInfo2.getInstance(application).getSignalStrengthA();
        this.screenHeight = DeviceInfo2.getInstance(application).getSignalStrengthB();
        AppExitManager.getInstance().addListener(this.lifecycleListener);
        this.startingLocation = false;
        // The configuration is copied so that later changes to the resources' own configuration do
        // not move the baseline used for theme diffs.
        if (!(application == null || application.getResources() == null || application.getResources().getConfiguration() == null)) {
            this.appConfig = new Configuration(application.getResources().getConfiguration());
        }
        // Runs last, once application is set, so the direct-boot flags are read from the real
        // application context.
        readDirectBootFlags(application);
    }

    /**
     * Skipped while the app is in the foreground or when channel option 10059 marks a custom
     * launch. Otherwise it opens this app's own activity through a VIEW intent restricted to this
     * package. NEW_TASK is needed because the context is not an activity, and start failures are
     * only printed.
     */
    public void launchAuto() {
        if (AppExitManager.getInstance().isForeground()) {
            Logger.debug("JNIContext", "launchAuto isForeground == true");
        } else if (ChannelManager.getInstance().getBooleanValue(10059)) {
            Logger.debug("JNIContext", "Custom launchAuto");
        } else {
            Logger.debug("JNIContext", "launchAuto");
            Context context = getContext();
            Uri uri = Uri.parse("androidauto://launch_do_nothing?sourceApplication=AutoStandradProtocal");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(context.getPackageName());
            try {
                Logger.debug("JNIContext", "start act");
                long start = System.currentTimeMillis();
                // Channel-supplied options, when present, go with the start request as a bundle;
                // without them the plain startActivity is used.
                ActivityOptions activityOptions = ChannelManager.getInstance().getCustomActivityOptions();
                if (activityOptions != null) {
                    context.startActivity(intent, activityOptions.toBundle());
                } else {
                    context.startActivity(intent);
                }
                Logger.debug("JNIContext", "launch cost{?}", Long.valueOf(System.currentTimeMillis() - start));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same checks as launchAuto, but it starts the activity by sending a PendingIntent. The intent
     * here is not restricted to this package.
     */
    public void launchPendingAuto() {
        if (AppExitManager.getInstance().isForeground()) {
            Logger.debug("JNIContext", "launchPendingAuto isForeground == true");
        } else if (ChannelManager.getInstance().getBooleanValue(10059)) {
            Logger.debug("JNIContext", "Custom launchPendingAuto");
        } else {
            Logger.debug("JNIContext", "launchPendingAuto");
            Context context = getContext();
            Uri uri = Uri.parse("androidauto://launch_do_nothing?sourceApplication=AutoStandradProtocal");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Logger.debug("JNIContext", "start act");
            long start = System.currentTimeMillis();
            int flag = 0;
            // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is added there and no flag is used on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = 0 | PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent activityPendingIntent = PendingIntent.getActivity(context, 0, intent, flag);
            if (activityPendingIntent != null) {
                try {
                    activityPendingIntent.send();
                    Logger.debug("JNIContext", "launch cost{?}", Long.valueOf(System.currentTimeMillis() - start));
                } catch (ActivityNotFoundException e) {
                    Logger.error("JNIContext", "launchPendingAuto ocuur a error!", e);
                } catch (Exception e) {
                    Logger.error("JNIContext", "launchPendingAuto ocuur a error!", e);
                }
            }
        }
    }

    /**
     * Builds an explicit intent for the given package and class. An empty action gives a bare
     * intent that also drops the URI, because data is attached only together with an action. Start
     * failures are logged at debug level and not rethrown.
     */
    public void launchThirdAppActivity(String action, String uriString, String packageName, String activityClassname, String category, int activityFlags) {
        Logger.debug("JNIContext", new StringBuilder("launchThirdAppActivity action = {?}, uriData = {?}, packageName = {?}, activityClassName = {?}, category = {?}, activityFlag = {?}").toString(), action, uriString, packageName, activityClassname, category, Integer.valueOf(activityFlags));
        Context context = getContext();
        try {
            Uri data = null;
            if (!TextUtils.isEmpty(uriString)) {
                data = Uri.parse(uriString);
            }
            Intent intent;
            if (TextUtils.isEmpty(action)) {
                intent = new Intent();
            } else if (data != null) {
                intent = new Intent(action, data);
            } else {
                intent = new Intent(action);
            }
            intent.addCategory(category);
            intent.addFlags(activityFlags);
            intent.setClassName(packageName, activityClassname);
            Logger.debug("JNIContext", "launchThirdAppActivity start");
            long start = System.currentTimeMillis();
            context.startActivity(intent);
            Logger.debug("JNIContext", "launchThirdAppActivity cost{?}", Long.valueOf(System.currentTimeMillis() - start));
        } catch (ActivityNotFoundException e) {
            Logger.debug("JNIContext", e.toString());
        } catch (Exception e) {
            Logger.debug("JNIContext", e.toString());
        }
    }

    /**
     * Checks run in order: the kill switch, an empty name, the cache, and then Settings.Global. A
     * read result is cached even when it is just the default, so later changes to that setting are
     * not seen. A SecurityException returns the default without caching it.
     */
    public int getGlobalSettingInt(String settingName, int defaultValue) {
        if (this.disableSettingsCache.get()) {
            return defaultValue;
        }
        if (TextUtils.isEmpty(settingName)) {
            return defaultValue;
        }
        String keyOffset = settingName + defaultValue;
        if (this.settingsCache.containsKey(keyOffset)) {
            return this.settingsCache.get(keyOffset).intValue();
        }
        if (supportsGlobalSettings() && getInstance().getContext() != null) {
            try {
                int result = Settings.Global.getInt(getInstance().getContext().getContentResolver(), settingName, defaultValue);
                this.settingsCache.put(keyOffset, Integer.valueOf(result));
                return result;
            } catch (SecurityException e) {
                Logger.error("JNIContext", "occur an exception!", e);
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Below Android N, and for a null or non-direct-boot-aware context, the context comes back
     * unchanged; otherwise a device-protected storage context is created on each call.
     */
    public Context getDeviceProtectedContext(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return context;
        }
        return (context == null || !isDirectBootAware(context)) ? context : context.createDeviceProtectedStorageContext();
    }

    public Application getApplication() {
        return this.application;
    }

    public Context deviceContext;

    /**
     * Returns null before init. For a direct-boot-aware app on Android N or later, the
     * device-protected context is created once and reused afterwards.
     */
    public Context getContext() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return getApplication();
        }
        if (this.application == null || !isDirectBootAware(this.application)) {
            return getApplication();
        }
        if (this.deviceContext == null) {
            this.deviceContext = this.application.createDeviceProtectedStorageContext();
        }
        return this.deviceContext;
    }

    /**
     * Reads the autonavi_carEnergyIgnore meta-data flag on each call; without an application,
     * meta-data or package entry, the answer is false.
     */
    public boolean isCarEnergyIgnore() {
        if (this.application == null) {
            return false;
        }
        try {
            ApplicationInfo info = this.application.getPackageManager().getApplicationInfo(this.application.getPackageName(), 128);
            if (info != null) {
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    return metaData.getBoolean("autonavi_carEnergyIgnore");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isApplicationDirectBootAware() {
        if (this.application == null) {
            return false;
        }
        return isDirectBootAware(this.application);
    }

    /**
     * The cached flags are shared, so the context passed in matters only for the first read. If
     * readDirectBootFlags stored a system-user flag, that flag is the answer. Otherwise the
     * manifest's autonavi_directBootAware flag is read once and cached, and a missing meta-data
     * block counts as false.
     */
    public boolean isDirectBootAware(Context context) {
        if (!(context == null || this.metaDataChecked.get() || this.systemUserFlag.hasValue())) {
            readDirectBootFlags(context);
        }
        if (this.systemUserFlag.hasValue()) {
            return ((Boolean) this.systemUserFlag.getValue()).booleanValue();
        }
        try {
            if (!this.directBootAware.hasValue()) {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                if (appInfo == null || appInfo.metaData == null) {
                    this.directBootAware = new CarServiceApi.OptionalValue(Boolean.FALSE);
                } else {
                    this.directBootAware = new CarServiceApi.OptionalValue(Boolean.valueOf(appInfo.metaData.getBoolean("autonavi_directBootAware")));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is cached as false, so later calls do not retry the lookup.
            this.directBootAware.setValue(Boolean.FALSE);
            Log.e("JNIContext", "isDirectAware occur a NameNotFoundException e:{?}", e);
        }
        if (!this.directBootAware.hasValue() || !((Boolean) this.directBootAware.getValue()).booleanValue()) {
            return false;
        }
        return true;
    }

    /**
     * Same one-time cached read as isDirectBootAware, using the autonavi_disableExternalFilesDir
     * flag, but always through application, so init must have run.
     */
    public boolean isDisableExternalFilesDir() {
        try {
            if (!this.disableExternalFilesDirFlag.hasValue()) {
                ApplicationInfo appInfo = this.application.getPackageManager().getApplicationInfo(this.application.getPackageName(), 128);
                if (appInfo == null || appInfo.metaData == null) {
                    this.disableExternalFilesDirFlag = new CarServiceApi.OptionalValue(Boolean.FALSE);
                } else {
                    this.disableExternalFilesDirFlag = new CarServiceApi.OptionalValue(Boolean.valueOf(appInfo.metaData.getBoolean("autonavi_disableExternalFilesDir")));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            this.disableExternalFilesDirFlag.setValue(Boolean.FALSE);
            Log.e("JNIContext", "isDisableExternalFilesDir occur a NameNotFoundException e:{?}", e);
        }
        if (!this.disableExternalFilesDirFlag.hasValue() || !((Boolean) this.disableExternalFilesDirFlag.getValue()).booleanValue()) {
            return false;
        }
        return true;
    }

    /**
     * metaDataChecked is set only when meta-data exists. For an app without meta-data,
     * isDirectBootAware keeps calling this on every call.
     */
    public final void readDirectBootFlags(Context context) {
        ApplicationInfo applicationInfo = null;
        if (context != null) {
            try {
                applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("JNIContext", "occur an NameNotFoundException", e);
            }
        }
        if (applicationInfo != null && applicationInfo.metaData != null) {
            // isSystemUser needs Android M or later. When the disableNSUDirectBootAware flag is
            // set, direct-boot awareness follows whether the process runs as the system user.
            if (applicationInfo.metaData.getBoolean("autonavi_disableNSUDirectBootAware") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.systemUserFlag.setValue(Boolean.valueOf(((UserManager) context.getSystemService("user")).isSystemUser()));
            }
            this.metaDataChecked.compareAndSet(false, true);
        }
    }

    /**
     * The DeviceInfo2 values are read here but not stored. The keep-screen-on flag is applied only
     * when native config 1009 is true, and it is never cleared here.
     */
    public void attachActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        DeviceInfo2 deviceInfo = DeviceInfo2.getInstance(this.application);
        deviceInfo.getSignalStrengthA();
        deviceInfo.getSignalStrengthB();
        if (AndroidAdapterConfiger.nativeGetBooleanValue(1009)) {
            setKeepScreenOn(true);
        }
    }

    /**
     * Does nothing when no activity is attached or its window is null.
     */
    public final void setKeepScreenOn(boolean keep) {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (keep) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
    }

    public boolean destroying = false;
    public boolean canUseBackButton = false;
    public boolean switchedState = false;

    public void setDestroying(boolean destroying) {
        this.destroying = destroying;
    }

    /**
     * True while the native side is tearing down; BaseNativeActivity waits on it before exit.
     */
    public boolean isDestroying() {
        return this.destroying;
    }

    public void setCanUseBackButton(boolean canUseBackButton) {
        this.canUseBackButton = canUseBackButton;
    }

    /**
     * Whether a back key is passed to the native layer.
     */
    public boolean canUseBackButton() {
        return this.canUseBackButton;
    }

    /**
     * Set from the native HMI switch status (3024 clears it, 3025 sets it).
     */
    public void setSwitchedState(boolean switchedState) {
        this.switchedState = switchedState;
    }

    /**
     * A screen of size class large or above counts as a tablet.
     */
    public boolean isTablet() {
        // SCREENLAYOUT_SIZE_LARGE is 3 and XLARGE is 4, so a normal-size screen (2) returns false
        // and a large one returns true.
        Context context = getContext();
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Brings the app back to the front, as launchAuto does.
     */
    public void backToAuto() {
        launchAuto();
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    public String getCustomTag() {
        return this.customTag;
    }

    /**
     * State 1 refreshes full-screen mode for any activity. Only AutoActivity events are mapped to
     * status codes: 1→49, 2→3, 3→50, 4→51, 5→4 and 6→3033. Other states send no status, yet they
     * are still reported to native.
     */
    public AppExitManager.LifecycleListener lifecycleListener = new AppExitManager.LifecycleListener() {
        @Override
        public void onActivityLifecycleChanged(Activity activity, final int state) {
            if (state == 1) {
                GAdaAndroid.updateFullScreenBySave(activity);
            }
            if (activity instanceof AutoActivity) {
                switch (state) {
                    case 1:
                        AndroidProtocolExe.dispatchAutoStatus(49);
                        break;
                    case 2:
                        AndroidProtocolExe.dispatchAutoStatus(3);
                        break;
                    case 3:
                        AndroidProtocolExe.dispatchAutoStatus(50);
                        break;
                    case 4:
                        AndroidProtocolExe.dispatchAutoStatus(51);
                        break;
                    case 5:
                        AndroidProtocolExe.dispatchAutoStatus(4);
                        break;
                    case 6:
                        AndroidProtocolExe.dispatchAutoStatus(3033);
                        break;
                    default:
                        break;
                }
                // The native notification runs through ThreadUtils instead of on the lifecycle
                // callback's thread; state is final so the runnable can capture it.
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        GAdaAndroid.nativeOnActivityLifecycleChanged(state, -1);
                    }
                });
            }
        }
    };

    /**
     * Unregisters the input wrapper's activity and drops the activity reference, so getActivity
     * returns null afterwards; the location thread and the registered listeners are left in place.
     */
    public void release() {
        InputWrapperManager.getInstance().unRegisterActivity();
        if (this.activityRef != null) {
            this.activityRef.clear();
            this.activityRef = null;
        }
    }
}
