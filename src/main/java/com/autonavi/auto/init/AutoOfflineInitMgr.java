/*
 * Runs the offline-data startup sequence on a dedicated HandlerThread. It opens the offline SQLite
 * database, restoring it from an asset when the file is invalid, and loads administrative regions
 * and material metadata. It then optionally refreshes both over the network, reconciles them with
 * files on disk, and publishes the city categories to AutoOfflineConfig.mapCityCategories. Road
 * data is initialised alongside through F840_DM, and checkInitComplete runs
 * OfflineInitHelper.onInitComplete once both mapDataInited and roadDataInited are set. Each run
 * gets a new id from the static currentInitId; tasks posted through runOnInitHandler, and long
 * steps that re-check checkInitId, drop work from a superseded run.
 */
package com.autonavi.auto.init;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

import com.autonavi.auto.offline.net.AutoOfflineMapNetQuiry;
import com.autonavi.auto.offline.net.AutoOfflineMapNetQuiry.AdminRegionNetCallback;
import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.auto.offline.voice.TtsFileCheckTask;
import com.autonavi.common.CC;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.common.utils.ZipUtils;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegionDao;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.BaseUrlDao;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.DaoMaster;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.DaoSession;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadataDao;
import com.autonavi.minimap.offline.roadenlarge.F840_DM;
import com.autonavi.minimap.offline.roadenlarge.ICallBack;
import com.autonavi.plugin.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.AdminRegionDbManager;
import unnamed.AutoOfflineConfig;
import unnamed.AutoOfflineLog;
import unnamed.BaseUrlDbManager;
import unnamed.CityCategory;
import unnamed.MapCityItem;
import unnamed.MapCityNode;
import unnamed.MaterialMetadataDbManager;
import unnamed.OfflineDbSync;
import unnamed.AutoErrorReporter;
import unnamed.OfflineInitHelper;
import unnamed.OfflineNotifier;
import unnamed.OfflinePathUtil;
import unnamed.PrefsUtil;
import unnamed.OfflineStorageUtil;
import unnamed.PreFileUpdater;
import unnamed.PreFileUpdater.RouteIndexVersionCallback;

public final class AutoOfflineInitMgr {
    /**
     * Created lazily by the synchronized getInstance.
     */
    public static AutoOfflineInitMgr instance = null;
    /**
     * Generation counter shared by every run. resetInitId increments it, and checkInitId and
     * runOnInitHandler compare against it, so a task tagged with an older id is rejected.
     */
    private static int currentInitId = 0;
    /**
     * Set to INITING at each start and to DB_INIT_ERROR only when openOfflineDb fails inside
     * dbInit.
     */
    private OfflineInitType initState;
    /**
     * startAutoOfflineInit replaces this with a handler on a fresh HandlerThread. It is null
     * between resetInitId and that assignment, and runOnInitHandler drops posts while it is null.
     */
    private Handler initHandler;  // 初始化任务在新建的线程中执行

    // db
    public DaoSession daoSession;  // offlineDB 的Dao操作入口
    /**
     * Assigned by openOfflineDb and also pushed into the MaterialMetadataDbManager,
     * AdminRegionDbManager and BaseUrlDbManager singletons, which the load steps below query.
     */
    public MaterialMetadataDao materialMetadataDao;
    public AdminRegionDao adminRegionDao;
    public BaseUrlDao baseUrlDao;

    //region data
    List<AdminRegion> adminRegions;
    /**
     * checkPreFiles builds these from adminRegions, keyed by adcode, route name and pinyin; on
     * duplicate keys the later region in list order wins. loadCityCategories sets them back to
     * null.
     */
    private SparseArray<AdminRegion> adminRegionsByAdcode;
    private HashMap<String, AdminRegion> adminRegionsByRouteName;
    private HashMap<String, AdminRegion> adminRegionsByPinyin;

    //material data
    List<MaterialMetadata> materialMetadataList;
    /**
     * Id-to-metadata index built in dbInit and handed to OfflineDbSync.checkFileByDb.
     */
    private HashMap<Long, MaterialMetadata> materialMetadataById;

    // time
    long initStartTime;
    /**
     * Hash of the object returned by CC.getTopActivity() when the current run started.
     */
    public int topActivityHash = 0;

