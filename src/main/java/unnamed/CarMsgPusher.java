package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The places sent to the car, newest first, kept across restarts (preferences "car_msg_pusher").
 * A message is new (readState 0) until the map card shows it (2) or the user opens it (1); it is
 * unread until opened.
 */
public final class CarMsgPusher {
    private static final String PREFS = "car_msg_pusher";
    private static final String KEY_MESSAGES = "messages";
    private static volatile CarMsgPusher instance;

    private final SharedPreferences prefs;
    private final List<CarMessage> messages = new ArrayList<CarMessage>();

    private CarMsgPusher(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        load();
    }

    public static CarMsgPusher getInstance(Context context) {
        if (instance == null) {
            synchronized (CarMsgPusher.class) {
                if (instance == null) {
                    instance = new CarMsgPusher(context);
                }
            }
        }
        return instance;
    }

    /** Keeps the message (newest first) unless it is kept already. */
    public synchronized void saveMessage(CarMessage message) {
        if (message == null || hasMessage(message)) {
            return;
        }
        messages.add(0, message);
        store();
    }

    /** Same as saveMessage. */
    public void addMessage(CarMessage message) {
        saveMessage(message);
    }

    /** Whether a message with the same id (or, without id, the same place and time) is kept. */
    public synchronized boolean hasMessage(CarMessage message) {
        for (CarMessage kept : messages) {
            if (same(kept, message)) {
                return true;
            }
        }
        return false;
    }

    public synchronized List<CarMessage> getMessages() {
        return new ArrayList<CarMessage>(messages);
    }

    /** The newest message, or null. */
    public synchronized CarMessage getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(0);
    }

    /** The user opened the message. */
    public void markRead(CarMessage message) {
        setState(message, 1);
    }

    /** The map card showed the message; it stays unread until opened. */
    public synchronized void markShown(CarMessage message) {
        for (CarMessage kept : messages) {
            if (same(kept, message) && kept.readState == 0) {
                kept.readState = 2;
                message.readState = 2;
                store();
                return;
            }
        }
    }

    /** Whether a message was not opened yet. */
    public synchronized boolean hasUnread() {
        for (CarMessage kept : messages) {
            if (kept.readState != 1) {
                return true;
            }
        }
        return false;
    }

    /** Same as hasUnread. */
    public boolean hasUnreadMessage() {
        return hasUnread();
    }

    private synchronized void setState(CarMessage message, int state) {
        for (CarMessage kept : messages) {
            if (same(kept, message)) {
                kept.readState = state;
            }
        }
        if (message != null) {
            message.readState = state;
        }
        store();
    }

    private static boolean same(CarMessage a, CarMessage b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.id != null || b.id != null) {
            return a.id != null && a.id.equals(b.id);
        }
        return eq(a.name, b.name) && eq(a.lon, b.lon) && eq(a.lat, b.lat) && eq(a.date, b.date);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private void load() {
        String text = prefs.getString(KEY_MESSAGES, null);
        if (text == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                CarMessage m = new CarMessage();
                m.id = o.has("id") ? o.getLong("id") : null;
                m.name = o.optString("name", null);
                m.address = o.optString("address", null);
                m.poiId = o.optString("poiId", null);
                m.lon = o.has("lon") ? o.getDouble("lon") : null;
                m.lat = o.has("lat") ? o.getDouble("lat") : null;
                m.entranceLon = o.has("entranceLon") ? o.getDouble("entranceLon") : null;
                m.entranceLat = o.has("entranceLat") ? o.getDouble("entranceLat") : null;
                m.date = o.optString("date", null);
                m.readState = o.optInt("readState");
                m.loginUid = o.optString("loginUid", null);
                m.sourceId = o.optString("sourceId", null);
                messages.add(m);
            }
        } catch (JSONException e) {
            Logger2.e("CarMsgPusher", "stored messages unreadable", e);
        }
    }

    private void store() {
        JSONArray array = new JSONArray();
        try {
            for (CarMessage m : messages) {
                JSONObject o = new JSONObject();
                o.putOpt("id", m.id);
                o.putOpt("name", m.name);
                o.putOpt("address", m.address);
                o.putOpt("poiId", m.poiId);
                o.putOpt("lon", m.lon);
                o.putOpt("lat", m.lat);
                o.putOpt("entranceLon", m.entranceLon);
                o.putOpt("entranceLat", m.entranceLat);
                o.putOpt("date", m.date);
                o.put("readState", m.readState);
                o.putOpt("loginUid", m.loginUid);
                o.putOpt("sourceId", m.sourceId);
                array.put(o);
            }
        } catch (JSONException e) {
            Logger2.e("CarMsgPusher", "message not storable", e);
        }
        prefs.edit().putString(KEY_MESSAGES, array.toString()).apply();
    }
}
