/*
 * Runs a native self-update through one shared instance and records where updated libraries,
 * resources and gframe files live. The constructor fixes directory and module names, turns on
 * debug logging when an upLog file exists on external storage, and wraps the default
 * uncaught-exception handler. startUpdate goes ahead only when a flag file exists in the private
 * data directory, may start a background service, and then calls runUpdate. runUpdate loads the
 * native modules through init, hands paths to AndroidUpdate, and reads its RltInfo result to fill
 * libPath, hmiPath and gframePath under <private>/AutoUpdate/run/. Getters probe those directories
 * once each, and the WithVerCheck variants return an empty string when no available stored version
 * matches the installed APK.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.autonavi.amapauto.bootstrap.AndroidUpdate;
import com.autonavi.amapauto.bootstrap.UpdateSevices;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class UpdateManager extends BaseTask {

    public final String tag = "UpdateMng";
    public Context context;
    /**
     * Set only by init once the modules are loaded; runUpdate stops early while this is false.
     */
    public boolean isInit = false;
    /**
     * startUpdate clears this after it starts the background service, so runUpdate then skips
     * AndroidUpdate.EnableUpdateProc.
     */
    public boolean updateProcEnabled = true;
    /**
     * The parent of a directory created by getDir on the context from DirectBootContextUtil2.
     * Several methods resolve it lazily and in the same way, so all of them arrive at one root.
     */
    public String privatePath = null;
    public String libPath = null;
    public String hmiPath = null;
    public String gframePath = null;
    /**
     * Starts as the external storage root; runUpdate replaces it with updatePath when that
     * directory exists.
     */
    public String sdPath;
    /**
     * Null until setExternalFilesDir runs, and passed as is to AndroidUpdate.Init and
     * AndroidUpdate.Exec.
     */
    public String defPath = null;
    /**
     * Set by runUpdate when the native result succeeds, or by checkNeedUpdate when any run
     * directory is found. Nothing shown here clears it again.
     */
    public boolean needUpdate = false;
    public Object assets = null;
    public BaseTaskVersion dexUpdater = new BaseTaskVersion();
    /**
     * Keeps insertion order, so native libraries load in the order initModuleMap adds them. A
     * value of 0 means not loaded yet and 1 means loaded.
     */
    public LinkedHashMap moduleMap = null;
    public boolean serviceFailed = false;

    public boolean debugEnabled = false;

    public final String upLogFileName = "upLog";

    /**
     * Holds the last line of ConfigPath.txt, which readUpdatePathFile reads once.
     */
    public String updatePath = null;
    public File configFile = null;

    public boolean autoStart = true;
    /**
     * Once one of these check flags is true, the matching getter returns its cached field and no
     * longer looks at the disk.
     */
    public boolean libPathChecked = false;
    /**
     * Must be set before init, because initModuleMap reads it to decide whether to register every
     * module or only UpdateMng.
     */
    public boolean skipModules = false;

    public boolean gframePathChecked = false;
    public boolean hmiPathChecked = false;
    public final String logDirName;
    public final String updateFlagFileName;
    public final String procModeFileName;
    public final String configPathFileName;
    public final String userDataDirName;
    public boolean procRoleEnabled = false;
    public final String deviceModel;
    public final String androidVersion;
    public final String systemLib64Path;
    public final String systemLibPath;
    public final String dexDirName;
    public final String libDirName;
    public final String resDirName;
    public final String gframeDirName;
    public final String appDirName;
    public String runDirName;
    public final String updateMngModule;
    public final String squirrelModule;
    public final String opensslModule;
    public final String oslMnnModule;
    public final String baseUtilsModule;
    public final String netModule;
    public final String comm3rdModule;
    public final String platformModule;
    public final String selfUpdateModule;
    public final String versionLibName;
    public final String runDir;

    public UpdateManager() {
        appDirName = "amapauto9";
        logDirName = "Log";
        userDataDirName = "UserData";
        gframeDirName = "gframe";
        resDirName = "res";
        libDirName = "lib";
        dexDirName = "dex";
        deviceModel = "BLA-AL00";
        androidVersion = "8.0.0";
        systemLibPath = "/system/lib/";
        systemLib64Path = "/system/lib64/";
        updateFlagFileName = "SelfUpdateFlag.txt";
        procModeFileName = "proc_mode";
        configPathFileName = "ConfigPath.txt";
        selfUpdateModule = "SelfUpdate";
        platformModule = "GPlatformInterface";
        comm3rdModule = "GComm3rd";
        netModule = "GNet";
        baseUtilsModule = "base_utils";
        oslMnnModule = "OSL_MNN";
        opensslModule = "openssl";
        squirrelModule = "GSQuirrel";
        updateMngModule = "UpdateMng";
        versionLibName = "libcmb_GVersion.so";
        runDir = "AutoUpdate/run/";
        String sdBasePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        this.sdPath = sdBasePath;
        // Debug output is enabled only when <sd>/<appDir>/Log/upLog exists. This is checked once,
        // at construction.
        if (sdBasePath != null && new File(sdBasePath + File.separator + appDirName + File.separator + "Log", upLogFileName).exists()) {
            this.debugEnabled = true;
        }
        this.moduleMap = new LinkedHashMap();
        this.runDirName = runDir;
        // The instanceof test keeps a second construction from wrapping the wrapper. When no
        // default handler is installed, nothing is set.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        if ((previousHandler != null) && !(previousHandler instanceof UncaughtHandlerWrapper)) {
            UncaughtHandlerWrapper guardedHandler = new UncaughtHandlerWrapper(previousHandler);
            Thread.setDefaultUncaughtExceptionHandler(guardedHandler);
        }
    }

    public static void notifyEvent(int event, int arg) {
    }

    /**
     * The instance is built when InstanceHolder is first initialised, and JVM class initialisation
     * ensures that happens once.
     */
    public static UpdateManager getInstance() {
        return InstanceHolder.get();
    }

    public void debugLog(String msg) {
        if (this.debugEnabled && msg != null) {
            NativeBridge.writeLog(this.selfUpdateModule, msg);
        }
    }

    /**
     * Reports to the native side only when startBackgroundService failed earlier; startUpdate
     * calls it after runUpdate.
     */
    public final void notifyServiceFail() {
        if (this.serviceFailed) {
            Log.d(this.selfUpdateModule, "startService Fail");
            AndroidUpdate.NotifyServiceFail();
        }
    }

    /**
     * The version name, or "" when the package lookup throws, is always pushed to
     * AndroidUpdate.SetVerCode before being returned.
     */
    public final String readVersionName(Context targetContext) {
        PackageManager packageManager = targetContext.getPackageManager();
        String versionCode = "";
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(targetContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                versionCode = packageInfo.versionName;
                debugLog("versioncode=" + versionCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AndroidUpdate.SetVerCode(versionCode);
        return versionCode;
    }

    /**
     * Stores the context and fills privatePath only when it is null or empty. A failed lookup
     * resets it to null so later calls can try again.
     */
    public void setContext(Context targetContext) {
        debugLog("setContext");
        if (targetContext != null) {
            this.context = targetContext;
            if (this.privatePath == null || "".equals(this.privatePath)) {
                try {
                    this.privatePath = DirectBootContextUtil2.getInstance().getDeviceProtectedContext(targetContext).getDir("", Context.MODE_PRIVATE).getParent();
                } catch (Exception e) {
                    this.privatePath = null;
                    debugLog("context.getDir fail:" + e.getMessage());
                }
            }
        }
    }

    /**
     * The argument is joined directly with "CppUpdate/", so it needs a trailing separator:
     * "/x/files/" gives "/x/files/CppUpdate/".
     */
    public void setExternalFilesDir(String externalDir) {
        Log.d(this.selfUpdateModule, "setExternalFilesDir : " + externalDir);
        this.defPath = externalDir + "CppUpdate/";
    }

    /**
     * The flag only takes effect on the next runUpdate, which calls AndroidUpdate.SetProcRole.
     */
    public void enableProcRole() {
        this.procRoleEnabled = true;
        NativeBridge.setProcMode(false);
    }

    /**
     * From API 26 on, startForegroundService is used. Any exception returns false and sets
     * serviceFailed for notifyServiceFail.
     */
    public boolean startBackgroundService(Context targetContext) {
        boolean started = true;
        try {
            Intent serviceIntent = new Intent(targetContext, UpdateSevices.class);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.O) {
                debugLog("startAutoBackgroundService startForegroundService");
                targetContext.startForegroundService(serviceIntent);
            } else {
                debugLog("startAutoBackgroundService startService");
                targetContext.startService(serviceIntent);
            }
        } catch (Exception e) {
            started = false;
            Log.d(this.selfUpdateModule, "start service fail:" + e.getMessage());
            this.serviceFailed = true;
        }
        return started;
    }

    /**
     * Returns false without running anything when privatePath cannot be resolved or
     * SelfUpdateFlag.txt is absent. Otherwise it ignores runUpdate's result and returns true.
     */
    public boolean startUpdate(Context context, Bundle bundle) {
        this.context = context;
        ensurePrivatePath();
        if (this.privatePath == null) {
            Log.d(this.selfUpdateModule, "startUpdate data path is NULL");
            return false;
        }
        File flagFile = new File(this.privatePath, updateFlagFileName);
        if (flagFile.exists()) {
            debugLog("startUpdate");
            if (this.privatePath == null) {
                this.privatePath = DirectBootContextUtil2.getInstance().getDeviceProtectedContext(context).getDir("libs", Context.MODE_PRIVATE).getParent();
            }

            if (this.privatePath != null) {
                File procModeFile = new File(this.privatePath, procModeFileName);
                // A proc_mode file asks for the background service. If the service fails to start,
                // the file is deleted; if it starts, the update process is not enabled in
                // runUpdate.
                if (procModeFile.exists()) {
                    if (!startBackgroundService(context)) {
                        procModeFile.delete();
                    } else {
                        updateProcEnabled = false;
                    }
                }
            }
            runUpdate(context, bundle);
            notifyServiceFail();
            return true;
        }
        Log.d(this.selfUpdateModule, "startUpdate : SelfUpdateFlag.txt is not exit in data Path");
        return false;
    }

    /**
     * Does nothing without a context. Because getDir("libs") is followed by getParent, the result
     * is the same root as getDir("").
     */
    public final void ensurePrivatePath() {
        if (this.context != null && this.privatePath == null) {
            this.privatePath = DirectBootContextUtil2.getInstance().getDeviceProtectedContext(this.context).getDir("libs", Context.MODE_PRIVATE).getParent();
        }
    }

    public void notifyFirstForeground() {
        Log.d(this.selfUpdateModule, "NotifyFirstForeground");
        AndroidUpdate.NotifyFirstForeground();
    }

    /**
     * Ignored when either the path or the context is missing.
     */
    public void applyUpdatePath(String path) {
        if (path != null && this.context != null) {
            AutoAppUpdateUtil.installDownloadedApk(path, this.context);
        }
    }

    /**
     * Only affects a later init call. With true, the module map holds just UpdateMng.
     */
    public boolean setVerCheckDisabled(boolean skipCheck) {
        this.skipModules = skipCheck;
        return true;
    }

    /**
     * Order matters here: the native state is set up and modules are loaded first, then paths go
     * to AndroidUpdate.SetPath before AndroidUpdate.Exec, and only after Exec is RltInfo read. It
     * returns false only when init has not succeeded.
     */
    public boolean runUpdate(Context context, Bundle bundle) {
        NativeBridge.setUpdating(true);
        NativeBridge.initContext(context);
        this.dexUpdater.initWithBundle(context, bundle);
        // init loads the native libraries, so a failure there leaves isInit false and the method
        // returns before touching AndroidUpdate paths.
        if (!isInit) {
            init(context);
        }
        boolean hasDexRlt = false;
        if (!isInit) {

            debugLog("update: not init");
            return false;
        }
        if (context != null) {
            try {
                this.assets = context.getAssets();
            } catch (NullPointerException e) {
                this.assets = null;
                debugLog("GetAsserts fail:" + e.getMessage());
            }
        }
        if (this.privatePath == null || "".equals(this.privatePath)) {
            try {
                this.privatePath = DirectBootContextUtil2.getInstance().getDeviceProtectedContext(context).getDir("", Context.MODE_PRIVATE).getParent();
            } catch (Exception e) {
                debugLog("getPrivatePath fail:" + this.privatePath + "exception:" + e.getMessage());
            }
        }
        if (this.updatePath == null) {
            readUpdatePathFile();
        }
        // When the configured directory exists, it replaces sdPath and is passed as both the
        // second and third SetPath arguments.
        if (this.updatePath != null && !"".equals(this.updatePath) && this.updatePath != this.sdPath) {
            if (new File(this.updatePath).exists()) {
                this.sdPath = this.updatePath;
            } else {
                Log.d(this.selfUpdateModule, "updatePath is not exist,path:" + this.updatePath);
            }
        }
        Log.d(this.selfUpdateModule, "SelfUpdate config");
        String strSystemSoPath = context.getApplicationInfo().nativeLibraryDir;
        if (strSystemSoPath != null) {
            // When libUpdateMng.so is not in the app's native library dir, the system dir is used
            // instead. For example, a 64-bit ABI gives "/system/lib64/".
            File file = new File(strSystemSoPath, "libUpdateMng.so");
            if (!file.exists()) {
                debugLog("system path not in path " + strSystemSoPath);
                if (AbiUtil.is64Bit()) {
                    strSystemSoPath = systemLib64Path;
                } else {
                    strSystemSoPath = systemLibPath;
                }
            }
            debugLog("final system path : " + strSystemSoPath);
        }
        if (this.procRoleEnabled) {
            AndroidUpdate.SetProcRole();
        }
        if (this.updateProcEnabled) {


            AndroidUpdate.EnableUpdateProc();
        }

        AndroidUpdate.SetPath(this.privatePath, this.sdPath, this.sdPath, strSystemSoPath);
        readVersionName(context);
        AndroidUpdate.Exec(this.defPath);
        // Only a status of 1 leads to checking for a dex run directory; the result is just logged.
        int checkRlt = this.dexUpdater.checkVersionStatus(null);
        if (1 == checkRlt) {
            boolean hasUpdate = hasDexUpdate();
            hasDexRlt = hasUpdate;
            debugLog("dex update rlt=" + hasDexRlt + " dex Update Rlt=" + checkRlt);
        } else {
            debugLog("dex update rlt=" + false + " dex Update Rlt=" + checkRlt);
        }
        // Each path is set only when the native result names one and BaseSingletonHolder reports
        // the matching directory. The path is built from privatePath, not from RltInfo, e.g.
        // <private>/AutoUpdate/run/lib/.
        if (AndroidUpdate.RltInfo != null && AndroidUpdate.RltInfo.bRlt) {
            this.needUpdate = true;
            if (AndroidUpdate.RltInfo.strConfPath != null && !AndroidUpdate.RltInfo.strConfPath.equals("") && BaseSingletonHolder.getInstance().getResDir() != null) {
                this.hmiPath = this.privatePath + File.separator + this.runDirName + this.resDirName + File.separator;
                debugLog("update confPath:" + this.hmiPath);
            }
            if (AndroidUpdate.RltInfo.strLibPath != null && !AndroidUpdate.RltInfo.strLibPath.equals("") && BaseSingletonHolder.getInstance().getLibDir() != null) {
                this.libPath = this.privatePath + File.separator + this.runDirName + this.libDirName + File.separator;
                debugLog("update LibPath:" + this.libPath);
            }
            if (AndroidUpdate.RltInfo.strGFramePath != null && !AndroidUpdate.RltInfo.strGFramePath.equals("") && BaseSingletonHolder.getInstance().getGframeDir() != null) {
                this.gframePath = this.privatePath + File.separator + this.runDirName + this.gframeDirName + File.separator;
                debugLog("update strGFramePath:" + this.gframePath);
            }
            debugLog("need update=" + this.needUpdate);
        }
        return true;
    }

    public Object getAssets() {
        return this.assets;
    }

    /**
     * Returns null when there is no context or when the extracted dex directory cannot be found.
     */
    public String getBasePath() {
        if (this.context != null) {
            try {
                return PatchFileUtil.getExtractedDexDir(this.context);
            } catch (IOException e) {
                debugLog("getBasePath fail:" + e.getMessage());
            } catch (IllegalArgumentException e) {
                debugLog("getBasePath fail:" + e.getMessage());
            }
        }
        return null;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * When runUpdate has already set gframePath, the disk check is skipped. After the first call,
     * a directory created later is not picked up.
     */
    public String getGframePath() {
        if (!this.gframePathChecked) {
            ensurePrivatePath();
            if (this.gframePath == null && this.privatePath != null) {
                String candidate = this.privatePath + File.separator + this.runDirName + this.gframeDirName + File.separator;
                if (new File(candidate).exists()) {
                    this.gframePath = candidate;
                }
            }
            this.gframePathChecked = true;
        }
        Log.d(LogTags.TAG, "getGframePath return :" + this.gframePath);
        return this.gframePath;
    }

    /**
     * An empty string means a version mismatch, while null still means no gframe run directory was
     * found.
     */
    public String getGframePathWithVerCheck() {
        if (isVersionMismatch()) {
            Log.d(LogTags.TAG, "getGframePathWithVerCheck :isErrorMatchScense return empty string");
            return "";
        }
        Log.d(LogTags.TAG, "getGframePathWithVerCheck return getGframePath");
        return getGframePath();
    }

    /**
     * Works like getGframePath, but for the res run directory.
     */
    public String getHmiPath() {
        if (!this.hmiPathChecked) {
            ensurePrivatePath();
            if (this.hmiPath == null && this.privatePath != null) {
                String candidate = this.privatePath + File.separator + this.runDirName + this.resDirName + File.separator;
                if (new File(candidate).exists()) {
                    this.hmiPath = candidate;
                }
            }
            this.hmiPathChecked = true;
        }
        Log.d(LogTags.TAG, "getHmiPath return :" + this.hmiPath);
        return this.hmiPath;
    }

    public String getHmiPathWithVerCheck() {
        if (isVersionMismatch()) {
            Log.d(LogTags.TAG, "getHmiPathWithVerCheck :isErrorMatchScense return empty string");
            return "";
        }
        Log.d(LogTags.TAG, "getHmiPathWithVerCheck return getGframePath");
        return getHmiPath();
    }

    /**
     * Works like getGframePath, but for the lib run directory.
     */
    public String getLibPath() {
        if (!this.libPathChecked) {
            ensurePrivatePath();
            if (this.libPath == null && this.privatePath != null) {
                String candidate = this.privatePath + File.separator + this.runDirName + this.libDirName + File.separator;
                Log.d(LogTags.TAG, "getLibPath libpath :" + candidate);
                if (new File(candidate).exists()) {
                    this.libPath = candidate;
                }
            }
            this.libPathChecked = true;
        }
        Log.d(LogTags.TAG, "getLibPath return :" + this.libPath);
        return this.libPath;
    }

    public String getLibPathWithVerCheck() {
        if (isVersionMismatch()) {
            Log.d(LogTags.TAG, "getLibPathWithVerCheck: isErrorMatchScense: return empty string");
            return "";
        }
        Log.d(LogTags.TAG, "getLibPathWithVerCheck: return getLibPath");
        return getLibPath();
    }

    /**
     * Every line overwrites updatePath, so the last line wins. An empty file returns true and
     * leaves updatePath unchanged. It returns false when privatePath is null, the file is missing
     * or reading fails.
     */
    public final boolean readUpdatePathFile() {
        if (this.privatePath != null) {
            if (this.configFile == null) {
                ensureConfigFile();
            }
            if (this.configFile != null && this.configFile.exists()) {
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(this.configFile));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        this.updatePath = line;
                    }
                    reader.close();
                    return true;
                } catch (Exception e) {
                    Log.d(this.selfUpdateModule, "error: read from file:" + this.configFile.getName() + " errMsg:" + e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Probing goes through the WithVerCheck getters. On a mismatch they return before setting any
     * field or check flag, so needUpdate stays false and the probe runs again on the next call.
     */
    public boolean checkNeedUpdate() {
        if (!this.needUpdate) {
            ensurePrivatePath();
            if (!this.libPathChecked) {
                getLibPathWithVerCheck();
            }
            if (!this.hmiPathChecked) {
                getHmiPathWithVerCheck();
            }
            if (!this.gframePathChecked) {
                getGframePathWithVerCheck();
            }
            if (this.libPath != null || this.gframePath != null || this.hmiPath != null) {
                this.needUpdate = true;
            }
        }
        return this.needUpdate;
    }

    /**
     * getLibPath fills libPath. The native version read happens only after a successful update and
     * init; otherwise the fallback, which is null, is returned.
     */
    public String getConfVer() {
        String strVer = null;
        debugLog("getConfVer:bNeedUpdate=" + this.needUpdate + " bIsInit=" + this.isInit);
        if (this.privatePath != null) {
            getLibPath();
        }
        if (this.needUpdate && this.isInit && this.libPath != null) {
            String verPath = this.libPath + File.separator + versionLibName;
            File verFile = new File(verPath);
            if (verFile.exists()) {
                strVer = AndroidUpdate.GetVerInfo(verPath);
            } else {
                debugLog("File:" + verFile + " not exist");
            }
        }
        if (strVer == null) {
            return getFallbackVersion();
        }
        return strVer;
    }

    public final String getFallbackVersion() {
        return null;
    }

    /**
     * Returns true if either the AutoUpdate/run/ directory or the proc_mode file exists under
     * privatePath.
     */
    public boolean hasPendingUpdate(Context targetContext) {
        this.context = targetContext;
        ensurePrivatePath();
        if (this.privatePath != null) {
            File runFile = new File(this.privatePath + File.separator + this.runDirName);
            File procModeFile = new File(this.privatePath, procModeFileName);
            if (runFile.exists()) {
                Log.d(this.selfUpdateModule, "hasUpdate");
                return true;
            }
            if (procModeFile.exists()) {
                Log.d(this.selfUpdateModule, "hasCrash");
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps any context already stored. markModulesLoaded returns true unless loading throws, so
     * AndroidUpdate.Init runs with defPath as it stands, which is null if setExternalFilesDir has
     * not run yet.
     */
    public void init(Context context) {
        if (context != null) {
            if (this.context == null) {
                this.context = context;
            }
            if (this.privatePath == null || "".equals(this.privatePath)) {
                try {
                    this.privatePath = DirectBootContextUtil2.getInstance().getDeviceProtectedContext(context).getDir("", Context.MODE_PRIVATE).getParent();
                } catch (Exception e) {
                    this.privatePath = null;
                    debugLog("context.getDir fail:" + e.getMessage());
                }
            }
        }
        initModuleMap();
        if (markModulesLoaded()) {
            Log.d(this.selfUpdateModule, "init" + "，" + " After loadSo,Befor Init." + "  defPath: " + this.defPath);
            AndroidUpdate.Init(this.defPath);
            this.isInit = true;
        }
    }

    /**
     * Stays null while privatePath cannot be resolved, and in that case readUpdatePathFile returns
     * false.
     */
    public final void ensureConfigFile() {
        if (this.configFile == null) {
            if (this.privatePath == null) {
                ensurePrivatePath();
            }
            if (this.privatePath != null) {
                this.configFile = new File(this.privatePath, configPathFileName);
            }
        }
    }

    /**
     * Calling this again keeps the first order, because putting an existing key into a
     * LinkedHashMap does not move it.
     */
    public final boolean initModuleMap() {
        if (!this.skipModules) {
            this.moduleMap.put(baseUtilsModule, 0);
            this.moduleMap.put(platformModule, 0);
            this.moduleMap.put(opensslModule, 0);
            this.moduleMap.put(oslMnnModule, 0);
            this.moduleMap.put(comm3rdModule, 0);
            this.moduleMap.put(netModule, 0);
            this.moduleMap.put(squirrelModule, 0);
        }
        this.moduleMap.put(updateMngModule, 0);
        return true;
    }

    /**
     * Looks only for the <private>/AutoUpdate/run/dex/ directory.
     */
    public final boolean hasDexUpdate() {
        String dexPath = this.privatePath + File.separator + this.runDirName + this.dexDirName + File.separator;
        return new File(dexPath).exists();
    }

    // True when every available base version differs from the installed APK's version name.
    public final boolean isVersionMismatch() {
        // Unavailable entries are skipped, and an available entry with a null verInfo counts as a
        // mismatch. Example: two available entries with one match gives availIn 2 and errSceneCnt
        // 1, so false. No available entries, or an unknown APK version, also gives false.
        Log.d(LogTags.TAG, "isErrorMatchScense enter ");
        PackageManager packageManager = this.context.getPackageManager();
        String currentVersion = null;
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), 0);
                currentVersion = packageInfo.versionName;
                MsgLogger.info(this.selfUpdateModule, "versioncode=" + currentVersion);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        Log.d(LogTags.TAG, "isErrorMatchScense package version code: " + currentVersion);
        ArrayList<DecodedPacket> versions = VersionStore.getInstance(this.context).getVersions();
        int availIn = 0;
        int errSceneCnt = 0;
        if (versions != null && currentVersion != null) {
            for (int index = versions.size(); index > 0; index--) {
                DecodedPacket tempVer = versions.get(index - 1);
                Log.d(LogTags.TAG, "tempVer: i-" + index + "tmpVer.verInfo-" + tempVer.verInfo + "tmpVer.bIsAvail" + tempVer.available);
                if (tempVer.available) {
                    availIn++;
                    if (tempVer.verInfo != null && currentVersion.equals(tempVer.verInfo)) {
                        Log.d(LogTags.TAG, "SelfUpdate base verrsion match current Apk version code");
                    } else {
                        errSceneCnt++;
                        if (tempVer.verInfo != null) {
                            Log.d(LogTags.TAG, "isErrorMatchScense:invalid  version code: " + tempVer.verInfo);
                        }
                    }
                }
            }
        }
        Log.d(LogTags.TAG, "isErrorMatchScense: availVerCnt:" + availIn + " errSceneCnt:" + errSceneCnt);
        if (availIn > 0 && errSceneCnt == availIn) {
            Log.d(LogTags.TAG, "any base ver no match current Apk version code");
            return true;
        }
        return false;
    }

    /** Whether an update run is going on (see runUpdate). */
    public boolean isUpdating() {
        return NativeBridge.isUpdating();
    }

    public boolean isInitialized() {
        return this.isInit;
    }

    /**
     * Re-putting existing keys during iteration is not a structural change in an insertion-ordered
     * LinkedHashMap, so the loop does not throw ConcurrentModificationException.
     */
    public final boolean markModulesLoaded() {
        Set<Map.Entry<String, Integer>> ways = this.moduleMap.entrySet();
        for (Map.Entry<String, Integer> way : ways) {
            String key = way.getKey();
            NativeLibraryLoader.loadLibrary(key);
            this.moduleMap.put(key, 1);
        }
        return true;
    }

    public static abstract class InstanceHolder {
        public static final UpdateManager instance = new UpdateManager();

        public static UpdateManager get() {
            return instance;
        }
    }
}
