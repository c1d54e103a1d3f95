package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.offline.model.StorageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Answers key 40005 with a card path; every other key goes to the base command.
 */
public class SdCardPathProvider extends DefaultBaseCommand {
    @Override
    public String getStringValue(int i) {
        if (i != 40005) {
            return super.getStringValue(i);
        }
        String str = null;
        // With several entries flagged 0 in isExternalCard, the last one's path becomes the
        // reference.
        ArrayList reflectStorageInfos = AdapterStorageUtil.reflectStorageInfos(JNIContext.getInstance().getContext());
        if (reflectStorageInfos != null && reflectStorageInfos.size() > 0) {
            Iterator it = reflectStorageInfos.iterator();
            while (it.hasNext()) {
                StorageInfo storageInfo = (StorageInfo) it.next();
                if (storageInfo.isExternalCard == 0) {
                    str = storageInfo.path;
                }
            }
            // No such entry, or an empty path, falls back to the external storage directory.
            if (TextUtils.isEmpty(str)) {
                str = PathUtils.getExternalStorageDir().getAbsolutePath();
            }
            Iterator it2 = reflectStorageInfos.iterator();
            while (it2.hasNext()) {
                StorageInfo storageInfo2 = (StorageInfo) it2.next();
                // Returns the first entry flagged 1 that passes every check, in list order.
                if (storageInfo2.isExternalCard == 1 && !AdapterStorageUtil.isSameStorage(storageInfo2.path, str) && !storageInfo2.path.contains("/emulated/") && AdapterStorageUtil.isValidPath(storageInfo2.path) && !AdapterStorageUtil.isSameStorage(str, storageInfo2.path) && AdapterStorageUtil.checkStorageData(storageInfo2.path, AdapterStorageUtil.StorageType.DATA)) {
                    return storageInfo2.path;
                }
            }
        }
        // Reached when the list is null, empty or had no match; str is still null if the list was
        // null or empty.
        List<String> parsedProcPaths = AdapterStorageUtil.getParsedProcPaths();
        if (parsedProcPaths != null && parsedProcPaths.size() > 0) {
            for (String str2 : parsedProcPaths) {
                // Skips null, "/emulated/" and "media_rw" paths, invalid paths and paths on the
                // same storage as str.
                if (!(str2 == null || str2.contains("/emulated/") || !AdapterStorageUtil.isValidPath(str2) || AdapterStorageUtil.isSameStorage(str, str2) || !AdapterStorageUtil.checkStorageData(str2, AdapterStorageUtil.StorageType.DATA) || str2.contains("media_rw"))) {
                    return str2;
                }
            }
        }
        // Null means no candidate passed.
        return null;
    }
}
