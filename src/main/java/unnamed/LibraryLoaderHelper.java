/*
 * Prepares and runs native library loading through LibraryLoader. loadLibraries registers each
 * library with its dependencies, sets a preferred order, marks already-present libraries as loaded
 * and adds search directories with priorities. It then starts a LibraryLoader thread that runs the
 * loader and releases loadLatch. When a debug libs folder holds libraries not yet loaded, they are
 * blocked in the loader. A separate LibraryCopy thread then copies them into cpplibs and unblocks
 * them in load order. loadOrder, context and blockedLibs are filled on the calling thread before
 * either thread starts, and awaitLoad lets other code wait for the loader thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.framework.LibraryLoader;
import com.autonavi.amapauto.framework.TurboDiagnose;
import com.autonavi.amapauto.utils.FileUtils;
import com.autonavi.common.tool.SoFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

/**
 * 注册native库的依赖关系，并在后台线程中按顺序加载
 */
public class LibraryLoaderHelper {
    public static LibraryLoaderHelper instance = null;
    /**
     * Guards loadLibraries so the whole setup runs at most once per instance.
     */
    public boolean initialized = false;
    /**
     * Filled by setLibraryOrder; the copy thread walks it, so it must be set before
     * copyLibrariesAsync runs.
     */
    public String[] loadOrder = null;
    /**
     * These are reported to the loader as already loaded with no check, while optionalLibs are
     * reported only when NativeLibraryLoader says they are loaded.
     */
    public String[] coreLibs = new String[]{"base_utils", "GPlatformInterface", "openssl", "GComm3rd"};
    public String[] optionalLibs = new String[]{"GNet", "GSQuirrel", "UpdateMng"};

    public String baseDir = null;
    public boolean customLibEnabled = false;
    public String customLibPath = null;
    public String extraLibPath = null;
    public String lateLibDir = null;
    /**
     * Asset library names to copy from LateLibrary into lateLibDir; entries are removed as the
     * copy thread handles them.
     */
    public ArrayList pendingLibs = new ArrayList();
    public String libsDir = null;
    public String cppLibsDir = null;
    /**
     * Names of debug libraries the loader was told to hold back; the copy thread removes each one
     * once it has copied it.
     */
    public HashSet blockedLibs = new HashSet();
    /**
     * Counted down once by the loader thread; awaitLoad waits on it.
     */
    public CountDownLatch loadLatch = new CountDownLatch(1);
    public Context context = null;
    /**
     * Names treated as already present; scanDebugLibraries skips these when choosing debug
     * libraries to block.
     */
    public ArrayList loadedLibs = new ArrayList();
    public LibraryLoader libraryLoader = new LibraryLoader();

    /**
     * Starts TurboDiagnose with the app data path as its config directory before any library is
     * loaded.
     */
    public LibraryLoaderHelper() {
        baseDir = AdapterStorageUtil.getDataDataPath();

        TurboDiagnose diagnose = TurboDiagnose.getInstance();
        diagnose.setConfigDir(baseDir);
        diagnose.start();
    }

    public static LibraryLoaderHelper getInstance() {
        if (instance == null) {
            instance = new LibraryLoaderHelper();
        }
        return instance;
    }

    /**
     * Returns whether the name was blocked, removing it so the copy thread's leftover loop does
     * not copy it a second time.
     */
    public final boolean removeBlockedLib(String libName) {
        if (blockedLibs.contains(libName)) {
            blockedLibs.remove(libName);
            return true;
        }
        return false;
    }

