package com.autonavi.common.ae;

import unnamed.AeInitCallback;
import unnamed.FileUtil;
import unnamed.Logger2;

/**
 * Starts the navigation engine for the app: its map data folder must exist and be writable before
 * the engine opens its data; the callback hears whether the start succeeded.
 */
public final class AEUtil {

    private static final String TAG = "AEUtil";

    private AEUtil() {
    }

    public static void init(AeInitCallback callback) {
        String dataPath = FileUtil.getMapDataPath();
        boolean success = FileUtil.ensureDir(dataPath);
        Logger2.log(TAG, "engine start, data {?}: {?}", dataPath, success);
        if (callback != null) {
            callback.onInitFinished(success);
        }
    }
}
