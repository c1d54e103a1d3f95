/*
 * Runs the navigation engine's startup as an Android service. Each start request that carries an
 * intent runs on a worker thread, where it checks whether map data must be filled first,
 * optionally validates the user, settles the map data path and then boots the engine. The service
 * stops itself whenever one of these checks fails. The engine launcher singleton fetched in
 * onCreate is shared by every step: startEngine gives it the auto-start flag and starts only its
 * basic life cycle, and initModules later brings up the remaining life cycles. onCreate and
 * onDestroy notify the base map module, and the same adapter flag decides whether the foreground
 * notification is shown and later removed.
 */
package com.autonavi.auto.autostart;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.autonavi.amapauto.R;
import com.autonavi.auto.activate.ActivateManager;
import com.autonavi.common.bl.BLUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.guide.GuideService;
import com.autonavi.gbl.map.GLMapView;
import com.autonavi.gbl.pos.PosService;
import com.autonavi.gbl.route.RouteService;
import com.autonavi.gbl.search.SearchService;
import com.autonavi.gbl.servicemanager.ServiceMgr;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.module.event.IAutoMapEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AppContextHolder2;
import unnamed.DataPathChecker;
import unnamed.DataPathChecker.PathSearchTask;
import unnamed.EngineLauncher;
import unnamed.FileDeleter;
import unnamed.MapDataManager;
import unnamed.ModuleServiceAdapter;
import unnamed.OfflineModuleService;
import unnamed.ServiceRegistry;
import unnamed.StartupInfoRecorder;
import unnamed.ThreadUtils;
import unnamed.UsbPathUtils;

public class AutoBackgroundService extends Service {
    /**
     * Launcher singleton taken in onCreate; it is null before that, which is why initModules
     * checks it.
     */
    private EngineLauncher engine;
    /**
     * Value of the "isAutoStartup" extra from the latest start request, or false when the system
     * restarts the service with a null intent. startEngine copies it into the launcher, so a start
     * that goes through the path search uses whatever value the field holds when the search
     * finishes.
     */
    private boolean autoStart;

