package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * What the navigation engine asks of the platform when it is set up (BaseInitParam.pPlatformUtil):
 * whether the device is online, the network type, and the app's data folder.
 */
public class PlatformUtil {
    @SuppressWarnings("deprecation")
    public boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** The ConnectivityManager type of the active network; -1 when there is none. */
    @SuppressWarnings("deprecation")
    public int getNetworkType() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public String getAppDataPath() {
        Context c = AppContextHolder.getContext();
        return c == null ? "" : c.getFilesDir().getAbsolutePath();
    }

    @SuppressWarnings("deprecation")
    private NetworkInfo activeNetwork() {
        Context c = AppContextHolder.getContext();
        ConnectivityManager cm = c == null ? null : (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
