/*
 * Works out the storage roots the app uses: the app root (an "amapauto9" folder under the inner
 * sdcard path), the log root, the chosen sdcard path, and the native library path. The inner
 * sdcard path depends on target SDK and AutoVersion. For target R and above it is the app's
 * external files dir; on some versions it comes from getAvailableSdcardPath, which chooses once
 * and caches; otherwise it is external storage. An app that is direct-boot aware, or has its
 * external files dir disabled, always uses the internal files dir instead. Results are cached in
 * static fields.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PathUtils {

    private static final String TAG = "PathUtils";

    private static final String SP_NAME = "auto_config";

    private static final String CONFIG_KEY_USED_SDCARD_PATH = "AutoUsedSdcardPath";

    /**
     * This is computed once when the class loads, so JNIContext must already hold a context then.
     * Later override setters do not move it.
     */
    public static final String APP_ROOTPATH = buildAppRootPath();

    public static String sLogRootPath;

    public static String mAutoUsedSdcardPath = null;

    /**
     * When non-empty, this replaces the system library folder that getLibPath would otherwise
     * choose.
     */
    public static String mLibOverRidePath = null;

    public static boolean isExternalFilesPath(String filePath) {
        return isInExternalFilesDir(filePath);
    }

    public static boolean isForceLegacy() {
        // Always false, so isAndroidRPlus decides by target SDK alone.
        return false;
    }

    public static String toAbsolutePath(File file) {
        // A null file gives "" and an error log instead of an exception, so callers compare
        // against "".
        if (file == null) {
            Log.e(TAG, "getAbsolutePath when a null object!!!", new NullPointerException());
            return "";
        }
        return file.getAbsolutePath();
    }

    public static String getAppRootPath() {
        return APP_ROOTPATH;
    }


    /**
     * The value is built once and cached. Only setAutoLogRootHeadPath clears the cache, so
     * setSdcardOverridePath has no effect after the first call.
     */
    public static synchronized String getLogRootPath() {

        if (TextUtils.isEmpty(sLogRootPath)) {

            Log.d("PathUtils", "getAutoLogRootPath loadLogPathFromAssets start");

            // This is the Log.LogPath entry of ProjConfig.json, or null when the file or key is
            // missing.
            String path = loadLogPathFromAssets(JNIContext.getInstance().getContext());

            Log.d("PathUtils", "getAutoLogRootPath loadLogPathFromAssets end");

            if (!TextUtils.isEmpty(path)) {
                if (mAutoUsedSdcardPath != null && !mAutoUsedSdcardPath.isEmpty()) {
                    // String.replace swaps every occurrence of "/sdcard". For example,
                    // "/sdcard/autolog" with override "/storage/x" becomes "/storage/x/autolog",
                    // and the separator added below makes it "/storage/x/autolog/".
                    path = path.replace("/sdcard", mAutoUsedSdcardPath);
                } else {
                    path = path.replace("/sdcard", getInnerSdcardPath());
                }
                sLogRootPath = path;
            } else {
                // Without a config path the logs go under the app root, as APP_ROOTPATH + "Log/".
                sLogRootPath = APP_ROOTPATH + "Log";
            }
            sLogRootPath = sLogRootPath + File.separator;

            Log.d("PathUtils", "getAutoLogRootPath path = " + sLogRootPath);
        }
        return sLogRootPath;
    }

    public static String buildAppRootPath(){

        return getInnerSdcardPath() + "/amapauto9/";
    }

    public static String availableSdcardPath = null;

    public static String getAvailableSdcardPath() {
        // Once a non-empty path is chosen it is returned directly, so the preference, the
        // permission check and the flag-file task run only on the first computation.
        if (!TextUtils.isEmpty(availableSdcardPath)) {
            return availableSdcardPath;
        }
        int isNeedFrontMemory;
        try {
            ApplicationInfo appInfo = JNIContext.getInstance().getContext().getPackageManager()
                    .getApplicationInfo(JNIContext.getInstance().getPackageName2(), PackageManager.GET_META_DATA);
            // Bundle.getInt gives 0 for a missing key, and any exception, for example null
            // metaData, also leaves the flag at 0.
            isNeedFrontMemory = appInfo.metaData.getInt(ConfigManager2.needFrontMemoryKey);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            isNeedFrontMemory = 0;
        }
        Log.i(TAG, "getAvailableSdcardPath, isNeedFrontMemory:" + isNeedFrontMemory);
        // A flag of 1 skips the saved preference and the permission check. External storage is
        // used, nothing is saved, and no flag-file task runs.
        if (isNeedFrontMemory == 1) {
            availableSdcardPath = toAbsolutePath(getExternalStorageDir());
            return availableSdcardPath;
        }
        final String logDirFlagName = "useExternalFilesDir.txt";
        PreferenceStore mPreferenceStore = new PreferenceStore(SP_NAME);
        String spUsedInnerPath = mPreferenceStore.getString(CONFIG_KEY_USED_SDCARD_PATH, "");

        Log.i(TAG, "getAvailableSdcardPath, spUsedInnerPath = " + spUsedInnerPath);
        try {
            // 判断是否配置ExternalFileDir
            if (isInExternalFilesDir(spUsedInnerPath)) {
                availableSdcardPath = spUsedInnerPath;
                Log.i(TAG, "getAvailableSdcardPath, isExternalFilesDir");
            } else {
                boolean hasStoragePermissions = PermissionUtils2.checkStoragePermissions();
                if (!hasStoragePermissions) {
                    // Without storage permission the app's own external files dir is used, or the
                    // inner files dir when the conditions in getExternalFilesDirOrInner apply.
                    availableSdcardPath = toAbsolutePath(getExternalFilesDirOrInner(""));
                } else {
                    availableSdcardPath = toAbsolutePath(getExternalStorageDir());
                }
                mPreferenceStore.putString(CONFIG_KEY_USED_SDCARD_PATH, availableSdcardPath);
                Log.i(TAG, "getAvailableSdcardPath, hasStoragePermissions = " + hasStoragePermissions);
            }
        } catch (Exception e) {
            Log.e(TAG, "getAvailableSdcardPath exception", e);
            availableSdcardPath = toAbsolutePath(getExternalStorageDir());
        }
        Log.i(TAG, "getAvailableSdcardPath, mAutoUsedSdcardPath = " + availableSdcardPath);
        final String path = availableSdcardPath;
        // In the background, keeps useExternalFilesDir.txt in the external files dir in step with
        // the choice: it is created when the path lies inside that dir and deleted otherwise.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File logDirFlagFile = new File(toAbsolutePath(getExternalFilesDirOrInner("")), logDirFlagName);
                    if (isExternalFilesPath(path)) {
                        if (!logDirFlagFile.exists()) {
                            logDirFlagFile.createNewFile();
                        }
                    } else {
                        if (logDirFlagFile.exists()) {
                            logDirFlagFile.delete();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return availableSdcardPath;
    }

    /**
     * 应用的外部文件目录；直接启动感知或禁用外部文件目录时返回内部files目录
     *
     * @param type 目录名称
     * @return
     */
    public static File getExternalFilesDirOrInner(String type) {
        // The type argument only matters on the external branch; the inner files dir fallback
        // ignores it.
        if (JNIContext.getInstance().isApplicationDirectBootAware()
                || JNIContext.getInstance().isDisableExternalFilesDir()) {
            return JNIContext.getInstance().getContext().getFilesDir();
        }
        return JNIContext.getInstance().getContext().getExternalFilesDir(type);
    }

    public static File getExternalStorageDir() {
        if (JNIContext.getInstance().isApplicationDirectBootAware()
                || JNIContext.getInstance().isDisableExternalFilesDir()) {
            Log.d(TAG, "getExternalStorageDirectory isDirectAware =" + JNIContext.getInstance().isApplicationDirectBootAware()
                    + "  isDisableExternalFilesDir = " + JNIContext.getInstance().isDisableExternalFilesDir());
            return JNIContext.getInstance().getContext().getFilesDir();
        }
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory == null) {
            Log.d(TAG, "getExternalStorageDirectory Environment.getExternalStorageDirectory is NULL use getExternalFilesDir instead~");
            // getExternalFilesDir can also return null, in which case toAbsolutePath turns the
            // result into "".
            externalStorageDirectory = getExternalFilesDirOrInner(null);
        }
        return externalStorageDirectory;
    }

    public static synchronized String getInnerSdcardPath() {
        // This checks the app's target SDK, not the device's Android version.
        if (isAndroidRPlus()) {
            if (getExternalFilesDirOrInner("") != null) {
                return toAbsolutePath(getExternalFilesDirOrInner(""));
            } else {
                Log.i(TAG, "getInnerSdcardPath, getExternalFilesDir is null");
                return toAbsolutePath(getExternalStorageDir());
            }
        } else if (AutoVersion.isVersion460()||AutoVersion.isVersion480()||AutoVersion.isVersion500()||AutoVersion.isAtLeast600()){
            return getAvailableSdcardPath();
        }
        return toAbsolutePath(getExternalStorageDir());
    }

    public static String getNativeLibraryDir() {
        // A trailing separator is added so callers can append file names directly.
        return JNIContext.getInstance().getContext().getApplicationInfo().nativeLibraryDir + File.separator;
    }

    public static String getFilesDirPath() {
        File mFilesDir;
        Context context = JNIContext.getInstance().getContext();
        // Returns null, not "", when there is no context or no files dir.
        if (context == null || (mFilesDir = context.getFilesDir()) == null) {
            return null;
        }
        return toAbsolutePath(mFilesDir);
    }

    public static String getAppRootDirectory() {
        return APP_ROOTPATH;
    }

    public static synchronized void setSdcardOverridePath(String sdcardOverridePath) {
        // The cached log root is not cleared here, so this affects getLogRootPath only if called
        // before the first log root lookup.
        mAutoUsedSdcardPath = sdcardOverridePath;
    }

    /**
     * Sets the head that replaces "/sdcard" in the log root path and drops the cached log root, so
     * the next getAutoLogRootPath is built with it.
     */
    public static synchronized void setAutoLogRootHeadPath(String headPath) {
        mAutoUsedSdcardPath = headPath;
        sLogRootPath = null;
    }

    public static String getAutoLogRootPath() {
        return getLogRootPath();
    }

    /** The external storage folder, without a trailing separator. */
    public static String getExternalDir() {
        return toAbsolutePath(getExternalStorageDir());
    }

    /** Root of the resource folders kept on storage, such as AutoDeviceAdapter/. */
    public static String getResPath() {
        return APP_ROOTPATH;
    }

    /** Root under which the engine's libs/ folder is looked for. */
    public static String getAutoCppPath() {
        return APP_ROOTPATH;
    }

    /** Folder handed to the start-up of the surface framework for its project config. */
    public static String getProjectConfigPath() {
        return getFilesDirPath();
    }

    public static void setNativeLibOverride(String path) {
        PathUtils.mLibOverRidePath = path;
    }

    public static String getLibPath() {
        if (!TextUtils.isEmpty(mLibOverRidePath)) {
            return mLibOverRidePath;
        }
        // Chooses between the 64-bit and 32-bit system library folders by the runtime's bitness.
        if (is64Bit()) {
            return "/system/lib64";
        } else {
            return "/system/lib";
        }
    }

    public static boolean is64Bit() {
        return invokeVMRuntimeIs64Bit();
    }

    private static boolean invokeVMRuntimeIs64Bit() {
        try {
            // VMRuntime is reached by reflection. Any failure, missing method, null runtime or
            // non-Boolean result counts as 32-bit, which makes getLibPath return /system/lib.
            Class<?> vmRuntimeClass = Class
                    .forName("dalvik.system.VMRuntime");
            Method getRuntimeMethod = vmRuntimeClass
                    .getDeclaredMethod("getRuntime");
            if (getRuntimeMethod == null) {
                return false;
            }
            Object vmRuntime = getRuntimeMethod.invoke(null);
            if (vmRuntime == null) {
                return false;
            }
            Method is64BitMethod = vmRuntimeClass
                    .getDeclaredMethod("is64Bit");
            if (is64BitMethod == null) {
                return false;
            }
            Object is64BitReturn = is64BitMethod.invoke(vmRuntime);
            if (is64BitReturn instanceof Boolean) {
                return ((Boolean) is64BitReturn).booleanValue();
            }
            return false;
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isAndroidRPlus() {
        if (isForceLegacy()) {
            return true;
        }
        ApplicationInfo applicationInfo = JNIContext.getInstance().getContext().getApplicationInfo();
        int targetSdk = applicationInfo.targetSdkVersion;
        Log.d(TAG, "isAdapterAndroidR targetSdkVersion = " + targetSdk);
        return targetSdk >= Build.VERSION_CODES.R;
    }

    public static boolean isInExternalFilesDir(String strPath) {
        String dirPath = toAbsolutePath(getExternalFilesDirOrInner(""));
        // This is a plain prefix match on absolute paths. A null path, or an external files dir
        // that resolves to "", gives false, so an empty directory never matches every path.
        return strPath != null && !dirPath.isEmpty() && strPath.startsWith(dirPath);
    }


    public static String loadLogPathFromAssets(Context mContext){
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = null;
        try {
            inputStream = mContext.getAssets().open("ProjConfig.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            String strLine;
            // Lines are joined without newlines; JSON parsing does not need them.
            while ((strLine = br.readLine()) != null) {
                stringBuilder.append(strLine);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // A missing "Log" object or "LogPath" key throws JSONException and ends as null, just
            // like an unreadable file.
            return new JSONObject(stringBuilder.toString()).getJSONObject("Log").getString("LogPath");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