    /**
     * Set only after every DAO is obtained, so openOfflineDb opens the database once and
     * afterwards returns true at once. Nothing in this class sets it back to false after the
     * constructor.
     */
    public boolean dbOpened = false;

    // 初始化完成标志
    public boolean mapDataInited = false;  // 标志地图相关初始化完成
    /**
     * Both flags are cleared at each start. loadCityCategories sets the map flag and the roadInit
     * callback sets the road flag, and checkInitComplete acts only when both are true.
     */
    public boolean roadDataInited = false;  // 标志道路相关初始化完成

    /**
     * Cache for getDbFilePath.
     */
    private String dbFilePath = null;

    /**
     * Private so that only getInstance creates the object; it starts in INITING with no handler,
     * DAOs or lookups.
     */
    private AutoOfflineInitMgr() {
        this.initHandler = null;
        this.initState = OfflineInitType.INITING;

        this.daoSession = null;
        this.materialMetadataDao = null;
        this.adminRegionDao = null;
        this.baseUrlDao = null;

        this.adminRegions = null;
        this.adminRegionsByAdcode = null;
        this.adminRegionsByRouteName = null;
        this.adminRegionsByPinyin = null;

        this.materialMetadataList = null;
        this.materialMetadataById = null;

        this.dbOpened = false;
    }

    /**
     * Synchronized on the class so concurrent first callers share one instance.
     */
    public static synchronized AutoOfflineInitMgr getInstance() {
        if (instance == null) {
            instance = new AutoOfflineInitMgr();
        }
        return instance;
    }

    /**
     * Progress and failure states of a run.
     */
    public enum OfflineInitType {
        INITING,            // 初始化中
        DB_INIT_ERROR,       // 数据库初始化异常
    }

    // intHandler 是否为当前initId
    public final void runOnInitHandler(Runnable task, int initId) {
        // Checks the handler and the id under AutoOfflineConfig.initLock, the same lock
        // startAutoOfflineInit holds while swapping handlers, so a post cannot land on a handler
        // being replaced. Example: a callback tagged 3 that arrives after a restart made
        // currentInitId 4 is logged and discarded instead of run.
        synchronized (AutoOfflineConfig.initLock) {
            Handler handler = initHandler;
            if (handler != null && currentInitId == initId) {
                handler.post(task);
                return;
            }
        }
        AutoOfflineLog.log("AutoOfflineInit runOnInitHandler reject id = {?}, currentId = {?}", initId, currentInitId);
    }

    public final int resetInitId() {
        // Moves to a new id and shuts down the previous run's thread. Pending messages are removed
        // and its looper quit, so queued tasks never run. A task already executing keeps going and
        // must notice the change through checkInitId. Returns the new id, e.g. 4 after 3.
        currentInitId++;
        if (initHandler != null) {
            // 取消旧初始化线程中未执行的任务
            initHandler.removeCallbacksAndMessages(null);
            initHandler.getLooper().quit();
            initHandler = null;
        }
        return currentInitId;
    }

    /**
     * Returns false and logs when id is not the current one. Called between long steps so a
     * superseded run stops early.
     */
    public static boolean checkInitId(int id) {
        boolean checkPassed = true;
        if (currentInitId != id) {
            AutoOfflineLog.log("AutoOfflineInit checkInitId id = {?}, currentId = {?}", id, currentInitId);
            checkPassed = false;
        }
        return checkPassed;
    }

