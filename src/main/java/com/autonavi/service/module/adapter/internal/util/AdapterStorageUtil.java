/*
 * Finds usable storage roots for map data, update data and logs on an Android device by merging
 * three sources: paths the caller supplies, volumes reported by StorageManager through reflection,
 * and mount points parsed from /proc/mounts. Candidates pass filters for writability (probe file
 * or directory), read access, free space, total capacity, and whether two paths share one physical
 * device, judged by total size and then a probe file. Mount records are reloaded into the shared
 * mountEntries list under a reentrant lock, which the bulk collectors also hold for their whole
 * run. Folder names and the Android/data prefix are fixed during class initialization.
 */
package com.autonavi.service.module.adapter.internal.util;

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

import com.autonavi.core.utils.Logger;
import com.autonavi.service.module.adapter.internal.model.StorageInfo;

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

import unnamed.AppContextHolder;
import unnamed.ModuleServiceAdapter;
import unnamed.MountEntry;
import unnamed.PathInfo;
import unnamed.ServiceRegistry;

/**
 * 存储信息获取工具类
 */
public final class AdapterStorageUtil {

    /**
     * The derived folder names below are built from this value once, during class initialization,
     * so assigning rootDirName later does not change dataDir, routeDir, mapDir or the others.
     */
    public static String rootDirName = "amapauto9";
    /**
     * Assigned at the end of the static block. It guards mountEntries and is reentrant because
     * getValidPaths and collectPathInfos hold it while calling getProcExternalPaths, which locks
     * it again on the same thread.
     */
    private static final Lock lock;

    /** 地图数据文件夹名称 */
    public static String dataDir = rootDirName + "/data";

    /** 导航数据文件夹名称 */
    public static String routeDir = rootDirName + "/data/route";

    /** vmap的数据路径名字 */
    public static String mapDir = rootDirName + "/data/map";

    /** 800_850文件夹名称 */
    public static String dir800_850= rootDirName+"/800_850";

    /** detail模块文件夹名称 */
    public static String detailListName = rootDirName + "/detail_list";

    /** 日志文件夹名称 */
    public static String logDirName = "amapautolog";

    /** Android/data/的路径 */
    public static String androidDataPath;

    /** mount的存储文件信息 */
    private static ArrayList<MountEntry> mountEntries = new ArrayList<>();

    /**
     * 存储的文件类型
     */
    public enum SearchType {
        // 可写，且data目录下存在文件
        DATA,
        /**
         * hasStorageForType has no branch for NAVIGATION or VOICE, so both always give false
         * there.
         */
        NAVIGATION,
        VOICE,
        // detail_list文件存在
        UPDATE,
        // 日志文件夹存在且可写
        LOG
    }

