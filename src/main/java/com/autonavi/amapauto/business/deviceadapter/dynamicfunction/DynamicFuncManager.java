/*
 * Manages a device-function package that is loaded at runtime. init picks an encrypted repository
 * file in the external adapter directory. When its size differs from the recorded size, or when
 * the configured dex file is missing from internal storage, init deletes the old jars, decrypts
 * and unzips the repository into the internal directory and reads the package version. onStartup
 * builds a DynamicFuncImplProxy from the configured dex, gives it an AutoProxyAdapter and calls
 * startup, keeping the proxy only on success; onCleanup undoes this. onStartup reads the internal
 * directory path that init sets, which is empty before init.
 */
package com.autonavi.amapauto.business.deviceadapter.dynamicfunction;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import unnamed.AdaptResultCollector;
import unnamed.AdapterFuncTable;
import unnamed.AdapterHistoryRecorder;
import unnamed.AdapterUtils;
import unnamed.AutoProxyAdapter;
import unnamed.DeviceAdapterManager;
import unnamed.IoUtils;
import unnamed.IoUtils2;
import unnamed.JNIContext;
import unnamed.Logger2;
import unnamed.PathUtils;
import unnamed.ScreenEventCallbacks;

public class DynamicFuncManager {
    /**
     * Takes precedence: the plain-named repository is used only when this one is absent, in both
     * isNeedUpdateDex and releaseDexFiles.
     */
    private static final String CLOUD_FUNC_REPOSITORY_NAME = "cc_AdapterFuncRepository.dat";
    private static final String FUNC_REPOSITORY_NAME = "AdapterFuncRepository.dat";
    /**
     * Appended to both roots, so both directory fields end with a slash and file names are
     * concatenated directly.
     */
    private static final String INNER_ADAPTER_DIR = "/AutoDeviceAdapter/";
    private static final String PACKAGE_INFO_NAME = "packageInfo.txt";
    private static final String TAG = "DynamicFuncManager";
    private String mExternalAdapterDir;
    private DynamicFuncImplProxy mImplProxy;
    /**
     * Stays empty when the files directory is unavailable; paths built from it are then relative
     * to the process working directory.
     */
    private String mInternalAdapterDir = "";
    /**
     * Function-group ids walked by registerListener and unRegisterListener.
     */
    private final int[] MODULE_TYPE_ARRAY = {0, 1, 2, 3, 4, 5, 6, 7};
    /**
     * Restored from the history recorder in init, replaced after each successful extraction, and
     * included in each report collectionResult builds.
     */
    private String mPackageVersion;

    /**
     * Deletes only entries ending in .jar directly inside the internal directory, leaving
     * packageInfo.txt and other files. listFiles returns null when the path is not a readable
     * directory, so that case returns early. A failed delete is only logged.
     */
    private void clearDexFiles() {
        Logger2.info(TAG, "clearDexFiles");
        File file = new File(this.mInternalAdapterDir);
        if (file.listFiles() == null) {
            return;
        }
        for (File child : file.listFiles()) {
            if (child.getName().endsWith(".jar")) {
                boolean delete = child.delete();
                Logger2.info(TAG, "delete: {?} {?}", child.getName(), Boolean.valueOf(delete));
            }
        }
    }

    public static DynamicFuncManager getInstance() {
        return InstanceHolder.getInstance2();
    }

    /**
     * Returns true when the chosen repository's length differs from the size recorded at the last
     * extraction. The default of 0 means any non-empty repository triggers a first extraction. It
     * also returns true when the dex name under config key 191 is set but the file is missing
     * internally. Example: recorded 5120 and file now 6144 gives true; equal sizes with the dex
     * present gives false. No repository file gives false.
     */
    private boolean isNeedUpdateDex() {
        File file = new File(this.mExternalAdapterDir + CLOUD_FUNC_REPOSITORY_NAME);
        if (!file.exists()) {
            file = new File(this.mExternalAdapterDir + FUNC_REPOSITORY_NAME);
            if (!file.exists()) {
                Logger2.info(TAG, "checkDexUpdate, repositoryFile not exists");
                return false;
            }
        }
        long preSize = AdapterHistoryRecorder.getInstance().getLong("dynamicFuncRepositorySize", 0L);
        long length = file.length();
        if (preSize != length) {
            Logger2.info(TAG, "checkDexUpdate, preSize={?}, crnSize={?}", Long.valueOf(preSize), Long.valueOf(length));
            return true;
        }
        String dexFileName = DeviceAdapterManager.getInstance().getAdapterConfig().getString(191, "");
        // An empty configured name leaves nothing to check, so only the size comparison can
        // request an update.
        if (TextUtils.isEmpty(dexFileName) || new File(this.mInternalAdapterDir + dexFileName).exists()) {
            Logger2.info(TAG, "checkDexUpdate, isNeedUpdateDex is false");
            return false;
        }
        Logger2.info(TAG, "checkDexUpdate, dexFileName{?} lost", dexFileName);
        return true;
    }

