/*
 * Connects the map's native surface and navigation state to the surface-management adapter library
 * through one process-wide instance. init first installs static logging, app-info and
 * configuration adapters with Adapter. It then creates or fetches the instance with getOrCreate,
 * registers it and its map surface callback, and calls onAppCreated to subscribe the navigation
 * listener and notify the plugin controller. Surface events arriving through mapSurfaceCallback
 * are forwarded to MapSurfaceView native methods, and size changes are written into MapSurfaceView
 * fields by reflection. reset clears the main-thread handler, resets the state and preview
 * controllers, and drops the activity reference and cached reflection fields.
 */
package unnamed;

import com.autonavi.amapauto.jni.INaviStatusChangeListener;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.autonavi.amapauto.MapSurfaceView;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.MapSurfaceViewEx;
import com.autonavi.eaglet.surfacemng.ActivityStateManager;
import com.autonavi.eaglet.surfacemng.Adapter;
import com.autonavi.eaglet.surfacemng.AutoStateManager;
import com.autonavi.eaglet.surfacemng.PluginManager;
import com.autonavi.eaglet.surfacemng.cfg.Config;
import com.autonavi.eaglet.surfacemng.cfg.ConfigLoader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Surface的统一管理器
 *
 */
public class SurfaceViewManager implements SurfaceEnvironment {
    /**
     * Null until getOrCreate runs, so getInstance returns null and isSupportCoverAtStart returns
     * false before init.
     */
    public static SurfaceViewManager instance;

    public final PluginController pluginController;
    public final PreviewController viewBuild;
    public final ViewInflatedListener activityStateManager;
    public final StateChangeListener autoStateManager;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered with GAdaAndroid in onAppCreated; each navigation status change is passed
     * straight to autoStateManager.
     */
    public INaviStatusChangeListener naviListener = new INaviStatusChangeListener() {
        @Override
        public void onNaviStatusChange(int status) {
            if (autoStateManager != null) {
                autoStateManager.onStateChange(status);
            }
        }
    };


    /**
     * This and the next two adapters are static and are installed with Adapter at the start of
     * init, before getOrCreate builds the instance. Each method delegates to the app's logger,
     * JNIContext, ChannelManager, NetworkParam, PathUtils or TurboConfig.
     */
    public static EventSink logger = new EventSink() {

        @Override
        public boolean isActive() {
            return Logger2.isLogEnabled();
        }

        @Override
        public void onEvent(String tag, String message) {
            Logger2.log(tag, message);
        }
    };

    public static AppInfoProvider jniContext = new AppInfoProvider() {
        @Override
        public Application getApplication() {
            return JNIContext.getInstance().getApplication();
        }

        @Override
        public String getVersionName() {
            return JNIContext.getInstance().getAppVersionName();
        }

        @Override
        public String getChannelId() {
            return ChannelManager.getInstance().getChannelId();
        }

        @Override
        public String getDeviceId() {
            return NetworkParam.getDeviceId();
        }

        @Override
        public String getDataPath() {
            return PathUtils.getAppRootPath();
        }
    };

    public static ITurboConfig turboConfig = new ITurboConfig() {
        @Override
        public boolean isEnabled(String key, String def) {
            return TurboConfig.getInstance().isEnabled(key, def);
        }

        @Override
        public boolean isDisabled(String key, String def) {
            return TurboConfig.getInstance().isDisabled(key, def);
        }

        @Override
        public String getString(String key, String def) {
            return TurboConfig.getInstance().getString(key, def);
        }
    };