    /*
    ==============================================================================
                                        1. 初始化
    ==============================================================================
     */
    public final void startAutoOfflineInit() {
        AutoOfflineLog.log("AutoOfflineInit invoke autoOfflineInit initId = {?}", currentInitId);
        // Everything below runs under initLock, so the id bump and the handler swap look atomic to
        // runOnInitHandler.
        synchronized (AutoOfflineConfig.initLock) {
            this.topActivityHash = CC.getTopActivity().hashCode();
            this.initStartTime = System.currentTimeMillis();
            this.mapDataInited = false;
            this.roadDataInited = false;
            this.initState = OfflineInitType.INITING;

            // Must come before the new handler is created: resetInitId quits the old looper and
            // nulls initHandler, which would otherwise tear down the handler assigned below.
            final int initId = resetInitId();

            HandlerThread initThread = new HandlerThread("autoOfflineInitHandler");
            initThread.start();
            initHandler = new Handler(initThread.getLooper());

            // The restart flag is cleared before the saved init info, so it affects only this one
            // start.
            if (PrefsUtil.getBoolean(CC.getApplication().getApplicationContext(), "IS_RESTART_BY_EJECT_SDCARD")) {
                AutoOfflineLog.log("AutoOfflineInit restart by ejectSdcard, clearPromptInfo, clearInitInfo");
                PrefsUtil.putBoolean(CC.getApplication().getApplicationContext(), "IS_RESTART_BY_EJECT_SDCARD", false);
                OfflineInitHelper.clearInitInfo();
            }

            AutoOfflineLog.log("AutoOfflineInit start init initId = {?}", initId);
            runOnInitHandler(new Runnable() {
                @Override
                public final void run() {
                    OfflineInitHelper.prepareInit();
                    // roadInit is called whatever dbInit returns, so road data still initialises
                    // when the database fails to open.
                    dbInit(initId);
                    roadInit(initId);
                }
            }, initId);
        }
    }

    /**
     * When storage is available, F840_DM is reconfigured for the new path, a TTS file check runs
     * on its own named thread, and a fresh init run begins. Otherwise only a long toast is shown
     * and no run starts.
     */
    public static void onStoragePathChanged(String newPath, boolean isMapPathOnly) {
        if (OfflineStorageUtil.isStorageAvailable()) {
            F840_DM.getInstance().dealCfgAfterStorageSwitch(newPath, isMapPathOnly);
            AutoVoiceManager manager = AutoVoiceManager.getInstance();
            new Thread(new TtsFileCheckTask(manager), "dfsu [AutoVoiceManager] checkTTSFile").start();
            getInstance().startAutoOfflineInit();
        } else {
            ToastHelper.showLongToast("\u79bb\u7ebf\u6570\u636e\u8def\u5f84\u521d\u59cb\u5316\u5931\u8d25");
        }
    }