    /**
     * Parses packageInfo.txt as a Java properties file and takes its version key. If loading fails
     * the error is logged and the empty Properties yields null, which is still assigned and passed
     * to the history recorder. A missing file leaves the previous value untouched.
     */
    private void readPackageVersion() {
        File file = new File(this.mInternalAdapterDir + PACKAGE_INFO_NAME);
        if (!file.exists()) {
            Logger2.info(TAG, "readPackageVersion");
            return;
        }
        Properties properties = new Properties();
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            properties.load(fileInputStream);
        } catch (IOException e) {
            Logger2.error(TAG, "readDeviceId exception:", e);
        } finally {
            IoUtils.closeQuietly(fileInputStream);
        }
        this.mPackageVersion = properties.getProperty("version");
        Logger2.info(TAG, "readPackageVersion:{?}", this.mPackageVersion);
        AdapterHistoryRecorder.getInstance().setString("dynamicFuncPackageVersion", this.mPackageVersion);
    }

    private void registerListener() {
        Logger2.info(TAG, "registerListener");
        for (int i : this.MODULE_TYPE_ARRAY) {
            AdapterFuncTable funcTable = DeviceAdapterManager.getInstance().getFuncGroup(i);
            if (funcTable != null) {
                for (int index = 0; index < funcTable.getFuncs().size(); index++) {
                    ScreenEventCallbacks screenEventCallbacks = funcTable.getFuncs().valueAt(index);
                }
            }
        }
    }

    /**
     * Uses the same cloud-first file choice as isNeedUpdateDex. It reads the whole file, decrypts
     * it natively and unzips the result into targetDir, returning false at the first failed step:
     * missing file, read error, empty data, null or empty decryption output, or unzip failure. The
     * length is recorded before these steps, so after a failed extraction the next init retries
     * only if the configured dex is missing.
     */
    private boolean releaseDexFiles(String targetDir) {
        Logger2.info(TAG, "releaseDexFiles start");
        File file = new File(this.mExternalAdapterDir + CLOUD_FUNC_REPOSITORY_NAME);
        if (!file.exists()) {
            file = new File(this.mExternalAdapterDir + FUNC_REPOSITORY_NAME);
            if (!file.exists()) {
                Logger2.info(TAG, "releaseDexFiles repository file not exist");
                return false;
            }
        }
        Logger2.info(TAG, "releaseDexFiles load file:{?}", file.getAbsolutePath());
        AdapterHistoryRecorder.getInstance().setLong("dynamicFuncRepositorySize", file.length());
        FileInputStream fileInputStream = null;
        byte[] data;
        try {
            fileInputStream = new FileInputStream(file);
            data = AdapterUtils.readStreamToBytes(fileInputStream);
        } catch (Exception e) {
            Logger2.error(TAG, "releaseDexFiles loadAdapterDatabase exception", e);
            return false;
        } finally {
            IoUtils2.closeQuietly(fileInputStream);
        }
        if (data == null || data.length == 0) {
            Logger2.info(TAG, "releaseDexFiles file is empty");
            return false;
        }
        Logger2.info(TAG, "releaseDexFiles decrypt");
        byte[] nativeConfigDecrypt = AndroidAdapterConfiger.nativeConfigDecrypt(data, data.length, null);
        if (nativeConfigDecrypt == null || nativeConfigDecrypt.length == 0) {
            Logger2.info(TAG, "releaseDexFiles nativeConfigDecrypt fail");
            return false;
        }
        Logger2.info(TAG, "releaseDexFiles uncompressFiles");
        if (!AdapterUtils.unzipToDirectory(new ByteArrayInputStream(nativeConfigDecrypt), targetDir)) {
            Logger2.info(TAG, "releaseDexFiles uncompressFiles fail");
            return false;
        }
        Logger2.info(TAG, "releaseDexFiles end");
        return true;
    }

    private void unRegisterListener() {
        Logger2.info(TAG, "unRegisterListener");
        for (int i : this.MODULE_TYPE_ARRAY) {
            AdapterFuncTable funcTable = DeviceAdapterManager.getInstance().getFuncGroup(i);
            if (funcTable != null) {
                for (int index = 0; index < funcTable.getFuncs().size(); index++) {
                    ScreenEventCallbacks screenEventCallbacks = funcTable.getFuncs().valueAt(index);
                }
            }
        }
    }

    /**
     * Does nothing outside adaptive mode or for a tag AdaptResultCollector already reports as
     * collected. Example: result 3, version 1.2, dex a.jar and tag "invoke startup exception" give
     * "DynamicFuncResult=3,packageVersion=1.2,dynamicFuncDexName=a.jar,tag=invoke startup
     * exception". appendInfo is added only when non-empty.
     */
    public void collectionResult(int result, String tag, String appendInfo) {
        if (!DeviceAdapterManager.getInstance().isAdaptive() || AdaptResultCollector.isCollected(tag)) {
            return;
        }
        String dexFileName = DeviceAdapterManager.getInstance().getAdapterConfig().getString(191, "");
        StringBuilder sb = new StringBuilder();
        sb.append("DynamicFuncResult=");
        sb.append(result);
        sb.append(",packageVersion=");
        sb.append(this.mPackageVersion);
        sb.append(",dynamicFuncDexName=");
        sb.append(dexFileName);
        sb.append(",tag=");
        sb.append(tag);
        if (!TextUtils.isEmpty(appendInfo)) {
            // Brackets become parentheses and both quote characters are dropped, so a detail such
            // as No method [x] is appended as No method (x).
            appendInfo = appendInfo.replace("[", "(").replace("]", ")").replace("'", "").replace("\"", "");
            sb.append(",appendInfo=");
            sb.append(appendInfo);
        }
        Logger2.info(TAG, "collectionResult, uploadKey:{?}, appendInfo:{?}", tag, appendInfo);
        AdaptResultCollector.collectDynamicFunc(tag, sb.toString());
    }

    public DynamicFuncImplProxy getImplProxy() {
        return this.mImplProxy;
    }

    /**
     * Both directories are ensured on every call, and the last persisted package version is
     * restored before any update check. readPackageVersion runs only after a successful
     * extraction, so a failed one keeps the restored version.
     */
    public void init(Context context) {
        Logger2.info(TAG, "init");
        this.mExternalAdapterDir = PathUtils.getExternalDir() + INNER_ADAPTER_DIR;
        if (context.getFilesDir() != null) {
            this.mInternalAdapterDir = context.getFilesDir().getAbsolutePath() + INNER_ADAPTER_DIR;
        } else {
            Log.e(TAG, "init, context.getFilesDir() is null");
            Logger2.info(TAG, "init, context.getFilesDir() is null");
        }
        AdapterUtils.ensureDirectory(this.mExternalAdapterDir);
        AdapterUtils.ensureDirectory(this.mInternalAdapterDir);
        this.mPackageVersion = AdapterHistoryRecorder.getInstance().getString("dynamicFuncPackageVersion", "");
        if (isNeedUpdateDex()) {
            clearDexFiles();
            if (releaseDexFiles(this.mInternalAdapterDir)) {
                readPackageVersion();
            }
        }
        Logger2.info(TAG, "inited");
    }

    public boolean isAvailable() {
        return this.mImplProxy != null;
    }

    /**
     * cleanup runs on the loaded code before the adapter is detached with null and the proxy
     * dropped; afterwards isAvailable is false and further calls do nothing.
     */
    public void onCleanup() {
        Logger2.info(TAG, "cleanup");
        DynamicFuncImplProxy dynamicFuncImplProxy = this.mImplProxy;
        if (dynamicFuncImplProxy != null) {
            dynamicFuncImplProxy.cleanup();
            unRegisterListener();
            this.mImplProxy.setAutoProxy(null);
            this.mImplProxy = null;
        }
    }

    /**
     * Returns without loading outside adaptive mode or when no dex name is configured. If the file
     * exists but build returns null, nothing is reported here because build reports its own
     * failure. The startup outcome is reported as 0 for success and 1 for failure. The history
     * recorder is stored whenever the file exists, and a missing file is reported with code 1 and
     * the dex name.
     */
    public void onStartup() {
        boolean success;
        Logger2.info(TAG, "startup");
        if (!DeviceAdapterManager.getInstance().isAdaptive()) {
            return;
        }
        String dexFileName = DeviceAdapterManager.getInstance().getAdapterConfig().getString(191, "");
        Logger2.info(TAG, "dynamicFuncDexName:{?}", dexFileName);
        if (TextUtils.isEmpty(dexFileName)) {
            return;
        }
        File file = new File(this.mInternalAdapterDir + dexFileName);
        if (file.exists()) {
            this.mImplProxy = DynamicFuncImplProxy.build(JNIContext.getInstance().getContext(), this.mInternalAdapterDir + dexFileName);
            DynamicFuncImplProxy dynamicFuncImplProxy = this.mImplProxy;
            if (dynamicFuncImplProxy != null) {
                // The adapter is handed over before startup, so the loaded code already holds it
                // while starting.
                dynamicFuncImplProxy.setAutoProxy(new AutoProxyAdapter());
                success = this.mImplProxy.startup();
                if (success) {
                    registerListener();
                } else {
                    // A failed startup drops the proxy, so isAvailable reports false and
                    // getImplProxy returns null.
                    this.mImplProxy = null;
                }
                Logger2.info(TAG, "onStartup, isSuccess={?}", Boolean.valueOf(success));
                collectionResult(!success ? 1 : 0, "startup is " + success, "");
            }
            AdapterHistoryRecorder.getInstance().store();
            return;
        }
        Logger2.info(TAG, "onStartup, dexFile:{?} not exist", file.getAbsoluteFile());
        collectionResult(1, "dex file not exist", "dex:" + dexFileName);
    }

    /* Holds the singleton instance. */
    public static abstract class InstanceHolder {
        /**
         * Created when the holder class is first initialized, which the JVM performs once and
         * thread-safely.
         */
        public static final DynamicFuncManager instance = new DynamicFuncManager();

        public static DynamicFuncManager getInstance2() {
            return instance;
        }
    }
}
