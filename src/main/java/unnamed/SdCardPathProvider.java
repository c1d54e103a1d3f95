/*
 * Answers string key 40005 with the path of a removable storage and passes other keys to the
 * superclass. It first finds the internal storage path. It then returns the first external-card
 * entry that is on other storage, is valid and passes the DATA check. Failing that, it tries paths
 * from AdapterStorageUtil.getParsedProcPaths under similar tests.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.offline.model.StorageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SdCardPathProvider extends DefaultBaseCommand {
    @Override
    public String getStringValue(int key) {
        if (key != 40005) {
            return super.getStringValue(key);
        }
        String internalPath = null;
        ArrayList reflectStorageInfos = AdapterStorageUtil.reflectStorageInfos(JNIContext.getInstance().getContext());
        if (reflectStorageInfos != null && reflectStorageInfos.size() > 0) {
            Iterator it = reflectStorageInfos.iterator();
            while (it.hasNext()) {
                StorageInfo storageInfo = (StorageInfo) it.next();
                // The loop does not stop at a match, so the last internal entry sets internalPath.
                if (storageInfo.isExternalCard == 0) {
                    internalPath = storageInfo.path;
                }
            }
            // Without an internal entry, the platform's external storage directory is used as the
            // internal path.
            if (TextUtils.isEmpty(internalPath)) {
                internalPath = PathUtils.getExternalStorageDir().getAbsolutePath();
            }
            Iterator cardIterator = reflectStorageInfos.iterator();
            while (cardIterator.hasNext()) {
                StorageInfo card = (StorageInfo) cardIterator.next();
                // isSameStorage is checked in both argument orders and both must be false; paths
                // containing /emulated/ are also rejected.
                if (card.isExternalCard == 1 && !AdapterStorageUtil.isSameStorage(card.path, internalPath) && !card.path.contains("/emulated/") && AdapterStorageUtil.isValidPath(card.path) && !AdapterStorageUtil.isSameStorage(internalPath, card.path) && AdapterStorageUtil.checkStorageData(card.path, AdapterStorageUtil.StorageType.DATA)) {
                    return card.path;
                }
            }
        }
        // Reached when the list is null, empty or had no match; internalPath is still null if the list was
        // null or empty.
        List<String> parsedProcPaths = AdapterStorageUtil.getParsedProcPaths();
        if (parsedProcPaths != null && parsedProcPaths.size() > 0) {
            for (String procPath : parsedProcPaths) {
                // Skips null, "/emulated/" and "media_rw" paths, invalid paths and paths on the
                // same storage as internalPath.
                if (!(procPath == null || procPath.contains("/emulated/") || !AdapterStorageUtil.isValidPath(procPath) || AdapterStorageUtil.isSameStorage(internalPath, procPath) || !AdapterStorageUtil.checkStorageData(procPath, AdapterStorageUtil.StorageType.DATA) || procPath.contains("media_rw"))) {
                    return procPath;
                }
            }
        }
        // Null when neither source gives a usable path.
        return null;
    }
}
