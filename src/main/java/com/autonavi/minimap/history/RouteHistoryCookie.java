package com.autonavi.minimap.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.service.module.drive.ICarRouteResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The history of the car routes the user planned: each entry holds the start, the via points, the
 * end (name and point) and the route preference. The newest entry comes first; planning the same
 * trip again moves it to the front instead of adding it twice.
 */
public class RouteHistoryCookie {
    private static final String PREFS = "route_history";
    private static final String KEY_CAR = "car_route_history";
    /** How many routes the history keeps. */
    private static final int MAX_COUNT = 10;

    private final SharedPreferences preferences;

    public RouteHistoryCookie(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Puts the route of the result at the front of the car route history. */
    public void saveCarRouteHistory(ICarRouteResult result) {
        if (result == null || result.getFromPOI() == null || result.getToPOI() == null) {
            return;
        }
        try {
            JSONObject entry = new JSONObject();
            entry.put("from", toJson(result.getFromPOI()));
            entry.put("to", toJson(result.getToPOI()));
            JSONArray mids = new JSONArray();
            List<POI> midPois = result.getMidPois();
            if (midPois != null) {
                for (POI poi : midPois) {
                    mids.put(toJson(poi));
                }
            }
            entry.put("mids", mids);
            entry.put("method", result.getMethod() == null ? "" : result.getMethod());
            entry.put("time", System.currentTimeMillis());
            String trip = tripKey(entry);

            JSONArray saved = getCarRouteHistory();
            JSONArray updated = new JSONArray();
            updated.put(entry);
            for (int i = 0; i < saved.length() && updated.length() < MAX_COUNT; i++) {
                JSONObject old = saved.optJSONObject(i);
                if (old != null && !trip.equals(tripKey(old))) {
                    updated.put(old);
                }
            }
            preferences.edit().putString(KEY_CAR, updated.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The saved car routes, newest first (each as saveCarRouteHistory stores it). */
    public JSONArray getCarRouteHistory() {
        String text = preferences.getString(KEY_CAR, "");
        if (TextUtils.isEmpty(text)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static JSONObject toJson(POI poi) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", poi.getName() == null ? "" : poi.getName());
        json.put("id", poi.getId() == null ? "" : poi.getId());
        GeoPoint point = poi.getPoint();
        if (point != null) {
            json.put("lon", point.getLongitude());
            json.put("lat", point.getLatitude());
        }
        return json;
    }

    /** Start, via points and end of an entry: entries with the same key are the same trip. */
    private static String tripKey(JSONObject entry) {
        StringBuilder key = new StringBuilder();
        appendPoint(key, entry.optJSONObject("from"));
        JSONArray mids = entry.optJSONArray("mids");
        if (mids != null) {
            for (int i = 0; i < mids.length(); i++) {
                appendPoint(key, mids.optJSONObject(i));
            }
        }
        appendPoint(key, entry.optJSONObject("to"));
        return key.toString();
    }

    private static void appendPoint(StringBuilder key, JSONObject point) {
        if (point == null) {
            return;
        }
        key.append(point.optString("name")).append('@').append(point.optDouble("lon")).append(',')
                .append(point.optDouble("lat")).append(';');
    }
}