    /**
     * Installed with Adapter as the map view adapter in init. Its surface events become native
     * MapSurfaceView calls, each passing 0 as the first argument, and its size changes go through
     * setSurfaceSize.
     */
    public final SurfaceListener mapSurfaceCallback = new SurfaceListener() {
        @Override
        public void onSizeChanged(int width, int height) {
            setSurfaceSize(width, height);
        }

        @Override
        public void onStateChanged(int state) {
            AppExitManager.getInstance().updateState(state);
        }

        @Override
        public void onSurfaceUpdated(Surface surface) {
            MapSurfaceView.nativeSurfaceCreated(0, 1, surface);
        }

        @Override
        public void onSurfaceChanged(Surface surface, int width, int height) {
            MapSurfaceView.nativesurfaceChanged(0, surface, 0, width, height);
        }

        @Override
        public void onSurfaceAttached(Surface surface) {
            MapSurfaceView.nativeSurfaceDestroyed(0, surface);
        }

        @Override
        public void onSurfaceDetached(Surface surface) {
            MapSurfaceView.nativeSurfaceRedrawNeeded(0, surface);
        }

        /** Held here because the map surface view keeps its callback only weakly. */
        private SurfaceCallbackBridge surfaceBridge;

        // A null callback stores and installs null, clearing the surface view's callback; a
        // non-null one is wrapped in a new bridge on every call.
        @Override
        public void onConfigChanged(SurfaceCallback surfaceCallback) {
            surfaceBridge = surfaceCallback != null ? new SurfaceCallbackBridge(surfaceCallback) : null;
            getSurfaceView().setSurfaceCallback(surfaceBridge);
        }


        // Casts whatever the preview controller returns, so the preview surface must be a
        // MapSurfaceViewEx or this throws ClassCastException.
        public MapSurfaceViewEx getSurfaceView() {
            return (MapSurfaceViewEx) viewBuild.getPreviewSurface();
        }
    };

    public static SurfaceViewManager getInstance() {
        return instance;
    }


    /**
     * Creates the instance only on the first call. Later calls reuse it and fill in activityRef
     * only while it is still null, and only when the given context is an Activity.
     */
    public static SurfaceViewManager getOrCreate(Context application) {
        if (instance == null) {
            instance = new SurfaceViewManager(application);
        }
        if (instance.activityRef == null) {
            instance.setContext(application);
        }
        return instance;
    }

    /**
     * Weak, so the manager does not keep an Activity alive. It stays null when setContext is only
     * given an Application, as init does.
     */
    public WeakReference activityRef;

    @Override
    public PluginController getSurfaceMgr() {
        return pluginController;
    }

    @Override
    public ActivityStateHost getStateMachine() {
        return activityStateManager;
    }

    @Override
    public MainPageStatus getInputManager() {
        return autoStateManager;
    }

    @Override
    public Handler getHandler() {
        return mainHandler;
    }

    @Override
    public PreviewController getViewBuild() {
        return viewBuild;
    }

    /**
     * Builds all four controllers before setContext. The type of viewBuild is fixed here by
     * Config.wndReuse through createViewBuild.
     */
    public SurfaceViewManager(Context context) {
        logDebug("SurfaceViewManager: init " + context);
        viewBuild = createViewBuild();
        // Only activities that are BaseNativeActivity instances count as the main activity.
        activityStateManager = new ActivityStateManager() {

            @Override
            public boolean isMainActivity(Activity activity) {
                return activity instanceof BaseNativeActivity;
            }
        };
        autoStateManager = new AutoStateManager();


        pluginController = new PluginManager();

        setContext(context);
    }


    /**
     * Non-Activity contexts are ignored, leaving any earlier activityRef in place.
     */
    public final void setContext(Context context) {
        if (context instanceof Activity) {
            logDebug("setContext " + context);
            activityRef = new WeakReference(context);
        }
    }


