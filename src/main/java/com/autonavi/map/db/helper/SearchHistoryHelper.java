package com.autonavi.map.db.helper;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.SearchTipItem;

/**
 * The search history of typed or spoken keywords (tip items): newest first, one entry per name,
 * at most MAX_SIZE, kept in the app's preferences.
 */
public final class SearchHistoryHelper {
    public static final int MAX_SIZE = 50;
    private static final String PREFS = "search_tip_history";
    private static final String KEY = "items";
    private static SearchHistoryHelper instance;

    private final SharedPreferences prefs;

    private SearchHistoryHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SearchHistoryHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryHelper(context);
        }
        return instance;
    }

    /** Puts item first; an older entry of the same name goes. */
    public synchronized void saveTipItem(SearchTipItem item) {
        if (item == null || item.name == null) {
            return;
        }
        List<SearchTipItem> items = getTipItems();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (item.name.equals(items.get(i).name)) {
                items.remove(i);
            }
        }
        if (item.time == null) {
            item.time = new Date();
        }
        items.add(0, item);
        while (items.size() > MAX_SIZE) {
            items.remove(items.size() - 1);
        }
        write(items);
    }

    public synchronized List<SearchTipItem> getTipItems() {
        List<SearchTipItem> items = new ArrayList<SearchTipItem>();
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                SearchTipItem item = new SearchTipItem();
                item.name = o.optString("name", null);
                item.addr = o.optString("addr", null);
                item.adcode = o.optString("adcode", null);
                item.poiid = o.optString("poiid", null);
                item.longitude = o.optDouble("longitude", 0);
                item.latitude = o.optDouble("latitude", 0);
                item.time = new Date(o.optLong("time", 0));
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    private void write(List<SearchTipItem> items) {
        JSONArray array = new JSONArray();
        try {
            for (SearchTipItem item : items) {
                JSONObject o = new JSONObject();
                o.put("name", item.name);
                o.putOpt("addr", item.addr);
                o.putOpt("adcode", item.adcode);
                o.putOpt("poiid", item.poiid);
                o.put("longitude", item.longitude);
                o.put("latitude", item.latitude);
                o.put("time", item.time != null ? item.time.getTime() : 0);
                array.put(o);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        prefs.edit().putString(KEY, array.toString()).apply();
    }
}
