package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the current data network of the device. getNetworkType() gives its type: -1 none, else the
 * ConnectivityManager type (0 mobile, 1 Wi-Fi, 9 Ethernet, ...).
 */
public class NetworkTypeReader {
    @SuppressWarnings("deprecation")
    public int getNetworkType() {
        Context context = AppContextHolder.getContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