    /**
     * The Field objects are looked up once and cached until reset. Each value is written only when
     * it differs from the current one, and any reflection failure is caught and printed rather
     * than thrown.
     */
    public void setSurfaceSize(int width, int height) {
        //通过反射注入 MapSurfaceView 的宽高
        try {
            if (surfaceWidthField == null || surfaceHeightField == null) {
                surfaceWidthField = MapSurfaceView.class.getDeclaredField("surfaceWidth");
                surfaceHeightField = MapSurfaceView.class.getDeclaredField("surfaceHeight");
                surfaceWidthField.setAccessible(true);
                surfaceHeightField.setAccessible(true);
            }
            // MapSurfaceView.class is passed as the target object; for static fields the target is
            // ignored by reflection.
            if (surfaceWidthField.getInt(MapSurfaceView.class) != width) {
                surfaceWidthField.setInt(MapSurfaceView.class, width);
            }
            if (surfaceHeightField.getInt(MapSurfaceView.class) != height) {
                surfaceHeightField.setInt(MapSurfaceView.class, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Field surfaceWidthField;
    public Field surfaceHeightField;

    /**
     * Clears pending main-thread work first, then resets state and preview. It drops the activity
     * and cached fields so the next setSurfaceSize looks the fields up again.
     */
    @Override
    public void reset() {
        logDebug("reset");
        mainHandler.removeCallbacksAndMessages(null);
        autoStateManager.reset();
        viewBuild.reset();
        activityRef = null;
        surfaceWidthField = null;
        surfaceHeightField = null;
    }

    public void logDebug(String msg) {
        Config.debugLog("SurfaceViewManager", msg);
    }

    public SurfaceListener getMapSurfaceCallback() {
        return mapSurfaceCallback;
    }


    /**
     * Called once from the constructor. With window reuse on it builds a SurfaceViewController
     * reporting R.id.ui_surface; otherwise a NormalPreviewController reporting R.id.ui_surface and
     * R.id.map_surface.
     */
    public PreviewController createViewBuild() {
        if (Config.wndReuse.isOn()) {
            logDebug("makeBuild reuse");
            return new SurfaceViewController() {
                @Override
                public int getPreviewState() {
                    return R.id.ui_surface;
                }
            };
        } else {
            logDebug("makeBuild normal");
            return new NormalPreviewController() {

                @Override
                public int getPreviewState() {
                    return R.id.ui_surface;
                }

                @Override
                public int getPreviewOrientation() {
                    return R.id.map_surface;
                }
            };
        }
    }

    /**
     * Returns false before init creates the instance. Otherwise it returns Config.firstStartup,
     * first triggering a PerformanceMonitor report when Config.performanceCheck is on.
     */
    public static boolean isSupportCoverAtStart() {
        if (getInstance() == null) {
            return false;
        }
        Config.Switch supportConfig = Config.firstStartup;
        Config.debugLog("SurfaceViewManager", "supportCoverAtStart=" + supportConfig.isOn());
        if (Config.performanceCheck.isOn()) {
            PerformanceMonitor.report();
        }
        return supportConfig.isOn();
    }


    /**
     * ConfigLoader.init runs before getOrCreate, whose constructor reads Config.wndReuse in
     * createViewBuild. The manager is registered with Adapter before onAppCreated subscribes
     * listeners. Always returns true.
     */
    public static boolean init(Application application) {
        Adapter.setLogger(logger);
        Adapter.setJNIContext(jniContext);
        Adapter.setTurboConfig(turboConfig);
        ConfigLoader.init(application);

        SurfaceViewManager surfaceViewManager = getOrCreate(application);
        Adapter.setManager(surfaceViewManager);
        Adapter.setMapViewAdapter(surfaceViewManager.getMapSurfaceCallback());

        surfaceViewManager.onAppCreated(application);
        return true;
    }


    public final void onAppCreated(Application application) {
        GAdaAndroid.addNaviStatusChangeListener(naviListener);
        getSurfaceMgr().onApplicationCreated(application);
    }


    /**
     * Does nothing when Config.isSupport is off. Otherwise it gives the preview controller the
     * activity's cover view and the activity itself, and signals inflation only while
     * ThemeSwitchConfigs.isNotified is false.
     */
    public void onActivityInflated(final Activity activity) {
        if (!Config.isSupport()) {
            return;
        }

        viewBuild.setOverlayView(activity.findViewById(R.id.cover));
        viewBuild.bindActivity(activity);

        if (!ThemeSwitchConfigs.isNotified) {
            activityStateManager.onViewInflated();
        }
    }
}
