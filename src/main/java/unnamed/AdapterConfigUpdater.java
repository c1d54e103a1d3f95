/*
 * Copies device-adapter settings into the app configuration once the native layer reports that
 * adaptation has been applied. `init` registers a one-shot native listener, which runs
 * `applyConfig` on the first notification and then unregisters itself. `applyConfig` does nothing
 * unless the manager reports the device as adaptive. It then picks one of two sources by business
 * type: raw "key=value" entries for type 1, or a fixed id-to-key table for every other type.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.autonavi.amapauto.jni.deviceadapter.DeviceAdapterNative;

public class AdapterConfigUpdater {

    /**
     * Shared log tag, read by the anonymous listener through `getTag`.
     */
    public static String TAG = "AdapterConfigUpdater";

    public static String getTag() {
        return TAG;
    }

    /**
     * Static entry point that lets the anonymous listener in `init` call `applyConfig` on its
     * enclosing instance.
     */
    public static void applyConfigOf(AdapterConfigUpdater adapterConfigUpdater) {
        adapterConfigUpdater.applyConfig();
    }

    public final void applyConfig() {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            int businessType = DeviceAdapterManager.getInstance().getBusinessType();
            Logger2.info(TAG, "onApplyDeviceAdapterNotify,isHasAdapted, businessType={?}", Integer.valueOf(businessType));
            if (businessType == 1) {
                // Entries are "key=value" pairs
                SparseArray entries = DeviceAdapterManager.getInstance().getAdapterConfig().getFuncConfigEntries();
                for (int i = 0; i < entries.size(); i++) {
                    String entry = (String) entries.valueAt(i);
                    String[] split = entry.split("=");
                    // Entries that do not split into exactly two parts are logged and skipped. For
                    // example "a=b=c" gives three parts, and "a=" gives only ["a"] because
                    // trailing empty strings are dropped.
                    if (split.length != 2) {
                        Logger2.info(TAG, "applyFuncConfig, error: {?}", entry);
                    } else {
                        ConfigManager2.getInstance().setString(split[0], split[1]);
                    }
                }
                // Type 1 returns here, so the key table below is never applied for that type.
                return;
            }
            // Maps integer adapter ids to configuration key names; each id's adapter string is
            // copied under the mapped name.
            SparseArray sparseArray = ConfigKeys.CONFIG_KEYS;
            for (int i = 0; i < sparseArray.size(); i++) {
                int keyAt = sparseArray.keyAt(i);
                String value = DeviceAdapterManager.getInstance().getAdapterConfig().getString(keyAt, "");
                // Empty or missing adapter values are skipped, so the existing configuration value
                // stays in place.
                if (!TextUtils.isEmpty(value)) {
                    ConfigManager2.getInstance().setString((String) sparseArray.get(keyAt), value);
                }
            }
        }
    }

    public void init() {
        Logger2.info(TAG, "init");
        DeviceAdapterNative.setApplyDeviceAdapterNotifyInterface(new DeviceAdapterNative.ApplyDeviceAdapterNotifyListener() {
            @Override
            public void onApplyDeviceAdapterNotify(int type) {
                Logger2.info(AdapterConfigUpdater.getTag(), "onApplyDeviceAdapterNotify,type={?}", Integer.valueOf(type));
                AdapterConfigUpdater.applyConfigOf(AdapterConfigUpdater.this);
                // Clearing the listener after the first call makes later notifications no-ops;
                // config is applied once per `init`.
                DeviceAdapterNative.setApplyDeviceAdapterNotifyInterface(null);
            }
        });
    }
}
