package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * Device facts that DeviceInfoHelper puts into the device info: an md5 fingerprint of the device
 * (its ANDROID_ID) and the location of the installed app.
 */
public class ContextInfoUtil {

    /** MD5 hex of the device's ANDROID_ID; "" when it cannot be read. */
    public static String getMd5(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            androidId = null;
        }
        if (androidId == null) {
            return "";
        }
        return HashUtils.md5Hex(androidId.getBytes());
    }

    /** Path of the installed app package. */
    public static String getUrl(Context context) {
        return context.getPackageCodePath();
    }
}
