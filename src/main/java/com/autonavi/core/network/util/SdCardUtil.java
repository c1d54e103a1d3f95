package com.autonavi.core.network.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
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
    /**
     * Prefers the path of a mounted non-removable volume. Otherwise it returns the first mounted
     * removable volume, or null. If the reflective lookup or call fails, it falls back to
     * Environment's primary external storage.
     */
    @SuppressLint("NewApi")
    @TargetApi(19)
    public static String getExternalStoragePath(Context paramContext) {
        try {
            StorageManager storageManager = (StorageManager) paramContext.getSystemService("storage");
            // Missing methods end up in the catch below and use the Environment fallback. Other
            // exceptions, such as a ClassCastException, propagate to the caller.
            Method localMethod1 = StorageManager.class.getMethod("getVolumeList");
            Method localMethod2 = StorageManager.class.getMethod("getVolumeState",
                    new Class[]{String.class});
            Object[] arrayOfObject = (Object[]) localMethod1.invoke(storageManager);
            //不可移除存储卷的状态和路径
            String internalState = "";
            String internalPath = "";
            //第一个已挂载的可移除存储卷的路径
            String removablePath = null;

            for (Object volume : arrayOfObject) {
                Method localMethod3 = volume.getClass().getMethod("getPath");
                Method localMethod4 = volume.getClass().getMethod("isRemovable");
                String path = (String) localMethod3.invoke(volume);
                String volumeState = (String) localMethod2.invoke(storageManager, localMethod3.invoke(volume));
                Boolean localBoolean = (Boolean) localMethod4.invoke(volume);
                // Any volume whose path contains "private", in any letter case, is ignored
                // completely.
                if (path.toLowerCase(Locale.US).contains("private")) {
                    continue;
                }
                // When several non-removable volumes are listed, the last one seen overwrites the
                // earlier ones.
                if (!localBoolean) {
                    internalState = volumeState;
                    internalPath = path;
                    continue;
                }
                // The loop stops at the first mounted removable volume. Volumes listed after it,
                // including non-removable ones, are never examined.
                if ((volumeState != null) && (volumeState.equals("mounted"))) {
                    removablePath = path;
                    try {
                        // Replaces the raw volume path with the app's files directory on that
                        // volume, using the last entry that contains it. Any failure keeps the raw
                        // volume path.
                        File[] arrayOfFile = paramContext.getExternalFilesDirs(null);
                        if ((arrayOfFile != null) && (arrayOfFile.length > 0)) {
                            String matchedPath = path;
                            for (File localFile : arrayOfFile) {
                                if (localFile != null) {
                                    String tmp = localFile.getAbsolutePath();
                                    if ((!TextUtils.isEmpty(tmp)) && (tmp.contains(path))) {
                                        matchedPath = tmp;
                                    }
                                }
                            }
                            removablePath = matchedPath;
                        }
                    } catch (Throwable localThrowable) {
                    }
                    break;
                }
            }
            if (internalPath != null && internalState != null && internalState.equals("mounted")) {
                return internalPath;
            }
            return removablePath;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException localException) {
            String storageState = Environment.getExternalStorageState();
            if (storageState.equals("mounted")) {
                return Environment.getExternalStorageDirectory().toString();
            }
            return null;
        }
    }
}