    /**
     * Starts the remaining life cycles in a fixed order: early; then skippable, unless adapter
     * flag 12056 is set; then main, secondary and late; then optional, only when flag 13068 is
     * set. It does nothing if onCreate has not run or if the basic life cycle begun by startEngine
     * has not reached state 2. BasicLifeCycle sets state 2 when its BL initialization returns 0.
     */
    public final void initModules() {
        Logger.logDebug("AutoBackgroundService", "AutoBackgroundService appInit:" + this);
        if (engine != null) {
            EngineLauncher launcher = engine;
            Logger.logDebug(launcher.tag, "AutoBackgroundService appInit:" + launcher);
            // the remaining life cycles start only once the basic one reached state 2
            if (launcher.basicLifeCycle.getState() == 2) {
                ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter");
                launcher.earlyLifeCycle.init();
                if (!adapter.getBooleanValue(12056)) {
                    launcher.skippableLifeCycle.init();
                }
                launcher.mainLifeCycle.init();
                launcher.secondaryLifeCycle.init();
                launcher.lateLifeCycle.init();
                if (adapter.getBooleanValue(13068)) {
                    launcher.optionalLifeCycle.init();
                }
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Each bind returns a fresh binder whose only job is to hand back this service instance,
        // so a bound client can call initModules on it.
        return new ServiceBinder();
    }

    public final class ServiceBinder extends Binder {
        public final AutoBackgroundService getService() {
            Logger.logDebug("AutoBackgroundService", "getService in pid:" + android.os.Process.myPid());
            return AutoBackgroundService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebug("AutoBackgroundService", "AutoBackgroundService onCreate:" + this);
        // Records the creation time, with millisecond precision, and the GBL version as startup
        // info before any other work runs.
        StartupInfoRecorder.record("backgroundServiceStartTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                .format(new Date()));
        StartupInfoRecorder.record("GBLVersion", ServiceMgr.getVeison());
        // Fetched here so that startEngine and initModules both act on the same launcher instance.
        this.engine = EngineLauncher.getInstance();
        ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_basemap"))
                .getEventListener(IAutoMapEvent.VoidListenerE.class).onBackgroundServiceCreate();
    }

    /**
     * Searches for the map data path on a worker thread. This runs when the path stored in
     * preferences no longer validates. If the path is found, the listener applies the same space
     * and upgrade checks as the direct route before starting the engine. If the search stops or
     * fails, the service stops.
     */
    final void startDataPathCheck() {
        DataPathChecker checker = DataPathChecker.getInstance();
        DataPathChecker.Listener listener = new DataPathChecker.Listener() {
            @Override
            public final void onDataPathFind() {
                if (!isPathAvailable()) {
                    AutoBackgroundService.this.stopSelf();
                } else {
                    AutoBackgroundService.this.startEngine();
                }
            }

            @Override
            public final void onStop() {
                Logger.logDebug("DataPathChecker", "onDataPathFind stop");
                AutoBackgroundService.this.stopSelf();
            }

            @Override
            public final void onFindFailed() {
                Logger.logDebug("DataPathChecker", "StartupReceiver Find path failed");
                AutoBackgroundService.this.stopSelf();
            }
        };
        // Under the checker's lock, any running search is stopped so only this listener stays
        // active. The interval of 100 and the timeout of 5000 are then set and the task is
        // submitted. Because all of this happens under the lock, a concurrent call cannot mix its
        // settings with these.
        synchronized (checker.lock) {
            Logger.logDebug("[launch].DataPathChecker", "start mIsSearching = {?}", checker.isSearching);
            if (checker.isSearching) {
                checker.stopSearch();
            }
            checker.isSearching = true;
            checker.listener = listener;
            checker.checkInterval = 100;
            checker.timeout = 5000;
            checker.context = this;
            ThreadUtils.execute(new PathSearchTask(checker));
        }
    }

    /**
     * Returns false, which makes every caller stop the service, as soon as either the install path
     * or the map data path reports too little space, or the app is being updated from an old
     * version. It returns true only when all three checks pass. Each check is called twice: once
     * for the log line and once for the test.
     */
    static boolean isPathAvailable() {
        Logger.logDebug("checkPathAvailable", "startAutoService isAppInstallPathNoEnoughSpace = {?}", MapDataManager.isAppInstallPathNoEnoughSpace());
        if (MapDataManager.isAppInstallPathNoEnoughSpace()) {
            return false;
        }
        Logger.logDebug("checkPathAvailable", "startAutoService isMapDataPathNoEnoughSpace = {?}", MapDataManager.isMapDataPathNoEnoughSpace());
        if (MapDataManager.isMapDataPathNoEnoughSpace()) {
            return false;
        }
        Logger.logDebug("checkPathAvailable", "startAutoService isUpdateAppFromOldVersion = {?}", MapDataManager.isUpdateAppFromOldVersion());
        if (MapDataManager.isUpdateAppFromOldVersion()) {
            return false;
        }
        return true;
    }

    /**
     * Starts only the basic life cycle; the other life cycles wait for initModules, which needs
     * the basic one at state 2. The auto-start flag must be copied before init so the launcher
     * sees this request's value.
     */
    final void startEngine() {
        EngineLauncher localEngine = this.engine;
        localEngine.isAutoStartup = this.autoStart;
        localEngine.mapEventManager.register(new IAutoMapEvent[]{localEngine.mapEvent});
        localEngine.basicLifeCycle.init();
        Logger.logDebug("AutoBackgroundService", "================== Engine Version ==================");
        Logger.logDebug("GBL Version", ServiceMgr.getVeison());
        Logger.logDebug("MapEngineVersion", GLMapView.getMapEngineVersion(1));
        Logger.logDebug("NaviRebuildVersion", GLMapView.GetNaviRebuildVersion(1));
        Logger.logDebug("PosServiceVersion", PosService.getEngineVersion());
        Logger.logDebug("GuideServiceVersion", GuideService.getEngineVersion());
        Logger.logDebug("RouteServiceVersion", RouteService.getEngineVersion());
        Logger.logDebug("SearchServiceVersion", SearchService.getSdkVersionS());
        // With adapter flag 13081 set, the service is promoted to foreground with notification id
        // 1. onDestroy checks the same flag before removing it.
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter")).getBooleanValue(13081)) {
            Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.v3_icon)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("Auto Foreground Service Started.")
                    .setContentTitle("Auto Foreground Service")
                    .setContentText("Foreground Service Started.")
                    .build();
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logDebug("AutoBackgroundService", "AutoBackgroundService onStartCommand:" + this);
        if (intent == null) {
            Logger.logDebug("AutoBackgroundService", "AutoBackgroundService onStartCommand intent==null(重启时 intent为null)。");
            this.autoStart = false;
        } else {
            this.autoStart = intent.getBooleanExtra("isAutoStartup", false);
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.logDebug("AutoBackgroundService", "AutoBackgroundService isAppStarted = {?}" + DataPathChecker.getInstance().appStarted.get());
                        boolean shouldFill = false;
                        // When the app has already started, the fill, validation and path checks
                        // are all skipped and the engine starts straight away.
                        if (!DataPathChecker.getInstance().appStarted.get()) {
                            ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter");
                            // A fill is needed when fill is supported and one of two cases holds.
                            // Either incompatible data files exist and flag 18048 is set, or there
                            // is neither a fill success mark nor map data. For example, an empty
                            // file list with no mark and no map data gives shouldFill true, and
                            // the service stops.
                            if (UsbPathUtils.isFillSupported()) {
                                Logger.logDebug("DataPathChecker", "isNeedFill true");
                                AppContextHolder2.application.getApplicationContext();
                                ArrayList<File> fileList = FileDeleter.getIncompatibleDataFiles();
                                Logger.logDebug("DataPathChecker", "isNeedFill fileSize = {?} is_del_incompatible_data = {?}",
                                        fileList.size(), adapter.getBooleanValue(18048));
                                if (fileList.size() != 0 && adapter.getBooleanValue(18048)) {
                                    shouldFill = true;
                                } else {
                                    Logger.logDebug("DataPathChecker", "isNeedFill hasFillSuccMark = {?} hasMapData = {?}", FileDeleter.hasFillSuccMark(AppContextHolder2.application), FileDeleter.hasMapData(AppContextHolder2.application));
                                    if (!FileDeleter.hasFillSuccMark(AppContextHolder2.application) && !FileDeleter.hasMapData(AppContextHolder2.application)) {
                                        shouldFill = true;
                                    }
                                }
                            }

                            if (shouldFill) {
                                stopSelf();
                                Logger.logDebug("DataPathChecker", "isNeedFill");
                                return;
                            }

                            // With flag 12048 set, the base libraries are initialized and the user
                            // must validate first. Only result code 1 continues to the path
                            // decision; any other code stops the service. Without the flag, the
                            // same path decision runs directly.
                            if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter")).getBooleanValue(12048)) {
                                BLUtil.initBaseLibs();
                                ActivateManager.getInstance().isValidateUser(new OfflineModuleService.ValidateUserCallback() {
                                    @Override
                                    public final void onValidateResult(int code) {
                                        Logger.logDebug("流程跟踪", "AutoBackgroundService onValidateResult code={?}", code);
                                        if (code != 1) {
                                            stopSelf();
                                        } else {
                                            Logger.logDebug("AutoBackgroundService", "startAutoService isMapDataPathExistInPreference = {?}, isMapDataPathPathValid = {?}", MapDataManager.isMapDataPathExistInPreference(), MapDataManager.isMapDataPathPathValid());
                                            // A path saved in preferences that no longer validates
                                            // triggers the asynchronous search. Otherwise the
                                            // current path is judged by isPathAvailable.
                                            if (MapDataManager.isMapDataPathExistInPreference() && !MapDataManager.isMapDataPathPathValid()) {
                                                startDataPathCheck();
                                            } else {
                                                if (!isPathAvailable()) {
                                                    stopSelf();
                                                } else {
                                                    startEngine();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public final void onGetInstallCodeResult(int code) {
                                        Logger.logDebug("AutoBackgroundService", " onGetInstallCodeResult code " + code);
                                    }

                                    @Override
                                    public final void onGetInstallCodeResult(int code, String[] codes) {
                                        Logger.logDebug("AutoBackgroundService", " onGetInstallCodeResult code " + code);
                                    }
                                });
                            } else {
                                Logger.logDebug("AutoBackgroundService", "startAutoService isMapDataPathExistInPreference = {?}, isMapDataPathPathValid = {?}", MapDataManager.isMapDataPathExistInPreference(), MapDataManager.isMapDataPathPathValid());
                                // Same path decision as the validation callback uses, reached when
                                // flag 12048 is clear.
                                if (MapDataManager.isMapDataPathExistInPreference() && !MapDataManager.isMapDataPathPathValid()) {
                                    startDataPathCheck();
                                } else {
                                    if (!isPathAvailable()) {
                                        stopSelf();
                                    } else {
                                        startEngine();
                                    }
                                }
                            }
                        } else {
                            startEngine();
                        }
                    } catch (Exception e) {
                        // Any exception in the chain stops the service, so a failed start does not
                        // leave it running without an engine.
                        Logger.logDebug("AutoBackgroundService", "create error: {?}", e.getMessage());
                        stopSelf();
                    }
                }
            });

        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.logDebug("AutoBackgroundService", "AutoBackgroundService onDestroy:" + this);
        ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_basemap"))
                .getEventListener(IAutoMapEvent.ActionListener.class).onBackgroundServiceDestroy();
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter")).getBooleanValue(13081)) {
            stopForeground(true);
        }
        super.onDestroy();
    }
}
