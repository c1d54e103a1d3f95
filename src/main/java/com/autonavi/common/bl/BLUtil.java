/*
 * Loads the native libraries of the underlying navigation SDK when the class is first used, then
 * prepares its files and starts it. initBL runs on an engine executor. It copies the config,
 * global database, city config and voice database from assets when they are absent, moves old
 * databases into the city directory, and clears guide resources on first install. It then calls
 * startUpBL, passes the result code to the callback and sends the current network state. startUpBL
 * is synchronized and does nothing more once it has succeeded; the static isStartUp and ret fields
 * record its outcome until destroy clears them. configPath is set only by copyConfig, so startUpBL
 * logs the config contents only after copyConfig has run.
 */
package com.autonavi.common.bl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.track.TraceManager;
import com.autonavi.common.model.Callback;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.core.utils.Logger;
import com.autonavi.core.utils.task.TaskExector;
import com.autonavi.function.external_screen.MutilScreenType;
import com.autonavi.gbl.guide.GuideService;
import com.autonavi.gbl.route.RouteService;
import com.autonavi.gbl.servicemanager.ServiceMgr;
import com.autonavi.gbl.servicemanager.model.BLInitParam;
import com.autonavi.gbl.servicemanager.model.BaseInitParam;
import com.autonavi.gbl.servicemanager.model.ServiceDataPath;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.BuildFlags;
import unnamed.LogConfig;
import unnamed.FileUtil;
import unnamed.IoUtil;
import unnamed.SearchTaskExecutor;
import unnamed.ServiceRegistry;
import unnamed.ModuleServiceAdapter;
import unnamed.OfflineModuleService;
import unnamed.SoLoader;
import unnamed.SoChecker;
import unnamed.PlatformUtil;
import unnamed.AppContextHolder;
import unnamed.InstallInfo;
import unnamed.NetConfig;
import unnamed.NaviManager;
import unnamed.RouteWeatherManager;
import unnamed.TrackPages;

/**
 * 底层SDK的相关工具类，底层SDK的文件存储路径
 *
 */
@Keep
@KeepClassMembers
public class BLUtil {
    //底层sdk路径下 ,离线地图数据存储路径.
    public static final String OFFLINE_MAP_PATH = "data/navi/compile_v2/chn/";
    //底层依赖语音的db assets路径
    public static final String BL_VOICE_DB_ASSETS_FILE = "blRes/offline/bl_voice.db";
    /**
     * File name of the voice database in the database directory; copyVoiceDb fills it from the
     * assets copy.
     */
    public static final String BL_VOICE_DB_SDCARD_FILE = "bl_voice.db";
    //底层依赖全局global.dbassets路径
    public static final String BL_GLOBAL_DB_ASSETS_FILE = "blRes/offline/global.db";
    /**
     * Relative to the offline root plus app directory, so the global database goes into a res
     * subdirectory there.
     */
    public static final String BL_GLOBAL_DB_SDCARD_FILE = "res/global.db";
    //离线地图全国城市config
    public static final String BL_CITY_CONFIG_ASSETS_FILE = "blRes/offline/all_city_compile.json";
    public static final String BL_CITY_CONFIG_SDCARD_FILE = "all_city/all_city_compile.json";
    //BL相关config assets路径.
    public static final String BL_CONFIG_ASSETS_FILE = "blRes/GNaviConfig.xml";
    //BL config sdcard中的路径
    public static final String BL_CONFIG_SDCARD_FILE = "GNaviConfig.xml";
    //云语音xml
    public static final String GUIDE_RES_PATH = "res/guide/";

    private static final String TAG = "[BLUtil]";

    /**
     * Set by copyConfig and read by startUpBL only to log the config file's contents.
     */
    private static String configPath;

    //service manager启动状态，0表示启动成功
    private static volatile int ret = -1;
    /**
     * Becomes true after any startUpBL attempt, even a failed one, so the SDK counts as running
     * only when ret is also 0.
     */
    private volatile static boolean isStartUp = false;
    //初始化标记
    private volatile static boolean isInitBaseLibs = false;

