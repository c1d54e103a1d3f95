// Stand-in for the phone link SDK's cache: reads the peer MAC and the Bluetooth pairing pin from its preferences; no pairing writes them here.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheHelper {
    private static volatile CacheHelper instance;
    private final SharedPreferences prefs;

    private CacheHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("link_cache", Context.MODE_PRIVATE);
    }

    public static CacheHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheHelper.class) {
                if (instance == null) {
                    instance = new CacheHelper(context);
                }
            }
        }
        return instance;
    }

    public String getPin() {
        return prefs.getString("pin", null);
    }

    public String getMac() {
        return prefs.getString("mac", null);
    }
}
