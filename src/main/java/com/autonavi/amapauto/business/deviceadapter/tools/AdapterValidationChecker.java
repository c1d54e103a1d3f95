/*
 * Checks, a few seconds after being started, whether the storage paths set in the device adapter
 * config are valid, and reports one result per path. startCheck runs a task that sleeps 3 seconds
 * and then calls checkPath, but only if the adapter is enabled. checkPath turns each name in
 * AUTO_PATH_KEYS into its integer config key, reads the configured string, and passes each
 * non-empty one to checkPathIsValid. That method may put the external storage directory in front
 * of the path, tests the path, and sends the outcome to AdapteResultCollectionUtils.
 */
package com.autonavi.amapauto.business.deviceadapter.tools;

import android.os.Environment;
import android.text.TextUtils;

import com.autonavi.amapauto.business.deviceadapter.DeviceAdapterManager;
import com.autonavi.amapauto.business.deviceadapter.data.AdapterConfigMap;
import com.autonavi.amapauto.offline.AdapterStorageUtil;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;

import java.io.File;

import unnamed.s9;

public class AdapterValidationChecker {
    public static final String TAG = "AdapterValidationChecker";

    public static final String IS_DYNAMIC_STORAGE_PATH = "isDynamicStoragePath";

    /**
     * Names looked up by value in AdapterConfigMap.sConfigArray; a name missing there is logged
     * and skipped, and the remaining names are still checked.
     */
    public static final String[] AUTO_PATH_KEYS = new String[]{
            "AutoNaviRoot",
            "MapDataPath",
            "AudioPath",
            "UserDataPath",
            "activateSpecifiedPath",
    };

    private void checkPath() {
        boolean isDynamicStoragePath = s9.i().a(IS_DYNAMIC_STORAGE_PATH, false);
        for (String key : AUTO_PATH_KEYS) {
            // Reverse lookup: find the index that holds the name, then keyAt gives the integer key
            // used to read the config value.
            int configIndex = AdapterConfigMap.sConfigArray.indexOfValue(key);
            if (configIndex >= 0) {
                int adpterKey = AdapterConfigMap.sConfigArray.keyAt(configIndex);
                // The empty default makes unset entries fall out at the isEmpty check, so they
                // produce no report.
                String path = DeviceAdapterManager.getInstance().getAdapterConfig().getStringValue(adpterKey, "");
                if (!TextUtils.isEmpty(path)) {
                    Logger.d(TAG, "checkPath, key:{?},adapterConfig:{?}, path:{?}", key, adpterKey, path);
                    // 该配置项的路径不做动态路径拼接
                    if (adpterKey == 46) {
                        checkPathIsValid(adpterKey, key, path, false);
                    } else {
                        checkPathIsValid(adpterKey, key, path, isDynamicStoragePath);
                    }
                }
            } else {
                Logger.d(TAG, "checkPath error, not found config[{?}] in the AdapterConfigMap", key);
            }
        }
    }

    private void checkPathIsValid(int adapterKey, String funcKey, String path, boolean isDynamicPath) {
        if (isDynamicPath) {
            // Example: if the config holds "amapauto9" and external storage is "/sdcard", the path
            // checked and reported is "/sdcard/amapauto9".
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + path;
        }
        boolean isValidate = AdapterStorageUtil.i(path);
        Logger.d(TAG, "checkPathIsValid, isValidate={?}, isDynamicPath={?}, adapterKey={?}, funcKey={?}, path={?}", isValidate, isDynamicPath, adapterKey, funcKey, path);
        // 采集结果
        AdapteResultCollectionUtils.collectResult(1000, adapterKey, 2, isValidate ? 1 : 0, DeviceAdapterManager.getInstance().getCurrentVersionStr(), "key="+funcKey + ",path=" + path);
    }

    public void startCheck() {
        TaskManager.run(new Runnable() {
            @Override
            public void run() {
                // An interrupted sleep is only printed; the check then runs right away instead of
                // being abandoned.
                try {
                    // 延时3秒后再检查
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 需判断当前的适配包是否运行
                if (DeviceAdapterManager.getInstance().isEnable()) {
                    // Enablement is read after the delay, so the check is skipped if the adapter
                    // is off at that moment.
                    checkPath();
                }
            }
        });
    }
}