    static {
        // These libraries are loaded in this fixed order during class initialization, which
        // happens before any method of this class runs.
        loadLibrary("plug_ins_project");
        loadLibrary("GPlatformInterface");
        loadLibrary("AutoCrypto");
        loadLibrary("AutoSSL");
        loadLibrary("GComm3rd");
        loadLibrary("mqtt");
        loadLibrary("GNet");
        loadLibrary("sync_cxx");
        loadLibrary("GNaviDice");
        loadLibrary("Gbl");
        loadLibrary("Aisound6.0");
        loadLibrary("Ivw35");

        // The adapter's integer is used as an ordinal into MutilScreenType; only SYSTEM_BUFFER
        // loads the two surface libraries, and a value outside the enum's range throws during
        // class initialization.
        ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.appContext).getService("module_service_adapter");
        boolean isShareSurface = MutilScreenType.values()[moduleServiceAdapter.getIntValue(18053)] == MutilScreenType.SYSTEM_BUFFER;
        if(isShareSurface) {
            Logger.logDebug("Joker", "loadLibrary(\"GNativeSurface\")");
            loadLibrary("externalsurfacehelper");
            loadLibrary("GNativeSurface");
        }
    }

    /**
     * Has no body; calling it only forces class initialization, which runs the static block that
     * loads the libraries.
     */
    public static void loadLibrary() {
    }

    //若ABI目录存在so的话就不进行手动加载了
    private static void loadLibrary(String soName) {
        if (!SoChecker.isSoExist(soName)) {
            SoLoader.load(AppContextHolder.appContext, soName);
        } else {
            // The flag turns true if any one library is found in place and is never cleared.
            IS_LOAD_LOCAL_SO = true;
        }
    }

    /**
     * Although declared after the static block, the field has no initializer, so the value
     * loadLibrary sets during that block is kept.
     */
    private static boolean IS_LOAD_LOCAL_SO;
    /**
     * service init
     */
    public static void initBL(final Callback callback) {
        // The work is queued on the AE8_ENGINE executor, so initBL returns at once and the
        // callback runs on that executor's thread.
        SearchTaskExecutor.getExecutor(TaskExector.AE8_ENGINE).execute(new Runnable() {
            @Override
            public void run() {
                OfflineModuleService manager = (OfflineModuleService) ((ServiceRegistry) AppContextHolder.appContext).getService(
                        "module_service_offline");
                // This root, the offline root plus the app directory name, receives the config and
                // the global database and holds the guide files that may be deleted.
                String path = manager.getOfflineRootPath() + FileUtil.getAppDirName();
                copyConfig(path);
                Logger.logDebug(TAG, "BL copyConfig " + System.currentTimeMillis() + "path = " + path);
                copyOldDataDb();
                Logger.logDebug(TAG, "BL copyOldDataDb " + System.currentTimeMillis());
                copyGlobalDb(path);
                Logger.logDebug(TAG, "BL copyGlobalDb " + System.currentTimeMillis());
                copyCityConfig(FileUtil.getCityRootDir());
                Logger.logDebug(TAG, "BL copyCityConfig " + System.currentTimeMillis());
                copyVoiceDb(FileUtil.getDbDir());
                Logger.logDebug(TAG, "BL copyVoiceDb " + System.currentTimeMillis());
                // isFirstInstall records its flag as it answers, so guide resources are cleared at
                // most once for a given key.
                if (isFirstInstall()) {
                    deleteYunConfig(path);
                }
                int result = startUpBL();
                if (callback != null) {
                    // The callback gets startUpBL's return code, where 0 means the SDK started.
                    callback.callback(result);
                }
                // The network state is sent after startup whatever the result code was.
                notifyBLNetworkChange(AppContextHolder.isNetworkConnected());
            }
        });
    }

    /**
     * 获取底层sdk数据路径
     *
     * @return BL 数据路径
     */
    public static ServiceDataPath getBLServiceDataPath() {
        // All three SDK data paths are built from the external root plus the app directory, and
        // the offline and 3D paths point at the same folder.
        String path = FileUtil.getExternalRootDir() + FileUtil.getAppDirName();
        ServiceDataPath dataPath = new ServiceDataPath();
        dataPath.cfgFilePath = path;
        dataPath.off3DDataPath = path + OFFLINE_MAP_PATH;
        dataPath.offlinePath = path + OFFLINE_MAP_PATH;
        dataPath.onlinePath = FileUtil.getOnlinePath();
        Logger.logDebug(TAG, "dataPath.cfgFilePath={?},dataPath.off3DDataPath={?},dataPath.offlinePath={?}", dataPath.cfgFilePath, dataPath.off3DDataPath, dataPath.offlinePath);
        return dataPath;
    }

    /**
     * 同步启动底层SDK
     */
    public static synchronized int startUpBL() {
        Logger.logDebug(TAG, "startUpBL:isStartUp = {?},ret = {?}",isStartUp,ret);
        // The early return happens only after a successful start; a failed attempt leaves ret
        // non-zero, so the next call runs the full startup again.
        if (isStartUp && ret == 0) {
            return 0;
        }

        ServiceDataPath dataPath = getBLServiceDataPath();
        // A failure to create the offline map directory is only logged, and startup continues.
        if (!FileUtil.ensureDir(dataPath.cfgFilePath + OFFLINE_MAP_PATH)){
            Logger.logDebug(TAG,"create datapath fail");
        }

        Logger.logDebug(TAG, "ServiceMgr init,datapath:{?}", dataPath);
        // initBaseLibs returns the debug flag whether or not it did the setup this time; the flag
        // is applied to Logger only after initBL.
        boolean isDebug = initBaseLibs();
        if(!TextUtils.isEmpty(configPath)) {
            // The config file is read only to log its text; initBL gets only the data paths.
            byte[] readFile = FileUtil.readFileBytes(configPath);
            if(readFile != null) {
                String configContent = new String(readFile);
                Logger.logDebug(TAG, "startUpBL:configPath = {?}, cfgContent = \n{?}", configPath, configContent);
            }else{
                Logger.logDebug(TAG, "startUpBL: configPath = {?}, cfgContentis empty", configPath);
            }
        } else {
            Logger.logDebug(TAG, "startUpBL: configPath is empty");
        }
        BLInitParam blInitParam = new BLInitParam();
        blInitParam.dataPath = dataPath;
        // ret is volatile, so isBLStartup and the log in configBlNetWork see the newest code.
        ret = ServiceMgr.getServiceMgrInstance().initBL(blInitParam, AppContextHolder.appContext);
        if (ret == 0) {
            // 算路服务(1)与引导服务(2)
            RouteWeatherManager.getInstance().setRouteService((RouteService) ServiceMgr.getServiceMgrInstance().getBLService(1));
            NaviManager.getInstance().setGuideService((GuideService) ServiceMgr.getServiceMgrInstance().getBLService(2));
            // 轨迹服务(5)与行为服务(3): 扫尾上次未完成的行程, 开始记录本次行程
            TrackPages.ensureTraceManager();
            TraceManager.getInstance().handleUnfinishTrace2();
        }
        // Logging is switched on or off after the SDK call, whatever ret is.
        Logger.setEnabled(isDebug);
        Logger.logDebug(TAG, "Logger.sIsInited set :{?}", Logger.isEnabled());
        isStartUp = true;
        return ret;
    }

    /**
     * 底层SDK的初始化
     */
    public static boolean initBaseLibs() {
        MapSharePreference sharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        boolean isDebug;
        // If auto_log was never stored, logging defaults to off in debug builds and to on
        // otherwise.
        if (BuildFlags.debugMode) {
            isDebug = sharePreference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.auto_log, false);
        } else {
            isDebug = sharePreference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.auto_log, true);
        }
        // Base libraries are set up only once per process; later calls only recompute the debug
        // flag.
        if (isInitBaseLibs) {
            return isDebug;
        }
        BaseInitParam baseInitParam = new BaseInitParam();
        baseInitParam.logPath = Logger.getLogFilePath();
        baseInitParam.logLevel = LogConfig.getLogLevel();
        baseInitParam.groupMask = Logger.hmiLogSwitch.get();
        Logger.logDebug(TAG,"AutoLogUtil BLUtil initBaseLibs logLevel = {?} groupMask = {?}",baseInitParam.logLevel,baseInitParam.groupMask);

        baseInitParam.pPlatformUtil = new PlatformUtil();
        baseInitParam.bLogcat = false;
        // With 40 record files of at most 20 × 1024 × 1024 = 20,971,520 bytes each, the record
        // cache can reach 800 MiB; the L suffix keeps the product in long arithmetic.
        baseInitParam.recordCacheMaxFiles = 40;
        baseInitParam.recordCacheMaxFileSize = 20L * 1024 * 1024;
        baseInitParam.async = true;
        // Server type and REST credentials are filled in before initBaseLibs hands the parameters
        // to ServiceMgr.
        configBlNetWork(baseInitParam);
        baseInitParam.aosDBPath = FileUtil.getDbDir();
        ServiceMgr.getServiceMgrInstance().initBaseLibs(baseInitParam);
        isInitBaseLibs = true;
        return isDebug;
    }

    /**
     * 配置网络
     *
     * @param initParam 初始参数
     */
    public static void configBlNetWork(BaseInitParam initParam) {
        if (initParam == null) {
            return;
        }
        String netCondition = NetConfig.getInstance().getNetCondition();
        // Only the exact condition "public" selects server type 0; any other value, null included,
        // selects 1.
        if ("public".equals(netCondition)) {
            initParam.serverType = 0;
        } else {
            initParam.serverType = 1;
        }
        initParam.restKey = NetConfig.getInstance().getString("rest_key");
        initParam.restSecurityCode = NetConfig.getInstance().getString("rest_security_code");
        initParam.restConfigPath = FileUtil.getExternalRootDir() + FileUtil.getAppDirName();
        // ret here is the code of the last startup, or -1 before the first one, because
        // initBaseLibs runs before initBL sets it.
        Logger.logDebug(TAG, "startUpBL startup={?}, netCondition={?}, isUseRestServer={?}", ret, netCondition, BuildFlags.useRestServer);

    }

    /**
     * Only the flags are reset, with no call to ServiceMgr, so the next startUpBL runs initBL
     * again while the base libraries stay set up.
     */
    public static synchronized void destroy() {
        if (!isStartUp) return;
        isStartUp = false;
        ret = -1;
    }

    /**
     * True only while the last startup returned 0 and destroy has not been called since.
     */
    public static synchronized boolean isBLStartup() {
        return isStartUp && ret == 0;
    }

    public static boolean isLoadLocalSo() {
        return IS_LOAD_LOCAL_SO;
    }

    /**
     * Set to true when any old database is moved and never reset in this class.
     */
    public static boolean shouldUpdateOldData = false;

    /**
     * Moves gdata.db, then the first file whose name ends in offlineDbV4.db, from the database
     * directory into all_city under the city root. A source file is deleted only after a full
     * copy.
     */
    private static void copyOldDataDb() {
        if (copyOldDbToFile("gdata.db", "gdata.db")) {
            shouldUpdateOldData = true;
            File file = new File(FileUtil.getDbDir(), "gdata.db");
            file.delete();
            Logger.logDebug("OfflineGlobalManager", "copyOldDbToFile dbName:{?} work is {?}  拷贝成功! log by {?}", "gdata.db", "不兼容数据处理", "for_test");
        }
        File file = new File(FileUtil.getDbDir());
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    Logger.logDebug("OfflineGlobalManager", "srcPath is {?} isOfflineDb:{?} log by {?}", child.getAbsolutePath().endsWith("offlineDbV4.db"), child.getAbsolutePath(), "for_test");
                    if (child.isDirectory()) {
                        continue;
                    }
                    // Any name ending in offlineDbV4.db matches, for example "a_offlineDbV4.db",
                    // but the copy is always named offlineDbV4.db, and the loop stops after the
                    // first success.
                    if (child.getAbsolutePath().endsWith("offlineDbV4.db")) {
                        if (copyOldDbToFile(child.getName(), "offlineDbV4.db")) {
                            shouldUpdateOldData = true;
                            child.delete();
                            Logger.logDebug("OfflineGlobalManager", "copyOldDbToFile dbName:{?} work is {?}  拷贝成功! log by {?}", child.getName(), "不兼容数据处理", "for_test");
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the source is an existing, readable regular file, the destination did
     * not exist yet, and every byte was copied.
     */
    private static boolean copyOldDbToFile(String dbName, String file) {
        Logger.logDebug("OfflineGlobalManager", "copyOldDbToFile dbName:{?} work is {?} log by {?}", dbName, "不兼容数据处理", "for_test");
        File srcFile = new File(FileUtil.getDbDir(), dbName);
        Logger.logDebug("OfflineGlobalManager", "copyOldDbToFile dbName:{?} work is {?}  srcFile.dir:{?} log by {?}", dbName, "不兼容数据处理", srcFile.getAbsolutePath(), "for_test");
        if (!srcFile.exists()) {
            return false;
        }
        Logger.logDebug("OfflineGlobalManager", "copyOldDbToFile dbName:{?} work is {?}  srcFile.dir:{?}  exists log by {?}", dbName, "不兼容数据处理", srcFile.getAbsolutePath(), "for_test");
        if (!srcFile.isFile()) {
            return false;
        }
        Logger.logDebug("OfflineGlobalManager", "copyOldDbToFile dbName:{?} work is {?}  srcFile.dir:{?}  isFile log by {?}", dbName, "不兼容数据处理", srcFile.getAbsolutePath(), "for_test");
        if (!srcFile.canRead()) {
            return false;
        }
        Logger.logDebug("OfflineGlobalManager", "copyOldDbToFile dbName:{?} work is {?}  srcFile.dir:{?}  canRead log by {?}", dbName, "不兼容数据处理", srcFile.getAbsolutePath(), "for_test");
        File dir = new File(FileUtil.getCityRootDir(), "all_city");
        Logger.logDebug("OfflineGlobalManager", "copyOldDbToFile destDir:{?} work is {?} log by {?}", dir.getAbsolutePath(), "不兼容数据处理", "for_test");
        if (!dir.exists()) {
            // mkdir creates only the last level, so if the city root is missing, opening the
            // output stream fails and the method returns false.
            dir.mkdir();
        }
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            File destFile = new File(dir, file);
            Logger.logDebug("OfflineGlobalManager", "copyOldDbToFile destFile isExists:{?} work is {?} log by {?}", destFile.exists() + "," + destFile.getAbsolutePath(), "不兼容数据处理", "for_test");
            // An existing destination is never overwritten; returning false keeps the source file
            // in place.
            if (destFile.exists()) return false;
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(destFile);
            // The file is copied in 2048-byte chunks, with a flush after each write.
            byte[] buffer = new byte[2048];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                out.flush();
            }
            return true;
        } catch (Exception e) {
            Logger.logDebug("OfflineGlobalManager", "copyOldDbToFile dbName:{?} work is {?}  srcFile.dir:{?}  trace is {?} log by {?}", dbName, "不兼容数据处理", srcFile.getAbsolutePath(), Log.getStackTraceString(e), "for_test");
            e.printStackTrace();
            if (out != null) {
                IoUtil.closeQuietly(out);
                // A partly written destination is deleted so that a later run can retry, since an
                // existing destination blocks any new copy.
                new File(dir, file).delete();
            }
        } finally {
            IoUtil.closeQuietly(out);
            IoUtil.closeQuietly((Closeable) in);
        }
        return false;
    }

    public static void copyConfig(String root) {
        File ConfigFile = new File(root, BL_CONFIG_SDCARD_FILE);
        // configPath is recorded even when no copy is needed.
        configPath = ConfigFile.getPath();
        if (!ConfigFile.exists()
                || !ConfigFile.isFile()
                || 0 == ConfigFile.length()) {
            // The asset is copied when the file is missing, is not a regular file, or is empty.
            FileUtil.copyAsset(BL_CONFIG_ASSETS_FILE, ConfigFile.getAbsolutePath());
        }
    }

    private static void copyGlobalDb(String destDir) {
        File file = new File(destDir, BL_GLOBAL_DB_SDCARD_FILE);
        // Same rule as the config: missing, non-regular or empty files are replaced from assets.
        if (!file.exists() || !file.isFile() || file.length() == 0) {
            Logger.logDebug(TAG, "copyGlobalDb from={?},to={?}", BL_GLOBAL_DB_ASSETS_FILE, file.getAbsolutePath());
            FileUtil.copyAsset(BL_GLOBAL_DB_ASSETS_FILE, file.getAbsolutePath());
        }
    }

    private static void copyVoiceDb(String destDir) {
        File file = new File(destDir, BL_VOICE_DB_SDCARD_FILE);
        if (!file.exists() || !file.isFile() || file.length() == 0) {
            Logger.logDebug(TAG, "copyVoiceDb from={?},to={?}", BL_VOICE_DB_ASSETS_FILE, file.getAbsolutePath());
            FileUtil.copyAsset(BL_VOICE_DB_ASSETS_FILE, file.getAbsolutePath());
        }
    }

    private static void copyCityConfig(File cityDir) {
        // The city directory is created one level deep if absent.
        File videoCityDir = new File(cityDir, "all_city");
        if (!videoCityDir.exists()) {
            videoCityDir.mkdir();
        }
        try {
            File config = new File(videoCityDir, "all_city_compile.json");
            // Unlike the other copies, only a missing file is replaced; an empty file is kept, and
            // any Throwable is printed and ignored.
            if (!config.exists()) {
                Logger.logDebug(TAG, "copyCityConfig from={?},to={?}", BL_CITY_CONFIG_ASSETS_FILE, config.getAbsolutePath());
                FileUtil.copyAsset(BL_CITY_CONFIG_ASSETS_FILE, config.getAbsolutePath());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the regular files directly inside res/guide/ and leaves subdirectories and
     * their contents alone.
     */
    private static void deleteYunConfig(String root) {
        String guidePath = root + GUIDE_RES_PATH;
        File guideDir = new File(guidePath);
        if (!guideDir.exists() || !guideDir.isDirectory()) {
            return;
        }
        String[] files = guideDir.list();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File temp;
                // GUIDE_RES_PATH ends with a slash, so the first branch is the usual one; the
                // second adds the separator otherwise.
                if (guidePath.endsWith(File.separator)) {
                    temp = new File(guidePath + files[i]);
                } else {
                    temp = new File(guidePath + File.separator + files[i]);
                }

                if (temp.exists() && temp.isFile()) {
                    try {
                        temp.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static boolean isFirstInstall() {
        boolean result = false;
        // The preference key joins two InstallInfo parts, so a different combined value counts as
        // a new first install.
        String key = InstallInfo.installPrefix + InstallInfo.installSuffix;
        SharedPreferences spf = AppContextHolder.appContext.getSharedPreferences("first_install", Context.MODE_PRIVATE);
        if (spf.getBoolean(key, false)) {
            return result;
        }
        result = true;
        // The flag is written asynchronously with apply, and the method returns true only on this
        // first call for the key.
        spf.edit().putBoolean(key, true).apply();
        return result;
    }

    /**
     * 配置解密，暴露接口
     *
     * @param readFile   文件内容
     */
    public static String configDecrypt(byte[] readFile, String pcX) {
        // Only whether the buffer is null and its length are logged, never its contents.
        Logger.logDebug(TAG, "[configDecrypt] is readFile null? " + (readFile == null) + (readFile != null ? "file length: " + readFile.length : ""));
        return ServiceMgr.getServiceMgrInstance().configDecrypt(readFile, pcX);
    }

    public static void notifyBLNetworkChange(boolean isConnect) {
        try {
            Logger.logDebug(TAG, "notifyBLNetworkChange:{?}", isConnect);
            // A connected network is sent as 2 and a disconnected one as 1; any Throwable from the
            // SDK is caught and logged.
            ServiceMgr.getServiceMgrInstance().networkChange(isConnect ? 2 : 1);
        } catch (Throwable throwable) {
            Logger.logDebug("Throwable notifyBLNetworkChange:{?}", throwable.getMessage());
        }
    }
}