    /**
     * Each call passes a name, an int flag forwarded unchanged, and the names it depends on, with
     * null for none. For example, hsl lists GAdaptorInterface, GAdaptor, Gbl and ifly_aime. Common
     * lists hsl, so the screen libraries that depend on Common sit at the end of that chain.
     */
    public final void registerAllLibraries() {
        libraryLoader.registerLibrary("base_utils", 0, null);
        libraryLoader.registerLibrary("GPlatformInterface", 0, null);
        libraryLoader.registerLibrary("openssl", 0, null);
        libraryLoader.registerLibrary("GComm3rd", 0, new String[]{
                "GPlatformInterface", "openssl"});
        libraryLoader.registerLibrary("GAdaptorInterface", 0, new String[]{
                "base_utils", "GComm3rd"});
        libraryLoader.registerLibrary("Eaglet", 1, null);
        libraryLoader.registerLibrary("GNet", 0, new String[]{
                "GPlatformInterface", "openssl", "base_utils"});
        libraryLoader.registerLibrary("GSQuirrel", 0, new String[]{
                "GComm3rd", "GNet"});
        libraryLoader.registerLibrary("GAdaptor", 1, new String[]{
                "base_utils", "GComm3rd", "LogSpy", "neonui_shared"});
        libraryLoader.registerLibrary("UpdateMng", 1, new String[]{
                "GSQuirrel"});
        libraryLoader.registerLibrary("GFrame", 0, new String[]{
                "GSQuirrel"});
        libraryLoader.registerLibrary("mqtt_jni", 1, new String[]{
                "openssl"});
        libraryLoader.registerLibrary("wireless", 1, null);
        libraryLoader.registerLibrary("GEhpOutputAdapter", 1, null);
        libraryLoader.registerLibrary("GEhp", 0, null);
        libraryLoader.registerLibrary("AutoDice", 0, new String[]{
                "base_utils"});
        libraryLoader.registerLibrary("VAE", 0, new String[]{
                "base_utils"});
        libraryLoader.registerLibrary("Gbl", 0, new String[]{
                "AutoDice", "GSQuirrel", "GComm3rd", "mqtt_jni", "wireless"});
        libraryLoader.registerLibrary("GEhpOutput", 1, new String[]{
                "Gbl"});
        libraryLoader.registerLibrary("ifly_aime", 0, null);
        libraryLoader.registerLibrary("hsl", 0, new String[]{
                "GAdaptorInterface", "GAdaptor", "Gbl", "ifly_aime"});
        libraryLoader.registerLibrary("Common", 0, new String[]{
                "GFrame", "hsl"});
        libraryLoader.registerLibrary("EagletEx", 0, new String[]{
                "GAdaptorInterface", "GAdaptor", "GFrame"});
        libraryLoader.registerLibrary("BootLoader", 0, new String[]{
                "hsl"});
        libraryLoader.registerLibrary("ContentProvider", 1, new String[]{
                "GFrame", "hsl"});
        libraryLoader.registerLibrary("InstrumentPannelLarge", 0, new String[]{
                "Common"});
        libraryLoader.registerLibrary("InstrumentPannelSmall", 0, new String[]{
                "Common"});
        libraryLoader.registerLibrary("Widget", 0, new String[]{
                "Common"});
        libraryLoader.registerLibrary("InstrumentScreen", 0,
                new String[]{"Common"});
        libraryLoader.registerLibrary("CoDriverScreen", 0, new String[]{
                "Common"});
        libraryLoader.registerLibrary("GreenMenuScreen", 0, new String[]{
                "Common"});
        libraryLoader.registerLibrary("CoDriverSmallScreen", 0, new String[]{
                "Common"});
        libraryLoader.registerLibrary("InstrumentLargeCrossScreen", 0,
                new String[]{"Common"});
        libraryLoader.registerLibrary("BlueBird", 0, new String[]{
                "GAdaptorInterface"});
        libraryLoader.registerLibrary("neonui_shared", 0, null);
        libraryLoader.registerLibrary("MainScreen", 0, new String[]{
                "hsl", "GFrame"});
        libraryLoader.registerLibrary("autonavi", 0, new String[]{
                "Common"});
    }

    /**
     * Every name in this list that another listed name depends on appears before it; for example,
     * GNet precedes GSQuirrel, which precedes UpdateMng and GFrame. LogSpy, a dependency of
     * GAdaptor, is not in the list.
     */
    public final void setLibraryOrder() {
        ArrayList order = new ArrayList();
        order.add("base_utils");
        order.add("GPlatformInterface");
        order.add("openssl");
        order.add("GComm3rd");
        order.add("GAdaptorInterface");
        order.add("AutoDice");
        order.add("Eaglet");
        order.add("GNet");
        order.add("GSQuirrel");
        order.add("neonui_shared");
        order.add("GAdaptor");
        order.add("UpdateMng");
        order.add("GFrame");
        order.add("mqtt_jni");
        order.add("wireless");
        order.add("Gbl");
        order.add("ifly_aime");
        order.add("hsl");
        loadOrder = (String[]) order.toArray(new String[0]);
        libraryLoader.setOrder(loadOrder);
    }