    /**
     * Runs on the init thread. It opens the database, loads all regions and metadata, then either
     * queues a network refresh or goes straight to checkPreFiles and loadCityCategories. Returns
     * false on a db failure (state becomes DB_INIT_ERROR), a stale id, an empty region table, or a
     * failed offline checkPreFiles. Returns true once the network request has been queued.
     */
    final boolean dbInit(final int initId) {
        long dbStartTime = System.currentTimeMillis();
        if (!openOfflineDb()) {
            this.initState = OfflineInitType.DB_INIT_ERROR;
            return false;
        }
        AutoOfflineLog.log("AutoOfflineInit initDb = {?}", Long.valueOf(System.currentTimeMillis() - dbStartTime));
        if (!checkInitId(initId)) {
            return false;
        }

        long loadStartTime = System.currentTimeMillis();
        this.adminRegions = AdminRegionDbManager.getInstance().getAll();
        // With no regions the map side ends here. mapDataInited then stays false, so
        // checkInitComplete does not fire for this run.
        if (this.adminRegions == null || this.adminRegions.size() == 0) {
            return false;
        }
        this.materialMetadataList = MaterialMetadataDbManager.getInstance().getAllMetadata();
        // Sized to the list; on a duplicate id the later entry wins.
        this.materialMetadataById = new HashMap<Long, MaterialMetadata>(this.materialMetadataList.size());
        for (MaterialMetadata metadata : this.materialMetadataList) {
            this.materialMetadataById.put(metadata.getId(), metadata);
        }
        AutoOfflineLog.log("AutoOfflineInit loadDbData = {?}", Long.valueOf(System.currentTimeMillis() - loadStartTime));
        if (!checkInitId(initId)) {
            return false;
        }

        // Takes the network path only when a connection exists and netUpdateEnabled is set.
        if (AutoOfflineUtilClass.getNetworkType() != AutoOfflineUtilClass.NetworkType.NO_CONNECT
                && AutoOfflineConfig.netUpdateEnabled) {
            // 联网时先请求行政区域数据，再检查预处理文件
            runOnInitHandler(new Runnable() {
                @Override
                public final void run() {
                    // Posted rather than run inline, so it executes after the current task
                    // returns, which is after roadInit has been started.
                    final long requestStartTime = System.currentTimeMillis();
                    AutoOfflineMapNetQuiry.RefreshCallback callback = new AutoOfflineMapNetQuiry.RefreshCallback() {
                        @Override
                        public final void onSuccess() {
                            onRequestFinished();
                        }

                        @Override
                        public final void onError(Throwable e) {
                            onRequestFinished();
                        }

                        // Success and error are handled alike. The region refresh is best effort,
                        // and the flow always continues to checkPreFiles on the init thread,
                        // unless the id has gone stale.
                        private void onRequestFinished() {
                            AutoOfflineLog.log("AutoOfflineInit adminRegionNetRequest = {?}",
                                    Long.valueOf(System.currentTimeMillis() - requestStartTime));
                            runOnInitHandler(new Runnable() {
                                @Override
                                public final void run() {
                                    if (checkPreFiles(initId)) {
                                        // Connectivity is checked again because it can drop during
                                        // the region request; without it the material refresh is
                                        // skipped.
                                        if (AutoOfflineUtilClass.getNetworkType() != AutoOfflineUtilClass.NetworkType.NO_CONNECT) {
                                            requestMaterialData(initId);
                                        } else {
                                            loadCityCategories(initId);
                                        }
                                    }
                                }
                            }, initId);
                        }
                    };
                    // The loaded regions and the run id travel with the callback into the request.
                    List regions = adminRegions;
                    // The version sent comes from preferences, falling back to the given default
                    // when the key has never been stored.
                    long dataVersion = PrefsUtil.getInt(CC.getApplication().getApplicationContext(),
                            "ADMINREGION_DATA_VERSION", 20150325);
                    AutoOfflineMapNetQuiry.AdminRegionRequestParam param =
                            new AutoOfflineMapNetQuiry.AdminRegionRequestParam(String.valueOf(dataVersion));
                    long netStartTime = System.currentTimeMillis();
                    CC.get(new AdminRegionNetCallback(callback, netStartTime, regions, initId), param);
                }
            }, initId);
        } else {
            // The offline path runs synchronously in this task: files are reconciled first, then
            // categories are built.
            if (!checkPreFiles(initId)) {
                return false;
            }
            loadCityCategories(initId);
        }
        return true;
    }

    /**
     * Reloads metadata from the db, picking up the row checkPreFiles may have inserted, and sends
     * it for refresh. On success or error loadCityCategories is posted through the init handler,
     * so a stale run stops there.
     */
    final void requestMaterialData(final int initId) {
        this.materialMetadataList = MaterialMetadataDbManager.getInstance().getAllMetadata();
        final long requestStartTime = System.currentTimeMillis();
        AutoOfflineMapNetQuiry.updateMaterialMetadata(new AutoOfflineMapNetQuiry.RefreshCallback() {
            @Override
            public final void onSuccess() {
                onRequestFinished();
            }

            @Override
            public final void onError(Throwable e) {
                onRequestFinished();
            }

            private void onRequestFinished() {
                runOnInitHandler(new Runnable() {
                    @Override
                    public final void run() {
                        AutoOfflineLog.log("AutoOfflineInit MaterialNetRequest = {?}",
                                Long.valueOf(System.currentTimeMillis() - requestStartTime));
                        loadCityCategories(initId);
                    }
                }, initId);
            }
        }, this.materialMetadataList, true, initId);
    }

