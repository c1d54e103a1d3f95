/*
 * Reads a device id from one of two stores and returns a fixed placeholder string when the stored
 * value is null or empty. getDeviceId reads the version field of the FileInfo from
 * DeviceInfoHelper, while getDeviceIdFallback reads the id held by DeviceConfigStore.
 */
package unnamed;

import android.content.Context;

public abstract class DeviceIdUtils
{
    public static String getDeviceId(Context context)
    {
        return readStoredDeviceId(context);
    }

    public static String getDeviceIdFallback(Context context) {
        return readConfigDeviceId(context);
    }

    public static String readConfigDeviceId(Context context) {
        DeviceConfigStore deviceConfig = DeviceConfigStore.getInstance(context);
        String deviceId = deviceConfig.getDeviceId();
        if ((deviceId == null) || (StringUtils.isEmpty(deviceId))) {
            return "ffffffffffffffffffffffff";
        }
        return deviceId;
    }

    public static String readStoredDeviceId(Context context) {
        FileInfo fileInfo = DeviceInfoHelper.getInfo(context);
        if ((fileInfo != null) && (!StringUtils.isEmpty(fileInfo.getVersion())))
        {
            return fileInfo.getVersion();
        }

        return "ffffffffffffffffffffffff";
    }
}