    /**
     * Must run before scanDebugLibraries, which skips any name recorded here. The name turbo goes
     * into loadedLibs only, so a debug copy of it is never blocked, but it is not reported to the
     * loader.
     */
    public final void loadCoreLibraries() {
        for (String lib : coreLibs) {
            libraryLoader.loadedLibrary(lib);
            loadedLibs.add(lib);
        }
        for (String lib : optionalLibs) {
            if (NativeLibraryLoader.isLibraryLoaded(lib)) {
                libraryLoader.loadedLibrary(lib);
                loadedLibs.add(lib);
            }
        }
        loadedLibs.add("turbo");
    }

    /**
     * Compares the version stored in the so_version preferences with the installed package
     * version. When either stored value is missing or differs, it empties lateLibDir if present
     * and records the current version. If the package lookup fails, an empty name and 0 are
     * stored, so the next call finds an empty name and resets again. Needs context to be set
     * first.
     */
    public final void verifyAssetVersion() {
        SharedPreferences sp = context.getSharedPreferences("so_version", Context.MODE_PRIVATE);
        String spVersionName = sp.getString("versionname", null);
        int spVersionCode = sp.getInt("versioncode", -1);

        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            Logger2.logException("LibraryLoaderHelper", "verifyAsset getAppVersionName:", e);
        }

        Logger2.log("LibraryLoaderHelper", "verifyAsset spVersionName={?},spVersionCode={?},versionName={?},versionCode={?}", spVersionName, spVersionCode, versionName, versionCode);