    /*
    ==============================================================================
                                    1.1 离线地图初始化
    ==============================================================================
    */
    final void loadCityCategories(int initId) {
        // Builds the city categories, publishes them in AutoOfflineConfig.mapCityCategories, and
        // sets mapDataInited when the list is non-empty.
        if (checkInitId(initId)) {
            // Drops the region and metadata lists and lookups. checkPreFiles reads them, so it
            // must already have run.
            this.adminRegions = null;
            this.adminRegionsByAdcode = null;
            this.adminRegionsByRouteName = null;
            this.adminRegionsByPinyin = null;
            this.materialMetadataList = null;
            this.materialMetadataById = null;

            long start = System.currentTimeMillis();
            CityCategory cityCategory;
            ArrayList<CityCategory> categories = new ArrayList<CityCategory>();

            // set all cities category
            cityCategory = new CityCategory();
            // The first category, type 0, holds only the node for adcode 0, and only when that
            // region exists.
            cityCategory.type = 0;
            cityCategory.name = "全部城市";
            cityCategory.cities = new ArrayList<MapCityNode>();
            MapCityNode allCityItem = toMapCity(AdminRegionDbManager.getInstance().findByAdminCode(0));
            if (allCityItem != null) {
                cityCategory.cities.add(allCityItem);
            }
            categories.add(cityCategory);

            // set other categories
            List<AdminRegion> categoryRegions = AdminRegionDbManager.getInstance().getProvinceRegions();
            if (categoryRegions != null && categoryRegions.size() > 0) {
                // A synthetic region with adcode -1 is put first so that municipalities form their
                // own category; the loop recognises it by that adcode. Example: provinces A and B
                // give four categories: all cities, municipalities, A, B.
                AdminRegion municipalityCity = new AdminRegion();
                municipalityCity.setName("直辖市");  // 直辖市 adcode = -1
                municipalityCity.setAdcode(-1);
                categoryRegions.add(0, municipalityCity);
                for (AdminRegion categoryRegion : categoryRegions) {
                    cityCategory = new CityCategory();
                    cityCategory.name = categoryRegion.getName();
                    List<MapCityNode> cityNodes = new ArrayList<MapCityNode>();
                    List<AdminRegion> children = new ArrayList<AdminRegion>();
                    // The -1 entry gets type 5 and the municipality regions. A province gets type
                    // 2, its own node first with a null metadata list, then its child regions.
                    if (categoryRegion.getAdcode().intValue() == -1) {
                        cityCategory.type = 5;
                        children = AdminRegionDbManager.getInstance().getMunicipalityRegions();
                    } else {
                        cityCategory.type = 2;
                        MapCityNode categoryRegionMapCity = new MapCityItem(categoryRegion, null);
                        cityNodes.add(categoryRegionMapCity);
                        children = AdminRegionDbManager.getInstance().getChildRegions(categoryRegion.getAdcode().intValue());
                    }
                    for (AdminRegion region : children) {
                        cityNodes.add(toMapCity(region));
                    }
                    cityCategory.cities = cityNodes;
                    categories.add(cityCategory);
                }
            } else {
                // With no province regions the whole list is replaced by an empty one, dropping
                // the all-cities category too, so mapDataInited is not set below.
                categories = new ArrayList<CityCategory>();
            }
            AutoOfflineConfig.mapCityCategories = categories;
            AutoOfflineLog.log("AutoOfflineInit getAllMapCitiesCategories = {?}", System.currentTimeMillis() - start);

            // Re-checked after the build. A run that went stale meanwhile has still published its
            // categories but sets no flag and notifies no one.
            if (checkInitId(initId)) {
                // Hands the metadata rows, freshly reloaded from the db, to OfflineInitHelper.
                OfflineInitHelper.updateMetadataList((ArrayList) MaterialMetadataDbManager.getInstance().getAllMetadata());
                if (AutoOfflineConfig.mapCityCategories != null && AutoOfflineConfig.mapCityCategories.size() > 0) {
                    this.mapDataInited = true;
                }

                // When connected, a separate thread runs outside the init id checks. It scans
                // categories in order, stops at the first node whose nodeType is 0, and may
                // request a newer pre-file version for it.
                if (CC.isInternetConnected()) {
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            // 查找路线规划城市节点
                            MapCityItem mca = null;
                            Iterator<CityCategory> categoryIterator = AutoOfflineConfig.mapCityCategories.iterator();

                            while (categoryIterator.hasNext()) {
                                Iterator<MapCityNode> cityIterator = categoryIterator.next().cities.iterator();

                                while (cityIterator.hasNext()) {
                                    MapCityNode mapCityNode = cityIterator.next();
                                    if (mapCityNode.nodeType == 0) {
                                        mca = (MapCityItem) mapCityNode;
                                        break;
                                    }
                                }

                                if (mca != null) {
                                    break;
                                }
                            }

                            if (mca != null) {
                                // Nothing is requested when the route metadata has persistence
                                // status 8, or when getMetadata(1) is null or also has status 8.
                                // Otherwise that entry's subUrl is cleared and a one-element list
                                // is sent with a RouteIndexVersionCallback bound to the node.
                                MaterialMetadata routeMetadata = mca.getRouteMetadata();
                                if (routeMetadata == null) {
                                    AutoErrorReporter.report(null, "updatePreFile routeMeta is null", false);
                                } else if (routeMetadata.getPersistenceStatus().intValue() != 8) {
                                    AutoOfflineLog.log("offline pre download start thread to update pre file");
                                    AutoOfflineLog.log("autoOfflineInit download pre file");
                                    PreFileUpdater jcbUpdater = new PreFileUpdater();
                                    MaterialMetadata routeMetadataByVersion = mca.getMetadata(1);
                                    if (routeMetadataByVersion != null && routeMetadataByVersion.getPersistenceStatus().intValue() != 8) {
                                        AutoOfflineLog.log("offline pre download before quiry version = {?}", routeMetadataByVersion.getVersionNum());
                                        routeMetadataByVersion.setSubUrl("");
                                        List<MaterialMetadata> metadataList = new ArrayList<MaterialMetadata>(1);
                                        metadataList.add(routeMetadataByVersion);
                                        AutoOfflineMapNetQuiry.updateMaterialMetadata(
                                                new RouteIndexVersionCallback(jcbUpdater, mca), metadataList);
                                    }
                                } else {
                                    AutoOfflineLog.log("autoOfflineInit pre file is lastest version");
                                }
                            }
                        }
                    }, "updatePreFile").start();
                }

