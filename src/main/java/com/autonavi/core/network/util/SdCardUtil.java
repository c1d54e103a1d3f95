/*
 * Finds a usable storage path by asking StorageManager, through reflection, for its volume list
 * and for each volume's state. A mounted non-removable volume wins; otherwise the first mounted
 * removable volume is used, narrowed to the app's own files directory on it when one matches. If
 * the reflective lookup fails, it falls back to the primary external storage from Environment. A
 * result of null means nothing mounted was found.
 */
package com.autonavi.core.network.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 存储卡util类，通过反射方法获取手机的存储卡状态<br>
 */
public class SdCardUtil {
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getExternalStoragePath(Context context) {
        try {
            StorageManager storageManager = (StorageManager) context.getSystemService("storage");
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
            Method getVolumeState = StorageManager.class.getMethod("getVolumeState",
                    new Class[]{String.class});
            // Reflection exceptions from here on go to the catch below, but other runtime
            // exceptions, such as a failed cast, are not caught and reach the caller.
            Object[] volumes = (Object[]) getVolumeList.invoke(storageManager);
            //不可移除存储卷的状态和路径
            String internalState = "";
            String internalPath = "";
            //第一个已挂载的可移除存储卷的路径
            String removablePath = null;

            for (Object volume : volumes) {
                Method getPath = volume.getClass().getMethod("getPath");
                Method isRemovable = volume.getClass().getMethod("isRemovable");
                String path = (String) getPath.invoke(volume);
                String volumeState = (String) getVolumeState.invoke(storageManager, getPath.invoke(volume));
                Boolean removable = (Boolean) isRemovable.invoke(volume);
                // Volumes whose path contains "private", in any letter case, are skipped entirely.
                if (path.toLowerCase(Locale.US).contains("private")) {
                    continue;
                }
                // Each non-removable volume overwrites these two values, so the last one in the
                // list decides the internal result.
                if (!removable) {
                    internalState = volumeState;
                    internalPath = path;
                    continue;
                }
                if ((volumeState != null) && (volumeState.equals("mounted"))) {
                    removablePath = path;
                    // The volume root is kept if the files-dir lookup throws or matches nothing.
                    // For a volume at /storage/X, an entry /storage/X/Android/data/app/files
                    // replaces it, and when several entries contain the path the last one wins.
                    try {
                        File[] filesDirs = context.getExternalFilesDirs(null);
                        if ((filesDirs != null) && (filesDirs.length > 0)) {
                            String matchedPath = path;
                            for (File filesDir : filesDirs) {
                                if (filesDir != null) {
                                    String filesDirPath = filesDir.getAbsolutePath();
                                    if ((!TextUtils.isEmpty(filesDirPath)) && (filesDirPath.contains(path))) {
                                        matchedPath = filesDirPath;
                                    }
                                }
                            }
                            removablePath = matchedPath;
                        }
                    } catch (Throwable localThrowable) {
                    }
                    // The loop stops at the first mounted removable volume, so later volumes,
                    // including non-removable ones, are never examined.
                    break;
                }
            }
            // A mounted internal volume is returned even when a removable path was also found.
            if (internalPath != null && internalState != null && internalState.equals("mounted")) {
                return internalPath;
            }
            return removablePath;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            String storageState = Environment.getExternalStorageState();
            if (storageState.equals("mounted")) {
                return Environment.getExternalStorageDirectory().toString();
            }
            return null;
        }
    }
}
