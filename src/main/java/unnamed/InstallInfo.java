package unnamed;

import android.content.Context;

/**
 * What names an installation of the app: the version name (installPrefix) and version code
 * (installSuffix), read when the class is first used.
 */
public final class InstallInfo {
    public static final String installPrefix;
    public static final String installSuffix;

    static {
        String name = "";
        String code = "0";
        try {
            Context c = AppContextHolder.getContext();
            android.content.pm.PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            name = info.versionName == null ? "" : info.versionName;
            code = String.valueOf(info.versionCode);
        } catch (Exception e) {
            // unknown installation
        }
        installPrefix = name;
        installSuffix = code;
    }

    private InstallInfo() {
    }
}
