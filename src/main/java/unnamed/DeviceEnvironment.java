/*
 * Declares the device and app environment that a platform layer supplies. It covers version code,
 * device id, platform type, debug, emulator, real-device and tablet flags, GPS and network state,
 * and permission and property lookups, plus setters for logging, debug mode and time offset, event
 * recording and message handling.
 */
package unnamed;

import android.os.Message;

public interface DeviceEnvironment {
    int getAppVersionCode();

    String getDeviceId();

    int getPlatformType();

    boolean isDebugBuild();

    boolean isEmulator();

    boolean isGpsEnabled();

    boolean isNetworkAvailable();

    boolean isRealDevices();

    boolean isTablet();

    void logD(String tag, String format, Object... args);

    void recordEvent(String key, String value);

    void setDebugMode(boolean enabled);

    void setDeviceId(String deviceId);

    void setLogEnabled(boolean enabled);

    void setLogTag(String tag);

    void setTimeOffset(long offset);

    boolean hasPermissions(String[] permissions);

    String getProperty(String key);

    int handleMessage(Message message);
}
