/*
 * Finds storage roots on the device that hold, or could hold, navigation map data, update packages
 * and logs. Candidate roots come from three sources: caller-supplied paths, volumes listed by
 * reflective StorageManager calls in enumExternalSDcardInfo, and mount points parsed from
 * /proc/mounts by parseProcFile. Candidates are then narrowed by probes that create and delete a
 * temporary entry (isStorageCanUse, isValidatePath), by StatFs size thresholds (checkTotalSize,
 * isValidatePath), and by isSame, which treats two paths as one when a file created under the
 * first is visible under the second. The indicator paths set in the static initializer and the
 * shared mProcInfos list, refilled on every /proc parse under the static lock, are the state all
 * methods share.
 */
package com.autonavi.amapauto.adapter.internal.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.external.model.ExternalInfo;
import com.autonavi.amapauto.adapter.internal.amap.AmapInteractionManager;
import com.autonavi.amapauto.adapter.internal.config.ConfigManager;
import com.autonavi.amapauto.adapter.internal.model.StorageInfo;
import com.autonavi.amapauto.adapter.internal.model.StorageInfo.SDCardType;
import com.autonavi.amapauto.adapter.internal.model.constant.ProcInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 存储设备查询工具类
 */
public class StorageUtil {
    /**
     * Created with the class, and held by getExternalPathsByMount, getMountPathList and
     * getAllPahts while they refill the static mProcInfos through parseProcFile.
     */
    private static Lock lock = new ReentrantLock();
    /**
     * 基础目录
     */
    public static String BASEDIRECTORY = "amapauto8";
    /**
     * 地图数据标识
     */
    public static String INDICATOR_MAPDATA = BASEDIRECTORY + "/data/route";
    /**
     * 导航数据标识
     */
    public static String INDICATOR_NAVIGATIONDATA = BASEDIRECTORY + "/data/map";
    /**
     * 语音数据标识
     */
    public static String INDICATOR_VOICEDATA = BASEDIRECTORY + "/800_850";
    /**
     * 升级数据标识
     */
    public static String INDICATOR_UPDATEDATA = BASEDIRECTORY + "/detail_list";
    /**
     * 日志文件标识
     */
    public static String INDICATOR_LOG = "amapautolog";
    /**
     * 包名
     */
    public static String PACKAGE_NAME;
    /**
     * mount列表缓存
     */
    private static ArrayList<ProcInfo> mProcInfos = new ArrayList<>();

    static {
        // Overwrites the field defaults once the class loads: the base directory becomes
        // "amapauto", or "amapauto8" when the host app's versionName starts with "2.". The
        // navigation indicator also changes from "/data/map" to "/data/vmap". If any step throws,
        // the catch keeps the fields assigned so far, and PACKAGE_NAME stays null when the failure
        // comes before its assignment.
        try {
            /**
             * 基础目录
             */
            BASEDIRECTORY = "amapauto";
            // The version is read from the package of the context held by AmapAutoAdapter. A null
            // versionName throws here and lands in the catch below.
            if (AmapAutoAdapter.getInstance().getContext().getPackageManager()
                    .getPackageInfo(AmapAutoAdapter.getInstance().getContext().getPackageName(), 0).versionName.startsWith("2.")) {
                BASEDIRECTORY = "amapauto8";
            }

            /**
             * 地图数据标识
             */
            INDICATOR_MAPDATA = BASEDIRECTORY + "/data/route";
            /**
             * 导航数据标识
             */
            INDICATOR_NAVIGATIONDATA = BASEDIRECTORY + "/data/vmap";
            /**
             * 语音数据标识
             */
            INDICATOR_VOICEDATA = BASEDIRECTORY + "/800_850";
            /**
             * 升级数据标识
             */
            INDICATOR_UPDATEDATA = BASEDIRECTORY + "/detail_list";
            /**
             * 日志文件标识
             */
            INDICATOR_LOG = "amapautolog";
            /**
             * 数据包名
             */
            PACKAGE_NAME = "/Android/data/" + AmapAutoAdapter.getInstance().getStringValue("GET_TARGET_PKGNAME");
        } catch (Exception e) {
            // Errors are only printed. Class loading still succeeds, so callers see whatever
            // values were in place before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Only DATA, UPDATE and LOG have branches in hasData; NAVIGATION and VOICE reach its final
     * return and always yield false there, which also makes ScanFiles find nothing for them.
     */
    public enum SearchType {
        DATA, NAVIGATION, VOICE, UPDATE, LOG
    }


    /**
     * Each search type applies its own test to the root path. DATA needs a writable root and a
     * non-empty INDICATOR_MAPDATA directory. UPDATE needs INDICATOR_UPDATEDATA to be a regular
     * file and the root not to be the current map data location. LOG needs the INDICATOR_LOG
     * directory and a writable root. Only DATA and LOG probe writability; UPDATE does not.
     */
    public static boolean hasData(String path, SearchType type) {
        if (SearchType.DATA == type) {
            AmapInteractionManager.getInstance().outputLog("StorageUtil 检测是否有地图数据 {?}", path);
            if (!isStorageCanUse(path)) {
                //不可读写
                AmapInteractionManager.getInstance().outputLog("StorageUtil {?} 不可读写", path);
                return false;
            }

            // The indicator is resolved relative to the given root, for example "/storage/ABCD" +
            // "amapauto/data/route" gives "/storage/ABCD/amapauto/data/route".
            File base = new File(path, StorageUtil.INDICATOR_MAPDATA);
            if (!base.exists() || !base.isDirectory()) {
                return false;
            }

            File[] files = base.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Any listed entry other than "." or ".." counts as map data, whether it is a
                    // file or a directory. An empty directory, or a failed listing (null), falls
                    // through to false.
                    if (!file.getName().equals(".") && !file.getName().equals("..")) {
                        return true;
                    }
                }
            }
        } else if (SearchType.UPDATE == type) {
            AmapInteractionManager.getInstance().outputLog("StorageUtil 检测是否有升级数据 {?}", path);
            // Unlike DATA, no writability probe is made here, so a read-only card carrying
            // detail_list can still qualify.
            File base = new File(path, StorageUtil.INDICATOR_UPDATEDATA);
            if (!base.exists() || !base.isFile()) {
                AmapInteractionManager.getInstance().outputLog("StorageUtil detail_list不存在");
                return false;
            }
            // The root is rejected when isSame says it is the same location as the map data
            // currently in use. If getCurrentMapDataPath returns null, isSame catches the
            // resulting exception and returns false, so the root is accepted as long as it is
            // non-empty.
            if (!isSame(AmapInteractionManager.getInstance().getCurrentMapDataPath(), path)) {
                if (!TextUtils.isEmpty(path)) {
                    return true;
                }
            }
        } else if (SearchType.LOG == type) {
            AmapInteractionManager.getInstance().outputLog("StorageUtil 检测是否有日志数据 {?}", path);
            File base = new File(path, StorageUtil.INDICATOR_LOG);
            // The directory checks come before the write probe, so a root without amapautolog
            // never has a probe entry created in it.
            if (base.exists() && base.isDirectory() && isStorageCanUse(path)) {
                return true;
            }
            AmapInteractionManager.getInstance().outputLog("StorageUtil amapautolog不存在");
            return false;
        }
        // Reached by DATA with an empty or unlistable directory, by UPDATE when the root matches
        // the current map location or is empty, and by NAVIGATION and VOICE.
        return false;
    }


