package unnamed;

import android.app.Application;

/**
 * Supplies the Application plus its channel, device and version strings.
 */
public interface AppInfoProvider {
    Application getApplication();

    String getChannelId();

    String getDeviceId();

    String getVersionName();

    /** The app's data directory, ending in a separator (back-door config files are looked up there). */
    String getDataPath();
}
