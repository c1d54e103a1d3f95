package unnamed;

import android.os.Build;
import android.text.TextUtils;

/**
 * Tells which vendor ROM the device runs, from the system properties and the build's maker.
 */
public abstract class RomDetector {

    public static boolean isMiui() {
        return !TextUtils.isEmpty(SystemPropertiesReader.getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isHuawei() {
        return !TextUtils.isEmpty(SystemPropertiesReader.getSystemProperty("ro.build.version.emui"))
                || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizu() {
        String displayId = SystemPropertiesReader.getSystemProperty("ro.build.display.id");
        return (displayId != null && displayId.toLowerCase().contains("flyme"))
                || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean is360() {
        return Build.MANUFACTURER != null && (Build.MANUFACTURER.contains("QiKU") || Build.MANUFACTURER.contains("360"));
    }
}