    /**
     * True when the root is writable and any one of three folders holds a matching file: route
     * data ending in "dat", map data ending in "dat", or voice data ending in "irf". The write
     * probe runs first, so an unwritable root short-circuits every listing.
     */
    public static boolean checkDataExist(String path) {
        return isStorageCanUse(path) && (checkFileExist(path, INDICATOR_MAPDATA, "dat") || checkFileExist(path, INDICATOR_NAVIGATIONDATA, "dat")
                || checkFileExist(path, INDICATOR_VOICEDATA, "irf"));
    }

    /**
     * Scans only the immediate entries of path/basedir and returns on the first name whose ending
     * matches. The suffix is compared without a dot, so "xdat" matches "dat". A null or empty
     * path, a missing directory or a failed listing gives false.
     */
    private static boolean checkFileExist(String path, String basedir, String extraName) {
        if (!TextUtils.isEmpty(path)) {
            File base = new File(path, basedir);
            if (base.exists() && base.isDirectory()) {
                File[] files = base.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file.getName().endsWith(extraName)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }


    /**
     * @param context  上下文
     * @param datapath 指定地图数据路径
     * @return 地图数据路径
     */
    public static String getSdcardPath(Context context, List<String> datapath) {
        // Returns the first configured path, in list order, that holds map data and is writable.
        // It returns null when the list is null, empty or has no match. hasData already runs the
        // write probe for DATA, so each match is probed twice.
        if (datapath != null && datapath.size() > 0) {
            for (String configMapPath : datapath) {
                if (hasData(configMapPath, SearchType.DATA) && isStorageCanUse(configMapPath)) {
                    return configMapPath;
                }
            }
        }
        return null;
    }


    /**
     * @param context  上下文
     * @param datapath 指定地图数据路径
     * @return 地图数据路径
     */
    public static String getMapDataPath(Context context, List<String> datapath) {
        // Searches in a fixed order and returns the first hit: configured paths, then removable
        // volumes from enumExternalSDcardInfo, then /proc mount points. In the last two stages,
        // emulated storage and anything isSame with the internal card are skipped. It returns null
        // when no stage finds map data. The elapsed time logged at the end covers only the /proc
        // stage.
        final Long startTime = SystemClock.elapsedRealtime();
        AmapInteractionManager.getInstance().outputLog("getMapDataPath startTime={?}", startTime);
        String innerPath = null;
        if (datapath != null && datapath.size() > 0) {
            for (String configMapPath : datapath) {
                // Configured paths are trusted as given. No emulated or internal-card filter
                // applies here, only the writability and data checks inside hasData.
                if (hasData(configMapPath, SearchType.DATA)) {
                    return configMapPath;
                }
            }
        }
        // Each call re-enumerates volumes through reflection and re-measures them with StatFs;
        // nothing is cached between calls.
        List<StorageInfo> storageInfos = enumExternalSDcardInfo(context);

        if (storageInfos != null && storageInfos.size() > 0) {
            for (StorageInfo info : storageInfos) {
                // When several volumes are marked INNERCARD, the last one in the list is used as
                // the internal path.
                if (info.isExternalCard == SDCardType.INNERCARD) {
                    innerPath = info.path;
                }
            }

            // Falls back to the platform's primary external storage directory when no volume was
            // classified as internal.
            if (TextUtils.isEmpty(innerPath)) {
                innerPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            for (StorageInfo info : storageInfos) {
                if (info.isExternalCard == SDCardType.EXTERNALCARD) {
                    // Any path containing "/emulated/" is skipped, even if it is writable and
                    // holds data.
                    if (info.path.contains("/emulated/")) {
                        continue;
                    }

                    if (isStorageCanUse(info.path)) {
                        // isSame may create and delete a timestamp-named file under innerPath
                        // while it compares the two paths.
                        if (isSame(innerPath, info.path)) {
                            continue;
                        }

                        if (hasData(info.path, SearchType.DATA)) {
                            return info.path;
                        }
                    }
                }
            }
        }
        // Marks the start of the /proc stage, which the final log line measures.
        final Long endTime = SystemClock.elapsedRealtime();
        AmapInteractionManager.getInstance().outputLog("getMapDataPath end ={?}", startTime);

        // getMountPathList takes the shared lock while /proc/mounts is parsed and every mounted
        // field is validated.
        List<String> allPaths = getMountPathList();
        if (allPaths != null && allPaths.size() > 0) {
            for (String otherPath : allPaths) {
                if (otherPath.contains("/emulated/")) {
                    continue;
                }

                if (isStorageCanUse(otherPath)) {
                    //存储空间是否一样
                    if (isSame(innerPath, otherPath)) {
                        continue;
                    }
                    if (hasData(otherPath, SearchType.DATA)) {
                        return otherPath;
                    }
                }
            }
        }

        AmapInteractionManager.getInstance().outputLog("getMapDataPath time lever={?}", (SystemClock.elapsedRealtime() - endTime));
        return null;
    }

    /**
     * @param context  上下文
     * @param datapath 指定地图数据路径
     * @return 升级数据路径
     */
    public static String getUpdateDataPath(Context context, List<String> datapath) {
        // Looks for a root holding the detail_list update file. Removable volumes are tried first
        // and returned on the first hit without comparing them to the internal card. /proc mount
        // points come next, and there a hit that isSame with the internal path is skipped.
        // Configured paths are not searched.
        String innerPath = null;

        List<StorageInfo> storageInfos = enumExternalSDcardInfo(context);
        if (storageInfos != null && storageInfos.size() > 0) {
            for (StorageInfo info : storageInfos) {
                if (info.isExternalCard == SDCardType.INNERCARD) {
                    innerPath = info.path;
                }
            }

            if (TextUtils.isEmpty(innerPath)) {
                innerPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            // Each EXTERNALCARD volume is tested with hasData UPDATE, which also rejects the
            // volume that currently holds the map data.
            for (StorageInfo info : storageInfos) {
                if (info.isExternalCard == SDCardType.EXTERNALCARD) {
                    if (hasData(info.path, SearchType.UPDATE)) {
                        return info.path;
                    }
                }
            }
        }

        List<String> allPaths = getMountPathList();
        if (allPaths != null && allPaths.size() > 0) {
            for (String otherPath : allPaths) {
                // innerPath stays null when enumeration found no volumes. In that case isSame hits
                // a null File argument, catches the exception and returns false, so no /proc hit
                // is skipped.
                if (hasData(otherPath, SearchType.UPDATE)) {
                    //存储空间是否一样
                    if (isSame(otherPath, innerPath)) {
                        continue;
                    }
                    return otherPath;
                }
            }
        }

        return null;
    }

    /**
     * @param context  上下文
     * @param datapath 指定日志目录
     * @return 日志目录
     */
    public static String getLogPath(Context context, List<String> datapath) {
        // Returns the first root that already contains an amapautolog directory, trying configured
        // paths, then removable volumes, then /proc mount points. Only existence is checked here;
        // no write probe is made. It returns null when no source has the directory.
        if (datapath != null && datapath.size() > 0) {
            for (String configLogPath : datapath) {
                File base = new File(configLogPath, StorageUtil.INDICATOR_LOG);
                if (base.exists() && base.isDirectory()) {
                    return configLogPath;
                }
            }
        }

        // Only EXTERNALCARD volumes are considered at this stage, so a log directory on the
        // internal card is found only through a configured path or the /proc list.
        List<StorageInfo> storageInfos = enumExternalSDcardInfo(context);
        if (storageInfos != null && storageInfos.size() > 0) {
            for (StorageInfo info : storageInfos) {
                if (info.isExternalCard == SDCardType.EXTERNALCARD) {
                    File base = new File(info.path, StorageUtil.INDICATOR_LOG);
                    if (base.exists() && base.isDirectory()) {
                        return info.path;
                    }
                }
            }
        }

        // /proc paths have already passed isValidatePath and the internal-storage filter inside
        // parseProcFile.
        List<String> allPaths = getMountPathList();
        if (allPaths != null && allPaths.size() > 0) {
            for (String otherPath : allPaths) {
                File base = new File(otherPath, StorageUtil.INDICATOR_LOG);
                if (base.exists() && base.isDirectory()) {
                    return otherPath;
                }
            }
        }

        return null;
    }

    /**
     * 判断路径是否已在列表中
     *
     * @param paths    路径集合
     * @param pathName 路径名
     * @return boolean
     */
    private static boolean isPathAleadyInList(String[] paths, String pathName) {
        // Matching is exact string equality, so "/storage/A" and "/storage/A/" count as different
        // paths. Null entries are skipped, and a null or empty array gives false.
        if (paths != null && paths.length > 0) {
            for (String path : paths) {
                if (path != null && path.equals(pathName)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 判断路径是否已在列表中
     *
     * @param paths    路径集合
     * @param pathName 路径名
     * @return boolean
     */
    private static boolean isPathAleadyInList(List<String> paths, String pathName) {
        // Same rule as the array overload. It is also called with the exclusion list from
        // getAvailableExternalPaths, which may be null and then excludes nothing.
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                if (path != null && path.equals(pathName)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * @param context           上下文
     * @param configurPathsList 搜索的配置路径
     * @param excludePath       需要排除的路径
     * @return 存储设备到列表
     */
    public static List<String> getAvailableExternalPaths(Context context, List<String> configurPathsList, List<String> excludePath) {
        // Builds the list of writable candidate roots in three steps. Configured paths are added
        // first after dedupe and a write probe; the exclusion list is not applied to them. Then
        // each removable, non-emulated, writable volume is added, either as its storage root or as
        // its larger child directories. Finally entries that name the current map data location
        // under a different string are dropped. It returns null rather than an empty list when
        // nothing remains.
        String innerPath = null;
        List<String> paths = new ArrayList<>();
        // Configured paths skip the 512 MiB size check that volume paths go through below.
        if (configurPathsList != null && configurPathsList.size() > 0) {
            for (String configurPath : configurPathsList) {
                //去除重复的路径
                if (isPathAleadyInList(paths, configurPath)) {
                    continue;
                }
                //是否可读写
                if (isStorageCanUse(configurPath)) {
                    paths.add(configurPath);
                }
            }
        }

        // Reflective enumeration runs even when configured paths were found, so the two sources
        // are merged.
        List<StorageInfo> storageInfos = enumExternalSDcardInfo(context);
        if (storageInfos != null && storageInfos.size() > 0) {
            for (StorageInfo info : storageInfos) {
                AmapInteractionManager.getInstance().outputLog("enumExternalSDcardInfo:", info.path);
                if (info.isExternalCard == SDCardType.INNERCARD) {
                    innerPath = info.path;
                }
            }

            // Unlike the other search methods, this fallback checks the primary storage directory
            // for null before using it.
            if (TextUtils.isEmpty(innerPath)) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                if (externalStorageDirectory != null) {
                    innerPath = externalStorageDirectory.getAbsolutePath();
                }
            }

            // A volume must pass the write probe and must not be emulated before any size check is
            // made on it.
            for (StorageInfo info : storageInfos) {
                if (info.isExternalCard == SDCardType.EXTERNALCARD) {
                    //是否可读写，排除模拟存储
                    if (isStorageCanUse(info.path) && !info.path.contains("/emulated/")) {
                        //总空间足够则使用该路径，否则查找二级路径
                        if (checkTotalSize(info.path)) {
                            //是否位于包名数据目录下
                            if (info.path.contains(PACKAGE_NAME)) {
                                // Strips the app-specific suffix that enumExternalSDcardInfo may
                                // append. For example,
                                // "/storage/ABCD/Android/data/com.example.app/files" with
                                // PACKAGE_NAME "/Android/data/com.example.app" becomes
                                // "/storage/ABCD". The root is preferred when it is writable;
                                // otherwise the app directory itself is added.
                                String storageSub = info.path.substring(0, info.path.indexOf(PACKAGE_NAME));
                                //过滤选中路径
                                if (!isSame(innerPath, storageSub)) {
                                    //子路径可读写，存在则用子路径
                                    if (isStorageCanUse(storageSub)) {
                                        //检查总存储空间过滤选择路径
                                        if (!isPathAleadyInList(excludePath, storageSub) && !isPathAleadyInList(paths, storageSub)) {
                                            if (checkTotalSize(storageSub)) {
                                                paths.add(storageSub);
                                            }
                                        }
                                    } else {
                                        //过滤选择路径
                                        if (!isPathAleadyInList(excludePath, info.path) && !isPathAleadyInList(paths, info.path)) {
                                            //过滤子路径
                                            if (!isPathAleadyInList(paths, storageSub) && !isPathAleadyInList(paths, info.path) && checkTotalSize(info.path)) {
                                                paths.add(info.path);
                                            }
                                        }
                                    }
                                }
                            } else {
                                //总路径是否被选中
                                if (!isPathAleadyInList(excludePath, info.path) && !isPathAleadyInList(paths, info.path)) {
                                    //判断总存储空间
                                    if (checkTotalSize(info.path)) {
                                        //原本路径是否是内部存储路径
                                        if (!isSame(info.path, innerPath)) {
                                            paths.add(info.path);
                                        }
                                    }
                                }
                            }
                        } else {
                            // When the volume's total size is under 512 MiB, its immediate child
                            // directories are examined instead. Each child is added if it is not
                            // excluded or already listed, is at least 512 MiB and is writable. A
                            // failed listing returns null and adds nothing.
                            File[] listFiles = new File(info.path).listFiles();
                            if (listFiles != null && listFiles.length > 0) {
                                for (File f : listFiles) {
                                    if (!f.getName().equals(".") && !f.getName().equals("..")) {
                                        //路径是否被过滤
                                        if (isPathAleadyInList(excludePath, f.getAbsolutePath())) {
                                            continue;
                                        }

                                        //过滤已经添加上去的路径
                                        if (isPathAleadyInList(paths, f.getAbsolutePath())) {
                                            continue;
                                        }

                                        // Size is measured on the child path itself, so a child
                                        // counts only when StatFs there reports a filesystem of
                                        // 512 MiB or more.
                                        if (f.isDirectory()) {
                                            //判断子存储空间
                                            if (checkTotalSize(f.getAbsolutePath())) {
                                                if (isStorageCanUse(f.getAbsolutePath())) {
                                                    paths.add(f.getAbsolutePath());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // currentMapDataPath may be null. isSame then returns false for every entry, and the whole
        // list is kept unchanged.
        if (paths.size() > 0) {
            String currentMapDataPath = AmapInteractionManager.getInstance().getCurrentMapDataPath();
            List<String> removePaths = new ArrayList<>();
            //默认找不到正在使用地图数据时，不做过滤处理
            for (String path : paths) {
                //过滤与正在使用的地图数据路径同一存储、但路径不同的路径
                if (!path.equals(currentMapDataPath) && isSame(path, currentMapDataPath)) {
                    // An entry is dropped only when it differs as a string from the current map
                    // path and isSame still matches it. For example, with current "/mnt/sdcard"
                    // and entry "/storage/sdcard0" naming the same directory, the entry is
                    // removed. An entry equal to the current path is kept.
                    continue;
                }

                removePaths.add(path);
            }

            // A non-empty filtered list is returned. An empty one falls through to null, as does
            // an empty candidate list.
            if (removePaths.size() > 0) {
                return removePaths;
            }
        }

        // Callers must handle null; this method never returns an empty list.
        return null;
    }

    /**
     * @return 所有存储设备列表
     */
    public static List<String> getExternalPathsByMount() {
        // The lock is created with the class. The null check only covers a lock that was never
        // assigned.
        if (lock == null) {
            lock = new ReentrantLock();
        }
        try {
            // The lock is held for the whole call because parseProcFile clears and refills the
            // static mProcInfos.
            lock.lock();
            List<String> allPaths = new ArrayList<>();
            // parseProcFile has already run isValidatePath on every kept path. The loop below
            // repeats the check with the probe-directory test from isStorageCanUse.
            allPaths.addAll(parseProcFile());
            if (allPaths.size() > 0) {
                //过滤读写判断
                Iterator<String> iterator = allPaths.iterator();
                while (iterator.hasNext()) {
                    String path = iterator.next();
                    if (!isStorageCanUse(path)) {
                        iterator.remove();
                    }
                }
            }

            // Removes later paths that alias earlier ones, plus the first path matching the
            // vendor-specified data path when IS_SPECIFIED_PATH is set.
            checkIsSameInList(allPaths);
            return allPaths;
        } finally {
            lock.unlock();
        }
    }

    /**
     * @return 系统版本是否在4.4+
     */
    public static boolean checkOsVersion() {
        // KITKAT is API level 19, so this is true on Android 4.4 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * @return 查找proc信息
     */
    private static ProcInfo getProcInfo() {
        // Rebuilds the shared mProcInfos from /proc/mounts and returns the first entry whose
        // second field starts with "/proc", or null. parseProcFile depends on the refill as a side
        // effect, because it iterates mProcInfos right after this call.
        mProcInfos.clear();
        mProcInfos.addAll(parseMounts());
        if (mProcInfos != null && mProcInfos.size() > 0) {
            Iterator<ProcInfo> iterator = mProcInfos.iterator();
            ProcInfo info;
            while (iterator.hasNext()) {
                info = iterator.next();
                // getType holds the mount-point field, not the filesystem type, because
                // parseMounts stores temp[1] there.
                if (info.getType().startsWith("/proc")) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * A path passes only if it exists, is readable, is writable (probed with "test.txt"), reports a non-zero
     * total and has at least 5 MiB (5,242,880 bytes) free. Null paths and paths under
     * "/storage/emulated/legacy" are rejected outright.
     */
    private static boolean isValidatePath(String path) {
        boolean ret = false;
        if (path != null && !path.startsWith("/storage/emulated/legacy")) {
            long total, available;
            try {
                File tempFile = new File(path);
                // getBlockSize returns zeros when StatFs rejects the path, so total becomes 0 and
                // the size check below rejects it.
                long[] blockSizes = getBlockSize(path);
                // Worked numbers: 4096-byte blocks with 1200 available gives 4,915,200 bytes,
                // below the 5,242,880 needed, so the path fails. 1281 available blocks gives
                // 5,246,976 and passes, as long as the total is positive.
                total = blockSizes[0] * blockSizes[2];
                available = blockSizes[1] * blockSizes[2];
                // Existence and readability are checked before any write attempt, so a missing
                // path never gets a probe file.
                if (!tempFile.canRead() || !tempFile.exists()) {
                    AmapInteractionManager.getInstance().outputLog("isValidatePath 校验路径 = {?}," +
                            "tempFile.canRead() ={?},  tempFile.exists() = {?}", path, tempFile.canRead(), tempFile.exists());
                    return ret;
                } else {
                    // The probe file name is fixed, unlike the unique names used by
                    // isStorageCanUse, so an existing test.txt is left in place.
                    File testFile = new File(path, "test.txt");
                    // An existing test.txt is kept; the directory's write permission is checked
                    // instead of creating a new file.
                    if (testFile.exists()) {
                        ret = tempFile.canWrite();
                    } else {
                        //是否可写
                        ret = testFile.createNewFile();
                        // Only a probe file created here is deleted. A createNewFile that throws,
                        // for example on a read-only mount, goes to the catch and gives false.
                        if (ret) {
                            testFile.delete();
                        }
                    }
                    if (!ret) {
                        AmapInteractionManager.getInstance().outputLog("isValidatePath 校验路径 = {?}, 不可写", path);
                        return ret;
                    }
                }
            } catch (Exception e) {
                AmapInteractionManager.getInstance().outputLog("isValidatePath 校验路径发生异常 = {?}", e.getMessage());
                e.printStackTrace();
                return ret;
            }

            //检查大小
            if (total <= 0L || available < 5 * 1024 * 1024) {
                AmapInteractionManager.getInstance().outputLog("isValidatePath 校验路径 = {?}, 空间小于5M", path);
                ret = false;
                return ret;
            }

            ret = true;
        }
        AmapInteractionManager.getInstance().outputLog("isValidatePath 校验路径 = {?}，result = {?}", path, ret);
        return ret;
    }

    /**
     * Returns {blockCount, availableBlocks, blockSize} in that order, which isValidatePath relies
     * on when it multiplies indexes 0 and 1 by index 2. The int-returning StatFs getters are used
     * and widened to long. Only IllegalArgumentException is mapped to zeros; other exceptions
     * reach the caller.
     */
    private static long[] getBlockSize(String path) {
        long hd[] = null;
        try {
            StatFs stat = new StatFs(path);
            hd = new long[]{stat.getBlockCount(), stat.getAvailableBlocks(), stat.getBlockSize()};
        } catch (IllegalArgumentException e) {
            hd = new long[]{0, 0, 0};
        }
        return hd;
    }

    /**
     * Reads /proc/mounts line by line as UTF-8. It returns an empty list if the file cannot be
     * opened, and whatever was collected so far if reading fails midway.
     */
    private static ArrayList<ProcInfo> parseMounts() {
        File mounts = new File("/proc/mounts");
        ArrayList<ProcInfo> mountsInfos = new ArrayList<>();
        try {
            BufferedReader readBuffer = new BufferedReader(new InputStreamReader(new FileInputStream(mounts), "UTF8"));
            ProcInfo info;
            String inputSequence;
            while ((inputSequence = readBuffer.readLine()) != null) {
                // /proc/mounts lines have the form "device mountpoint fstype options dump pass".
                // Lines with fewer than four space-separated fields are dropped.
                String[] temp = inputSequence.split(" ");
                if (temp != null && temp.length >= 4) {
                    info = new ProcInfo();
                    info.setMountPath(inputSequence);
                    // The whole line is stored as the mount path so that parseProcFile can test
                    // the device prefix and then try every field as a path.
                    info.setType(temp[1]);
                    mountsInfos.add(info);
                }
            }
            readBuffer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mountsInfos;
    }

    /**
     * Always the platform's primary external storage directory. It is used as the internal
     * reference by isInnerPath.
     */
    public static String getInnerPath() {
        String innerPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        AmapInteractionManager.getInstance().outputLog("getInnerPath ES获取的内卡路径为 {?}", innerPath);
        return innerPath;
    }

    /**
     * Returns true only when the filesystem at path is at least 512 MiB. The size is worked out in
     * whole MiB from the StatFs block size and block count. A StatFs failure on a bad or missing
     * path returns false.
     */
    public static boolean checkTotalSize(String path) {
        boolean ret = true;
        StatFs stat;
        AmapInteractionManager.getInstance().outputLog("StorageUtil 检查容量 {?}", path);
        try {
            stat = new StatFs(path);
            long size;
            long count;
            // The long getters exist from JELLY_BEAN_MR2 (API 18); older releases fall back to the
            // int getters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                size = stat.getBlockSizeLong();
                count = stat.getBlockCountLong();
            } else {
                size = stat.getBlockSize();
                count = stat.getBlockCount();
            }

            AmapInteractionManager.getInstance().outputLog("StorageUtil 检查容量 size = {?}", size);
            AmapInteractionManager.getInstance().outputLog("StorageUtil 检查容量 count = {?}", count);
            long total = 0;
            // Dividing by 1024 before multiplying keeps the product in range. Example: size 4096
            // and count 262,144 gives 4096/1024 = 4, then 4 × 262,144 / 1024 = 1024 MiB, which
            // passes. Size 512 with count 2,097,152 takes the second branch: 2048 × 512 / 1024 =
            // 1024 MiB. When both values are at most 1024, total stays 0 and the check fails.
            if (size > 1024) {
                long temp = size / 1024;
                total = temp * count / 1024;
            } else if (count > 1024) {
                long temp = count / 1024;
                total = temp * size / 1024;
            }

            //低于512M则不处理
            if (total < 512) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return ret;
    }

    /**
     * Decides whether two path strings lead to the same directory, not merely the same volume.
     * Equal strings match at once. Otherwise the two volume totals must be equal; then a file
     * named from the current milliseconds is created under innerPath and checked under otherPath.
     * For example, "/mnt/sdcard" and "/storage/sdcard0" bound to one directory match, while
     * "/storage/A" and "/storage/A/x" do not.
     */
    public static boolean isSame(String innerPath, String otherPath) {
        try {
            // A null first argument throws here and is caught, so the result is false. A null
            // second argument fails equals and then throws in the File constructor, which is also
            // caught.
            if (innerPath.equals(otherPath)) {
                return true;
            }

            File pathTwo = new File(innerPath);
            File pathThree = new File(otherPath);
            // getTotalSpace returns 0 for a path that does not exist, so two missing paths pass
            // this test. createNewFile then throws under the missing directory, and the result is
            // false.
            if (pathTwo.getTotalSpace() == pathThree.getTotalSpace()) {
                String ms = String.valueOf(System.currentTimeMillis()) + ".txt";
                File pathOne = new File(pathTwo, ms);
                File twoPathtemp = new File(pathThree, ms);
                // If the probe file cannot be created, for example because the directory is
                // read-only or a file with that name already exists, the result is false even when
                // the paths are the same.
                if (pathOne.createNewFile()) {
                    boolean otherPathIsHasTemp = twoPathtemp.exists();
                    pathOne.delete();
                    return otherPathIsHasTemp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Writability is probed by creating and deleting an entry directly under the path: a uniquely
     * named "test" directory on API 23 and later, a "test*.txt" file before that. Null or empty paths, missing
     * paths and non-directories return false.
     */
    public static boolean isStorageCanUse(String externalPath) {
        // Both probes use a System.nanoTime-based name, so the probe entry normally does not exist
        // yet and the creation branch is taken.
        int currentSdkVersion = Build.VERSION.SDK_INT;
        AmapInteractionManager.getInstance().outputLog("当前设备版本号 --" + currentSdkVersion);
        AmapInteractionManager.getInstance().outputLog("StorageUtil 检查写状态 {?}", externalPath);
        // An empty or null path is rejected before any File is built.
        if (TextUtils.isEmpty(externalPath)) {
            return false;
        }

        File base = new File(externalPath);
        if (!base.exists()) {
            AmapInteractionManager.getInstance().outputLog("StorageUtil 检查写状态，文件或文件夹不存在");
            return false;
        }

        if (!base.isDirectory()) {
            AmapInteractionManager.getInstance().outputLog("StorageUtil 检查写状态，不是目录");
            return false;
        }

        try {
            // API 23 is Android 6.0. From there on a directory is created and removed, before that
            // a file.
            if (currentSdkVersion >= 23) {
                File testFile = new File(externalPath, "test" + System.nanoTime());
                // If the probe entry already exists, the result is whether it could be deleted,
                // and it is not recreated. A non-empty probe directory cannot be deleted, which
                // gives false.
                if (testFile.exists()) {
                    //删除存在的test目录
                    return testFile.delete();
                } else {
                    if (testFile.mkdirs()) {
                        testFile.delete();
                        return true;
                    } else {
                        AmapInteractionManager.getInstance().outputLog("StorageUtil 检查写状态，不可写");
                        return false;
                    }
                }
            } else {
                // Below API 23 the probe is a file. createNewFile throwing IOException, as on a
                // read-only mount, is logged and returns false.
                File testFile = new File(externalPath, "test" + System.nanoTime() + ".txt");
                if (testFile.exists()) {
                    return testFile.delete();
                } else {
                    if (testFile.createNewFile()) {
                        //删除创建的test文件
                        testFile.delete();
                        return true;
                    } else {
                        AmapInteractionManager.getInstance().outputLog("StorageUtil 检查写状态，不可写");
                        return false;
                    }
                }
            }
        } catch (IOException ex) {
            AmapInteractionManager.getInstance().outputLog("StorageUtil 检查写状态，不可写" + ex.toString());
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * @param context 上下文
     * @return 设备存储卡列表
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static ArrayList<StorageInfo> enumExternalSDcardInfo(Context context) {
        // Lists mounted storage volumes with type and human-readable sizes. Below API 12 only the
        // primary storage is reported, as INNERCARD, when mounted. From API 12 on, hidden
        // StorageManager and volume methods are called by reflection. A reflection failure ends
        // enumeration and keeps the volumes already added, and the list is never null.
        ArrayList<StorageInfo> lst = new ArrayList<>();
        try {
            final int currentSdkVersion = Build.VERSION.SDK_INT;
            // HONEYCOMB_MR1 is API 12; on older releases no reflection is attempted.
            if (currentSdkVersion < Build.VERSION_CODES.HONEYCOMB_MR1) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File path = Environment.getExternalStorageDirectory();
                    lst.add(new StorageInfo(SDCardType.INNERCARD, path.toString()));
                }
            } else {
                // getVolumeList, getVolumeState, getPath and isRemovable are not public SDK API,
                // which is why they are looked up by name.
                StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
                Method getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);

                // Each element is a platform volume object; its path, state and removability are
                // all read through reflection.
                Object[] objects = (Object[]) getVolumeList.invoke(sm);
                for (Object obj : objects) {
                    Method getPath = obj.getClass().getMethod("getPath");
                    String path = (String) getPath.invoke(obj);

                    String state = (String) getVolumeState.invoke(sm, getPath.invoke(obj));

                    Method isRemovable = obj.getClass().getMethod("isRemovable");
                    boolean removable = (Boolean) isRemovable.invoke(obj);

                    // Path and state are both read before these checks. A null from either skips
                    // the volume without ending the loop.
                    if (path == null) {
                        continue;
                    }

                    if (state == null) {
                        continue;
                    }

                    // Volumes in any state other than MEDIA_MOUNTED are left out entirely.
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        // On API 19 and later, with more than one volume, a removable volume's
                        // path is replaced by the app's external files directory on that volume,
                        // for example "/storage/ABCD/Android/data/<package>/files". fliterPath and
                        // getAvailableExternalPaths later cut this back to the storage root using
                        // PACKAGE_NAME.
                        if (currentSdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR2 && objects.length > 1 && removable) {
                            //适配4.3以上系统
                            try {
                                // When several app directories contain the volume path, the last
                                // one in the returned array wins. The raw volume path is kept when
                                // none match.
                                File[] dirs = context.getExternalFilesDirs(null);
                                if (dirs != null && dirs.length > 0) {
                                    //与卷路径匹配的应用外部目录，取最后一个
                                    String matchedPath = path;
                                    for (File dir : dirs) {
                                        if (dir != null) {
                                            String tmpPath = dir.getAbsolutePath();

                                            if (TextUtils.isEmpty(tmpPath)) {
                                                continue;
                                            }

                                            if (tmpPath.contains(path)) {
                                                matchedPath = tmpPath;
                                            }
                                        }
                                    }
                                    path = matchedPath;
                                }

                                StorageInfo externalSdDir = new StorageInfo(SDCardType.EXTERNALCARD, path);
                                //文件系统空间: 统计文件系统的基本信息，包括总大小、使用量和剩余量等。
                                StatFs sf = new StatFs(path);
                                //返回一个区块所包含的字节数。
                                long blockSize = sf.getBlockSize();
                                //返回文件系统数据区域中包含的区块总数量。
                                long blockCount = sf.getBlockCount();
                                //检索文件系统中可用区块的数量。
                                long availCount = sf.getAvailableBlocks();

                                // The sizes are locale-formatted strings, for display only.
                                // Callers in this class read just path and isExternalCard.
                                externalSdDir.totalSize = Formatter.formatFileSize(context, blockCount * blockSize);
                                externalSdDir.availableSize = Formatter.formatFileSize(context, availCount * blockSize);
                                externalSdDir.usedSize = Formatter.formatFileSize(context, (blockCount - availCount) * blockSize);
                                lst.add(externalSdDir);
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        } else {
                            StorageInfo defaultSdDir;
                            // In this branch, removability alone decides the type. A non-removable
                            // volume is always INNERCARD, and on multi-volume API 19+ devices a
                            // removable one never reaches here.
                            if (removable) {
                                defaultSdDir = new StorageInfo(SDCardType.EXTERNALCARD, path);
                            } else {
                                defaultSdDir = new StorageInfo(SDCardType.INNERCARD, path);
                            }

                            // If StatFs fails, the volume is skipped rather than added without
                            // sizes, because lst.add comes after the measurements.
                            try {
                                //设备总容量获取方法
                                //文件系统空间: 统计文件系统的基本信息，包括总大小、使用量和剩余量等。
                                StatFs sf = new StatFs(path);
                                //返回一个区块所包含的字节数。
                                long blockSize = sf.getBlockSize();
                                //返回文件系统数据区域中包含的区块总数量。
                                long blockCount = sf.getBlockCount();
                                //检索文件系统中可用区块的数量。
                                long availCount = sf.getAvailableBlocks();

                                defaultSdDir.totalSize = Formatter.formatFileSize(context, blockCount * blockSize);
                                defaultSdDir.availableSize = Formatter.formatFileSize(context, availCount * blockSize);
                                defaultSdDir.usedSize = Formatter.formatFileSize(context, (blockCount - availCount) * blockSize);
                                lst.add(defaultSdDir);
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
        }

        // Logging only; the list is returned unchanged.
        if (lst.size() > 0) {
            for (StorageInfo info : lst) {
                if (info.isExternalCard == SDCardType.INNERCARD) {
                    AmapInteractionManager.getInstance().outputLog("StorageUtil 反射方式获取内卡路径为 {?}", info.path);
                } else {
                    AmapInteractionManager.getInstance().outputLog("StorageUtil 反射方式获取外卡路径为 {?}", info.path);
                }
            }
        }

        return lst;
    }

    /**
     * Unlike getExternalPathsByMount, no extra write probe or alias removal is applied here. The
     * lock only serialises use of mProcInfos.
     */
    public static List<String> getMountPathList() {
        lock.lock();
        try {
            return parseProcFile();
        } finally {
            lock.unlock();
        }
    }


    /**
     * @param path           查询路径
     * @param excludePath    忽略路径
     * @param type           查询信息
     * @param pathMaxDeep    最大深度
     * @param pathMaxTimeOut 超时参数（扫描固定限时1000毫秒）
     * @return 底图路径
     */
    public static String startScanFiles(String path, String excludePath, SearchType type, int pathMaxDeep, long pathMaxTimeOut) {
        // The search depth starts at 0. The time limit enforced in ScanFiles is the fixed 1000 ms
        // counted from this call.
        return ScanFiles(path, excludePath, 0, type, pathMaxDeep, pathMaxTimeOut, System.currentTimeMillis());
    }

    /**
     * @param path           查询路径
     * @param excludePath    忽略路径
     * @param currentDeep    当前层次
     * @param type           查询信息
     * @param pathMaxDeep    最大深度
     * @param pathMaxTimeOut 超时参数（扫描固定限时1000毫秒）
     * @param startTime      开始时间
     * @return 底图路径
     */
    private static String ScanFiles(String path, String excludePath, int currentDeep, SearchType type, int pathMaxDeep, long pathMaxTimeOut, long startTime) {
        // Depth-first search below path. Each child directory is tested with hasData before the
        // search descends into it, and the first match is returned. The time budget is checked
        // only on entry to each call, so one slow hasData or listing can overrun it.
        String ret = null;
        long timePass = System.currentTimeMillis() - startTime;
        // Once 1000 ms have passed since the first call, every further call returns null at once,
        // and the whole search unwinds with null unless a match was already found.
        if (timePass >= 1000L) {
            return null;
        }

        // With pathMaxDeep 2, children of the start path are examined at depth 0 and grandchildren
        // at depth 1. Calls at depth 2 return immediately, so great-grandchildren are never
        // checked. pathMaxDeep 0 finds nothing.
        if (currentDeep >= pathMaxDeep) {
            return null;
        }

        File root = new File(path);
        File[] files = root.listFiles();
        // Null when path is not a directory or cannot be listed. The loop order follows listFiles,
        // which has no defined order.
        if (files == null) {
            return null;
        }

        for (int i = 0; i < files.length; i++) {
            File tempFile = files[i];
            // Matching is against the absolute path of each entry, so excludePath must be given in
            // the same absolute form.
            if (tempFile.getAbsolutePath().equals(excludePath))
                continue;

            //剔除系统文件
            if (tempFile.isDirectory() && (tempFile.getPath().indexOf("/.") == -1)) {
                // Directories whose path contains "/." are skipped; this applies to hidden folders
                // at any level, including inside the start path.
                if (hasData(tempFile.getAbsolutePath(), type)) {
                    //找到数据
                    return tempFile.getAbsolutePath();
                } else {
                    // A match deeper down stops the scan of the remaining siblings at this level.
                    ret = ScanFiles(tempFile.getPath(), excludePath, currentDeep + 1, type, pathMaxDeep, pathMaxTimeOut, startTime);
                    if (ret != null) {
                        //找到数据
                        break;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * 获取多个升级数据目录
     *
     * @param context 上下文
     * @return 升级路径集合
     */
    public static ArrayList<String> getUpdateDataPaths(Context context) {
        // Collects every root holding detail_list, not just the first. Removable volumes come
        // first, then /proc mount points not already listed. Each root passes through hasData
        // UPDATE, so the location of the current map data is excluded. An empty list, never null,
        // is returned when nothing matches.
        ArrayList<String> paths = new ArrayList<>();
        List<StorageInfo> infos = enumExternalSDcardInfo(context);
        if (infos != null && infos.size() > 0) {
            for (StorageInfo info : infos) {
                if (info.isExternalCard == SDCardType.EXTERNALCARD) {
                    if (hasData(info.path, SearchType.UPDATE)) {
                        paths.add(info.path);
                    }
                }
            }
        }

        // /proc roots are compared to the list by exact string only, so an alias of an enumerated
        // root can still be added.
        List<String> allPaths = getMountPathList();
        if (allPaths != null && allPaths.size() > 0) {
            for (String otherPath : allPaths) {
                if (hasData(otherPath, SearchType.UPDATE)) {
                    if (!paths.contains(otherPath)) {
                        paths.add(otherPath);
                    }
                }
            }
        }

        return paths;
    }

    /**
     * 比较两个存储路径的存储空间大小，如果一样，则忽略其中某一份路径
     *
     * @param paths 路径集合
     */
    private static void checkIsSameInList(List<String> paths) {
        // Compares every pair in order (n(n−1)/2 isSame calls, each of which may create and delete
        // a temp file). The later path of each matching pair is marked. For example, with
        // ["/mnt/sdcard", "/storage/sdcard0"] naming one directory, the second is removed and the
        // first kept.
        if (paths != null && paths.size() > 1) {
            ArrayList<String> filters = null;
            for (int i = 0; i < paths.size() - 1; i++) {
                for (int j = i + 1; j < paths.size(); j++) {
                    // isSame creates its probe file under paths.get(i), so the earlier path must
                    // be writable for a duplicate to be detected.
                    if (isSame(paths.get(i), paths.get(j))) {
                        if (filters == null) {
                            filters = new ArrayList<>();
                        }

                        //排重
                        filters.add(paths.get(j));
                    }
                }
            }

            // remove(Object) deletes the first equal string. The contains check skips a path that
            // was marked more than once and already removed.
            if (filters != null && filters.size() > 0) {
                String targetPath;
                for (String filterPath : filters) {
                    if (paths.contains(filterPath)) {
                        targetPath = filterPath;
                        AmapInteractionManager.getInstance().outputLog("checkIsSameInList 去掉重复的路径 = {?}", targetPath);
                        paths.remove(targetPath);
                        AmapInteractionManager.getInstance().outputLog("StorageUtil 排重外卡路径 {?}", targetPath);
                    }
                }
                filters.clear();
            }
        }

        //指定路径排重
        if (ConfigManager.getInstance().getProjectInteractionImpl().getBooleanValue("IS_SPECIFIED_PATH")) {
            //厂商指定路径
            String specifyPath = ConfigManager.getInstance().getProjectInteractionImpl().getStringValue("GET_MAP_DATA_PATH");
            //指定路径排重
            if (!TextUtils.isEmpty(specifyPath) && paths.size() > 0) {
                // Only the first path matching the vendor-specified map data path is removed,
                // because of the break; further aliases stay.
                Iterator<String> iterator = paths.iterator();
                while (iterator.hasNext()) {
                    String otherPath = iterator.next();
                    if (isSame(specifyPath, otherPath)) {
                        iterator.remove();
                        AmapInteractionManager.getInstance().outputLog("StorageUtil 厂商指定的存储地图数据路径排重 {?}", otherPath);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Turns the shared mProcInfos into candidate external roots. Lines from sd-style, fuse, vold
     * or lefuse devices are kept, and every space-separated field of such a line is tried as a
     * path. Fields that fail isValidatePath, system mount areas, app-private folders, "/",
     * duplicates and anything internal-like are dropped. For example, "/dev/block/vold/public
     * /storage/ABCD vfat rw 0 0" can yield "/storage/ABCD".
     */
    private static ArrayList<String> parseProcFile() {
        ArrayList<String> paths = new ArrayList<>();
        ProcInfo procInfo = getProcInfo();
        // A " /proc " mount must be present in the table; otherwise nothing is parsed and an empty
        // list is returned.
        if (procInfo != null && procInfo.getMountPath().contains(" /proc ")) {
            for (ProcInfo info : mProcInfos) {
                String path = info.getMountPath();
                // Lines are filtered by their leading device field, so ordinary system partitions
                // such as those on internal block devices are ignored.
                if (!path.startsWith("/dev/sd") && !path.contains("/dev/fuse") && !path.startsWith("/dev/block/sd")
                        && !path.contains("/dev/block/vold/") && !path.contains("/dev/lefuse")) {
                    continue;
                }

                // Non-path fields such as "vfat" or "rw" resolve to relative files that do not
                // exist, so isValidatePath rejects them.
                String[] temp = path.split(" ");
                for (int j = 0; j < temp.length; j++) {
                    String tempPath = temp[j];
                    // isValidatePath runs before the cheaper string filters. Every field therefore
                    // gets a StatFs call, and possibly a test.txt write, even when a later filter
                    // would drop it.
                    if (!isValidatePath(tempPath)) {
                        continue;
                    }

                    if (tempPath.startsWith("/mnt/media_rw/")) {
                        continue;
                    }

                    if (tempPath.startsWith("/data/media/obb/")) {
                        continue;
                    }

                    //过滤路径
                    if (tempPath.contains("/Android/data/")) {
                        continue;
                    }

                    //obb 映射目录
                    if (tempPath.contains("/Android/obb")) {
                        continue;
                    }

                    if (tempPath.equals("/")) {
                        continue;
                    }

                    // The duplicate check is by exact string; aliases are removed later by
                    // checkIsSameInList in the callers.
                    if (paths.contains(tempPath)) {
                        continue;
                    }

                    //判断和内部存储是同一个路径
                    if (isInnerPath(tempPath)) {
                        // Uses prefix, equality and isSame, so a parent of the internal path such
                        // as "/storage" is also rejected.
                        continue;
                    }

                    paths.add(tempPath);
                    AmapInteractionManager.getInstance().outputLog("StorageUtil 解析proc获取外卡路径为 {?}", tempPath);
                }
            }
        }

        return paths;
    }

    /**
     * @param context 上下文
     * @return 可能存储设备列表
     */
    public static ArrayList<ExternalInfo> getAllPahts(Context context) {
        // Returns every readable or writable candidate root with its access flags and whether
        // detail_list exists. It merges removable volumes from enumeration, after internal and
        // validity filtering, with /proc roots, drops nested duplicates and aliases, and keeps
        // /proc roots ahead of enumerated ones. The lock is held for the whole call.
        if (lock == null) {
            lock = new ReentrantLock();
        }
        // lock() is taken before the try block, so the finally only unlocks after a lock that
        // succeeded.
        lock.lock();

        ArrayList<String> allPaths = new ArrayList<>();
        allPaths.clear();
        //通过接口获取的外卡路径列表
        ArrayList<String> enumPaths = new ArrayList<>();
        enumPaths.clear();
        //通过解析proc
        ArrayList<String> procPaths = new ArrayList<>();
        procPaths.clear();

        ArrayList<ExternalInfo> resultPaths = new ArrayList<>();

        try {
            // Enumerated paths are stored after fliterPath, so an app files directory is reported
            // as its storage root.
            List<StorageInfo> storageInfos = enumExternalSDcardInfo(context);
            if (storageInfos != null && storageInfos.size() > 0) {
                for (StorageInfo info : storageInfos) {
                    if (info.isExternalCard == SDCardType.EXTERNALCARD) {
                        // The duplicate check compares the raw volume path against stored paths,
                        // which may already have been trimmed by fliterPath.
                        if (!enumPaths.contains(info.path)) {
                            //排除内部存储地址
                            if (isInnerPath(info.path)) {
                                continue;
                            }

                            //过滤非法地址
                            if (isValidatePath(info.path)) {
                                // isValidatePath requires existence, readability, a successful
                                // test.txt write and 5 MiB free before the path is stored.
                                enumPaths.add(fliterPath(info.path));
                            }
                        }
                    }
                }
            }

            //解析proc文件
            procPaths.addAll(parseProcFile());
            // Removes an enumerated path when a /proc path equals it or lies beneath it, and a
            // /proc path when an enumerated one lies beneath it.
            filterProcAndEnum(procPaths, enumPaths);

            // Order matters: /proc paths go first, so checkIsSameInList keeps the /proc spelling
            // when an enumerated path aliases one.
            if (procPaths.size() > 0) {
                //添加proc路径
                allPaths.addAll(procPaths);
            }

            if (enumPaths.size() > 0) {
                //添加enum path
                allPaths.addAll(enumPaths);
            }

            //排重
            checkIsSameInList(allPaths);
            // After dedupe, each path is probed again for write and read access; a path that fails
            // both is dropped.
            if (allPaths.size() > 0) {
                boolean isCanWrite, isCanRead;
                for (String path : allPaths) {
                    // The write probe creates and removes a directory or file on the path, so this
                    // call writes to every listed root.
                    isCanWrite = isStorageCanUse(path);
                    isCanRead = isCanRead(path);
                    AmapInteractionManager.getInstance().outputLog("getAllPahts 路径读写权限 isCanWrite = {?}，" +
                            "isCanRead = {？}", isCanWrite, isCanRead);
                    if (!(isCanWrite || isCanRead)) {
                        //不可读也不可写，跳过该路径
                        continue;
                    }

                    ExternalInfo info = new ExternalInfo();
                    info.setFullPath(path);
                    //判断地图数据detail_list文件是否存在且是文件
                    File dataDetailList = new File(path, BASEDIRECTORY + "/detail_list");
                    // The check uses BASEDIRECTORY directly rather than INDICATOR_UPDATEDATA,
                    // which holds the same value after the static initializer runs.
                    info.setDetailListExist(dataDetailList.exists() && dataDetailList.isFile());
                    info.setCanWrite(isCanWrite);
                    info.setCanRead(isCanRead);

                    resultPaths.add(info);
                }
            }
        } catch (Exception e) {
            // An exception stops the scan and returns the entries built so far.
            e.printStackTrace();
        } finally {
            lock.unlock();
        }

        return resultPaths;
    }

    /**
     * A directory counts as readable when listing returns at least one entry, or, for an empty or
     * unlistable directory, when File.canRead is true. Null or empty paths, missing paths and
     * non-directories give false.
     */
    public static boolean isCanRead(String externalPath) {
        AmapInteractionManager.getInstance().outputLog("StorageUtil 检查读状态 {?}", externalPath);
        if (TextUtils.isEmpty(externalPath)) {
            return false;
        }

        File base = new File(externalPath);
        if (!base.exists()) {
            AmapInteractionManager.getInstance().outputLog("StorageUtil 检查读状态，文件或文件夹不存在");
            return false;
        }

        if (!base.isDirectory()) {
            AmapInteractionManager.getInstance().outputLog("StorageUtil 检查读状态，不是目录");
            return false;
        }

        File root = new File(externalPath);
        //是否可读
        boolean bRet = false;
        // listFiles returns null for a directory the process cannot read, and the canRead fallback
        // then decides the result.
        File[] files = root.listFiles();
        if (files != null && files.length > 0) {
            bRet = true;
        } else {
            if (root.canRead()) {
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * Unlike checkDataExist, no write probe is made: only a file ending in "dat" under the route
     * folder is required.
     */
    public static boolean checkMapDataExist(String basePath) {
        return checkFileExist(basePath, INDICATOR_MAPDATA, "dat");
    }


    private static String fliterPath(String path) {
        String modifyPath = path;
        //位于包名数据目录下时取其存储根路径
        if (path.contains(PACKAGE_NAME)) {
            // Cuts at the first occurrence of PACKAGE_NAME. For example,
            // "/storage/ABCD/Android/data/com.example.app/files" becomes "/storage/ABCD". A path
            // without it is returned unchanged.
            modifyPath = path.substring(0, path.indexOf(PACKAGE_NAME));
        }

        return modifyPath;
    }

    /**
     * @param procs 解析proc目录
     * @param enums 反射外卡集合
     */
    private static void filterProcAndEnum(List<String> procs, List<String> enums) {
        //过滤重复的路径
        if (enums.size() > 0 && procs.size() > 0) {
            // Each /proc path is compared against every remaining enumerated path. Matches are
            // removed in place through the iterators, so both lists are modified for the caller.
            String procPath, enumPath;
            // Example: proc "/storage/ABCD/sub" with enum "/storage/ABCD" removes the enum entry,
            // while proc "/storage/ABCD" with enum "/storage/ABCD/x" removes the proc entry. Equal
            // strings always take the first branch and remove the enum entry.
            Iterator<String> piterator = procs.iterator();
            Iterator<String> eiterator = enums.iterator();
            while (piterator.hasNext()) {
                procPath = piterator.next();
                while (eiterator.hasNext()) {
                    enumPath = eiterator.next();
                    //排重处理
                    if (procPath.contains(enumPath + "/") || procPath.equals(enumPath)) {
                        // The containment test uses contains rather than a prefix test, so the
                        // enum path may match anywhere inside the /proc path.
                        eiterator.remove();
                        AmapInteractionManager.getInstance().outputLog("proc包含反射的路径，删除反射路径 == {?}", enumPath);
                    } else if (enumPath.contains(procPath + "/") || procPath.equals(enumPath)) {
                        // The break is needed because piterator.remove may be called only once per
                        // next.
                        piterator.remove();
                        AmapInteractionManager.getInstance().outputLog("反射包含proc的路径，删除proc路径 == {?}", procPath);
                        //proc路径已删除，无需继续比较
                        break;
                    }
                }

                //重置反射路径迭代器
                if (enums.size() > 0) {
                    // A fresh iterator is required for each /proc path; once enums is empty the
                    // old iterator has no elements, so the inner loop does not run.
                    eiterator = enums.iterator();
                }
            }
        }
    }

    /**
     * @param path 路径
     * @return 是否存在于内部路径
     */
    private static boolean isInnerPath(String path) {
        // Any of three tests marks path as internal. The path can be a prefix of the internal
        // path: "/storage" and "/storage/emulated/0" both count for "/storage/emulated/0". It can
        // equal it. Or isSame can find it to be the same directory under another name.
        String innerPath = getInnerPath();
        return innerPath.startsWith(path) || path.equals(innerPath) || isSame(path, innerPath);
    }
}
