// Stand-in for the navigation engine's behaviour service (the native side of com.autonavi.gbl.user.behavior.IBehaviorService, bound to its native methods by the Robolectric host through robolectric.properties): keeps the behaviour data the app stores (setBehaviorData), by data type and key, each record with the id it got when first stored; hands out the ids, a record by id or key, deletes one or all of a type; the incomplete trails are the records of a type whose JSON data has no end time yet (a track started but not finished), and the total distance adds up the records' run distances (runDistance) over the whole history, the one span the app asks for. Its other native calls keep their defaults (no favourites, history or sync here).
package com.autonavi.gbl.user.behavior;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

@Implements(IBehaviorService.class)
public class BehaviorEngine {
    /** The records by data type, then by key: {id, data}. */
    private static final Map<Integer, Map<String, Object[]>> RECORDS = new LinkedHashMap<>();
    private static int lastId;

    private static synchronized Map<String, Object[]> records(int type) {
        Map<String, Object[]> records = RECORDS.get(type);
        if (records == null) {
            records = new LinkedHashMap<>();
            RECORDS.put(type, records);
        }
        return records;
    }

    @Implementation
    protected static synchronized int setBehaviorData(long ptr, IBehaviorService self, int type, String key, String data, int syncMode) {
        Object[] record = records(type).get(key);
        records(type).put(key, new Object[]{record != null ? record[0] : ++lastId, data});
        return 0;
    }

    @Implementation
    protected static synchronized String getBehaviorData(long ptr, IBehaviorService self, int type, String key) {
        Object[] record = records(type).get(key);
        return record != null ? (String) record[1] : null;
    }

    @Implementation
    protected static synchronized int clearBehaviorData(long ptr, IBehaviorService self, int type, int syncMode) {
        records(type).clear();
        return 0;
    }

    @Implementation
    protected static synchronized int delBehaviorData(long ptr, IBehaviorService self, int type, String key, int syncMode) {
        return records(type).remove(key) != null ? 0 : -1;
    }

    @Implementation
    protected static synchronized int getBehaviorDataIds(long ptr, IBehaviorService self, int type, ArrayList<Integer> ids) {
        for (Object[] record : records(type).values()) {
            ids.add((Integer) record[0]);
        }
        return 0;
    }

    @Implementation
    protected static synchronized String getBehaviorDataById(long ptr, IBehaviorService self, int type, int id) {
        for (Object[] record : records(type).values()) {
            if ((Integer) record[0] == id) {
                return (String) record[1];
            }
        }
        return null;
    }

    @Implementation
    protected static synchronized int getIncompleteTrailIds(long ptr, IBehaviorService self, int type, ArrayList<Integer> ids) {
        for (Object[] record : records(type).values()) {
            JSONObject data = json((String) record[1]);
            if (data != null && !data.has("endTime")) {
                ids.add((Integer) record[0]);
            }
        }
        return 0;
    }

    @Implementation
    protected static synchronized int getTotalDistance(long ptr, IBehaviorService self, int type, int durationType) {
        long sum = 0;
        for (Object[] record : records(type).values()) {
            JSONObject data = json((String) record[1]);
            sum += data != null ? data.optLong("runDistance") : 0;
        }
        return (int) sum;
    }

    private static JSONObject json(String data) {
        try {
            return data != null ? new JSONObject(data) : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
