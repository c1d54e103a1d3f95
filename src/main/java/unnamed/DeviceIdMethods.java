/*
 * Looks up a device UUID from one of several sources, chosen by a numeric mode read from
 * ConfigManager2. getDefaultUuid applies a version gate and the mode, getUuidByMode maps the mode
 * to a reader, and each reader logs and returns what it found. The one shared instance comes from
 * the nested holder class, initialized on its first use through getInstance.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

public class DeviceIdMethods {
    public final String uuidModeKey;
    public final String uuidSettingKey;
    public final String uuidSystemProperty;

    public abstract static class SingletonHolder {
        public static final DeviceIdMethods INSTANCE = new DeviceIdMethods();

        public static DeviceIdMethods getInstance() {
            return INSTANCE;
        }
    }

    public DeviceIdMethods() {
        this.uuidModeKey = "getUUIDMode";
        this.uuidSettingKey = "key_uuid";
        this.uuidSystemProperty = "sys.special.uuid";
    }

    public static DeviceIdMethods getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns null when AutoVersion's major version is below 470, or when getUUIDMode is 0, which
     * is also its default when unset. Otherwise the mode picks the source; for example, mode 3
     * yields the sys.special.uuid property.
     */
    public String getDefaultUuid() {
        if (AutoVersion.getMajorVersion() < 470) {
            return null;
        }
        int i = ConfigManager2.getInstance().getInt("getUUIDMode", 0);
        Logger2.debug("DeviceIdMethods", "getDefaultUUID: uuidMethod = {?}", Integer.valueOf(i));
        if (i == 0) {
            return null;
        }
        return getUuidByMode(i);
    }

    /**
     * Modes 1, 2, 3 and 4 go in turn to the settings, second, system-property and device-ID
     * readers; any other number, such as 5 or -1, returns null.
     */
    public final String getUuidByMode(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        return null;
                    }
                    return getImeiAsUuid();
                }
                return getUuidFromSystemProperty();
            }
            return getUuidMethod2();
        }
        return getUuidFromSettings();
    }

    public final String getUuidFromSettings() {
        ContentResolver contentResolver = JNIContext.getInstance().getContext().getContentResolver();
        // Reads the key_uuid entry of Settings.System, which is null when the entry does not
        // exist.
        String string = Settings.System.getString(contentResolver, this.uuidSettingKey);
        Logger2.debug("DeviceIdMethods", "getUUIDMethod1: uuid = {?}", string);
        return string;
    }

    public final String getUuidMethod2() {
        return null;
    }

    public final String getUuidFromSystemProperty() {
        String property = SystemPropertiesReflect.getProperty(this.uuidSystemProperty);
        Logger2.debug("DeviceIdMethods", "getUUIDMethod3 uuid:{?}", property);
        return property;
    }

    public final String getImeiAsUuid() {
        String deviceId = NetworkParam.getDeviceId();
        Logger2.debug("DeviceIdMethods", "getUUIDMethod4 imei={?}", deviceId);
        return deviceId;
    }
}