    static {
        // Static initializers run in source order, so this block runs after the field initializers
        // and overwrites them; mapDir ends up as "amapauto9/data/vmap" instead of
        // "amapauto9/data/map", while dataDir is not reassigned and stays "amapauto9/data".
        try {
            // 根目录名称
            rootDirName = "amapauto9";
            //导航数据文件夹名称
            routeDir = rootDirName + "/data/route";
            // vmap的数据路径名字
            mapDir = rootDirName + "/data/vmap";

            dir800_850= rootDirName+"/800_850";
            // detail模块文件夹名称
            detailListName = rootDirName + "/detail_list";
            // 日志文件夹名称
            logDirName ="amapautolog";

            //初始化 Android/data/{包名}/
            androidDataPath = "/Android/data/"
                    + ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.instance).getService("module_service_adapter")).getStringValue(18015);
        } catch (Exception e) {
            // If the service lookup throws, the exception is only printed; fields assigned before
            // it keep their new values and androidDataPath is left unassigned.
            e.printStackTrace();
        }
        // Kept outside the try so the lock exists even when the service lookup fails.
        lock = new ReentrantLock();
    }

    /**
     * 检测指定路径是否有对应类型的数据
     *
     * @param path       路径
     * @param searchType 存储的文件类型
     * @return true 有该类型数据
     */
    public static boolean hasStorageForType(final String path, final SearchType searchType) {
        // Each type asks for something different: DATA needs a writable root plus at least one
        // regular file anywhere below dataDir, UPDATE needs detail_list as a regular file, and LOG
        // needs the log folder as a directory on a writable root.
        if (SearchType.DATA == searchType) {
            Logger.logDebug("AdapterStorageUtil"," 检测是否有地图数据 {?}",path);
            if (!isWritable(path)) {
                Logger.logDebug("AdapterStorageUtil"," {?} 不可读写",path);
                return false;
            }
            // Reached only after the write probe passes, so a read-only card that holds map files
            // still reports no map data.
            return hasMapData(path);
        } else if (SearchType.UPDATE == searchType) {
            Logger.logDebug("AdapterStorageUtil"," 检测是否有升级数据 {?}",path);
            // detailListName is relative, so the file checked is path/amapauto9/detail_list; a
            // directory with that name does not count.
            File detailFile = new File(path, detailListName);
            if (detailFile.exists() && detailFile.isFile()) {
                // 虚假内卡消除，update路径不用
                return !isSameDevice("",path) && !TextUtils.isEmpty(path);
            } else {
                Logger.logDebug("AdapterStorageUtil"," detail_list不存在");
            }

        } else if (SearchType.LOG == searchType) {
            Logger.logDebug("AdapterStorageUtil"," 检测是否有日志数据 {?}",path);
            // Same layout rule as detail_list: path/amapautolog must be a directory, and the root
            // itself must pass isWritable.
            File detailFile = new File(path, logDirName);
            if (detailFile.exists() && detailFile.isDirectory() && AdapterStorageUtil.isWritable(path)) {
                return true;
            }
            Logger.logDebug("AdapterStorageUtil"," amapautolog不存在");
        }
        return false;
    }

    /**
     * 判断是否有地图数据：data目录下任一层级存在文件
     */
    public static boolean hasMapData(String path) {
        boolean hasData=false;
        // The local variable mapDir shadows the static field; the directory searched is
        // path/amapauto9/data, not the vmap folder.
        File mapDir = new File(path, dataDir);
        hasData=containsFile(mapDir);
        Logger.logDebug("AdapterStorageUtil"," hasData 检测是否有地图数据 path={?},hasData={?}",path,hasData);
        return hasData;
    }

    /**
     * Depth-first search that stops at the first regular file. Example: data/a/b containing only
     * empty folders gives false, while data/a/x.bin gives true after descending into a. A null,
     * missing or non-directory argument, and a directory whose listFiles returns null, all give
     * false.
     */
    private static boolean containsFile(File file){
        if(file==null || !file.exists() ||!file.isDirectory()){
            return false;
        }
        File[] files=file.listFiles();
        if(files ==null || files.length<=0){
            return false;
        }
        for(File mFile:files){
            // Entries named "." or ".." are skipped before any descent.
            if(".".equals(mFile.getName()) || "..".equals(mFile.getName())){
                continue;
            }
            if(mFile.isFile()){
                return true;
            }
            if(mFile.isDirectory() && containsFile(mFile)){
                return true;
            }

        }
        return false;
    }

    /**
     * 从list中查找有地图数据的路径
     *
     * @param list 路径数组
     * @return 有地图数据路径
     */
    public static String findDataPathInList(List<String> list) {
        // Walks the list in its given order and returns the first root with map data; a null or
        // empty list, or no match, gives null.
        if (list != null && list.size() > 0) {
            for (String path : list) {
                if (hasStorageForType(path, SearchType.DATA) && isWritable(path)) {
                    return path;
                }
            }
        }
        return null;
    }


    /**
     * @return 地图数据文件夹路径
     */
    public static String getMapDataPath(Context context, List<String> list) {
        //获取当前手机的起始时间,用于检测耗时问题
        Long satrtTime =  SystemClock.elapsedRealtime();
        Logger.logDebug("AdapterStorageUtil","getMapDataPath startTime={?}",satrtTime);
        // First stage: caller-supplied roots are returned as soon as they hold map data, without
        // the /emulated/ and same-device filters used by the later stages.
        if (list != null && list.size() > 0) {
            for (String path : list) {
                // 检测指定路径使用是否有对应类型的数据
                if (hasStorageForType(path, SearchType.DATA)) {
                    return path;
                }
            }
        }

        String innerPath = null; //内卡路径
        ArrayList<StorageInfo> sdCardInfo= getStorageVolumes(context);
        if (sdCardInfo.size() > 0) {

            // 遍历内外卡信息时，将其中的内卡信息保存
            for (StorageInfo info : sdCardInfo) {
                // The loop does not break, so if several volumes are marked INNERCARD the last one
                // becomes innerPath.
                if (info.type == StorageInfo.SDCardType.INNERCARD) {
                    innerPath = info.path;
                }
            }

            // 如果上面的内卡获取失败，则使用原生方式获取
            if (TextUtils.isEmpty(innerPath)) {
                // This fallback runs only when at least one volume was reported; with an empty
                // volume list innerPath stays null for the proc stage.
                innerPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            // 处理外卡路径情况
            for (StorageInfo info : sdCardInfo) {
                // Second stage: only removable volumes are tried, and a candidate must sit on a
                // different device from innerPath, so a volume that mirrors the primary storage is
                // skipped even when it holds data.
                if (info.type == StorageInfo.SDCardType.EXTERNALCARD) {
                    //排除有/emulated/的路径
                    if (info.path.contains("/emulated/")) {
                        continue;
                    }

                    // 如果当前路径是可写路径，且与手机设备不一致，且有地图数据，则返回该路径
                    if (isWritable(info.path) && !isSameDevice(innerPath, info.path) && hasStorageForType(info.path, SearchType.DATA)) {
                        return info.path;
                    }

                }

            }
        }
        //获取当前手机的起始时间,用于检测耗时问题
        Long endTime =  SystemClock.elapsedRealtime();
        Logger.logDebug("AdapterStorageUtil","getMapDataPath end ={?}",satrtTime);
        // 从proc解析的路径中查找地图数据
        ArrayList<String> procPaths = getProcExternalPaths(true, true);
        if (procPaths.size() > 0) {
            for (String procPath : procPaths) {
                if (procPath.contains("/emulated/")) {
                    continue;
                }
                // 如果当前路径是可写路径，且与内卡设备不一致，有地图数据，则返回该路径
                if (isWritable(procPath) && !isSameDevice(innerPath, procPath) && hasStorageForType(procPath, SearchType.DATA)) {
                    return procPath;
                }
            }
        }

        //获取当前手机的起始时间,用于检测耗时问题
        Long finallyTime =  SystemClock.elapsedRealtime();
        // The logged interval runs from endTime to finallyTime and so covers only the proc stage.
        Logger.logDebug("AdapterStorageUtil","getMapDataPath time lever={?}",finallyTime - endTime);

        // None of the three stages found a root with map data.
        return null;
    }


    /**
     * @return 升级数据文件夹路径
     */
    public static String getUpdatePath(Context context) {
        String innerpath = null;
        ArrayList<StorageInfo> sdCardInfo= getStorageVolumes(context);
        if (sdCardInfo.size() > 0) {
            // 遍历内外卡信息时，将其中的内卡信息保存
            for (StorageInfo info : sdCardInfo) {
                if (info.type == StorageInfo.SDCardType.INNERCARD) {
                    innerpath = info.path;
                }
            }
            // 如果上面的内卡获取失败，则使用原生方式获取
            if (TextUtils.isEmpty(innerpath)) {
                innerpath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            // innerpath is not consulted for removable volumes; the first one whose
            // hasStorageForType UPDATE check passes is returned, with no /emulated/ exclusion.
            for (StorageInfo info : sdCardInfo) {
                if (info.type == StorageInfo.SDCardType.EXTERNALCARD && hasStorageForType(info.path, SearchType.UPDATE)) {
                    // 外卡路径有升级数据，则返回该路径
                    return info.path;
                }
            }
        }

        // 从proc解析的路径中查找升级数据
        ArrayList<String> procPaths = getProcExternalPaths(true, true);
        if (procPaths.size() > 0) {
            for (String procPath : procPaths) {
                if (hasStorageForType(procPath, SearchType.UPDATE)) {
                    // 如果当前路径不与内卡一致，且有detail_list，则返回该路径
                    if (!isSameDevice(procPath, innerpath)) {
                        return procPath;
                    }
                }
            }
        }

        return null;
    }

    /**
     * @return 日志文件夹路径
     */
    public static String getLogPath(Context context, List<String> list) {
        // 优先使用list中的路径
        if (list != null && list.size() > 0) {
            // Only the presence of the log directory counts here; unlike the LOG search type, the
            // root is not checked for writability.
            for (String path : list) {

                File detailFile = new File(path, logDirName);
                // 日志文件夹存在，进行返回
                if (detailFile.exists() && detailFile.isDirectory()) {
                    return path;
                }
            }
        }

        // 外卡路径
        ArrayList<StorageInfo> sdCardInfo= getStorageVolumes(context);
        if (sdCardInfo.size() > 0) {
            // 处理外卡路径情况
            for (StorageInfo info : sdCardInfo) {
                // Removable volumes are checked in reported order, with no /emulated/ or
                // same-device screening.
                if (info.type == StorageInfo.SDCardType.EXTERNALCARD) {

                    File detailFile = new File(info.path, logDirName);
                    // 日志文件夹存在，进行返回
                    if (detailFile.exists() && detailFile.isDirectory()) {
                        return info.path;
                    }

                }

            }
        }

        // 再使用proc解析的路径
        List<String> allSearchPath = getSearchPaths();
        // Last resort: proc mount points, which getSearchPaths has already run through
        // validatePath with read and write checks.
        if (allSearchPath != null && allSearchPath.size() > 0) {
            for (String path : allSearchPath) {
                File detailFile = new File(path, logDirName);
                // 日志文件夹存在，进行返回
                if (detailFile.exists() && detailFile.isDirectory()) {
                    return path;
                }
            }
        }

        return null;
    }

    /**
     * Exact string equality, so "/mnt/sd" and "/mnt/sd/" count as different paths; null entries
     * are ignored and a null or empty list contains nothing.
     */
    private static boolean containsPath(List<String> paths, String path) {
        if (paths == null || paths.size() <= 0) {
            return false;
        }
        for (String knownPath : paths) {
            if (knownPath != null && knownPath.equals(path)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 枚举外卡路径
     *
     * @param context 上下文
     * @return 外卡路径信息
     */
    public static List<String> enumExternalPaths(final Context context, List<String> list, List<String> blackList) {
        // Result order is caller paths first, kept only when writable and not yet listed, then
        // paths derived from removable volumes. Nothing from /proc/mounts is added by this method.
        ArrayList<String> paths = new ArrayList<String>();
        if (list != null && list.size() > 0) {
            for (String path : list) {
                if (!containsPath(paths, path) && isWritable(path)) {
                    paths.add(path);
                }
            }
        }

        // 首次获取外卡路径
        ArrayList<StorageInfo> result = getStorageVolumes(context);
        if (result.size() > 0) {

            String innerPath = null;
            // 内卡信息
            for (StorageInfo info : result) {
                Logger.logDebug("AdapterStorageUtil", "enumExternalSDcardInfo: {?}", info.path);
                // As elsewhere, the last INNERCARD volume wins; if none exists, primary external
                // storage is used when Environment returns a directory.
                if (info.type == StorageInfo.SDCardType.INNERCARD) {
                    innerPath = info.path;
                }
            }

            // 如果上面的内卡获取失败，则使用原生方式获取
            if (TextUtils.isEmpty(innerPath)) {
                File es = Environment.getExternalStorageDirectory();
                if (es != null) {
                    innerPath = es.getAbsolutePath();
                }
            }

            for (StorageInfo info : result) {
                if (info.type == StorageInfo.SDCardType.EXTERNALCARD) {
                    // A removable volume must pass the write probe and must not contain /emulated/
                    // before any of the three branches below is tried.
                    if (isWritable(info.path)) {
                        //排除有/emulated/的路径
                        if (info.path.contains("/emulated/")) {
                            continue;
                        }
                        // 容量不足的路径视为虚拟外卡，检测其子目录
                        if (!hasEnoughCapacity(info.path)) {
                            // A writable volume below 512 MB total is not listed itself; instead
                            // each immediate subdirectory that has at least 512 MB total, is
                            // writable, and is neither blacklisted nor already present is added.
                            // Only one level is inspected.
                            File file = new File(info.path);
                            File[] files = file.listFiles();
                            // 检测虚拟外卡信息
                            if (files == null || files.length <= 0) {
                                continue;
                            }

                            for (File sub : files) {
                                String name = sub.getName();
                                if (".".equals(name) || "..".equals(name)) {
                                    continue;
                                }

                                // 路径在黑名单中，则不进行采集
                                if (containsPath(blackList, sub.getAbsolutePath())) {
                                    continue;
                                }

                                // 当前路径已经存在，不加入路径中
                                if (containsPath(paths, sub.getAbsolutePath())) {
                                    continue;
                                }

                                if (sub.isDirectory() && hasEnoughCapacity(sub.getAbsolutePath())
                                        && isWritable(sub.getAbsolutePath())) {
                                    paths.add(sub.getAbsolutePath());
                                }

                            }

                        } else {
                            //当前路径包含android data路径
                            if (info.path.contains(androidDataPath)) {
                                // Cuts the path back to the volume root. Example: with
                                // androidDataPath "/Android/data/<package>",
                                // "/storage/1234-5678/Android/data/<package>/files" becomes
                                // "/storage/1234-5678".
                                String path = info.path.substring(0, info.path.indexOf(androidDataPath));
                                //当前路径与内存路径，不进行解析与排重
                                if (isSameDevice(innerPath, path)) {
                                    // The whole volume is dropped when its root shares a device
                                    // with inner storage, before either the root or the app folder
                                    // is considered.
                                    continue;
                                }

                                //如果解析后的路径可读写，进行处理
                                if (isWritable(path)) {
                                    //路径在黑名单中，则不进行采集
                                    if (containsPath(blackList, path)) {
                                        continue;
                                    }

                                    // 检测是否已经存在
                                    if (containsPath(paths, path)) {
                                        continue;
                                    }

                                    //路径有效性检测
                                    if (!hasEnoughCapacity(path)) {
                                        continue;
                                    }
                                    // The stripped root is listed only after the blacklist,
                                    // duplicate and 512 MB capacity checks all pass.
                                    paths.add(path);
                                } else {

                                    //路径在黑名单中，则不进行采集
                                    if (containsPath(blackList, info.path)) {
                                        continue;
                                    }

                                    // 检测是否已经存在
                                    if (containsPath(paths, info.path)) {
                                        continue;
                                    }

                                    //检测是否已经存在
                                    if (containsPath(paths, path)) {
                                        continue;
                                    }

                                    // 检测是否已经存在
                                    if (containsPath(paths, info.path)) {
                                        continue;
                                    }

                                    //路径有效性检测
                                    if (!hasEnoughCapacity(info.path)) {
                                        continue;
                                    }

                                    // When the volume root cannot be written, the app-specific
                                    // directory itself is kept instead, after blacklist, duplicate
                                    // and capacity checks on the full path.
                                    paths.add(info.path);

                                }

                            } else {
                                //路径在黑名单中，则不进行采集
                                if (containsPath(blackList, info.path)) {
                                    continue;
                                }

                                // 检测是否已经存在
                                if (containsPath(paths, info.path)) {
                                    continue;
                                }

                                //路径有效性检测
                                if (!hasEnoughCapacity(info.path)) {
                                    continue;
                                }

                                // Run last, after the string and StatFs checks; with the volume
                                // path as first argument, any probe file is created on the volume
                                // rather than on inner storage.
                                if (isSameDevice(info.path, innerPath)) {
                                    continue;
                                }
                                paths.add(info.path);

                            }

                        }
                    }
                }
            }
        }

        // A new list is returned, and null instead of an empty list when nothing survives, so
        // callers must handle null.
        if (paths.size() > 0) {
            ArrayList<String> temp = new ArrayList<String>();
            Iterator<String> it = paths.iterator();
            while (it.hasNext()) {
                String path = it.next();
                if (!path.equals("") && isSameDevice(path, "")) {
                    continue;
                }
                temp.add(path);
            }
            if (temp.size() > 0) {
                return temp;
            }
        }


        return null;
    }

    /**
     * 检测当前路径是否与手机设备相同
     *
     * @param defaultPath 默认路径
     * @return true 两个路径在同一存储设备上
     */
    public static boolean isSameDevice(String defaultPath, String path) {
        // The StringBuilder only assembles the debug message; it has no effect on the answer.
        StringBuilder sb = new StringBuilder();
        sb.append(defaultPath);
        sb.append(" and ");
        sb.append(path);
        sb.append(" check isSame:");

        // 两个路径都非空
        if (!TextUtils.isEmpty(defaultPath) && !TextUtils.isEmpty(path)) {
            // Identical strings are the same device without touching the filesystem.
            if (defaultPath.equals(path)) {
                Logger.logDebug("AdapterStorageUtil", sb.append("true").toString());
                return true;
            }
            // Different total sizes are taken as proof of different devices. Equal sizes, for
            // example both paths reporting 32,000,000,000 bytes, are only a hint and lead to the
            // probe below.
            File internalFile = new File(defaultPath);
            File externalFile = new File(path);
            long internalSpace = internalFile.getTotalSpace();
            long externalSpace = externalFile.getTotalSpace();
            //是否同一设备
            if (internalSpace == externalSpace) {

                // 在一个路径下创建测试文件，检查另一个路径下是否可见
                String random = System.currentTimeMillis() + ".txt";
                // The probe is named after the current millisecond time and created under
                // defaultPath; if the same name then exists under path, both paths reach the same
                // storage.
                File internalStart = new File(internalFile, random);
                File externalend = new File(externalFile, random);
                try {
                    if (internalStart.createNewFile()) {
                        boolean result = externalend.exists();
                        // The probe is deleted whatever the visibility result was.
                        internalStart.delete();
                        sb.append(result);
                        sb.append(" space equal");
                        Logger.logDebug("AdapterStorageUtil", sb.toString());
                        return result;
                    }
                } catch (Exception e) {
                    Logger.logDebug("AdapterStorageUtil","isSame Exception={?}",e.toString());
                }
                sb.append("true space equal2");
                // When the probe cannot be created, because createNewFile returns false or throws,
                // paths with equal total size are treated as the same device.
                return true;
            }
        }

        // Reached when either path is null or empty, or when the total sizes differ.
        Logger.logDebug("AdapterStorageUtil", sb.append("false").toString());
        return false;
    }

    // 采集所有proc路径中的可写路径
    public static List<String> getValidPaths() {
        // Holds the lock for the whole collection. Non-writable proc paths are removed before
        // device deduplication, so fewer pairwise isSameDevice probes are needed.
        try {
            lock.lock();
            ArrayList<String> paths = new ArrayList<String>();
            // 采集proc路径
            ArrayList<String> procPaths = getProcExternalPaths(true, true);
            paths.addAll(procPaths);
            if (paths.size() > 0) {
                Iterator<String> it = paths.iterator();
                while (it.hasNext()) {
                    String path = it.next();
                    if (!isWritable(path)) {
                        it.remove();
                    }
                }
            }

            // 排重
            removeDuplicatePaths(paths);
            return paths;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 去掉同一设备上的重复路径，以及与厂商指定路径相同的路径
     *  @param paths 路径
     */
    private static void removeDuplicatePaths(List<String> paths) {
        // 同一设备路径排重
        if (paths.size() > 1) {
            // Compares every pair i<j and marks the later path of each same-device pair; marked
            // paths are removed afterwards, so the earliest path for each device survives.
            // Example: [A, B, C] with A and C on one device marks C and leaves [A, B]. Each
            // comparison may write a probe file.
            ArrayList<String> temp = null;
            int index = 0;
            while (index < paths.size() - 1) {
                for (int i = index + 1; i < paths.size(); i++) {
                    if (isSameDevice(paths.get(index), paths.get(i))) {
                        if (temp == null) {
                            temp = new ArrayList<String>();
                        }
                        temp.add(paths.get(i));
                    }

                }

                index++;
            }

            if (temp != null && temp.size() > 0) {
                Iterator<String> sameList = temp.iterator();
                while (sameList.hasNext()) {
                    String path = sameList.next();
                    // A path marked more than once is removed only once, because the contains
                    // check fails after the first removal.
                    if (paths.contains(path)) {
                        Logger.logDebug("AdapterStorageUtil","checkIsSameInList 去掉重复的路径 = {?}",path);
                        paths.remove(path);
                        Logger.logDebug("AdapterStorageUtil"," 排重外卡路径 {?}",path);
                    }
                }
                temp.clear();
            }
        }
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.instance).getService("module_service_adapter");
        // When the adapter's boolean setting is true, the path from its string setting is compared
        // by device with each remaining entry, and only the first match is removed because of the
        // break.
        if (adapter.getBooleanValue(13062)) {
            // 用户指定存储路径
            String path = adapter.getStringValue(13060);
            if (!TextUtils.isEmpty(path) && paths.size() > 0) {
                Iterator<String> it = paths.iterator();
                while (it.hasNext()) {
                    String temp = it.next();
                    // 当前路径与用户指定路径相同，排除该路径
                    if (isSameDevice(path, temp)) {
                        it.remove();
                        Logger.logDebug("AdapterStorageUtil"," 厂商指定的存储地图数据路径排重 {?}",temp);
                        break;
                    }
                }
            }
        }

    }

    /**
     * 通过解析`/proc/mounts` 获取外存路径
     */
    private static ArrayList<String> getProcExternalPaths(boolean checkRead, boolean checkWrite) {
        // Returns a new list on every call, empty rather than null when nothing qualifies.
        ArrayList<String> extPaths = new ArrayList<>();
        MountEntry procMount;
        ArrayList<MountEntry> entries;
        lock.lock();
        try {
            procMount = findProcMount();
            // The loop below walks this snapshot outside the lock, so a later refill of
            // mountEntries by another thread does not change it.
            entries = new ArrayList<>(mountEntries);
        } finally {
            lock.unlock();
        }
        // findProcMount must run first, because it re-reads /proc/mounts into the shared
        // mountEntries list, a copy of which the loop below walks. If the file cannot be read or has no /proc
        // entry whose line contains " /proc ", an empty list is returned.
        if (procMount == null || !procMount.line.contains(" /proc ")) {
            return extPaths;
        }
        for (MountEntry entry : entries) {
            String mountRecd = entry.line;
            // Example: "/dev/fuse /storage/1234-5678 fuse rw,nosuid 0 0" passes this device test,
            // while "tmpfs /dev tmpfs rw 0 0" is skipped.
            if (!(mountRecd.startsWith("/dev/sd") ||
                    mountRecd.contains("/dev/fuse") ||
                    mountRecd.startsWith("/dev/block/sd") ||
                    mountRecd.contains("/dev/block/vold/") ||
                    mountRecd.contains("/dev/lefuse"))) {
                continue;
            }

            // Every space-separated token is tried, not only the mount-point field, so any token
            // that is an existing directory passing validatePath is accepted.
            String[] arr = mountRecd.split(" ");
            for (int i = 0; i < arr.length; i++) {
                String part = arr[i];
                if (validatePath(part, checkRead, checkWrite)) {
                    // Raw media_rw mounts, obb areas, app-specific Android/data or Android/obb
                    // folders, the root "/" and repeats are rejected by string tests before
                    // isInternalPath, which may write probe files.
                    if (!part.startsWith("/mnt/media_rw/")
                            && !part.startsWith("/data/media/obb/")
                            && !part.contains("/Android/data/")
                            && !part.contains("/Android/obb")
                            && !"/".equals(part)
                            && !extPaths.contains(part)) {
                        // 过滤一遍自带存储和模拟sdcard的情况，要去掉模拟sdcard/sdcard/sdcard外卡的情况
                        if (!isInternalPath(part)) {
                            extPaths.add(part);
                            Logger.logDebug("AdapterStorageUtil"," 解析proc获取外卡路径为 {?}",part);
                        }
                    }
                }
            }
        }
        return extPaths;

    }

    /**
     * 重新读取mount记录，返回挂载在/proc的记录
     */
    private static MountEntry findProcMount() {
        // Called under lock by getProcExternalPaths. It clears and refills the shared mountEntries
        // list from a fresh read, then returns the first entry whose mount point starts with
        // "/proc", or null when none does or nothing could be read.
        if (mountEntries != null) {
            mountEntries.clear();
            mountEntries.addAll(readMountEntries());
            if (mountEntries.size() > 0) {
                for (MountEntry mountEntry : mountEntries) {
                    if (mountEntry.path.startsWith("/proc")) {
                        return mountEntry;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 检测该路径是否有效
     */
    public static boolean isPathValid(String path) {
        // Public form of validatePath with both the read and the write check on.
        return validatePath(path, true, true);
    }

    private static boolean validatePath(String path, boolean checkRead, boolean checkWrite) {
        // Paths under /storage/emulated/legacy are rejected outright, as is null.
        if (path == null || path.startsWith("/storage/emulated/legacy")) {
            Logger.logDebug("AdapterStorageUtil","isValidatePath 校验路径 = {?}，result = {?}",path,false);
            return false;
        }
        File tempFile;
        boolean result = false;
        long totalSpace;
        long availableSpace;
        try {
            tempFile = new File(path);
            // Total bytes are total blocks times block size, and available bytes are available
            // blocks times block size; for example 1,000 free blocks of 4,096 bytes give 4,096,000
            // available bytes.
            long[] blocks = getBlockStats(path);
            totalSpace = blocks[0] * blocks[2];
            availableSpace = blocks[1] * blocks[2];
            if (!tempFile.exists()){
                Logger.logDebug("AdapterStorageUtil","isValidatePath 校验路径 = {?},tempFile.canRead() ={?},  tempFile.exists() = {?}"
                        ,path,tempFile.canRead(),tempFile.exists());
                return  false;
            }

            if (checkRead && !tempFile.canRead()){
                return false;
            }

            // An existing "test.txt" is kept; the folder's write permission is checked instead.
            File testFile = new File(path, "test.txt");

            if (checkWrite) {
                if (testFile.exists()) {
                    result = tempFile.canWrite();
                } else {
                    // The write test creates path/test.txt and deletes it at once when creation
                    // succeeds.
                    result = testFile.createNewFile();
                    if (result) {
                        testFile.delete();
                    }
                }
                if (!result) {
                    return false;
                }
            }
        } catch (Exception e) {
            // Any exception, including one from createNewFile, is logged and ends the check.
            Logger.logDebug("AdapterStorageUtil","isValidatePath 校验路径发生异常 = {?}",e.getMessage());
            e.printStackTrace();
            return result;
        }
        // Space is judged for the filesystem holding path: a total of zero, as when getBlockStats
        // fell back to zeros, or fewer than FIVE_MB available bytes skips the final result = true.
        if (totalSpace <= 0 || availableSpace < FIVE_MB) {
            Logger.logDebug("AdapterStorageUtil","isValidatePath 校验路径 = {?}, 空间小于5M",path);
            return result;
        }
        result = true;
        Logger.logDebug("AdapterStorageUtil","isValidatePath 校验路径 = {?}，result = {?}",path,result);
        return result;
    }

    /**
     * 获取指定路径的存储信息
     *
     * @param path 路径
     * @return 存储信息数组
     */
    private static long[] getBlockStats(String path) {
        // Order is [total blocks, available blocks, block size], read with the int StatFs getters
        // and widened to long. StatFs signals a bad path with IllegalArgumentException, which
        // gives all zeros; other exceptions reach the caller.
        long[] blocks = new long[3];
        try {
            StatFs stat = new StatFs(path);
            blocks[0] = stat.getBlockCount();
            blocks[1] = stat.getAvailableBlocks();
            blocks[2] = stat.getBlockSize();
        } catch (IllegalArgumentException e) {
            blocks[0] = 0;
            blocks[1] = 0;
            blocks[2] = 0;
        }
        return blocks;
    }

    /**
     * 解析mount记录
     */
    private static ArrayList<MountEntry> readMountEntries() {
        // Each /proc/mounts line lists device, mount point, type, options and two numbers
        // separated by spaces; lines with fewer than four fields are dropped, and field two
        // becomes the entry's path.
        File file = new File("/proc/mounts");
        ArrayList<MountEntry> list = new ArrayList<MountEntry>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
            while (true) {
                String line;
                line = reader.readLine();
                if (line == null) {
                    break;
                }

                String args[] = line.split(" ");
                if (args != null) {
                    if (args.length >= 4) {
                        MountEntry entry = new MountEntry();
                        entry.line = line;
                        entry.path = args[1];//路径
                        // 添加到容器里
                        list.add(entry);
                    }
                }
            }
        } catch (Exception e) {
            // A read error ends the loop, and the entries gathered before it are still returned.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    public static String getInnerStoragePath() {
        // Primary shared storage as Environment reports it; isInternalPath compares candidates
        // against this path.
        String path =  Environment.getExternalStorageDirectory().getAbsolutePath();
        Logger.logDebug("AdapterStorageUtil","getInnerPath ES获取的内卡路径为 {?}", path);
        return path;

    }

    private static boolean hasEnoughCapacity(String path) {
        // Decides on total capacity, not free space, with a threshold of 512 MB.
        Logger.logDebug("AdapterStorageUtil"," 检查容量 {?}",path);
        try {
            StatFs stat = new StatFs(path);
            long size = 0;
            long count = 0;
            // From API 18 the long getters are used; earlier devices fall back to the int getters.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                size = stat.getBlockSizeLong();
                count = stat.getBlockCountLong();
            } else {
                size = stat.getBlockSize();
                count = stat.getBlockCount();
            }

            Logger.logDebug("AdapterStorageUtil"," 检查容量 size = {?}",size);
            Logger.logDebug("AdapterStorageUtil"," 检查容量 count = {?}",count);
            long sdCapacity = 0;
            // 总容量（MB）小于512则判定为假外卡
            if (size > 1024) {
                sdCapacity = size / 1024 * count / 1024;
            } else if (count > 1024) {
                sdCapacity = count / 1024 * size / 1024;
            }
            return sdCapacity >= 512;
        } catch (Exception e) {
            // Any failure, such as StatFs rejecting the path, counts as not enough capacity.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断当前路径是否可写
     * @param path 路径
     * @return true 可写
     */
    public static boolean isWritable(String path) {
        // Probes by creating and deleting an entry named "test" plus System.nanoTime() under path:
        // a directory via mkdirs from API 23 on, a .txt file before that. A null or empty path, a
        // missing path and a non-directory all give false before any probe.
        int sdkVersion = Build.VERSION.SDK_INT;
        Logger.logDebug("AdapterStorageUtil","当前设备版本号 -- {?}",sdkVersion);
        Logger.logDebug("AdapterStorageUtil"," 检查写状态 {?}",path);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // 文件不存在
        if (!file.exists()) {
            Logger.logDebug("AdapterStorageUtil"," 检查写状态，文件或文件夹不存在");
            return false;
        }
        if(!file.isDirectory()){
            Logger.logDebug("AdapterStorageUtil"," 检查写状态，不是目录");
            return false;
        }
        File writePath;
        if (sdkVersion >= Build.VERSION_CODES.M) {
            writePath =  new File(path, "test" + System.nanoTime());
        }else{
            writePath = new File(path, "test" + System.nanoTime() + ".txt");
        }

        try {
            // An existing probe is deleted, and the result of that delete decides the answer;
            // nothing new is created in this case. A non-empty probe directory cannot be deleted,
            // so it gives false.
            if (writePath.exists()) {
                return writePath.delete();
            } else {
                boolean ret=false;
                if (sdkVersion >= Build.VERSION_CODES.M) {
                    ret = writePath.mkdirs();
                }else{
                    ret = writePath.createNewFile();
                }
                if (ret) {
                    // The result of this delete is ignored; a successful creation alone makes the
                    // path writable.
                    writePath.delete();
                    return true;
                }
                Logger.logDebug("AdapterStorageUtil"," 检查写状态，不可写");
                return false;
            }
        } catch (IOException e) {
            Logger.logDebug("AdapterStorageUtil"," 检查写状态，不可写 {?}",e.toString());
            return false;
        } catch (IllegalArgumentException illeage){
            Logger.logDebug("AdapterStorageUtil","参数错误，检查写状态，不可写  {?}",illeage.toString());
            return false;
        }
    }

    /**
     * Lists mounted volumes through reflection on StorageManager.getVolumeList and getVolumeState
     * and on each volume's getPath and isRemovable. Removable volumes become EXTERNALCARD and
     * others INNERCARD, each carrying formatted total, available and used sizes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @SuppressLint("NewApi")
    public static ArrayList<StorageInfo> getStorageVolumes(Context context) {
        ArrayList<StorageInfo> volumes = new ArrayList<StorageInfo>();

        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            try {
                StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                Method getList = StorageManager.class.getMethod("getVolumeList");
                Method getState = StorageManager.class.getMethod("getVolumeState", String.class);

                Object[] providers = (Object[]) getList.invoke(sm);

                for (Object provide : providers) {
                    Method method_getPath = provide.getClass().getMethod("getPath");

                    String path = (String) method_getPath.invoke(provide);
                    String state = (String) getState.invoke(sm, method_getPath.invoke(provide));
                    Method emulated = provide.getClass().getMethod("isRemovable");
                    boolean remove = (boolean) emulated.invoke(provide);
                    StorageInfo info = null;
                    if (path != null && state != null) {
                        // 检查是否已挂载
                        if ("mounted".equals(state)) {
                            // From API 19 on, when more than one volume exists, a removable
                            // volume's path is replaced by the last getExternalFilesDirs entry
                            // containing it, for example
                            // /storage/1234-5678/Android/data/<package>/files; callers later cut
                            // such paths back at androidDataPath.
                            if (sdk > Build.VERSION_CODES.JELLY_BEAN_MR2 && providers.length > 1 && remove) {
                                // 检查外卡路径是否需要用getExternalFilesDirs处理
                                try {
                                    File[] files = context.getExternalFilesDirs(null);
                                    if (files != null && files.length > 0) {
                                        // 与反射得到的原路径比较，取最后一个匹配的目录
                                        String matchedPath = path;
                                        for (File file : files) {
                                            if (file != null) {
                                                String filePath = file.getAbsolutePath();
                                                if (!TextUtils.isEmpty(filePath) && filePath.contains(path)) {
                                                    matchedPath = filePath;
                                                }
                                            }
                                        }
                                        path = matchedPath;
                                    }
                                    // getExternalFilesDirs接口为动态申请目录 获取不到目录即不需要处理 使用反射方式处理的路径即可
                                    info = new StorageInfo(StorageInfo.SDCardType.EXTERNALCARD, path);
                                    // 计算容量信息
                                    StatFs statFs = new StatFs(path);
                                    long blockSize = statFs.getBlockSize();
                                    long count = statFs.getBlockCount();
                                    long availCount = statFs.getAvailableBlocks();

                                    info.totalSize = Formatter.formatFileSize(context, count * blockSize);
                                    info.availableSize  = Formatter.formatFileSize(context, availCount * blockSize);
                                    // Used size is total minus available blocks times block size;
                                    // for example 1,000,000 blocks with 250,000 available at 4,096
                                    // bytes gives 3,072,000,000 used bytes before formatting.
                                    info.usedSize = Formatter.formatFileSize(context, (count - availCount) * blockSize);
                                    volumes.add(info);
                                }catch (Throwable e){
                                    e.printStackTrace();
                                }
                            } else {

                                // 不需要getExternalFilesDirs处理的情况
                                if (remove) {
                                    info = new StorageInfo(StorageInfo.SDCardType.EXTERNALCARD, path);
                                } else {
                                    info = new StorageInfo(StorageInfo.SDCardType.INNERCARD, path);
                                }

                                try {
                                    // 计算容量信息
                                    StatFs statFs = new StatFs(path);
                                    long blockSize = statFs.getBlockSize();
                                    long count = statFs.getBlockCount();
                                    long availCount = statFs.getAvailableBlocks();

                                    info.totalSize = Formatter.formatFileSize(context, count * blockSize);
                                    info.availableSize  = Formatter.formatFileSize(context, availCount * blockSize);
                                    info.usedSize = Formatter.formatFileSize(context, (count - availCount) * blockSize);
                                    volumes.add(info);
                                } catch (Throwable e) {
                                    e.printStackTrace();

                                }

                            }
                        }
                    }
                }
            } catch (NoSuchMethodException e) {

            } catch (InvocationTargetException e) {

            } catch (IllegalAccessException e) {

            }
        } else {
            // Before API 12 only primary external storage is reported, as a single INNERCARD entry
            // when mounted.
            String ret = Environment.getExternalStorageState();
            if ("mounted".equals(ret)) {
                File file = Environment.getExternalStorageDirectory();
                StorageInfo info = new StorageInfo(StorageInfo.SDCardType.INNERCARD, file.toString());
                volumes.add(info);
            }
        }
        if (volumes.size() > 0) {
            for (StorageInfo info : volumes) {
                if (info.type == StorageInfo.SDCardType.INNERCARD) {
                    Logger.logDebug("AdapterStorageUtil"," 反射方式获取内卡路径为 {?}",info.path);
                } else {
                    Logger.logDebug("AdapterStorageUtil"," 反射方式获取外卡路径为 {?}",info.path);
                }
            }
        }
        // A reflection exception ends the volume loop early, and the volumes collected before it
        // are still returned.
        return volumes;
    }

    public static List<String> getSearchPaths() {
        // Proc mount points with both the read and the write check of validatePath.
        return getProcExternalPaths(true, true);
    }

    public static ArrayList<String> getUpdatableSdcardPaths(Context context) {
        // Collects every removable volume with detail_list, then appends proc paths with
        // detail_list not already present; returns an empty list, never null, when none qualify.
        ArrayList<String> res = new ArrayList<String>();
        ArrayList<StorageInfo> data = getStorageVolumes(context);
        if (data.size() > 0) {

            // 处理外卡路径情况
            for (StorageInfo info : data) {
                if (info.type == StorageInfo.SDCardType.EXTERNALCARD) {
                    if (hasStorageForType(info.path, SearchType.UPDATE)) {
                        res.add(info.path);
                    }
                }
            }
        }

        List<String> search = getSearchPaths();
        if (search != null && search.size() > 0) {
            for (String searchPath : search) {
                if (hasStorageForType(searchPath, SearchType.UPDATE)&&!res.contains(searchPath)) {
                    res.add(searchPath);
                }
            }
        }

        return res;
    }

    /**
     * 获取所有的路径
     * @param context 上下文
     * @return 路径信息
     */
    public static ArrayList<PathInfo> getPathInfos(Context context){
        // Runs collectPathInfos with both the read and the write check on.
        return collectPathInfos(context, true, true);
    }

    /**
     * 获取所有的路径
     *
     * @param context 上下文
     * @return 路径信息
     */
    public static ArrayList<PathInfo> collectPathInfos(final Context context, boolean checkRead, boolean checkWrite) {
        // Taken before the try and released in finally, so the whole collection, including the
        // nested locking in getProcExternalPaths, runs under one hold.
        lock.lock();

        ArrayList<String> sdcardPathsAll = new ArrayList<String>();
        ArrayList<PathInfo> pathInfos = new ArrayList<>(); //所有扫描到的路径
        try {
            // 如果当前手机支持优盘进行导航和升级, 使用优盘检测到的路径
            List<String> udisk = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.instance).getService("module_service_adapter")).getUsbUpdataPath();
            // A non-empty USB path list from the adapter replaces the volume and proc sources
            // entirely; those paths still go through device deduplication and the read/write
            // checks below.
            if (udisk != null && udisk.size() > 0) {
                Logger.logDebug("AdapterStorageUtil", "getAllPahts use udisk paths");
                sdcardPathsAll.addAll(udisk);
            } else {
                ArrayList<String> sdcardPaths = new ArrayList<>();
                sdcardPaths.clear();
                // proc路径
                ArrayList<String> sdcardPathsOld = new ArrayList<>();
                sdcardPathsOld.clear();

                ArrayList<StorageInfo> data = getStorageVolumes(context);
                if (data.size() > 0) {
                    // 处理外卡路径情况
                    for (StorageInfo info : data) {
                        if (info.type == StorageInfo.SDCardType.EXTERNALCARD) {
                            // 包含在结果中，继续下一个
                            if (sdcardPaths.contains(info.path)) {
                                continue;
                            }

                            //路径校验
                            if (isInternalPath(info.path)) {
                                // Removable volumes inside or on the same device as primary
                                // storage are skipped before the more expensive validatePath
                                // probe.
                                continue;
                            }

                            //校验路径
                            if (validatePath(info.path, checkRead, checkWrite)) {
                                // 去掉Android/data/包名部分
                                String path = info.path;
                                if (path.contains(androidDataPath)) {
                                    // Stored as the volume root, using the same androidDataPath
                                    // cut as enumExternalPaths.
                                    path = path.substring(0, path.indexOf(androidDataPath));
                                }
                                sdcardPaths.add(path);
                                Logger.logDebug("getAllSdcardPath", "fromReflect validate ExternalPath = {?}", info.path);
                            }
                        }
                    }
                }

                sdcardPathsOld.addAll(getProcExternalPaths(checkRead, checkWrite));

                // Must run before merging so that nested or equal proc and reflected paths do not
                // both reach the device check.
                removeProcDuplicates(sdcardPathsOld, sdcardPaths);
                // Proc paths are added ahead of reflected ones; since removeDuplicatePaths keeps
                // the earliest path per device, a proc path wins over a reflected path on the same
                // device.
                if (sdcardPathsOld.size() > 0) {
                    sdcardPathsAll.addAll(sdcardPathsOld);
                }
                if (sdcardPaths.size() > 0) {
                    sdcardPathsAll.addAll(sdcardPaths);
                }
            }
            removeDuplicatePaths(sdcardPathsAll);
            if (sdcardPathsAll.size() > 0) {
                for (String sdCardPath : sdcardPathsAll) {
                    // isWritable is called even for paths that later fail the read test; its
                    // result is stored in canWrite.
                    boolean isCanWrite = isWritable(sdCardPath);
                    boolean isCanRead2 = false;
                    Logger.logDebug("AdapterStorageUtil"," 检查读状态 {?}",sdCardPath);
                    if (!TextUtils.isEmpty(sdCardPath)) {
                        File f = new File(sdCardPath);

                        if (!f.exists()) {
                            Logger.logDebug("AdapterStorageUtil"," 检查读状态，文件或文件夹不存在");
                        } else if (f.isDirectory()) {
                            File file = new File(sdCardPath);
                            File[] files = file.listFiles();
                            // A directory that lists at least one entry counts as readable; an
                            // empty or unlistable one falls back to File.canRead.
                            if (files != null && files.length > 0) {
                                isCanRead2 = true;
                            } else {
                                isCanRead2 = file.canRead();
                            }

                        }else{
                            Logger.logDebug("AdapterStorageUtil"," 检查读状态，不是目录");
                        }
                    }
                    Logger.logDebug("AdapterStorageUtil","getAllPahts 路径读写权限 isCanWrite = {?}，isCanRead = {？}", isCanWrite, isCanRead2);
                    // 可读可写的盘符
                    if (isCanWrite || isCanRead2) {
                        PathInfo info = new PathInfo();
                        info.path = sdCardPath;//盘符
                        // Builds the same relative path as detailListName, rootDirName +
                        // "/detail_list", and requires a regular file.
                        File detailFile = new File(sdCardPath, rootDirName + "/detail_list");
                        info.hasDetailList = detailFile.exists() && detailFile.isFile(); //是否存在detail_list
                        info.canWrite = isCanWrite;
                        info.canRead = isCanRead2;

                        pathInfos.add(info);
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the scan, and the PathInfo entries built so far are returned.
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
        return pathInfos;
    }

    /**
     * 在将 sdcardPathsOld（proc路径）合并sdcardPaths（反射路径）之前剔除重复路径
     *
     * @param sdcardPathsOld proc路径 Old
     * @param sdcardPaths    反射路径
     */
    private static void removeProcDuplicates(List<String> sdcardPathsOld, List<String> sdcardPaths) {
        // Nothing is removed when either list is empty.
        if (sdcardPaths.size() <= 0 || sdcardPathsOld.size() <= 0) {
            return;
        }
        Iterator<String> itOld = sdcardPathsOld.iterator();
        Iterator<String> it = sdcardPaths.iterator();
        while (itOld.hasNext()) {
            String oldPath = itOld.next();
            while (it.hasNext()) {
                String random = it.next();
                // Whichever path is deeper survives. Example: proc "/mnt/usb/sda1" with reflected
                // "/mnt/usb" removes the reflected path; proc "/storage/X" with reflected
                // "/storage/X/sub" removes the proc path. Equal paths match the first test, so the
                // reflected copy is removed.
                if (oldPath.contains(random + "/") || oldPath.equals(random)) {
                    it.remove();
                    Logger.logDebug("AdapterStorageUtil","proc包含反射的路径，删除反射路径 == {?}", random);
                } else if (random.contains(oldPath + "/") || oldPath.equals(random)) {
                    itOld.remove();
                    Logger.logDebug("AdapterStorageUtil","反射包含proc的路径，删除proc路径 == {?}", oldPath);
                    // 当前proc路径已删除，不能再次删除
                    break;
                }
            }
            // 重置迭代器
            if (sdcardPaths.size() > 0) {
                // A fresh iterator is needed for the next proc path; when sdcardPaths is empty the
                // old one stays exhausted and later proc paths are not compared.
                it = sdcardPaths.iterator();
            }
        }
    }

    /**
     * 判断传入的路径是自带存储还是模拟sdcard（不允许出现在被采集到的外部路径中）
     *
     * @param file 外部路径
     * @return true:自带存储中或模拟sdcard/sdcard/sdcard；false：外卡路径
     */
    private static boolean isInternalPath(String file) {
        if (file == null) {
            return false;
        }

        String innerStorage = getInnerStoragePath();
        // With inner storage "/storage/emulated/0", the candidate "/storage" is internal because
        // it is a string prefix of it, "/storage/emulated/0/Download" because it lies beneath it,
        // and any path on the same device by isSameDevice, which may create a probe file in the
        // candidate.
        if (innerStorage.startsWith(file)
                || file.startsWith(innerStorage + File.separator)
                || file.equals(innerStorage)
                || isSameDevice(file, innerStorage)) {
            return true;
        }

        return false;
    }

    /**
     * 1,024 × 1,024 × 5 = 5,242,880 bytes, the minimum available space validatePath accepts.
     */
    private static final long FIVE_MB = 1024L * 1024 * 5;
}
