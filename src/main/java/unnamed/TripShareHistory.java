package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.autonavi.map.util.MapSharePreference;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone numbers the trip was shared with ("always with"), newest first, at most MAX_SIZE.
 */
public final class TripShareHistory {
    public static final int MAX_SIZE = 10;
    private static final String KEY = "trip_share_phones";

    private TripShareHistory() {
    }

    private static SharedPreferences prefs() {
        return new MapSharePreference(MapSharePreference.SharePreferenceName.ROUTE).sharedPrefs();
    }

    public static synchronized List<String> getPhones() {
        List<String> phones = new ArrayList<>();
        String stored = prefs().getString(KEY, "");
        for (String phone : stored.split(",")) {
            if (!TextUtils.isEmpty(phone)) {
                phones.add(phone);
            }
        }
        return phones;
    }

    /** Puts the number first (once). */
    public static synchronized void add(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        List<String> phones = getPhones();
        phones.remove(phone);
        phones.add(0, phone);
        while (phones.size() > MAX_SIZE) {
            phones.remove(phones.size() - 1);
        }
        prefs().edit().putString(KEY, TextUtils.join(",", phones)).apply();
    }

    public static synchronized void clear() {
        prefs().edit().remove(KEY).apply();
    }
}
