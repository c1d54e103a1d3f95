/*
 * Sets up and runs the loading of the app's native libraries through a shared LibraryLoader. init
 * registers each library with its dependencies and fixes a load order. It adds search directories,
 * each with a priority tag, and marks libraries that are already loaded as skipped. It then loads
 * everything on a "LibraryLoader" thread. When debug libraries are found, they are blocked in the
 * loader until a "LibraryCopy" thread copies them into the data directory and unblocks each one.
 * The SharedPreferences file "so_version" holds the app version and copied file sizes between
 * runs, and waitFinish blocks until the loader thread is done.
 */
package com.autonavi.amapauto.framework;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import unnamed.AdapterStorageUtil;
import com.autonavi.amapauto.utils.AutoLibraryLoader;
import com.autonavi.amapauto.utils.CRCUtil;
import com.autonavi.amapauto.utils.FileUtils;
import com.autonavi.amapauto.utils.Logger;
import unnamed.PathUtils;
import com.autonavi.amapauto.utils.SystemInfo;
import unnamed.ToastHelper;
import com.autonavi.link.LinkSDK;
import com.autonavi.mqtt.manager.PushManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import unnamed.JNIContext;
import unnamed.CoverStateManager;
import unnamed.GTestServerLauncher;
import unnamed.LibraryUpdateManager;

public class LibraryLoaderHelper {
    public static final String KEY_VERSION_CODE = "versioncode";
    public static final String KEY_VERSION_NAME = "versionname";
    /**
     * Priority tags passed with each search directory: init uses -4 for the update directory, -3
     * for tamper fix, -1 for the APK native directory, 0 for the empty path, 1 for the data lib
     * directory and 2 for the system directory, and blockLibrary uses -5.
     */
    public static final int PRIORITY_APK_LIB = -1;
    public static final int PRIORITY_ASSET = -2;
    public static final int PRIORITY_DEBUG = -5;
    public static final int PRIORITY_EMPTY_LIB = 0;
    public static final int PRIORITY_FALLBACK_LIB = 1;
    public static final int PRIORITY_SYSTEM_LIB = 2;
    public static final int PRIORITY_TAMPER_FIX = -3;
    public static final int PRIORITY_UPDATE = -4;
    public static final String SO_VERSION = "so_version";
    public static final String TAG = "LibraryLoaderHelper";
    public static LibraryLoaderHelper _instance = null;
    public boolean _init = false;
    public String[] _order = null;
    /**
     * Marked as already loaded in every case by setSkip, so the loader never loads these itself.
     */
    public String[] _skipMust = {"base_utils", "GPlatformInterface", "openssl", "third_party_libs", "GComm3rd"};
    /**
     * Marked as loaded only if AutoLibraryLoader reports they were loaded before init.
     */
    public String[] _skipMaybe = {"GNet", "GSQuirrel", "UpdateMng"};
    public String _dataPath = null;
    public boolean _needUpdate = false;
    public String _updateLibPath = null;
    public String _tamperFixLibPath = null;
    public String _assetLibDstPath = null;
    /**
     * Library names blocked until copyAsset has copied them; entries are removed by pollAsset as
     * asyncCopy handles them in load order.
     */
    public ArrayList<String> _assetLib = new ArrayList();
    public String _debugLibSrcPath = null;
    public String _debugLibDstPath = null;
    /**
     * Names found as lib<name>.so in the debug source directory; each stays blocked in the loader
     * until copyDebug has run for it.
     */
    public HashSet<String> _debugLib = new HashSet();
    /**
     * Counted down once, in a finally block, when the loader thread ends, which releases every
     * waitFinish caller.
     */
    public CountDownLatch _finishLatch = new CountDownLatch(1);
    public Application _application = null;
    /**
     * Every name setSkip handles, plus "runtime_detector" and "turbo"; blockLibrary ignores debug
     * files with these names.
     */
    public ArrayList<String> _skips = new ArrayList<>();
    public LibraryLoader _loader = new LibraryLoader();

    /**
     * Reads the data path once; TurboDiagnose gets the same path as its config location before
     * init is called on it.
     */
    public LibraryLoaderHelper() {
        this._dataPath = AdapterStorageUtil.getDataPath();
        TurboDiagnose instance = TurboDiagnose.getInstance();
        instance.setConfigPath(this._dataPath);
        instance.init();
    }

    /**
     * Blocking here keeps the loader from using the library before the copy thread has put its
     * file in place.
     */
    private void addAssetLib(String str) {
        this._assetLib.add(str);
        this._loader.blockLibrary(str);
    }

    private void addDebugLib(String str) {
        this._debugLib.add(str);
        this._loader.blockLibrary(str);
    }

