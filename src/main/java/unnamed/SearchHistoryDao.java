package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The search history: the words and places searched, newest first, at most MAX_SIZE, kept in the
 * app's preferences so they survive a restart. Saving an entry that is already there moves it to
 * the top.
 */
public final class SearchHistoryDao {
    public static final int MAX_SIZE = 50;
    private static final String PREFS = "search_history";
    private static final String KEY = "items";
    private static final SearchHistoryDao INSTANCE = new SearchHistoryDao();

    private final List<PoiItem> items = new ArrayList<PoiItem>();
    private boolean loaded;

    private SearchHistoryDao() {
    }

    public static SearchHistoryDao getInstance() {
        return INSTANCE;
    }

    /** Whether the entry is in the history. */
    public static boolean isSaved(PoiItem item) {
        return INSTANCE.indexOf(item) >= 0;
    }

    /** A copy of the history, newest first. */
    public synchronized List<PoiItem> getHistoryList() {
        load();
        return new ArrayList<PoiItem>(items);
    }

    /** Puts the entry at the top of the history; an entry without a name is not saved. */
    public synchronized void save(PoiItem item) {
        if (item == null || TextUtils.isEmpty(item.name)) {
            return;
        }
        load();
        int index = indexOf(item);
        if (index >= 0) {
            items.remove(index);
        }
        if (item.updateTime == null) {
            item.updateTime = new Date();
        }
        items.add(0, item);
        while (items.size() > MAX_SIZE) {
            items.remove(items.size() - 1);
        }
        store();
    }

    public synchronized void delete(PoiItem item) {
        load();
        int index = indexOf(item);
        if (index >= 0) {
            items.remove(index);
            store();
        }
    }

    public synchronized void clear() {
        load();
        items.clear();
        store();
    }

    private synchronized int indexOf(PoiItem item) {
        load();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).sameEntry(item)) {
                return i;
            }
        }
        return -1;
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                PoiItem item = new PoiItem();
                item.name = json.optString("name");
                item.itemType = json.optInt("itemType");
                item.type = json.optInt("type");
                item.poiId = json.optString("poiId", null);
                item.detail = json.optString("detail", null);
                item.longitude = json.optDouble("lon", 0);
                item.latitude = json.optDouble("lat", 0);
                item.adcode = json.optString("adcode", null);
                item.updateTime = new Date(json.optLong("time", System.currentTimeMillis()));
                items.add(item);
            }
        } catch (JSONException e) {
            Logger.log("SearchHistoryDao", "load failed: {?}", e.getMessage());
        }
    }

    private void store() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (PoiItem item : items) {
                JSONObject json = new JSONObject();
                json.put("name", item.name);
                json.put("itemType", item.itemType);
                json.put("type", item.type);
                json.put("poiId", item.poiId);
                json.put("detail", item.detail);
                json.put("lon", item.longitude);
                json.put("lat", item.latitude);
                json.put("adcode", item.adcode);
                json.put("time", item.updateTime != null ? item.updateTime.getTime() : System.currentTimeMillis());
                array.put(json);
            }
        } catch (JSONException e) {
            Logger.log("SearchHistoryDao", "store failed: {?}", e.getMessage());
            return;
        }
        prefs.edit().putString(KEY, array.toString()).apply();
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder2.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
