/*
 * Opens the private "AUTO_WIFI_DIRECT_SP" preference file once through the application context and
 * reads or writes booleans and ints in it. Writes go through apply, so they reach disk
 * asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class WifiDirectPrefs {
    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // The first context passed opens the file, and later contexts are ignored; the
            // application context keeps an activity from being held in the static field.
            prefs = context.getApplicationContext().getSharedPreferences("AUTO_WIFI_DIRECT_SP", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        // apply returns before the disk write, but the new value can be read from the same object
        // at once.
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt3(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void putInt3(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }
}