                // Listeners are notified even when mapDataInited stayed false.
                OfflineNotifier.getInstance().notifyDataChanged(null);
                checkInitComplete();
                AutoOfflineLog.log("AutoOfflineInit mapdataInitSuccess = {?}, consume = {?}", mapDataInited, System.currentTimeMillis() - initStartTime);
            }
        }
    }

    /**
     * Called from both the map path and the road callback; whichever sets its flag second triggers
     * completion. OfflineInitHelper.onInitComplete is handed to OfflineStorageUtil.execute rather
     * than called here.
     */
    final void checkInitComplete() {
        if (mapDataInited && roadDataInited) {
            AutoOfflineLog.log("AutoOfflineInit offline init complete initID = {?}", currentInitId);

            // 道路相关初始化与离线地图相关初始化都结束时执行
            OfflineStorageUtil.execute(new Runnable() {
                @Override
                public final void run() {
                    OfflineInitHelper.onInitComplete();
                }
            });
        }
    }

    /**
     * Requires adminRegions to be non-null, as dbInit leaves it. Builds the three lookups, ensures
     * pre.idx exists, ensures a route metadata row exists, then syncs db and files both ways.
     * Returns true only when the id is still current after both syncs.
     */
    final boolean checkPreFiles(int initId) {
        boolean fullValid = false;
        long debugStartTime = System.currentTimeMillis();
        this.adminRegionsByAdcode = new SparseArray<AdminRegion>(adminRegions.size());
        this.adminRegionsByRouteName = new HashMap<String, AdminRegion>(adminRegions.size());
        this.adminRegionsByPinyin = new HashMap<String, AdminRegion>(adminRegions.size());
        for (AdminRegion adminRegion : adminRegions) {
            this.adminRegionsByAdcode.put(adminRegion.getAdcode(), adminRegion);
            this.adminRegionsByRouteName.put(adminRegion.getRoute_name(), adminRegion);
            this.adminRegionsByPinyin.put(adminRegion.getPinyin(), adminRegion);
        }

        AutoOfflineLog.log("offline pre download checkPreFile");
        String preIdxPath = OfflinePathUtil.getFilePath("pre.idx");
        File preIdxFile = new File(preIdxPath);
        boolean preIdxFileExists = false;
        // 1. 保证 pre.idx 文件存在
        if (!AutoOfflineUtilClass.isValidFile(preIdxFile)) {
            AutoOfflineLog.log("offline pre download start to copy from asset");
            preIdxFile.delete();
            if (!(preIdxFile.getParentFile().exists() && preIdxFile.getParentFile().isDirectory())) {
                preIdxFile.getParentFile().mkdirs();
            }
            InputStream in = null;
            try {
                in = CC.getApplication().getApplicationContext().getAssets().open("common/pre.idx.zip");
                ZipUtils.decompress(in, OfflinePathUtil.getDirPath());
                AutoOfflineLog.log("offline pre download copy from asset success");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            preIdxFileExists = true;
        }

        // 2. 保证 JcbRoute 元数据存在
        MaterialMetadata jcbServerMetadata = MaterialMetadataDbManager.getInstance().getRouteMetadata();
        // When no route metadata row exists, one is built with id 1, admin code 0 and category 1.
        // It takes the name and city id of the adcode 0 region and a fixed version number. Its
        // persistence status is 9 if pre.idx is valid after the restore attempt, or 0 if not.
        if (jcbServerMetadata == null) {
            AutoOfflineLog.log("offline pre download add jcbRouteMeta");
            jcbServerMetadata = new MaterialMetadata();
            AdminRegion nationRegion = AdminRegionDbManager.getInstance().findByAdminCode(0);

            // 路线规划元数据，ID=1，adminCode=0
            jcbServerMetadata.setId(1L);
            jcbServerMetadata.setAdminCode(0);
            jcbServerMetadata.setCategory(1);
            jcbServerMetadata.setName(nationRegion.getName());
            jcbServerMetadata.setVersionNum(2016040101);
            if (!AutoOfflineUtilClass.isValidFile(preIdxFile)) {
                jcbServerMetadata.setPersistenceStatus(0);
            } else {
                jcbServerMetadata.setPersistenceStatus(9);
            }
            jcbServerMetadata.setCityId(nationRegion.getCityId());
        }
        // An existing row also gets the fixed version when pre.idx was not valid on entry,
        // including when it was just restored from the asset.
        if (!preIdxFileExists) {
            jcbServerMetadata.setVersionNum(2016040101);  // 预处理文件原本不存在时重置版本号
        }
        // Written in both cases, so the row exists before the sync steps read the database.
        MaterialMetadataDbManager.getInstance().insertOrReplace(jcbServerMetadata);

        // 3. file 情况 与 db 情况同步
        OfflineDbSync.checkDbByFile(this.materialMetadataList, this.adminRegionsByAdcode);
        AutoOfflineLog.log("AutoOfflineInit checkDbByFile = {?}", System.currentTimeMillis() - debugStartTime);

        // 4. db 情况 与 文件情况同步
        if (checkInitId(initId)) {
            debugStartTime = System.currentTimeMillis();
            OfflineDbSync.checkFileByDb(this.materialMetadataById, this.adminRegionsByRouteName, this.adminRegionsByPinyin);
            AutoOfflineLog.log("AutoOfflineInit checkFileByDb = {?}", System.currentTimeMillis() - debugStartTime);
            fullValid = checkInitId(initId);
        }

        return fullValid;
    }

    /**
     * Wraps a region with the metadata rows stored for its adcode. A null region is reported and
     * yields null; the all-cities node is added only when non-null.
     */
    private static MapCityNode toMapCity(AdminRegion adminRegion) {
        if (adminRegion == null) {
            AutoErrorReporter.report(null, "getMapCityByAdminRegion adminRegion is null", false);
            return null;
        }
        List<MaterialMetadata> reqMetadataList = MaterialMetadataDbManager.getInstance().getByAdminCode(adminRegion.getAdcode().intValue());
        return new MapCityItem(adminRegion, reqMetadataList);
    }

    /*
    ==============================================================================
                                1.2 Database Init
    ==============================================================================
     */
    public final synchronized boolean openOfflineDb() {
        // After the first success this returns true at once. Otherwise it ensures the file, opens
        // it writable, creates a DaoSession and hands each DAO to its manager singleton. dbOpened
        // is set only after all three DAOs are non-null, so any failure returns false and the next
        // call tries again.
        if (!this.dbOpened) {
            if (ensureDbFile()) {
                SQLiteDatabase writableDatabase;
                DaoMaster.DevOpenHelper helper =
                        new DaoMaster.DevOpenHelper(CC.getApplication().getApplicationContext(), getDbFilePath(), null);
                // An open failure is reported and returns false, which dbInit turns into
                // DB_INIT_ERROR.
                try {
                    writableDatabase = helper.getWritableDatabase();
                } catch (Exception e) {
                    AutoErrorReporter.report(null, "fail to open offline db", true);
                    return false;
                }
                this.daoSession = new DaoMaster(writableDatabase).newSession();
                this.materialMetadataDao = this.daoSession.getMaterialMetadataDao();
                MaterialMetadataDbManager.getInstance().dao = this.materialMetadataDao;
                this.adminRegionDao = this.daoSession.getAdminRegionDao();
                AdminRegionDbManager.getInstance().dao = this.adminRegionDao;
                this.baseUrlDao = this.daoSession.getBaseUrlDao();
                BaseUrlDbManager.getInstance().dao = this.baseUrlDao;
                if (this.materialMetadataDao == null || this.adminRegionDao == null || this.baseUrlDao == null) {
                    AutoErrorReporter.report(null, "fail to open offline db", true);
                    return false;
                }
                this.dbOpened = true;
            } else {
                AutoErrorReporter.report(null, "checkMapDbExists() fail! offlineDb is not exist", true);
                return false;
            }
        }
        return true;
    }

    // 数据库文件无效时从 asset 复制
    private boolean ensureDbFile() {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File offlineDbFile = new File(getDbFilePath());
        // An invalid file is deleted and replaced with a copy of the bundled
        // common/offlineDbV4.db, creating parent directories if needed. Returns false when an
        // IOException occurs during open or copy; both streams are closed quietly either way.
        if (!AutoOfflineUtilClass.isValidFile(offlineDbFile)) {
            offlineDbFile.delete();
            if (!offlineDbFile.getParentFile().exists() || !offlineDbFile.getParentFile().isDirectory()) {
                offlineDbFile.getParentFile().mkdirs();
            }
            try {
                inputStream = CC.getApplication().getApplicationContext().getAssets().open("common/offlineDbV4.db");
                fileOutputStream = new FileOutputStream(offlineDbFile);
                IOUtil.copy(inputStream, fileOutputStream);
            } catch (IOException e) {
                AutoErrorReporter.report(e, "checkMapDbExists fail", true);
                return false;
            } finally {
                IOUtil.closeQuietly(inputStream);
                IOUtil.closeQuietly(fileOutputStream);
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Computed once and cached. The file name is appended with no separator, so the path from
     * FileUtil.getDatabasesDirPath must end with one.
     */
    public final String getDbFilePath() {
        if (this.dbFilePath == null) {
            this.dbFilePath = FileUtil.getDatabasesDirPath() + "offlineDbV4.db";
        }
        return this.dbFilePath;
    }

    /*
    ==============================================================================
                                1.3 Road Data Init
    ==============================================================================
     */
    final void roadInit(final int initId) {
        // Starts F840_DM initialisation for this run with saving enabled and no handler set.
        // onFinish ignores the ok flag: on success or failure it marks roadDataInited, checks
        // completion and notifies listeners. It does so through runOnInitHandler, so the callback
        // of a superseded run is dropped.
        final long currentTimeMillis = System.currentTimeMillis();
        F840_DM instance = F840_DM.getInstance();
        instance.setCanSave(true);
        instance.setHandler(null);
        instance.init(new ICallBack() {
            public final void onStart() {
            }

            public final void onFinish(boolean ok) {
                runOnInitHandler(new Runnable() {
                    @Override
                    public final void run() {
                        AutoOfflineLog.log("AutoOfflineInit roadInit time = {?}", Long.valueOf(System.currentTimeMillis() - currentTimeMillis));
                        OfflineInitHelper.updateRoadList(F840_DM.getInstance().getUpdateList());
                        roadDataInited = true;
                        checkInitComplete();
                        OfflineNotifier.getInstance().notifyDataChanged(null);
                        AutoOfflineLog.log("AutoOfflineInit roadInitSuccess = {?}, consume = {?}", roadDataInited, System.currentTimeMillis() - initStartTime);
                    }
                }, initId);
            }
        }, initId);
    }
}
