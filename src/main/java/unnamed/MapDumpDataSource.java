/*
 * Implements AppConfig by gathering device, network, identity and storage values for crash dumps
 * from NetworkParam, DeviceInfo2, native adapter configuration and the package manager. The
 * constructor resolves package info and creates the base storage directory, and later getters
 * build subdirectories under it. updateCrashParams copies a set of these getters into SoFileUtil,
 * and getExtraParams assembles a map of memory figures, surface times and diagnostic data.
 * clearCache stamps a dump start time and creates a marker file, and release logs the time elapsed
 * since then. Callers set surface times and the dump id through the update and set methods.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.autonavi.amapauto.framework.AutoLoader;
import com.autonavi.amapauto.framework.CrashBridge;
import com.autonavi.amapauto.framework.TurboDiagnose;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.common.tool.SoFileUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MapDumpDataSource implements AppConfig {
    /**
     * When non-null, getAccessKey returns this instead of the package version name.
     */
    public String versionOverride;
    /**
     * Absolute base storage path from StorageHelper, fixed by the constructor; getCrashBasePath
     * and getInternalStoragePath build on it.
     */
    public String internalPath;
    public boolean debugMode;
    public PackageInfo packageInfo;
    /**
     * Wall-clock stamps set by updateSurfaceCreateTime and updateSurfaceDestroyTime; they stay
     * empty strings until then and are sent as they are by getExtraParams.
     */
    public String surfaceCreateTime;
    public String surfaceDestroyTime;
    /**
     * Set through setDumpId and reported as a string by getLanguage.
     */
    public long dumpId;
    /**
     * Starts at 0 and has no setter here; it selects the constants in getRegion, getHost and
     * getRestUploadUrl, and the value 1 forces isNightMode to false.
     */
    public int serverType;
    /**
     * Set by clearCache; release measures elapsed milliseconds from it, so before any clearCache
     * the logged figure is the full epoch time.
     */
    public long dumpStartTime;
    public Context context;

    /**
     * debugMode is first cleared and only assigned from the parameter at the end; versionOverride
     * is set only for a non-null argument.
     */
    public MapDumpDataSource(Context context, String versionOverride, boolean debugMode) {
        serverType = 0;
        internalPath = null;
        dumpStartTime = 0;
        surfaceCreateTime = "";
        surfaceDestroyTime = "";
        this.debugMode = false;
        dumpId = 0;
        this.context = context;
        PackageManager packageManager = context.getPackageManager();
        Logger2.debug("[MapDumpDataSourceControler]", "MapDumpDataSourceControler");
        try {
            // If the package lookup fails, the exception is printed and packageInfo keeps null;
            // getAccessKey (without an override) and getReadTimeout read its fields.
            this.packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int code = this.packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The base directory is created up front so later subdirectories such as dumpcrash can be
        // made under it.
        File internalDir = new File(StorageHelper.getInstance().getBasePath());
        if(!internalDir.exists()) {
            internalDir.mkdirs();
        }
        this.internalPath = internalDir.getAbsolutePath();
        if(versionOverride != null) {
            this.versionOverride = versionOverride;
        }

        String hostname = context.getPackageName();
        this.debugMode = debugMode;
    }

    public static String decodeBase64(String input) {
        try {
            // Flag 0 is Base64.DEFAULT; any exception, including invalid input or a null argument,
            // yields an empty string instead of propagating.
            input = new String(Base64.decode(input.getBytes("UTF-8"), 0));
            return input;
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getAppVersion() {
        Logger2.debug("[MapDumpDataSourceControler]", "getDiv");
        return NetworkParam.getAutoDiv();
    }

    public void setVersionOverride(String versionOverride) {
        this.versionOverride = versionOverride;
    }

    @Override
    public String getChannel() {
        Logger2.debug("[MapDumpDataSourceControler]", "getTaobaoID");
        return NetworkParam.getTaobaoId();
    }

    /**
     * Copies values into SoFileUtil using the pairings in the calls below, which do not match by
     * name. For example, setIsn receives getServerUrl (NetworkParam.getIsn) and setSessionId
     * receives getDeviceModel (the session id).
     */
    public void updateCrashParams() {
        Logger2.debug("[MapDumpDataSourceControler]", "updateCrashParam");
        SoFileUtil.setAdiu(this.getAdiu());
        SoFileUtil.setDiu(this.getDiu());
        SoFileUtil.setSignature(this.getUpdateUrl());
        SoFileUtil.setIsn(this.getServerUrl());
        SoFileUtil.setSessionId(this.getDeviceModel());
        SoFileUtil.setTaobaoId(this.getChannel());
        SoFileUtil.setDic(this.getLocale());
        SoFileUtil.setDiv(this.getAppVersion());
        SoFileUtil.setDibv(this.getOsVersion());
    }

    @Override
    public boolean isDebugMode() {
        // Constant true, independent of the debugMode field.
        return true;
    }

    @Override
    public boolean isCrashReportEnabled() {
        return AppConfigDefaults.isCrashReportEnabled(this);
    }

    @Override
    public int getVersionCode() {
        Logger2.debug("[MapDumpDataSourceControler]", "getCheckNetWork");
        // Reports the network type of the application returned by getApplication, via
        // AutoNetworkUtil.
        return AutoNetworkUtil.getNetWorkType(this.getApplication());
    }

    @Override
    public String getDeviceModel() {
        String sessionID = "";

        try {
            // Any exception from NetworkParam yields an empty string, as in getServerUrl and
            // getAdiu.
            sessionID = String.valueOf(NetworkParam.getSessionId());
        }catch (Exception e) {
            sessionID = "";
        }

        return sessionID;
    }

    @Override
    public int getNetworkType() {
        Logger2.debug("[MapDumpDataSourceControler]", "getUploadParamProduct");
        return 4;
    }

    @Override
    public boolean isOfflineMode() {
        return true;
    }

    @Override
    public String getImei() {
        // Returns the total memory text from DeviceInfo2.
        String memory = DeviceInfo2.totalMemoryText();
        Logger2.debug("[MapDumpDataSourceControler]", "getMemorySize = {?}", new Object[] {
                memory });
        return memory;
    }

    @Override
    public String getSdkVersion() {
        // Returns the crash dump directory path, creating the directory if it is missing.
        return getCrashBasePath();
    }

    @Override
    public boolean isTestEnvironment() {
        return true;
    }

    @Override
    public int getProcessId() {
        return 120;
    }

    @Override
    public String getUserId() {
        String manufacture = DeviceInfo2.getManufacturer();
        Logger2.debug("[MapDumpDataSourceControler]", "getManufacture = {?}", new Object[] { manufacture });
        return manufacture;
    }

    @Override
    public String getToken() {
        String screen = DeviceInfo2.screenResolution();
        Logger2.debug("[MapDumpDataSourceControler]", "getResolution = {?}", new Object[] { screen });
        return screen;
    }

    @Override
    public int getScreenWidth() {
        return 2;
    }

    @Override
    public String getBrand() {
        // Joins CPU hardware, core count and frequency range with slashes.
        return DeviceInfo2.getCpuHardware() + "/" + DeviceInfo2.getCpuCoreCountText() + "/" + DeviceInfo2.getCpuFreqRange();
    }

    @Override
    public String getOsVersion() {
        Logger2.debug("[MapDumpDataSourceControler]", "getDibv");
        return NetworkParam.getDibv();
    }

    @Override
    public boolean isForceDumpHeap() {
        Logger2.debug("[MapDumpDataSourceControler]", "isForceDumpHeap");
        return false;
    }

    @Override
    public boolean isAutoUpdate() {
        return true;
    }

    @Override
    public String getSessionId() {
        String featureCode = "";
        try {
            // Reads a string from native adapter configuration; any exception yields an empty
            // string.
            featureCode = AndroidAdapterConfiger.nativeGetStringValue(5002);
        } catch(Exception e) {
            featureCode = "";
        }
        Logger2.debug("[MapDumpDataSourceControler]", "getFeatureCode = {?}", new Object[] { featureCode });

        return featureCode;
    }

    @Override
    public Map getExtraParams() {
        // The helpers fill one map in a fixed order. The three memory figures and two surface
        // times are always present. The other helpers add a key only when their source has data
        // and swallow any Throwable, so one failing diagnostic does not stop the rest.
        HashMap map = new HashMap();
        putMemoryInfo(map);
        putSurfaceTimes(map);
        putCrashReason(map);
        putRuntimeDetector(map);
        putDeviceAdapterVersion(map);
        putRuntimeInfo(map);
        if(!map.isEmpty())
            return map;
        else return null;
    }

    @Override
    public int getRetryCount() {
        return 30;
    }

    @Override
    public boolean isLogEnabled() {
        boolean isConnected = false;
        NetworkInfo info;
        Logger2.debug("[MapDumpDataSourceControler]", "isInternetConnected");

        try {
            // Any Throwable while reaching the ConnectivityManager, including an unset
            // application, counts as not connected.
            info = AutoNetworkUtil.getConnectivityManager(JNIContext.getInstance().getApplication().getApplicationContext()).getActiveNetworkInfo();
        } catch (Throwable e){
            info = null;
        }

        if(info != null) {
            Logger2.debug("[MapDumpDataSourceControler]", "getUploadCrashDir:isConne={?}", new Object[]{Boolean.valueOf(NetworkInfo.State.CONNECTED == info.getState())});
            // True only for the CONNECTED state; a connecting state or no active network gives
            // false.
            isConnected = NetworkInfo.State.CONNECTED == info.getState();
        }
        return isConnected;
    }

    @Override
    public String getCityCode() {
        Logger2.debug("[MapDumpDataSourceControler]", "getOperatorName");
        // Returns the SIM operator, the same value as getCarrier.
        return AutoNetworkUtil.getSimOperator(this.getApplication());
    }

    @Override
    public int getTimeoutMillis() {
        Logger2.debug("[MapDumpDataSourceControler]", "getCurrentCity");
        // Returns the current city adcode from the native layer.
        return GAdaAndroid.nativeGetCurrentCityAdCode();
    }

    @Override
    public String getRegion() {
        Logger2.debug("[MapDumpDataSourceControler]", "getUploadParamKey");
        String key = this.serverType == 2 ? "" : "";

        // Decodes twice; a decode failure at either pass yields an empty string.
        key = decodeBase64(key);
        key = decodeBase64(key);

        return key;
    }

    @Override
    public Application getApplication() {
        Logger2.debug("[MapDumpDataSourceControler]", "getApplication");
        // Taken from JNIContext rather than the constructor's context, so it depends on JNIContext
        // holding an application.
        return JNIContext.getInstance().getApplication();
    }

    @Override
    public String getFileDigest(File file) {
        String hostname = "";
        hostname = decodeBase64(hostname);
        hostname = decodeBase64(hostname);
        hostname = "https://" + hostname;
        // The https-prefixed host and the file go to DumpUrlBuilder, which forms the upload URL.
        String uploadUrl = new DumpUrlBuilder().buildUploadUrl(hostname, file);
        Logger2.debug("[MapDumpDataSourceControler]", "getUploadUrl={?}", new Object[]{uploadUrl});
        return uploadUrl;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getUpdateUrl() {
        return TmcDispatchConfig.buildSignature();
    }

    @Override
    public int getLaunchCount() {
        return 100;
    }

    @Override
    public String getLogPath() {
        Logger2.debug("[MapDumpDataSourceControler]", "getExternalStoragePath");
        return null;
    }

    @Override
    public String getAppKey() {
        return "17020";
    }

    @Override
    public boolean isSilentMode() {
        return isCertificateAuthorityRequired();
    }

    @Override
    public String getServerUrl() {
        String serverIsn = "";

        try {
            serverIsn = NetworkParam.getIsn();
        } catch(Exception e) {
            serverIsn = "";
        }

        return serverIsn;
    }

    @Override
    public File getCacheDir() {
        Logger2.debug("[MapDumpDataSourceControler]", "getDumpHprofDataFile");
        // Places minimap.log inside the crash dump directory, creating that directory if needed.
        return new File(this.getCrashBasePath(), "minimap.log");
    }

    @Override
    public File getFilesDir() {
        Logger2.debug("getUploadCrashDir:rootPath={?}", internalPath);
        // The upload directory is a sibling of the log root: for a log root <base>/log the result
        // is <base>/uploadcrash, and both directories are created if missing.
        File cacheFile = new File(PathUtils.getLogRootPath());
        if(!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        cacheFile = new File(cacheFile.getParent(), "uploadcrash");
        if(!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return cacheFile;
    }

    @Override
    public int getMaxCacheSize() {
        return 5;
    }

    @Override
    public boolean isNightMode() {
        Logger2.debug("[MapDumpDataSourceControler]", "origin isDebug = {?}", new Object[] {
                Boolean.FALSE });
        // True when the debug marker file exists in storage, but serverType 1 forces false.
        boolean isDebug = StorageHelper.getInstance().fileExists("amap_local_debug_mode.txt");
        if(this.serverType == 1) {
            isDebug = false;
        }
        Logger2.debug("[MapDumpDataSourceControler]", "at the end isDebug = {?}", new Object[] { Boolean.valueOf(isDebug) });
        return isDebug;
    }

    @Override
    public boolean onUncaughtException(Thread thread, Throwable throwable, String reason)
    {
        // Logs the throwable, the reason and a stack trace of the current call. In debugMode it
        // also makes a native call whose result is discarded, catching any Throwable. It always
        // returns true.
        Logger2.debug("[MapDumpDataSourceControler]", "onDumpStartEx throwable: " + throwable + "\uFF0C s: " + reason + ", " + Log.getStackTraceString(new Throwable()));
        if (debugMode) {
            try {
                GAdaAndroid.nativeGetCurrentCityAdCode();
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public String getAdiu() {
        String adiu = "";

        try {
            adiu = NetworkParam.getAdiu();
        } catch(Exception e) {
            adiu = "";
        }

        return adiu;
    }

    @Override
    public String getDiu() {
        Logger2.debug("[MapDumpDataSourceControler]", "getDiu");
        return NetworkParam.getDiu();
    }

    @Override
    public String getHost() {
        Logger2.debug("[MapDumpDataSourceControler]", "getUploadParamSecurityCode");
        String host = serverType == 2 ? "" : "";
        host = decodeBase64(host);
        host = decodeBase64(host);
        return host;
    }

    @Override
    public String getRouteKey() {
        // Returns the CA certificates path read from native configuration.
        return readCaCertsPath();
    }

    @Override
    public String getLanguage() {
        return String.valueOf(dumpId);
    }

    @Override
    public int getPort() {
        return 10;
    }

    @Override
    public String getMapKey() {
        String model = DeviceInfo2.getModel();
        Logger2.debug("[MapDumpDataSourceControler]", "getModel = {?}", new Object[] { model });
        return model;
    }

    @Override
    public boolean isProxyEnabled() {
        return AppConfigDefaults.isProxyEnabled(this);
    }

    @Override
    public void clearCache() {
        Logger2.debug("[MapDumpDataSourceControler]", "onDumpStart");
        // Records the dump start for release's elapsed-time log, then ensures the proc_mode marker
        // file exists.
        dumpStartTime = System.currentTimeMillis();
        createProcModeFile();
    }

    @Override
    public String getProxyHost() {
        TurboDiagnose turboDiagnoseInstance = TurboDiagnose.getInstance();
        // Notifies TurboDiagnose of the crash first, then returns its log content.
        turboDiagnoseInstance.onCrash();
        return turboDiagnoseInstance.getLogContent();
    }

    @Override
    public int getProxyPort() {
        return 30;
    }

    @Override
    public String getLocale() {
        Logger2.debug("[MapDumpDataSourceControler]", "getDic");
        return NetworkParam.getDic();
    }

    @Override
    public String getAccessKey() {
        Logger2.debug("[MapDumpDataSourceControler]", "getVersionName");
        // A version override takes priority over the installed package's versionName.
        if(versionOverride != null) {
            return this.versionOverride;
        }
        return this.packageInfo.versionName;
    }

    public final void createProcModeFile() {
        // Without a context nothing is created.
        if(context == null) {
            return;
        }
        // The marker goes in the device-protected storage data directory; an existing file is left
        // as it is, and an IOException on creation is ignored.
        String mode = JNIContext.getInstance().getDeviceProtectedContext(this.context).getApplicationInfo().dataDir + "/";
        File modeFile = new File(mode + "proc_mode");
        if(!modeFile.exists()) {
            try {
                modeFile.createNewFile();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public String getSecretKey() {
        Logger2.debug("[MapDumpDataSourceControler]", "getBuildPlatform = {?}", new Object[] { "" });
        return "";
    }

    @Override
    public boolean isDownloadOnWifi() {
        // Mirrors the debugMode flag set in the constructor.
        return debugMode;
    }

    public final void putRuntimeDetector(Map map) {
        try {
            if (TurboDiagnose.getInstance().isEnabled()) {
                map.put("RuntimeDetector", "1");
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void setMuted(boolean mute) {
    }

    public final void putMemoryInfo(Map map) {
        // Runtime figures in bytes, stored as decimal strings.
        map.put("maxMemory", String.valueOf(Runtime.getRuntime().maxMemory()));
        map.put("freeMemory", String.valueOf(Runtime.getRuntime().freeMemory()));
        map.put("totalMemory", String.valueOf(Runtime.getRuntime().totalMemory()));
    }

    @Override
    public int getConnectTimeout() {
        return 2;
    }

    public final String readCaCertsPath() {
        String certsPath = AndroidAdapterConfiger.nativeGetStringValue(5004);
        Logger2.debug("[MapDumpDataSourceControler]", "get caCertsPath = {?}", new Object[] { certsPath });
        return certsPath;
    }

    @Override
    public int getReadTimeout() {
        Logger2.debug("[MapDumpDataSourceControler]", "getVersionCode");
        // Returns the installed package's versionCode.
        return this.packageInfo.versionCode;
    }

    public final String getCrashBasePath() {
        // Returns internalPath plus "/dumpcrash/" with a trailing slash, creating the directory if
        // missing and logging whether mkdirs succeeded.
        String crashBasePath = internalPath + "/dumpcrash/";
        File file = new File(crashBasePath);
        if(!file.exists()) {
            Logger2.debug("[MapDumpDataSourceControler]", "", new Object[] { Boolean.valueOf(file.mkdirs()) });
        }
        Logger2.debug("[MapDumpDataSourceControler]", "getCrashBasePath {?}", new Object[] { crashBasePath });
        return crashBasePath;
    }

    @Override
    public void reset() {
    }

    public final void putCrashReason(Map map) {
        try {
            String reason = CrashBridge.getCrashReason();
            // Empty reasons are skipped; any Throwable from the bridge, including a null reason,
            // leaves the map unchanged.
            if (!reason.isEmpty()) {
                Log.i("CrashReason", "content=" + reason);
                map.put("CrashReason", reason);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public int getThreadCount() {
        return 30;
    }

    public final void putRuntimeInfo(Map map) {
        try {
            String runtime = AutoLoader.getInstance().getRuntimeInfo();
            if (!TextUtils.isEmpty(runtime)) {
                map.put("runtime", runtime);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public int getBufferSize() {
        return 2;
    }

    public final void putSurfaceTimes(Map map) {
        // Both keys are always written, as empty strings until the update methods have run.
        map.put("SurfaceCreate", surfaceCreateTime);
        map.put("SurfaceDestroy", surfaceDestroyTime);
    }

    @Override
    public boolean isEncrypted() {
        return AppConfigDefaults.isEncrypted(this);
    }

    public final void putDeviceAdapterVersion(Map map) {
        try {
            if (DeviceAdapterManager.getInstance().hasData()) {
                // The adapter update time is added only when DeviceAdapterManager reports data.
                map.put("DeviceAdapterVersion", DeviceAdapterManager.getInstance().getUpdateTime());
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public String getRestUploadUrl() {
        Logger2.debug("[MapDumpDataSourceControler]", "getRestUploadUrl");
        // The constant is chosen by serverType (1, 2 or any other value), then decoded twice like
        // getHost.
        String uploadUrl = serverType == 1 ? "" : serverType == 2 ? "" : "";
        uploadUrl = decodeBase64(uploadUrl);
        uploadUrl = decodeBase64(uploadUrl);
        return uploadUrl;
    }

    public final boolean isCertificateAuthorityRequired() {
        // Reads the IsNeedCertificateAuthority flag from ConfigManager2, false when unset;
        // isSilentMode returns it.
        boolean isRequired = ConfigManager2.getInstance().getBoolean("IsNeedCertificateAuthority", false);
        Logger2.debug("[MapDumpDataSourceControler]", "isNeedCertificateAuthorityFromAL = {?}", new Object[] { Boolean.valueOf(isRequired)});
        return isRequired;
    }

    @Override
    public String getDeviceId() {
        return NetworkParam.getDeviceId();
    }

    @Override
    public String getCarrier() {
        return AutoNetworkUtil.getSimOperator(this.getApplication());
    }

    @Override
    public String getUserAgent() {
        // Combines the platform release and the device model from android.os.Build.
        return "Android " + android.os.Build.VERSION.RELEASE + "; " + android.os.Build.MODEL;
    }

    /** No optional crash-tool feature is switched on by this source. */
    @Override
    public boolean isFeatureEnabled() {
        return false;
    }

    /** Debug logging in debug mode, info otherwise (android.util.Log levels). */
    @Override
    public int getLogLevel() {
        return this.debugMode ? Log.DEBUG : Log.INFO;
    }

    @Override
    public String getInternalStoragePath() {
        Logger2.debug("[MapDumpDataSourceControler]", "getInternalStoragePath");
        return this.internalPath;
    }

    public void updateSurfaceCreateTime() {
        // Uses a new SimpleDateFormat on each call, in the device's default time zone and with
        // millisecond precision.
        surfaceCreateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    @Override
    public String getLibSoPath() {
        Logger2.debug("[MapDumpDataSourceControler]", "getLibSoPath");
        return PathUtils.getNativeLibraryDir();
    }

    public void updateSurfaceDestroyTime() {
        surfaceDestroyTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    @Override
    public void release() {
        // Logs the milliseconds elapsed since the last clearCache.
        Logger2.debug("onDumpEnd used:{?}", new Object[]{String.valueOf(System.currentTimeMillis() - dumpStartTime)});
    }

    public void setDumpId(long selfId) {
        dumpId = selfId;
    }
}
