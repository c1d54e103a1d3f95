/*
 * Offers a preferences lookup that ignores all four arguments and returns null, so callers must
 * check.
 */
package jallatec.content;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    public static SharedPreferences getSharedPreferences(Context context, String name, String key, int value) {
        return null;
    }
}
