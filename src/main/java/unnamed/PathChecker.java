/*
 * Checks the storage paths set in the device adapter config and records whether each one is valid.
 * scheduleCheck waits three seconds on a worker thread and, when the adapter is active, runs
 * checkPaths. That method resolves each name in pathKeys to its adapter config key and passes any
 * non-empty path to reportPathValidity, which tests, logs and reports it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;

/**
 * 检测各个路径配置的合法性
 */
public class PathChecker {

    /**
     * 仅检测这些路径有效性
     */
    public static final String[] pathKeys = new String[]{
            "AutoNaviRoot",
            "MapDataPath",
            "AudioPath",
            "UserDataPath",
            "activateSpecifiedPath"
    };

    public final void checkPaths() {
        // Read once before the loop, so every path in one pass uses the same setting.
        boolean dynamic = ConfigManager2.getInstance().getBoolean("isDynamicStoragePath", false);
        for (String key : pathKeys) {
            SparseArray configKeys = ConfigKeys.CONFIG_KEYS;
            // Reverse lookup from name to config id; SparseArray.indexOfValue scans linearly and
            // compares with ==, not equals.
            int keyIndex = configKeys.indexOfValue(key);
            if (keyIndex >= 0) {
                int config = configKeys.keyAt(keyIndex);
                String adapterPath = DeviceAdapterManager.getInstance().getAdapterConfig().getString(config, "");
                // An empty or missing path is skipped without a log line or a report.
                if (!TextUtils.isEmpty(adapterPath)) {
                    Logger2.log(LOGTAG, "checkPath, key:{?},adapterConfig:{?}, path:{?}", key, config, adapterPath);
                    // 配置项46不拼接动态存储路径
                    if (config == 46)
                        reportPathValidity(config, key, adapterPath, false);
                    else
                        reportPathValidity(config, key, adapterPath, dynamic);
                }
            } else {
                Logger2.log(LOGTAG, "checkPath error, not found config[{?}] in the AdapterConfigMap", key);
            }
        }
    }

    public final void reportPathValidity(int config, String key, String adapterPath, boolean dynamic) {
        // With dynamic on, a relative path such as "data" becomes the external storage directory,
        // a separator and "data" before it is tested.
        if(dynamic){
            adapterPath = PathUtils.getExternalStorageDir().getAbsolutePath() + File.separator + adapterPath;
        }

        boolean isValidate = AdapterStorageUtil.isValidPath(adapterPath);
        Logger2.log(LOGTAG, "checkPathIsValid, isValidate={?}, isDynamicPath={?}, adapterKey={?}, funcKey={?}, path={?}",
                isValidate, dynamic, config, key, adapterPath);

        // The result is passed as 1 or 0, together with the adapter's update time and a
        // "key=…,path=…" detail string that holds the final path.
        AdaptResultCollector.recordTrigger(1000,
                config,
                2,
                isValidate ? 1 : 0,
                DeviceAdapterManager.getInstance().getUpdateTime(),
                "key="+key+",path="+adapterPath);
    }

    private static final String LOGTAG = "AdapterValidationChecker";

    public void scheduleCheck() {
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the trace is printed and the check still goes
                    // on after the catch.
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (DeviceAdapterManager.getInstance().isAdaptive()) {
                    PathChecker.runCheckPaths(PathChecker.this);
                }
            }
        });
    }

    public static void runCheckPaths(PathChecker checker) {
        checker.checkPaths();
    }
}
