/*
 * Reads and writes ints and string sets in one private SharedPreferences file. The file is opened
 * on first use and cached in a static field for every later call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public abstract class TripPreferences {
    public static SharedPreferences prefs;
    public static SharedPreferences getPrefs(Context context)
    {
        if (prefs == null)
            prefs = context.getApplicationContext().getSharedPreferences("NAMESPACE_TRIP_BUSINESS", Context.MODE_PRIVATE);
        return prefs;
    }
    public static int getInt2(Context context, String key, int defaultValue)
    {
        return getPrefs(context).getInt(key, defaultValue);
    }
    public static Set<String> getStringSet2(Context context, String key, Set<String> defaultValue)
    {
        return getPrefs(context).getStringSet(key, defaultValue);
    }
    public static void putInt2(Context context, String key, int value)
    {
        // apply() updates memory at once and writes to disk in the background, without reporting a
        // failure.
        getPrefs(context).edit().putInt(key, value).apply();
    }
    public static void putStringSet2(Context context, String key, Set<String> value)
    {
        getPrefs(context).edit().putStringSet(key, value).apply();
    }
}