    /**
     * Creates the directory when it is missing, so the path is registered even before any file has
     * been copied into it.
     */
    private void addExistLibraryPath(String str, int i) {
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
        this._loader.addLibraryPath(str, i);
    }

    /**
     * Unlike addExistLibraryPath, a missing directory is silently left out.
     */
    private void addLibraryPath(String str, int i) {
        if (new File(str).exists()) {
            this._loader.addLibraryPath(str, i);
        }
    }

    /**
     * Copies asset and debug libraries on a separate thread and unblocks each one once its file is
     * in place. With no debug libraries, asset libraries are copied in list order. Otherwise the
     * loop walks _order, so libraries that load early are unblocked first. pollAsset and pollDebug
     * remove the names they handle, so the last loop only copies debug libraries not named in
     * _order.
     */
    private void asyncCopy() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean z;
                Log.i("LibraryLoaderHelper", "asyncCopy begin");
                // verifyAsset runs before any copy, so a version change clears stale files first.
                if (LibraryLoaderHelper.this._debugLib.isEmpty()) {
                    LibraryLoaderHelper.this.verifyAsset();
                    Iterator it = LibraryLoaderHelper.this._assetLib.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        LibraryLoaderHelper.this.copyAsset(str);
                        LibraryLoaderHelper.this._loader.unblockLibrary(str);
                    }
                } else {
                    if (!LibraryLoaderHelper.this._assetLib.isEmpty()) {
                        LibraryLoaderHelper.this.verifyAsset();
                    }
                    for (String str2 : LibraryLoaderHelper.this._order) {
                        if (LibraryLoaderHelper.this.pollAsset(str2)) {
                            LibraryLoaderHelper.this.copyAsset(str2);
                            z = true;
                        } else {
                            z = false;
                        }
                        if (LibraryLoaderHelper.this.pollDebug(str2)) {
                            LibraryLoaderHelper.this.copyDebug(str2);
                            z = true;
                        }
                        // A name is unblocked once, even when it was both an asset and a debug
                        // library; the debug copy runs second and replaces the asset copy at the
                        // same destination name only when both destination directories are the
                        // same.
                        if (z) {
                            LibraryLoaderHelper.this._loader.unblockLibrary(str2);
                        }
                    }
                    Iterator it2 = LibraryLoaderHelper.this._debugLib.iterator();
                    while (it2.hasNext()) {
                        String str3 = (String) it2.next();
                        LibraryLoaderHelper.this.copyDebug(str3);
                        LibraryLoaderHelper.this._loader.unblockLibrary(str3);
                    }
                }
                Log.i("LibraryLoaderHelper", "asyncCopy end");
            }
        }, "LibraryCopy").start();
    }

    /**
     * Scans the debug source directory for files named lib<name>.so, leaving out those starting
     * with "libcmb_" and any name in _skips. For example, "libGNet.so" gives substring(3, 10 - 3)
     * = "GNet", which is skipped only if setSkip added it. Each match is blocked and shown in a
     * toast. The debug destination directory is added with priority -5 only if at least one
     * library matched. It returns false whenever the source directory is missing or empty.
     */
    private boolean blockLibrary() {
        boolean z = false;
        this._debugLibSrcPath = String.valueOf(PathUtils.getAutoCppPath()) + "libs/";
        this._debugLibDstPath = String.valueOf(this._dataPath) + "/cpplibs/";
        File file = new File(this._debugLibSrcPath);
        if (!file.exists()) {
            return false;
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            int length = listFiles.length;
            boolean z2 = false;
            int i = 0;
            while (i < length) {
                File file2 = listFiles[i];
                if (file2.isFile()) {
                    String name = file2.getName();
                    if (name.startsWith("lib") && name.endsWith(".so") && !name.startsWith("libcmb_")) {
                        String substring = name.substring(3, name.length() - 3);
                        if (!this._skips.contains(substring)) {
                            addDebugLib(substring);
                            ToastHelper.showToast("addDebugLib: " + file2.getAbsolutePath(), 0, false, false, 4, 0, 0);
                            z2 = true;
                        }
                    }
                }
                i++;
            }
            z = z2;
        }
        if (z) {
            addExistLibraryPath(this._debugLibDstPath, -5);
        }
        return false | z;
    }

    /**
     * Copies lib<str>.so from the assets folder "LateLibrary/" when the destination is missing. A
     * failed copy is retried once, and it is logged only if both attempts fail. An existing file
     * is copied again when its length is 0, when no size was recorded (read as 0), or when the
     * recorded size differs; for example, a recorded 1024 against a 1000-byte file triggers a new
     * copy. This second path is logged after one failed attempt.
     */
    private void copyAsset(String str) {
        SharedPreferences sharedPreferences = this._application.getSharedPreferences(SO_VERSION, 0);
        String str2 = "lib" + str + ".so";
        String str3 = "LateLibrary/" + str2;
        String str4 = this._assetLibDstPath + str2;
        File file = new File(str4);
        if (!file.exists()) {
            if (copyAssetSoError(str2, str3, str4) && copyAssetSoError(str2, str3, str4)) {
                logException("copyAsset:" + str2, new Exception("custom so copy fail again"));
            }
        } else {
            long j = sharedPreferences.getLong(str2, 0);
            long length = file.length();
            Logger.d(TAG, "copyAsset spSoSize={?},length={?}", Long.valueOf(j), Long.valueOf(length));
            if ((length <= 0 || j <= 0 || j != length) && copyAssetSoError(str2, str3, str4)) {
                logException("copyAsset:" + str2, new Exception("custom so copy fail"));
            }
        }
    }

    /**
     * Returns true on failure. Success needs a nonzero CRC and size from the copy, and the CRC of
     * the written file must match the copy's CRC; only then is the size stored under the file name
     * for later checks in copyAsset.
     */
    private boolean copyAssetSoError(String str, String str2, String str3) {
        CRCUtil.FileInfo copyFilesFromAssets = CRCUtil.copyFilesFromAssets(this._application, str2, str3);
        File file = new File(str3);
        Logger.d(TAG, "copySo fileInfo.crc32Val={?},fileInfo.size={?}", Long.valueOf(copyFilesFromAssets.crc32Val), Long.valueOf(copyFilesFromAssets.size));
        if (copyFilesFromAssets.crc32Val != 0 && copyFilesFromAssets.size != 0 && copyFilesFromAssets.crc32Val == CRCUtil.getCRC32(file)) {
            SharedPreferences.Editor edit = this._application.getSharedPreferences(SO_VERSION, 0).edit();
            edit.putLong(str, copyFilesFromAssets.size);
            edit.commit();
            return false;
        }
        return true;
    }

    /**
     * Does nothing when the source file is missing, so the name is still unblocked by asyncCopy
     * without a new copy.
     */
    private void copyDebug(String str) {
        File file = new File(String.valueOf(this._debugLibSrcPath) + "lib" + str + ".so");
        File file2 = new File(String.valueOf(this._debugLibDstPath) + "lib" + str + ".so");
        if (file.exists()) {
            Log.i("LibraryLoaderHelper", "copy " + file.getAbsolutePath() + " " + file2.getAbsolutePath());
            FileUtils.copyFile(file, file2);
        }
    }

    /**
     * Creates the instance on first call; the constructor's TurboDiagnose setup runs at that
     * point.
     */
    public static LibraryLoaderHelper getInstance() {
        if (_instance == null) {
            _instance = new LibraryLoaderHelper();
        }
        return _instance;
    }

    private void logException(String str, Exception exc) {
        Logger.e(TAG, str, exc);
        Log.e(TAG, str, exc);
    }

    /**
     * Removing inside the loop is followed at once by return, so iteration never continues after
     * the change; only the first equal entry is removed.
     */
    private boolean pollAsset(String str) {
        Iterator it = this._assetLib.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2.equals(str)) {
                this._assetLib.remove(str2);
                return true;
            }
        }
        return false;
    }

    private boolean pollDebug(String str) {
        if (!this._debugLib.contains(str)) {
            return false;
        }
        this._debugLib.remove(str);
        return true;
    }

    /**
     * Registers each library with a 0 or 1 flag and the names it depends on; a null array means no
     * dependencies. "LogSpy" is named as a dependency of GAdaptor but is not registered here.
     */
    private void registerLibrary() {
        this._loader.registerLibrary("base_utils", 0, null);
        this._loader.registerLibrary("GPlatformInterface", 0, null);
        this._loader.registerLibrary("openssl", 0, null);
        this._loader.registerLibrary("third_party_libs", 0, null);
        this._loader.registerLibrary("GComm3rd", 0, new String[]{"GPlatformInterface", "openssl", "third_party_libs"});
        this._loader.registerLibrary("GAdaptorInterface", 0, new String[]{"base_utils", "GComm3rd"});
        this._loader.registerLibrary("Eaglet", 1, null);
        this._loader.registerLibrary("isstts", 0, null);
        this._loader.registerLibrary("GNet", 0, new String[]{"GPlatformInterface", "openssl", "base_utils", "third_party_libs"});
        this._loader.registerLibrary("GSQuirrel", 0, new String[]{"GComm3rd", "GNet"});
        this._loader.registerLibrary("GAdaptor", 1, new String[]{"base_utils", "GComm3rd", "isstts", "LogSpy", "neonui_shared"});
        this._loader.registerLibrary("UpdateMng", 1, new String[]{"GSQuirrel"});
        this._loader.registerLibrary("GFrame", 0, new String[]{"GSQuirrel"});
        this._loader.registerLibrary("mqtt_jni", 1, new String[]{"openssl"});
        this._loader.registerLibrary("GEhpOutputAdapter", 1, null);
        this._loader.registerLibrary("GEhpIpc", 0, new String[]{"GPlatformInterface", "base_utils", "third_party_libs"});
        this._loader.registerLibrary("GEhp", 0, new String[]{"GEhpIpc"});
        this._loader.registerLibrary("GNaviDice", 0, new String[]{"base_utils", "third_party_libs"});
        this._loader.registerLibrary("ARDrive", 0, new String[]{"base_utils", "third_party_libs"});
        this._loader.registerLibrary("Gbl", 0, new String[]{"GNaviDice", "GSQuirrel", "GComm3rd", "mqtt_jni"});
        this._loader.registerLibrary("GEhpOutput", 1, new String[]{"Gbl"});
        this._loader.registerLibrary("ifly_aime_gd", 0, null);
        this._loader.registerLibrary("hsl", 0, new String[]{"GAdaptorInterface", "GAdaptor", "Gbl", "ifly_aime_gd"});
        this._loader.registerLibrary("Common", 0, new String[]{"GFrame", "hsl"});
        this._loader.registerLibrary("EagletEx", 0, new String[]{"GAdaptorInterface", "GAdaptor", "GFrame"});
        this._loader.registerLibrary("BootLoader", 0, new String[]{"hsl"});
        this._loader.registerLibrary("ContentProvider", 1, new String[]{"GFrame", "hsl"});
        this._loader.registerLibrary("InstrumentPannelLarge", 0, new String[]{"Common"});
        this._loader.registerLibrary("InstrumentPannelSmall", 0, new String[]{"Common"});
        this._loader.registerLibrary("Widget", 0, new String[]{"Common"});
        this._loader.registerLibrary("BlueBird", 0, new String[]{"GAdaptorInterface"});
        this._loader.registerLibrary("neonui_shared", 0, null);
        this._loader.registerLibrary("MainScreen", 0, new String[]{"hsl", "GFrame"});
        this._loader.registerLibrary("autonavi", 0, new String[]{"Common"});
    }

    /**
     * For each listed library, every registered dependency that also appears in this list comes
     * earlier, for example GComm3rd after GPlatformInterface, openssl and third_party_libs.
     * asyncCopy walks the same array.
     */
    private void setOrder() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("base_utils");
        arrayList.add("GPlatformInterface");
        arrayList.add("openssl");
        arrayList.add("third_party_libs");
        arrayList.add("GComm3rd");
        arrayList.add("GAdaptorInterface");
        arrayList.add("Eaglet");
        arrayList.add("isstts");
        arrayList.add("GNet");
        arrayList.add("GSQuirrel");
        arrayList.add("neonui_shared");
        arrayList.add("GAdaptor");
        arrayList.add("UpdateMng");
        arrayList.add("GFrame");
        arrayList.add("mqtt_jni");
        arrayList.add("GNaviDice");
        arrayList.add("Gbl");
        arrayList.add("ifly_aime_gd");
        arrayList.add("hsl");
        this._order = (String[]) arrayList.toArray(new String[0]);
        this._loader.setOrder(this._order);
    }

    /**
     * Must run before blockLibrary, which reads _skips. "runtime_detector" and "turbo" are only
     * added to _skips and are not marked as loaded.
     */
    private void setSkip() {
        for (String str : this._skipMust) {
            this._loader.loadedLibrary(str);
            this._skips.add(str);
        }
        for (String str2 : this._skipMaybe) {
            if (AutoLibraryLoader.hasLoadLibrary(str2)) {
                this._loader.loadedLibrary(str2);
                this._skips.add(str2);
            }
        }
        this._skips.add("runtime_detector");
        this._skips.add("turbo");
    }

    /**
     * Clears the asset destination and records the current version when no version was stored
     * (empty name or code -1) or either stored value differs from the installed package. If the
     * package lookup throws, the version is taken as "" and 0; an empty stored name then fails the
     * check again on the next run.
     */
    private void verifyAsset() {
        String str;
        int i;
        SharedPreferences sharedPreferences = this._application.getSharedPreferences(SO_VERSION, 0);
        String string = sharedPreferences.getString(KEY_VERSION_NAME, null);
        int i2 = sharedPreferences.getInt(KEY_VERSION_CODE, -1);
        try {
            PackageInfo packageInfo = this._application.getPackageManager().getPackageInfo(this._application.getPackageName(), 0);
            String str2 = packageInfo.versionName;
            i = packageInfo.versionCode;
            str = str2;
        } catch (Exception e) {
            Logger.e(TAG, "verifyAsset getAppVersionName:", e);
            i = 0;
            str = "";
        }
        Logger.d(TAG, "verifyAsset spVersionName={?},spVersionCode={?},versionName={?},versionCode={?}", string, Integer.valueOf(i2), str, Integer.valueOf(i));
        // The directory is only recreated when it already existed; a missing one is left for
        // later.
        if (TextUtils.isEmpty(string) || i2 == -1 || !string.equals(str) || i != i2) {
            File file = new File(this._assetLibDstPath);
            if (file.exists()) {
                FileUtils.deleteFile(file);
                file.mkdirs();
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(KEY_VERSION_NAME, str);
            edit.putInt(KEY_VERSION_CODE, i);
            edit.commit();
        }
    }

    /**
     * synchronized together with _init makes every call after the first do nothing. The steps run
     * in a fixed order: libraries and order first, then search paths, then skips, then the debug
     * scan. All of them finish before the loader thread starts, so blocked libraries are in place
     * before _loader.run.
     */
    public synchronized void init() {
        if (!this._init) {
            this._init = true;
            registerLibrary();
            setOrder();
            this._needUpdate = LibraryUpdateManager.getInstance().isUpdateAvailable();
            if (this._needUpdate) {
                this._updateLibPath = LibraryUpdateManager.getInstance().getLibPath();
                // An update with no lib path is treated as no update, so the loader thread skips
                // both setSoPath calls.
                if (this._updateLibPath == null) {
                    this._needUpdate = false;
                } else {
                    addLibraryPath(this._updateLibPath, -4);
                }
            }
            this._tamperFixLibPath = CoverStateManager.getTamperFixPath(JNIContext.getInstance().getApplication());
            if (!TextUtils.isEmpty(this._tamperFixLibPath)) {
                addLibraryPath(this._tamperFixLibPath, -3);
            }
            setSkip();
            // Set here, after setSkip and before blockLibrary or asyncCopy, which read it through
            // the copy helpers.
            this._application = JNIContext.getInstance().getApplication();
            addLibraryPath(String.valueOf(this._application.getApplicationInfo().nativeLibraryDir) + File.separator, -1);
            // Registered directly, not through addLibraryPath, because an empty path would fail
            // the existence check.
            this._loader.addLibraryPath("", 0);
            addLibraryPath(String.valueOf(this._dataPath) + "/lib/", 1);
            if (SystemInfo.is64BitImpl()) {
                addLibraryPath("/system/lib64", 2);
            } else {
                addLibraryPath("/system/lib", 2);
            }
            if (blockLibrary()) {
                asyncCopy();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.i("LibraryLoaderHelper", "load so begin");
                    // The link SDK path is set before the loader runs, and the MQTT path is set
                    // only after it.
                    if (LibraryLoaderHelper.this._needUpdate) {
                        LinkSDK.getInstance().setSoPath(LibraryLoaderHelper.this._updateLibPath);
                    }
                    LibraryLoaderHelper.this._loader.run();
                    if (LibraryLoaderHelper.this._needUpdate) {
                        PushManager.getInstance().setMqttSoPath(LibraryLoaderHelper.this._updateLibPath);
                    }
                    GTestServerLauncher.launch(LibraryLoaderHelper.this._application, "GTestServer");
                    try {
                        LibraryLoaderHelper.this.loadLibrary("EagletEx");
                        LibraryLoaderHelper.this.loadLibrary("BootLoader");
                    } finally {
                        LibraryLoaderHelper.this._finishLatch.countDown();
                    }
                    Log.i("LibraryLoaderHelper", "load so end");
                }
            }, "LibraryLoader").start();
        }
    }

    /**
     * A loader result of 2 becomes an UnsatisfiedLinkError; any other result returns normally. Use
     * tryLoadLibrary to get the raw code.
     */
    public void loadLibrary(String str) {
        if (this._loader.loadLibrary(str) == 2) {
            throw new UnsatisfiedLinkError(str);
        }
    }

    public int tryLoadLibrary(String str) {
        return this._loader.loadLibrary(str);
    }

    /**
     * An interrupt is printed and swallowed, so this can return before loading is finished.
     */
    public void waitFinish() {
        try {
            this._finishLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
