package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Paths of the device's storage volumes.
 */
public abstract class StorageUtil {

    /**
     * The path of the first mounted volume that is removable (isRemovable true, an SD card or USB
     * disk) or built in (false); null when there is none.
     */
    public static String getStoragePath(Context context, boolean isRemovable) {
        if (context == null) {
            return null;
        }
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (storageManager == null) {
            return null;
        }
        List<StorageVolume> volumes = storageManager.getStorageVolumes();
        for (StorageVolume volume : volumes) {
            if (volume.isRemovable() != isRemovable || !Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                continue;
            }
            String path = getVolumePath(volume);
            if (path != null) {
                return path;
            }
        }
        if (!isRemovable) {
            File external = Environment.getExternalStorageDirectory();
            return external != null ? external.getAbsolutePath() : null;
        }
        return null;
    }

    private static String getVolumePath(StorageVolume volume) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File directory = volume.getDirectory();
            return directory != null ? directory.getAbsolutePath() : null;
        }
        try {
            Method getPath = StorageVolume.class.getMethod("getPath");
            return (String) getPath.invoke(volume);
        } catch (Exception e) {
            Logger2.log("StorageUtil", "getVolumePath failed: {?}", e);
            return null;
        }
    }
}