        if (TextUtils.isEmpty(spVersionName) || spVersionCode == -1 || !spVersionName.equals(versionName) || versionCode != spVersionCode) {// app升级了,更新so
            File libDir = new File(lateLibDir);

            if (libDir.exists()) {
                FileUtils.deleteFile(libDir);
                libDir.mkdirs();
            }
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("versionname", versionName);
            edit.putInt("versioncode", versionCode);
            edit.commit();
        }
    }

    /**
     * An interrupt is printed and swallowed, so the caller can return before loading has finished.
     */
    public void awaitLoad() {
        try {
            loadLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * A blocked name stays held in the loader until the copy thread calls unblockLibrary for it.
     */
    public final void blockLibrary(String lib) {
        blockedLibs.add(lib);
        libraryLoader.blockLibrary(lib);
    }

    /**
     * Creates the directory first so the path is valid for files copied in later, as with cpplibs.
     */
    public final void addLibraryDirCreating(String path, int priority) {
        File t = new File(path);
        if (!t.exists()) {
            t.mkdirs();
        }
        libraryLoader.addLibraryPath(path, priority);
    }

    /**
     * A missing directory is skipped rather than added.
     */
    public final void addLibraryDirIfExists(String path, int priority) {
        File t = new File(path);
        if (t.exists()) {
            libraryLoader.addLibraryPath(path, priority);
        }
    }

    public final void copyLibrariesAsync() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Log.i("LibraryLoaderHelper", "asyncCopy begin");
                // With nothing blocked, only asset libraries are copied, and each is unblocked
                // right after its copy.
                if (blockedLibs.isEmpty()) {
                    verifyAssetVersion();
                    for (String asset : (ArrayList<String>) pendingLibs) {
                        copyAssetLib(asset);
                        libraryLoader.unblockLibrary(asset);
                    }
                } else {
                    if (!pendingLibs.isEmpty()) {// 有需要拷贝的自定义so
                        verifyAssetVersion();
                    }
                    // Walking loadOrder unblocks libraries in the order the loader prefers. A
                    // library is unblocked only after every copy that applies to it is done. For
                    // example, a name that is both pending and blocked is copied from the asset
                    // and from libs, then unblocked once.
                    for (String lib : loadOrder) {
                        boolean blockCleared = false;
                        if (removePendingLib(lib)) {// 更新自定义so
                            copyAssetLib(lib);
                            blockCleared = true;
                        }
                        if (removeBlockedLib(lib)) {
                            copyLibFile(lib);
                            blockCleared = true;
                        }
                        if (blockCleared) {// 之前有block过
                            libraryLoader.unblockLibrary(lib);
                        }
                    }
                    // The names left here are blocked ones not in loadOrder, because
                    // removeBlockedLib already took out those handled above.
                    for (String lib : (HashSet<String>) blockedLibs) {
                        copyLibFile(lib);
                        libraryLoader.unblockLibrary(lib);
                    }
                }
                Log.i("LibraryLoaderHelper", "asyncCopy end");
            }
        }, "LibraryCopy");
        thread.start();
    }

    /**
     * Looks for lib*.so files in the app root libs folder, excluding libcmb_ ones; for example,
     * libGbl.so gives Gbl through substring(3, length - 3). Each name not in loadedLibs is blocked
     * and shown in a toast. Returns true only if something was blocked, and then cpplibs is added
     * as a search path at priority -5. A missing libs folder returns false.
     */
    public final boolean scanDebugLibraries() {
        libsDir = PathUtils.getAppRootPath() + "libs/";
        // Destination folder that copyLibFile fills from libsDir.
        cppLibsDir = baseDir + "/cpplibs/";

        File libs_dir = new File(libsDir);
        if (!libs_dir.exists()) {
            return false;
        }

        boolean needCopy = false;
        File[] files = libs_dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    String fname = f.getName();
                    if (fname.startsWith("lib") && fname.endsWith(".so") && !fname.startsWith("libcmb_")) {
                        String sname = fname.substring(3, fname.length() - 3);
                        if (!loadedLibs.contains(sname)) {
                            blockLibrary(sname);
                            needCopy = true;
                            ToastHelper.showToast("addDebugLib: " + f.getAbsolutePath(), 0, false, false, 4, 0, 0);
                        }
                    }
                }
            }
        }
        if (needCopy) {
            addLibraryDirCreating(cppLibsDir, -5);
        }
        return false || needCopy;
    }

    /**
     * Copies LateLibrary/lib<name>.so from assets into lateLibDir. A missing target gets up to two
     * attempts and is logged only if both fail. An existing target is recopied once when its
     * length or the size recorded in so_version is zero, or when the two differ. For example, a
     * recorded size of 0 from a copy that never succeeded forces a recopy.
     */
    public final void copyAssetLib(String lib) {
        SharedPreferences sp = context.getSharedPreferences(
                "so_version", Context.MODE_PRIVATE);

        String fileName = "lib" + lib + ".so";

        final String packageName = "LateLibrary" + "/" + "lib" + lib + ".so";
        String soFileName = lateLibDir + fileName;
        File soFile = new File(soFileName);

        if (!soFile.exists()) {
            if (copySo(fileName, packageName, soFileName)) {// 进入此if表示拷贝失败过，这里需要再试一次
                if (copySo(fileName, packageName, soFileName)) {// 连续两次都失败，则上报异常
                    logLoadError("copyAsset:" + fileName, new Exception("custom so copy fail again"));
                }
            }
        } else {
            long spSoSize = sp.getLong(fileName, 0);
            long length = soFile.length();
            Logger2.log("LibraryLoaderHelper", "copyAsset spSoSize={?},length={?}", spSoSize, length);

            if (length <= 0 || spSoSize <= 0 || spSoSize != length) {
                if (copySo(fileName, packageName, soFileName)) {// 进入此if表示拷贝失败过，需要上报异常
                    logLoadError("copyAsset:" + fileName, new Exception("custom so copy fail"));
                }
            }
        }
    }

    /**
     * Returns true on failure: when the copy reports a zero CRC or zero length, or when the
     * written file's CRC differs. Only on success is the length stored under the file name, which
     * copyAssetLib later compares.
     */
    public final boolean copySo(String soName, String packageName, String soFileName) {
        CrcUtil.CopyResult fileInfo = CrcUtil.copyAssetFile(context, packageName, soFileName);

        File file = new File(soFileName);
        Logger2.log("LibraryLoaderHelper", "copySo fileInfo.crc32Val={?},fileInfo.size={?}", fileInfo.crc, fileInfo.length);
        if (fileInfo.crc == 0 || fileInfo.length == 0 || fileInfo.crc != CrcUtil.getCrc32(file)) {
            return true;
        }

        SharedPreferences.Editor localEdit = context.getSharedPreferences("so_version", Context.MODE_PRIVATE).edit();
        localEdit.putLong(soName, fileInfo.length);
        localEdit.commit();
        return false;
    }

    /**
     * A missing source file is skipped without error.
     */
    public final void copyLibFile(String lib) {
        File src = new File(libsDir + "lib" + lib + ".so");
        File target = new File(cppLibsDir + "lib" + lib + ".so");
        if (src.exists()) {
            Log.i("LibraryLoaderHelper", "copy " + src.getAbsolutePath() + " " + target.getAbsolutePath());
            FileUtils.copyFile(src, target);
        }
    }

    /**
     * Synchronized and guarded by initialized, so later calls return at once. Registration and
     * order come first, then search paths: the custom update path at -4, the extra path at -3, the
     * native library dir at -1, an empty path at 0, baseDir/lib at 1 and the system lib folder at
     * 2.
     */
    public synchronized void loadLibraries() {
        if (initialized) {
            return;
        }
        initialized = true;
        registerAllLibraries();
        setLibraryOrder();
        // The custom path is used only when the update check passes and returns a non-null path.
        // Otherwise customLibEnabled is turned back off, so the loader thread skips its custom
        // steps.
        customLibEnabled = UpdateManager.getInstance().checkNeedUpdate();
        if (customLibEnabled) {
            customLibPath = UpdateManager.getInstance().getLibPathWithVerCheck();
            if (customLibPath == null) {
                customLibEnabled = false;
            } else {
                addLibraryDirIfExists(customLibPath, -4);
            }
        }

        extraLibPath = SoFileUtil.getLibPath(JNIContext.getInstance().getContext());
        if (!TextUtils.isEmpty(extraLibPath)) {
            addLibraryDirIfExists(extraLibPath, -3);
        }

        loadCoreLibraries();

        // Set here, before scanDebugLibraries and the copy thread start, because
        // verifyAssetVersion and copyAssetLib read it.
        context = JNIContext.getInstance().getContext();
        addLibraryDirIfExists(context.getApplicationInfo().nativeLibraryDir + File.separator, -1);
        libraryLoader.addLibraryPath("", 0);
        addLibraryDirIfExists(baseDir + "/lib/", 1);
        // Chooses lib64 or lib to match the process bitness.
        if (SystemLibUtils.is64Bit()) {
            addLibraryDirIfExists("/system/lib64", 2);
        } else {
            addLibraryDirIfExists("/system/lib", 2);
        }

        if (scanDebugLibraries()) {
            copyLibrariesAsync();
        }

        // Started after the copy thread, so loading can proceed while blocked libraries are still
        // being copied and unblocked.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Log.i("LibraryLoaderHelper", "load so begin");
                if (customLibEnabled) {
                    AutoManager.getInstance().setLibPath(customLibPath);
                }
                libraryLoader.run();
                if (customLibEnabled) {
                    MqttPushManager.getInstance().setClientId(customLibPath);
                }
                SoLoader.loadSoFile(context, "GTestServer");
                // A result of 2 throws on this thread, after the latch is released.
                try {
                    loadLibraryOrThrow("EagletEx");
                } finally {
                    loadLatch.countDown();
                }
                Log.i("LibraryLoaderHelper", "load so end");
            }
        }, "LibraryLoader");
        thread.start();
    }

    /**
     * Only a result of 2 counts as failure; every other value returns normally.
     */
    public void loadLibraryOrThrow(String lib) {
        int ret = libraryLoader.loadLibrary(lib);
        if (ret == 2) {
            throw new UnsatisfiedLinkError(lib);
        }
    }

    public final void logLoadError(String message, Exception e) {
        Logger2.logException("LibraryLoaderHelper", message, e);
        Log.e("LibraryLoaderHelper", message, e);
    }

    /**
     * Removes only the first match and returns at once, so the list is not iterated again after it
     * changes; a duplicate entry stays for a later call.
     */
    public final boolean removePendingLib(String asset) {
        for (String pending : (ArrayList<String>) pendingLibs) {
            if (pending.equals(asset)) {
                pendingLibs.remove(pending);
                return true;
            }
        }
        return false;
    }
}
