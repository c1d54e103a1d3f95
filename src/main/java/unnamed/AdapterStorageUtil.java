/*
 * Finds candidate storage locations for the app, checks them, and reports their sizes.
 * getDiskInfoList gathers inner, USB and map-data entries. The USB entries come from
 * getAllStoragePathInfos, which holds lock while it takes either configured paths or volumes found
 * through StorageManager reflection merged with mount points parsed from /proc/mounts. It then
 * drops overlaps, inner paths and same-storage duplicates, and keeps only paths with positive size
 * that can be read or written. getDiskInfo turns each path into KiB figures through StatFs.
 * Directory names are fixed once in the static block, and readability and writability are proven
 * by creating and deleting probe files.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.offline.model.StorageInfo;
import com.autonavi.amapauto.utils.FileUtils;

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

public abstract class AdapterStorageUtil {
    /**
     * Directory names relative to a storage root. These initializers are only defaults: the static
     * block below rebuilds each of them unless it throws before reaching that line.
     */
    public static String appDirName = "amapauto9";
    public static String dataDir = appDirName + "/data";
    public static String routeDir = appDirName + "/data/route";
    public static String mapDir = appDirName + "/data/map";
    public static String dir800850 = appDirName + "/800_850";
    public static String detailListDir = appDirName + "/detail_list";
    public static String logDirName = "amapautolog";
    /**
     * Set only by the static block to "/Android/data/" plus the package name. It stays null if
     * that block throws before this assignment. stripAndroidDataSuffix cuts reflected paths at
     * this suffix.
     */
    public static String androidDataSuffix;
    /**
     * Shared list of KeyPair objects, cleared and refilled by every findProcMountEntry call.
     */
    public static ArrayList mountEntries = new ArrayList();

    /**
     * Guards the shared mountEntries list and makes getAllStoragePathInfos calls run one after
     * another. It must be reentrant, because getAllStoragePathInfos holds it while calling
     * parseProcExternalPaths, which locks it again on the same thread.
     */
    public static final Lock lock = new ReentrantLock();



    static {
        // Chooses between the two app root names by whether the version name starts with "2.". The
        // derived paths are rebuilt here because the field initializers already ran with the
        // earlier root. Here mapDir ends in "/data/vmap", while its initializer used "/data/map".
        // Any exception is only printed, and the fields keep whatever values they held by then.
        try {
            appDirName = "amapauto";
            if (JNIContext.getInstance().getAppVersionName().startsWith("2.")) {
                appDirName = "amapauto9";
            }
            dataDir = appDirName + "/data";
            routeDir = appDirName + "/data/route";
            mapDir = appDirName + "/data/vmap";
            dir800850 = appDirName + "/800_850";
            detailListDir = appDirName + "/detail_list";
            logDirName = "amapautolog";
            androidDataSuffix = "/Android/data/" + JNIContext.getInstance().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Decides whether two paths reach the same storage. Empty input gives false, and identical
     * strings give true. Otherwise both volumes must report the same nonzero total size, and a
     * timestamp-named file created under channel must then be visible under alinkpath. For
     * example, two mount points of one volume report the same total, the file made through one is
     * seen through the other, and the result is true. A path that names no partition reports a
     * total of 0, which leads to false.
     */
    public static boolean isSameStorage(String channel, String alinkpath) {
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(alinkpath))  {// 一个为空
            final StringBuilder sb = new StringBuilder();
            sb.append(channel).append(" and ").append(alinkpath).append(" check isSame:").append("false");
            Logger2.log("AdapterStorageUtil", sb.toString());
            return false;
        }
        if (channel.equals(alinkpath)) {
            final StringBuilder sb = new StringBuilder();
            sb.append(channel).append(" and ").append(alinkpath).append(" check isSame:").append("true");
            Logger2.log("AdapterStorageUtil", sb.toString());
            return true;
        } else {
            final StringBuilder sb = new StringBuilder();
            sb.append(channel).append(" and ").append(alinkpath).append(" check isSame:");
            channel = FileUtils.replaceIllegalChar(channel);
            File channelFile = new File(channel);
            alinkpath = FileUtils.replaceIllegalChar(alinkpath);
            File alinkFile = new File(alinkpath);
            // Equal totals are only a cheap first filter; two different volumes of the same
            // capacity also pass it, which is why the probe file is needed to tell them apart.
            if (channelFile.getTotalSpace() > 0 && channelFile.getTotalSpace() == alinkFile.getTotalSpace()) {
                String fileName = System.currentTimeMillis() + ".txt";
                File tmpChannelFile = new File(channelFile, fileName);
                File tmpAlinkFile = new File(alinkFile, fileName);
                try {
                    if (tmpChannelFile.createNewFile()) {
                        boolean isSame = tmpAlinkFile.exists();
                        // The probe is removed through the channel path straight after the
                        // existence test, so the volume is left as it was.
                        tmpChannelFile.delete();
                        sb.append(isSame).append(" space equal");
                        Logger2.log("AdapterStorageUtil", sb.toString());
                        return isSame;
                    } else {
                        sb.append("true").append(" space equal2");
                        return true;
                    }
                } catch (Exception e) {
                    Logger2.log("AdapterStorageUtil", "isSame Exception={?}", e.toString());
                    sb.append("true").append(" space equal2");
                }
                return true;
            } else {
                sb.append("false");
                Logger2.log("AdapterStorageUtil", sb.toString());
                return false;
            }
        }
    }

    public static boolean isValidPath(String path) {
        return isValidPathWithChecks(path, true, true);
    }

    /**
     * 校验路径是否合法
     */
    public static boolean isValidPathWithChecks(String assemblePath, boolean checkRead, boolean checkWrite) {
        // Returns true only when the path exists and passes the requested checks. A null path, or
        // one starting with "/storage/emulated/legacy", is rejected without touching the disk. The
        // write check creates a nanoTime-named probe file directly inside the path and removes it
        // afterwards. For a path that is not a directory, that probe cannot be created, so the
        // write check fails. Any exception during the checks yields false.
        boolean result = false;
        Logger2.log("AdapterStorageUtil", "isValidatePath path={?},checkRead={?},checkWrite={?}", assemblePath, checkRead, checkWrite);
        if (null != assemblePath && !assemblePath.startsWith("/storage/emulated/legacy")) {
            try {
                assemblePath = FileUtils.replaceIllegalChar(assemblePath);
                File tempFile = new File(assemblePath);
                if (!tempFile.exists()) {
                    Logger2.log("AdapterStorageUtil", "isValidatePath 校验路径 = {?},tempFile.canRead() ={?},tempFile.exists() = {?}", assemblePath, tempFile.canRead(), tempFile.exists());
                    return false;
                }
                if (checkRead && !tempFile.canRead()) {
                    Logger2.log("AdapterStorageUtil", "isValidatePath 校验路径 = {?},不可读", assemblePath);
                    return false;
                }

                //可写判断
                if (checkWrite) {
                    assemblePath = FileUtils.replaceIllegalChar(assemblePath);
                    File file = new File(assemblePath, "test" + System.nanoTime() + ".txt");
                    // A leftover probe file of the same name is deleted first so that a false result
                    // from createNewFile means the directory is not writable, not that the file
                    // already exists.
                    if (file.exists()) {
                        file.delete();
                    }
                    boolean canWrite = file.createNewFile();

                    Logger2.log("AdapterStorageUtil", "isValidatePath 校验路径 = {?},createNewFile={?}", assemblePath, canWrite);
                    if (!canWrite) {
                        Logger2.log("AdapterStorageUtil", "isValidatePath 校验路径 = {?},不可写,createNewFile false", assemblePath);
                        return false;
                    }
                    // A probe that was created is removed again; the result of the delete is not
                    // checked.
                    file.delete();
                    Logger2.log("AdapterStorageUtil", "isValidatePath 校验路径 = {?},可写", assemblePath);
                }
                result = true;
            } catch (Exception e) {
                Logger2.log("AdapterStorageUtil", "isValidatePath path={?};校验路径发生异常 = {?}", assemblePath, e.getMessage());
                e.printStackTrace();
                return false;
            }
        }

        Logger2.log("AdapterStorageUtil", "isValidatePath 校验路径 = {?}，result = {?}", assemblePath, result);
        return result;
    }

    /**
     * Reads /proc/mounts into KeyPair objects: the key name holds the whole line and the key value
     * its second field, the mount point. For the line "/dev/fuse /storage/ABCD fuse rw 0 0" the
     * value is "/storage/ABCD". Lines with fewer than four space-separated fields are skipped. A
     * read error keeps the entries read so far, and the reader is closed in every case.
     */
    public static ArrayList readMountEntries() {
        BufferedReader br = null;
        ArrayList mountEntryArrayList = new ArrayList();

        File procFile = new File("/proc/mounts");
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(procFile), "UTF8"));

            String strLine;
            while ((strLine = br.readLine()) != null) {
                String[] items = strLine.split(" ");
                if (items != null && items.length >= 4) {
                    KeyPair mountEntry = new KeyPair();
                    mountEntry.setKeyName(strLine);
                    mountEntry.setKeyValue(items[1]);
                    mountEntryArrayList.add(mountEntry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }

        }

        return mountEntryArrayList;
    }

    /**
     * proc解析外卡
     */
    public static ArrayList parseProcExternalPaths(boolean checkRead, boolean checkWrite) {
        // Collects external mount points from /proc/mounts that pass isValidPathWithChecks with
        // the given flags. The result holds no repeated path and no inner path, and it follows the
        // order of the mount lines.
        ArrayList sdCardPathList = new ArrayList();
        Logger2.log("AdapterStorageUtil", "parseProcFile checkRead={?};checkWrite={?}", checkRead, checkWrite);
        KeyPair procMount;
        ArrayList entries;
        lock.lock();
        try {
            procMount = findProcMountEntry();
            entries = new ArrayList(mountEntries);
        } finally {
            lock.unlock();
        }
        // Scanning happens only when a mount line for /proc exists. findProcMountEntry also
        // refills mountEntries, a copy of which the loop below iterates.
        if (procMount != null && procMount.getKeyName().contains(" /proc ")) {

            /**
             * 遍历所有挂接
             */
            for (KeyPair mountEntry : (ArrayList<KeyPair>) entries) {
                String mountPath = mountEntry.getKeyName();
                Logger2.log("AdapterStorageUtil", "parseProcFile mountPath={?}", mountPath);
                // These tests run on the whole mount line. startsWith therefore checks the device
                // field, while contains matches anywhere in the line.
                if (mountPath.startsWith("/dev/sd") || mountPath.contains("/dev/fuse") || mountPath.startsWith("/dev/block/sd") || mountPath.contains("/dev/block/vold/") || mountPath.contains("/dev/lefuse")) {
                    String[] items = mountPath.split(" ");

                    // Every space-separated field of a matching line is tried, not only the mount
                    // point. Each field must pass isValidPathWithChecks before the name filters
                    // below apply.
                    for (int i = 0; i < items.length; ++i) {
                        String item = items[i];
                        Logger2.log("AdapterStorageUtil", "parseProcFile item={?}", item);
                        if (isValidPathWithChecks(item, checkRead, checkWrite)) {
                            if (item.startsWith("/mnt/media_rw/") || item.startsWith("/data/media/obb/") || item.contains("/Android/data/") ||
                                    item.contains("/Android/obb")) {
                                continue;
                            }
                            if ("/".equals(item)) {
                                continue;
                            }
                            // The contains test keeps the first occurrence when a mount point
                            // appears on several lines. isInnerPath may fall back to
                            // isSameStorage, which writes a probe file.
                            if (!sdCardPathList.contains(item) && !isInnerPath(item)) {
                                sdCardPathList.add(item);
                                Logger2.log("AdapterStorageUtil", " 解析proc获取外卡路径为 {?}", item);
                            }
                        }
                    }
                }
            }
        }

        return sdCardPathList;
    }

    /**
     * Maps a volume root to a usable app-specific directory on that volume, or returns null when
     * none is usable. Callers must therefore handle null.
     */
    public static String resetExternalPath(String path) {
        Logger2.log("AdapterStorageUtil", "resetExternalPath path  = {?}", path);
        File[] files = JNIContext.getInstance().getContext().getExternalFilesDirs(null);
        if (files != null) {
            String packageName = JNIContext.getInstance().getPackageName();
            Logger2.log("AdapterStorageUtil", "resetExternalPath file.length ={?}", files.length);
            for (File f : files) {
                if (f == null) {
                    Logger2.log("AdapterStorageUtil", "resetExternalPath f == null");
                    continue;
                }
                String externalPath = f.getAbsolutePath();
                Logger2.log("AdapterStorageUtil", "resetExternalPath externalPath={?}，packageName={?},path={?}", externalPath, packageName, path);
                // The first usable app-specific directory lying under path wins. For path
                // "/storage/ABCD" and external directories
                // "/storage/emulated/0/Android/data/<pkg>/files" and
                // "/storage/ABCD/Android/data/<pkg>/files", the second is returned if PathState
                // reports it Useable.
                if (externalPath.contains(packageName) && f.getAbsolutePath().startsWith(path) && PathState.PathStatus.Useable.equals(PathState.checkPathUsableByName(externalPath))) {
                    Logger2.log("AdapterStorageUtil", "resetExternalPath externalPath ={?}", externalPath);
                    return externalPath;
                }
            }
        }

        // Fallback when getExternalFilesDirs yields no usable match: the package folder on that
        // volume, without the trailing "files", accepted only if PathState reports it usable.
        String assemblePath = path + "/Android/data/" + JNIContext.getInstance().getPackageName();
        Logger2.log("AdapterStorageUtil", "resetExternalPath assemblePath ={?}", assemblePath);
        if (PathState.PathStatus.Useable.equals(PathState.checkPathUsableByName(assemblePath))) {
            Logger2.log("AdapterStorageUtil", "resetExternalPath useable assemblePath ={?}", assemblePath);
            return assemblePath;
        }
        Logger2.log("AdapterStorageUtil", "Auto_Exception_Info_{?},path={?}", 201021009, path);
        return null;
    }
    /**
     * 去掉重复的路径
     */
    public static void removeDuplicatePaths(List sdCardPathList) {
        // Removes in place every path that resolves to the same storage as an earlier one, keeping
        // the first path of each group. Matches are collected first and removed afterwards, so the
        // indices of the nested loops stay valid. For [A, B, C] where all three share one volume,
        // the pairs collect B, C and C, and the removal leaves [A]; the contains test skips the
        // repeated C. Lists with fewer than two entries are left unchanged.
        if (sdCardPathList != null && sdCardPathList.size() > 1) {
            //遍历所有外卡路径
            ArrayList sameSdCardPathArrayList = null;
            for (int i = 0; i < sdCardPathList.size() - 1; i = i + 1) {
                for (int j = i + 1; j < sdCardPathList.size(); j++) {
                    //把相同的外卡路径存在集合个里面
                    if (isSameStorage((String) sdCardPathList.get(i), (String) sdCardPathList.get(j))) {
                        if (null == sameSdCardPathArrayList) {
                            sameSdCardPathArrayList = new ArrayList();
                        }
                        sameSdCardPathArrayList.add((String) sdCardPathList.get(j));
                    }
                }
            }
            //遍历相同外卡路径的集合
            if (null != sameSdCardPathArrayList && sameSdCardPathArrayList.size() > 0) {
                for (Object sameSdCardPath : sameSdCardPathArrayList) {
                    //判断外卡的路径中是否存在相同的路径，如果存在则移除
                    if (sdCardPathList.contains(sameSdCardPath)) {
                        Logger2.log("AdapterStorageUtil", "checkIsSameInList 去掉重复的路径 = {?}", (String) sameSdCardPath);
                        sdCardPathList.remove(sameSdCardPath);
                        Logger2.log("AdapterStorageUtil", " 排重外卡路径 {?}", (String) sameSdCardPath);
                    }
                }
                sameSdCardPathArrayList.clear();
            }
        }
    }
    /**
     * 反射接口获取外置sdcard路径
     */
    public static ArrayList reflectStorageInfos(Context mContext) {
        // Lists mounted volumes through StorageManager's getVolumeList and getVolumeState, which
        // are reached by reflection. Each result is a StorageInfo whose isExternalCard is 1 for
        // removable volumes and 0 otherwise. A reflection failure ends the loop but keeps the
        // entries collected so far.
        int currentapiVersion = Build.VERSION.SDK_INT;

        ArrayList sdCardInfoList = new ArrayList();
        Logger2.log("AdapterStorageUtil", "enumExternalSDcardInfo currentapiVersion={?}", currentapiVersion);
        try {
            StorageManager sm = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
            Method methodsList = StorageManager.class.getMethod("getVolumeList");
            java.lang.reflect.Method methodsState = StorageManager.class.getMethod("getVolumeState", String.class);
            Object[] stotageVolumes = (Object[]) methodsList.invoke(sm);
            StorageInfo sdCardInfo = null;
            String path = null;

            for (Object stotageVolume : stotageVolumes) {
                // From API 30 the volume path is read through getDirectory, which returns a File
                // that may be null. Earlier API levels call getPath, which returns the path string
                // directly.
                if (currentapiVersion >= 30) {
                    java.lang.reflect.Method method = stotageVolume.getClass().getMethod("getDirectory");
                    Object file = method.invoke(stotageVolume);
                    path = ((File)file) != null ? ((File)file).getAbsolutePath() : null;
                } else {
                    java.lang.reflect.Method methodpath = stotageVolume.getClass().getMethod("getPath");
                    path = (String) methodpath.invoke(stotageVolume);
                }

                //获取挂接状态
                String state = null == path ? null : (String) methodsState.invoke(sm, path);

                //该设备是否可移除
                java.lang.reflect.Method methodIsRemoveale = stotageVolume.getClass().getMethod("isRemovable");
                boolean isRemove = (boolean) methodIsRemoveale.invoke(stotageVolume);
                Logger2.log("AdapterStorageUtil", "enumExternalSDcardInfo path = {?},state = {?},isRemove = {?}", path, state, isRemove);
                if (null == path || null == state || !"mounted".equals(state)) {
                    continue;
                }

                //判断是不可移除设备
                if (!(stotageVolumes.length > 1 && isRemove)) {
                    sdCardInfo = new StorageInfo();
                    sdCardInfo.path = path;
                    if (isRemove) {
                        sdCardInfo.isExternalCard = 1;
                    } else {
                        sdCardInfo.isExternalCard = 0;
                    }
                    sdCardInfoList.add(sdCardInfo);

                } else {
                    try {
                        // For a removable volume among several, the app-specific external files
                        // directory on it replaces the volume root when one is found, and the last
                        // match wins. For volume "/storage/ABCD" the entry becomes
                        // "/storage/ABCD/Android/data/<pkg>/files". Below API 30,
                        // getAllStoragePathInfos later cuts that suffix off again.
                        String externalFilePath = path;
                        File[] files = mContext.getExternalFilesDirs(null);
                        if (null != files && files.length > 0) {
                            for (File f : files) {
                                if (null != f) {
                                    String externalPath = f.getAbsolutePath();
                                    if (!TextUtils.isEmpty(externalPath) && externalPath.contains(path)) {
                                        externalFilePath = externalPath;
                                    }
                                }
                            }
                        }
                        sdCardInfo = new StorageInfo();
                        sdCardInfo.isExternalCard = 1;
                        sdCardInfo.path = externalFilePath;
                        sdCardInfoList.add(sdCardInfo);
                    } catch (Throwable e) {
                        Logger2.log("AdapterStorageUtil", "enumExternalSDcardInfo e={?}", e.toString());
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            Logger2.log("AdapterStorageUtil", "enumExternalSDcardInfo NoSuchMethodException", e);
        } catch (InvocationTargetException e) {
            Logger2.log("AdapterStorageUtil", "enumExternalSDcardInfo InvocationTargetException", e);
        } catch (IllegalAccessException e) {
            Logger2.log("AdapterStorageUtil", "enumExternalSDcardInfo IllegalAccessException", e);
        }

        if (sdCardInfoList.size() > 0) {
            Logger2.log("AdapterStorageUtil", "enumExternalSDcardInfo sdCardInfoList.size()={?}", sdCardInfoList.size());
            for (StorageInfo sdinfo : (ArrayList<StorageInfo>) sdCardInfoList) {
                if (sdinfo.isExternalCard == 0) {
                    Logger2.log("AdapterStorageUtil", " 反射方式获取内卡路径为 {?}", sdinfo.path);
                } else {
                    Logger2.log("AdapterStorageUtil", " 反射方式获取外卡路径为 {?}", sdinfo.path);
                }
            }
        }
        return sdCardInfoList;
    }

    /**
     * 过滤proc和反射中的重叠路径
     *
     * @param procCardList
     * @param sdCardPathList
     */
    public static void filterOverlappingPaths(List procCardList, List sdCardPathList) {
        // Removes, from both lists in place, any path that lies inside a path of the other list,
        // so the deeper path survives. On equal strings the proc path is kept. For proc
        // "/storage/ABCD/x" and reflected "/storage/ABCD", the reflected path is dropped. For proc
        // "/storage/ABCD" and reflected "/storage/ABCD/Android/data/<pkg>/files", the proc path is
        // dropped. The added "/" stops "/storage/AB" from matching "/storage/ABCD". Nothing
        // happens if either list is empty.
        if (sdCardPathList.size() > 0 && procCardList.size() > 0) {
            Iterator procIterator = procCardList.iterator();
            Iterator reflectIterator = sdCardPathList.iterator();

            while (procIterator.hasNext()) {
                String procSdCardPath = (String) procIterator.next();

                while (reflectIterator.hasNext()) {
                    String reflectSdCardPath = (String) reflectIterator.next();
                    if (procSdCardPath.contains(reflectSdCardPath + "/") || procSdCardPath.equals(reflectSdCardPath)) {
                        reflectIterator.remove();
                        Logger2.log("AdapterStorageUtil", "proc包含反射的路径，删除反射路径 == {?}", reflectSdCardPath);
                    } else if (reflectSdCardPath.contains(procSdCardPath + "/") || procSdCardPath.equals(reflectSdCardPath)) {
                        procIterator.remove();
                        Logger2.log("AdapterStorageUtil", "反射包含proc的路径，删除proc路径 == {?}", procSdCardPath);
                        // Once the proc path is removed there is nothing left to compare it with,
                        // so the inner scan stops for it.
                        break;
                    }
                }

                // The reflected iterator is rebuilt for each proc path, so every pair gets
                // compared. When the reflected list is empty, the exhausted iterator is kept, and
                // the remaining proc paths pass through unchanged.
                if (sdCardPathList.size() > 0) {
                    reflectIterator = sdCardPathList.iterator();
                }
            }

        }
    }
    /**
     * 反射出来的路径可能包含/Android/data/<包名>，则去掉以便做重复路径过滤时比较
     */
    public static String stripAndroidDataSuffix(String path) {
        // Below API 30, cuts the path at the first occurrence of androidDataSuffix and drops
        // everything after it; "/storage/ABCD/Android/data/<pkg>/files" becomes "/storage/ABCD".
        // From API 30 on, paths are returned unchanged.
        if (path.contains(androidDataSuffix) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int index = path.indexOf(androidDataSuffix);
            path = path.substring(0, index);
        }
        return path;
    }

    /**
     * 获取U盘存储的路径列表
     */
    public static List getUsbStorageEntries() {
        // Wraps every non-empty path from getAllStoragePaths as a type-1 StorageEntry, which
        // getDiskInfoList copies into isExternalCard. The call runs read and write probes while
        // holding lock. An exception stops the loop, and the entries gathered so far are returned.
        List usbStorageEntries = new ArrayList();

        try {
            List allStoragePathInfo = getAllStoragePaths(JNIContext.getInstance().getContext());
            if (allStoragePathInfo != null && allStoragePathInfo.size() > 0) {
                Iterator iterator = allStoragePathInfo.iterator();

                while (iterator.hasNext()) {
                    StoragePathInfo storageInfo = (StoragePathInfo) iterator.next();
                    if (storageInfo != null) {
                        String path = storageInfo.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            usbStorageEntries.add(new StorageEntry(path, 1));
                            Logger2.log("AdapterStorageUtil", "[getAdapterAllUsbStorage] extend card path = {?}", path);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException("AdapterStorageUtil", "[getAdapterAllUsbStorage]", e);
        }

        return usbStorageEntries;
    }

    /**
     * 获取内卡存储路径列表
     */
    public static List getInnerStorageEntries() {
        // getInnerEntry builds a new entry on every call, so this list holds one type-0 entry. Its
        // path comes from getInnerPath and may be empty.
        List innerStorageEntries = new ArrayList();
        StorageEntry innerEntry = getInnerEntry();
        if (innerEntry != null) {
            Logger2.log("AdapterStorageUtil", "[getAdapterInnerStorage]: inner card path={?}", innerEntry.path);
            innerStorageEntries.add(innerEntry);
        }

        return innerStorageEntries;
    }

    /**
     * 获取地图数据路径
     */
    public static String getMapDataPath() {
        // Reads the map data root from the channel configuration; an empty value makes
        // getMapDataEntries leave it out.
        String keyName = ChannelManager.getInstance().getStringValue(40005);
        Logger2.log("AdapterStorageUtil", "getAdapterMapDataPath = {?}", keyName);
        return keyName;
    }

    /**
     * 获取地图数据存储路径列表
     */
    public static List getMapDataEntries() {
        // Type 2 marks the map data entry in the output of getDiskInfoList.
        List mapDataEntries = new ArrayList();
        String mapPath = getMapDataPath();
        if (!TextUtils.isEmpty(mapPath)) {
            mapDataEntries.add(new StorageEntry(mapPath, 2));
        }

        return mapDataEntries;
    }

    /**
     * Same as getAllStoragePathInfos with checkRead and checkWrite both true. Reflected volumes
     * still skip the write probe there and only face canWrite at the end.
     */
    public static ArrayList getAllStoragePaths(Context mContext) {
        return getAllStoragePathInfos(mContext, true, true);
    }

    /**
     * Builds the external storage list while holding lock. Sources are tried in this order: the
     * "setUdiskPath" config value split on ";", then the channel's USB update paths, then, unless
     * a channel flag says to skip it, volumes found by reflection merged with /proc mounts. The
     * merged list is deduplicated by storage. A path is returned only if its total size is
     * positive and canRead or canWrite holds for it.
     */
    public static ArrayList getAllStoragePathInfos(Context mContext, boolean checkRead, boolean checkWrite) {
        AdapterStorageUtil.lock.lock();
        ArrayList pathList = new ArrayList();
        ArrayList allStoragePathInfosList = new ArrayList();
        try {
            List usbUpdataPath = new ArrayList();
            String udiskPath = ConfigManager2.getInstance().getString("setUdiskPath", "");
            if (udiskPath != null && !udiskPath.isEmpty()) {
                // For "a;;b" the split gives "a", "" and "b". The empty entry survives until the
                // TextUtils.isEmpty test in the final loop drops it.
                String[] udiskPaths = udiskPath.split(";");
                for (String path : udiskPaths) {
                    Logger2.log("AdapterStorageUtil", "getAllPaths path={?}", path);
                    usbUpdataPath.add(path);
                }
            } else {
                usbUpdataPath = ChannelManager.getInstance().getUsbUpdataPath();
            }
            Logger2.log("AdapterStorageUtil", "getAllPahts channel udisk usbUpdataPath={?}",usbUpdataPath);
            boolean skipMouted = ChannelManager.getInstance().getBooleanValue(10052);
            // Configured or channel paths replace mount discovery entirely. They skip the overlap
            // filter and the validity checks and only face the size and read/write tests below.
            if (usbUpdataPath != null && usbUpdataPath.size() > 0) {
                Logger2.log("AdapterStorageUtil","getAllPahts use Channel udisk paths");
                pathList.addAll(usbUpdataPath);
            } else {
                if (skipMouted) {
                    Logger2.log("AdapterStorageUtil", "skip to check mounted path");
                } else {
                    ArrayList sdCardPathList = new ArrayList();
                    sdCardPathList.clear();
                    ArrayList procSdCardPathList = new ArrayList();
                    procSdCardPathList.clear();
                    ArrayList reflectStorageInfoList = reflectStorageInfos(mContext);
                    if (null != reflectStorageInfoList && reflectStorageInfoList.size() > 0) {
                        Iterator reflectIterator = reflectStorageInfoList.iterator();

                        while (reflectIterator.hasNext()) {
                            StorageInfo sdCardInfo = (StorageInfo) reflectIterator.next();
                            Logger2.log("AdapterStorageUtil", "getAllPaths info.path={?};info.isExternalCard={?}",new Object[]{sdCardInfo.path, sdCardInfo.isExternalCard});
                            // Reflected volumes must be removable, not inner, and readable when
                            // checkRead is set. The write side is judged later by canWrite in the
                            // final loop.
                            if (sdCardInfo.isExternalCard == 1 && !sdCardPathList.contains(sdCardInfo.path) && !isInnerPath(sdCardInfo.path) &&  isValidPathWithChecks(sdCardInfo.path, checkRead, false)) {
                                String reflectSdCardPath = AdapterStorageUtil.stripAndroidDataSuffix(sdCardInfo.path);
                                sdCardPathList.add(reflectSdCardPath);
                                Logger2.log("AdapterStorageUtil", "getAllPaths fromReflect validate ExternalPath = {?}", sdCardInfo.path);
                            }
                        }
                    }

                    // Proc paths are added first, so they come before reflected ones.
                    // removeDuplicatePaths then keeps the earlier of two same-storage paths, which
                    // favors proc paths.
                    procSdCardPathList.addAll(parseProcExternalPaths(checkRead, checkWrite));
                    filterOverlappingPaths(procSdCardPathList, sdCardPathList);
                    if (procSdCardPathList.size() > 0) {
                        pathList.addAll(procSdCardPathList);
                    }

                    if (sdCardPathList.size() > 0) {
                        pathList.addAll(sdCardPathList);
                    }
                }
            }

            removeDuplicatePaths(pathList);
            if (pathList.size() > 0) {
                Iterator pathIterator = pathList.iterator();

                while (pathIterator.hasNext()) {
                    String path = (String) pathIterator.next();
                    if (!TextUtils.isEmpty(path)) {
                        // A result of 0, or -1 when StatFs fails, marks the path as unusable; such
                        // paths are logged and left out.
                        long totalDiskSpace = getTotalDiskSpace(path);
                        Logger2.log("AdapterStorageUtil", "getAllPahts check size path = {?}，totalDiskSpace = {?}", path, totalDiskSpace);
                        if (totalDiskSpace <= 0L) {
                            Logger2.log("AdapterStorageUtil", "Auto_Exception_Info_{?}", 201021004);
                        } else {
                            boolean isCanWrite = canWrite(path);
                            boolean isCanRead = canRead(path);
                            Logger2.log("AdapterStorageUtil", "getAllPahts path = {?},路径读写权限 isCanWrite = {?}，isCanRead = {?}", path, isCanWrite, isCanRead);
                            // A path that is only readable is still returned, with canWrite false,
                            // so callers must check the flags before writing.
                            if (isCanWrite || isCanRead) {
                                StoragePathInfo storageInfo = new StoragePathInfo();
                                storageInfo.setPath(path);
                                storageInfo.setCanWrite(isCanWrite);
                                storageInfo.setCanRead(isCanRead);
                                allStoragePathInfosList.add(storageInfo);
                            } else {
                                Logger2.log("AdapterStorageUtil", "Auto_Exception_Info_{?}", 201021003);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log("AdapterStorageUtil", "getAllPaths Exception", e);
            e.printStackTrace();
        } finally {
            // Released in finally, so an exception cannot leave later callers blocked on the lock.
            AdapterStorageUtil.lock.unlock();
        }

        return allStoragePathInfosList;
    }

    /**
     * 获取data路径
     */
    /** The app's own data directory; same as {@link #getDataDataPath()}. */
    public static String getDataPath() {
        return getDataDataPath();
    }

    /**
     * getDatabasePath only computes a path and creates no database. Its parent is the databases
     * folder, whose own parent is the app data directory; "/data/user/0/<pkg>/databases" gives
     * "/data/user/0/<pkg>". If the parent does not end in "databases", that parent is used as is.
     */
    public static String getDataDataPath() {
        File file = JNIContext.getInstance().getContext().getDatabasePath("test.db").getParentFile();

        String dataPath;
        if (file.getAbsolutePath().endsWith("databases")) {
            dataPath = file.getParent();
        } else {
            dataPath = file.getAbsolutePath();
        }

        Logger2.log("AdapterStorageUtil", "getDataDataPath: {?},", dataPath);
        return dataPath;
    }

    public static long getDataDirUsableSpace() {
        String path = Environment.getDataDirectory().getPath();
        // Usable bytes on the system data partition, or 0 when the data directory has no path.
        return path != null ? (new File(path)).getUsableSpace() : 0L;
    }

    /**
     * Reports sizes in KiB, each computed as blocks times block size divided by 1024. With
     * 4096-byte blocks, 1,000,000 blocks and 250,000 available, total is 4,000,000, available
     * 1,000,000 and used 3,000,000. The path is given to StatFs unsanitized.
     */
    public static StorageInfo getDiskInfo(String path) {
        StorageInfo sdCard = new StorageInfo();
        Logger2.log("AdapterStorageUtil", "getDiskInfo path:{?}",path);
        try {
            long totalSize;
            long nBlockCount;
            long nAvailaBlock;
            StatFs statFs = new StatFs(path);
            Logger2.log("AdapterStorageUtil", "StatFs calSizeInfo SDK_INT >= JELLY_BEAN_MR2");
            long nBlockSize = statFs.getBlockSizeLong();
            nBlockCount = statFs.getBlockCountLong();
            nAvailaBlock = statFs.getAvailableBlocksLong();
            totalSize = nBlockCount * nBlockSize / 1024L;
            sdCard.totalSize = totalSize;
            totalSize = nAvailaBlock * nBlockSize / 1024L;
            sdCard.availableSize = totalSize;
            sdCard.usedSize = (nBlockCount - nAvailaBlock) * nBlockSize / 1024L;
            Logger2.log("AdapterStorageUtil", "StatFs sdCard.availableSize={?},usedSize=={?}",new Object[]{Long.valueOf(sdCard.availableSize),Long.valueOf(sdCard.usedSize)});

            // When native configuration flag 1003 is false, available is recomputed from
            // File.getUsableSpace in KiB, and used becomes total minus that value.
            if (!AndroidAdapterConfiger.nativeGetBooleanValue(1003)) {
                totalSize = (new File(path)).getUsableSpace() / 1024L;
                sdCard.availableSize = totalSize;
                sdCard.usedSize = sdCard.totalSize - totalSize;
                Logger2.log("AdapterStorageUtil", "no ext4 sdCard.availableSize={?},usedSize=={?}",new Object[]{Long.valueOf(sdCard.availableSize),Long.valueOf(sdCard.usedSize)});
            }
        } catch (Throwable e) {
            Logger2.log("AdapterStorageUtil", e.getMessage(), e);
            sdCard.totalSize = -1L;
        }

        return sdCard;
    }

    /**
     * 获取存储信息
     */
    public static StorageInfo[] getDiskInfoList(int type) {
        // Type 0 gathers USB, inner and map-data entries in that order; type 1 gives inner only,
        // type 2 USB only, type 3 map data only, and other values give nothing. Types 0 and 1
        // always include the inner entry. Only types 2, 3 and unknown values can therefore return
        // null, which is used instead of an empty array.
        List storageList = new ArrayList();
        Logger2.log("AdapterStorageUtil", "[getDiskInfoList] type={?}", type);
        switch (type) {
            case 0:
                storageList.addAll(getUsbStorageEntries());
                storageList.addAll(getInnerStorageEntries());
                storageList.addAll(getMapDataEntries());
                break;
            case 1:
                storageList.addAll(getInnerStorageEntries());
                break;
            case 2:
                storageList.addAll(getUsbStorageEntries());
                break;
            default:
                break;
            // case 3 sits after default, but a switch matches by value, so type 3 still lands
            // here.
            case 3:
                storageList.addAll(getMapDataEntries());
        }

        int size = storageList.size();
        Logger2.log("AdapterStorageUtil", "[getDiskInfoList] storageList.size()={?}", size);
        if (size > 0) {
            StorageInfo[] storageInfos = new StorageInfo[size];

            for (int i = 0; i < size; ++i) {
                StorageEntry entry = (StorageEntry) storageList.get(i);
                StorageInfo diskInfo = getDiskInfo(entry.path);
                // path and isExternalCard are overwritten from the entry, so isExternalCard
                // carries 0 for inner, 1 for USB and 2 for map data in this output.
                diskInfo.path = entry.path;
                diskInfo.isExternalCard = entry.type;
                storageInfos[i] = diskInfo;
                Logger2.log("AdapterStorageUtil", "[getDiskInfoList] path={?},storageType={?}",new Object[]{diskInfo.path, diskInfo.isExternalCard});
            }

            return storageInfos;
        } else {
            Logger2.log("AdapterStorageUtil", "Auto_Exception_Info_{?}", 201021001);
            return null;
        }
    }

    public static String getInnerPath() {
        // The channel value wins, and PathUtils supplies the path only when the channel gives
        // none. isInnerPath calls this on every check.
        String keyName = ChannelManager.getInstance().getStringValue(40004);
        if (TextUtils.isEmpty(keyName)) {
            Logger2.log("AdapterStorageUtil", "getInnerPath GET_SDCARD_PATH is null");
            keyName = PathUtils.getInnerSdcardPath();
        }

        Logger2.log("AdapterStorageUtil", "getInnerPath ES获取的内卡路径为 {?}", keyName);
        return keyName;
    }

    public static StorageEntry getInnerEntry() {
        // Type 0 marks the inner storage entry.
        return new StorageEntry(getInnerPath(), 0);
    }


    public static List getParsedProcPaths() {
        return parseProcExternalPaths(true, true);
    }


    /**
     * Prefers a folder named after the installed versionName inside the app's private "version"
     * directory, which Context.getDir creates if needed. It falls back to
     * ApplicationInfo.nativeLibraryDir, and returns "" when there is no context or no application
     * info.
     */
    public static String getNativeLibPath() {
        Context context = JNIContext.getInstance().getContext();
        if (null == context) {
            Logger2.log("AdapterStorageUtil", "getNativeLibPath lib path context is null");
            return "";
        } else {
            PackageManager manager = context.getPackageManager();
            String nativeLibPathVersion = null;

            try {
                PackageInfo pkgInfo = manager.getPackageInfo(context.getPackageName(), 0);
                String appVersion = pkgInfo.versionName;
                String dir = context.getDir("version", 0).getAbsolutePath();
                File nativeLibDir = new File(dir, appVersion);
                if (nativeLibDir.exists() && nativeLibDir.isDirectory()) {
                    nativeLibPathVersion = nativeLibDir.getAbsolutePath();
                    Logger2.log("AdapterStorageUtil", "getNativeLibPath nativeLibPath={?}", nativeLibPathVersion);
                    return nativeLibPathVersion;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.log("AdapterStorageUtil", "getTamperFix path null");
            }

            ApplicationInfo appInfo = JNIContext.getInstance().getContext().getApplicationInfo();
            if (appInfo != null) {
                String nativeLibPath = appInfo.nativeLibraryDir;
                Logger2.log("AdapterStorageUtil", "getNativeLibPath nativeLibPath={?}", nativeLibPath);
                return nativeLibPath;
            } else {
                Logger2.log("AdapterStorageUtil", "getNativeLibPath lib path is null");
                return "";
            }
        }
    }

    /**
     * Refills the shared mountEntries from /proc/mounts and returns the first entry whose mount
     * point starts with "/proc", or null if there is none. Because it clears and refills a shared
     * list, parseProcExternalPaths calls it under lock and then iterates a copy. The prefix also
     * matches mount points such as "/proc/x", so that caller also checks for " /proc " in the
     * line.
     */
    public static KeyPair findProcMountEntry() {
        if (mountEntries != null) {
            mountEntries.clear();
            mountEntries.addAll(readMountEntries());
            if (mountEntries.size() > 0) {
                Iterator mountIterator = mountEntries.iterator();

                while (mountIterator.hasNext()) {
                    KeyPair mount = (KeyPair) mountIterator.next();
                    if (mount.getKeyValue().startsWith("/proc")) {
                        return mount;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Total bytes of the file system holding path, computed as block count times block size;
     * 1,000,000 blocks of 4096 bytes give 4,096,000,000. Returns -1 on failure, which
     * getAllStoragePathInfos treats like a zero-size volume.
     */
    public static long getTotalDiskSpace(String path) {
        try {
            StatFs stats = new StatFs(path);
            long lBlockCount = stats.getBlockCountLong();
            long lBlockSize = stats.getBlockSizeLong();
            return lBlockCount * lBlockSize;
        } catch (Exception e) {
            Logger2.logException("AdapterStorageUtil", "getTotalDiskSpace fail path={?}", e, path);
            return -1L;
        }
    }

    /**
     * 判断文件夹是否有文件
     */
    public static boolean hasAnyFile(File dirPath) {
        // Searches depth first and returns true at the first regular file at any depth, so a tree
        // of only empty folders gives false. A null, missing or non-directory argument, or a
        // listing that returns null, gives false.
        if (dirPath != null && dirPath.exists() && dirPath.isDirectory()) {
            File[] arrayOfFile = dirPath.listFiles();
            if (arrayOfFile != null && arrayOfFile.length > 0) {
                int count = arrayOfFile.length;

                for (int i = 0; i < count; ++i) {
                    File f = arrayOfFile[i];
                    if (!".".equals(f.getName()) && !"..".equals(f.getName())) {
                        if (f.isFile()) {
                            return true;
                        }

                        if (f.isDirectory() && hasAnyFile(f)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * 判断是否有地图数据
     */
    public static boolean hasMapData(String path) {
        // Map data counts as present when the dataDir folder under path holds at least one file
        // anywhere below it.
        path = FileUtils.replaceIllegalChar(path);
        File appDirPathdata = new File(path, dataDir);
        boolean hasData = hasAnyFile(appDirPathdata);
        Logger2.log("AdapterStorageUtil", " hasData 检测是否有地图数据 path={?},hasData={?}", new Object[]{path, hasData});
        return hasData;
    }

    /**
     * 判断路径是否可以操作
     */
    public static boolean checkStorageData(String path, StorageType stype) {
        // DATA needs a writable root plus map data. UPDATE needs the detailListDir entry to exist
        // as a regular file. LOG needs the log folder and a writable root. NAVIGATION, VOICE and
        // null give false.
        path = FileUtils.replaceIllegalChar(path);
        if (StorageType.DATA == stype) {
            Logger2.log("AdapterStorageUtil", " 检测是否有地图数据 {?}", path);
            if (!canWrite(path)) {
                Logger2.log("AdapterStorageUtil", " {?} 不可读写", path);
                return false;
            }
            return hasMapData(path);
        } else if (StorageType.UPDATE == stype) {
            Logger2.log("AdapterStorageUtil", " 检测是否有升级数据 {?}", path);
            path = FileUtils.replaceIllegalChar(path);
            File appDirfile = new File(path, detailListDir);
            if (appDirfile.exists() && appDirfile.isFile()) {
                // isSameStorage returns false whenever an argument is empty, and the first
                // argument here is "", so the result reduces to path being non-empty.
                return !isSameStorage("", path) && !TextUtils.isEmpty(path);
            } else {
                Logger2.log("AdapterStorageUtil", " detail_list不存在");
                return false;
            }
        } else if (StorageType.LOG == stype) {
            Logger2.log("AdapterStorageUtil", " 检测是否有日志数据 {?}", path);
            path = FileUtils.replaceIllegalChar(path);
            File appDirfile = new File(path, logDirName);
            if (appDirfile.exists() && appDirfile.isDirectory() && canWrite(path)) {
                return true;
            } else {
                Logger2.log("AdapterStorageUtil", " amapautolog不存在");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 获取是否可读的状态
     */
    public static boolean canRead(String path) {
        // A directory whose listing returns at least one entry counts as readable, since listing
        // it worked. An empty directory, or a listing that returns null, falls back to
        // File.canRead. Paths that are not directories are rejected.
        Logger2.log("AdapterStorageUtil", " 检查读状态 {?}", path);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        path = FileUtils.replaceIllegalChar(path);
        File file = new File(path);
        if (!file.exists()) {
            Logger2.log("AdapterStorageUtil", "al_path_unreadable path={?} 检查读状态，文件或文件夹不存在", path);
            return false;
        } else if (!file.isDirectory()) {
            Logger2.log("AdapterStorageUtil", "al_path_unreadable path={?} 检查读状态，不是目录", path);
            return false;
        } else {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                return true;
            } else {
                return file.canRead();
            }
        }
    }

    /**
     * 获取是否可写的状态
     */
    public static boolean canWrite(String path) {
        // Proves writability by creating and deleting a timestamp-named probe inside the
        // directory. On API 23 to 29 the probe is a folder made with mkdirs; on other levels it is
        // a .txt file. Missing paths and non-directories give false, as do IOException and
        // IllegalArgumentException.
        int canWrtieApiVersion = Build.VERSION.SDK_INT;
        Logger2.log("AdapterStorageUtil", "当前设备版本号 -- {?}", canWrtieApiVersion);
        Logger2.log("AdapterStorageUtil", " 检查写状态 {?}", path);
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            path = FileUtils.replaceIllegalChar(path);
            File file = new File(path);
            if (!file.exists()) {
                Logger2.log("AdapterStorageUtil", "al_path_unwriteable path={?} 检查写状态，文件或文件夹不存在", path);
                return false;
            } else if (!file.isDirectory()) {
                Logger2.log("AdapterStorageUtil", "al_path_unwriteable path={?} 检查写状态，不是目录", path);
                return false;
            } else {
                String tmpFilePath = path;
                boolean isMakeDir = canWrtieApiVersion >= Build.VERSION_CODES.M && canWrtieApiVersion < 30;
                File tempFile = null;
                String tempName;
                if (isMakeDir) {
                    tempName = "AutoPathTempDir" + System.currentTimeMillis();
                    tmpFilePath = FileUtils.replaceIllegalChar(path);
                    tempFile = new File(tmpFilePath, tempName);
                } else {
                    tempName = "AutoPathTempFile" + System.currentTimeMillis() + ".txt";
                    tmpFilePath = FileUtils.replaceIllegalChar(path);
                    tempFile = new File(tmpFilePath, tempName);
                }

                try {
                    boolean deleteSucc;
                    // If a probe of the same name is already present, the result is whether
                    // deleting it succeeds, and nothing new is created.
                    if (tempFile.exists()) {
                        return tempFile.delete();
                    } else {
                        boolean check = false;
                        if (isMakeDir) {
                            check = tempFile.mkdirs();
                            Logger2.log("AdapterStorageUtil", " 检查写状态，创建文件夹是否成功={?}", check);
                        } else {
                            check = tempFile.createNewFile();
                            Logger2.log("AdapterStorageUtil", " 检查写状态，创建文件是否成功={?}", check);
                        }

                        if (check) {
                            // The delete result is only logged; once the probe was created, the
                            // path counts as writable even if removing it fails.
                            deleteSucc = tempFile.delete();
                            Logger2.log("AdapterStorageUtil", " 检查写状态，deleteSucc={?}", deleteSucc);
                            return true;
                        } else {
                            Logger2.log("AdapterStorageUtil", "al_path_unwriteable path={?} 检查写状态，不可写", tmpFilePath);
                            return false;
                        }
                    }
                } catch (IOException e) {
                    Logger2.log("AdapterStorageUtil", "al_path_unwriteable path={?} 检查写状态，不可写 {?}", tmpFilePath, e.toString());
                } catch (IllegalArgumentException e) {
                    Logger2.log("AdapterStorageUtil", "al_path_unwriteable path={?} 参数错误，检查写状态，不可写  {?}", tmpFilePath, e.toString());
                }

                return false;
            }
        }
    }

    /**
     * 判断路径是否为内置路径
     */
    public static boolean isInnerPath(String path) {
        if (path == null) {
            return false;
        } else {
            // The inner path is looked up on every call, and the isSameStorage fallback may create
            // a probe file, so this test can touch the disk.
            String innerPath = getInnerPath();
            // A path counts as inner when it is a string prefix of the inner path, lies under it
            // or both resolve to the same storage. For example, with inner "/storage/emulated/0", both
            // "/storage/emulated/0/x" and "/storage/emulated" are inner.
            return !innerPath.startsWith(path) && !path.startsWith(innerPath + File.separator) && !path.equals(innerPath) ? isSameStorage(path, innerPath) : true;
        }
    }

    /**
     * A path tagged with its source: 0 for inner, 1 for entries from getUsbStorageEntries, 2 for
     * map data. getDiskInfoList copies the tag into StorageInfo.isExternalCard.
     */
    public static class StorageEntry {
        public int type;
        public String path;

        public StorageEntry(String path, int type) {
            this.type = type;
            this.path = path;
        }
    }

    /**
     * Kinds of content that checkStorageData can be asked about; only DATA, UPDATE and LOG have
     * checks there, and the rest give false.
     */
    public enum StorageType {
        DATA,
        NAVIGATION,
        VOICE,
        UPDATE,
        LOG;

        StorageType() {
        }

        public static StorageType[] getAll() {
            // Builds a new array in declaration order on each call, so a caller that changes it
            // does not affect other callers.
            return new StorageType[]{DATA, NAVIGATION, VOICE, UPDATE, LOG};
        }
    }
}
