package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.minimap.controller.PushConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the send-to-car messages the car received, newest first, in the app's preferences, so a
 * message pushed twice is shown once.
 */
public final class CarMsgManager {
    private static final String PREFS = "car_msg";
    private static final String KEY_MESSAGES = "messages";

    private static CarMsgManager instance;

    private final SharedPreferences prefs;

    private CarMsgManager(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized CarMsgManager getInstance(Context context) {
        if (instance == null) {
            instance = new CarMsgManager(context);
        }
        return instance;
    }

    /**
     * True when a message with the same id is stored already.
     */
    public synchronized boolean isExist(CarMsg msg) {
        if (msg == null) {
            return false;
        }
        for (CarMsg stored : getMessages()) {
            if (stored.messageId == msg.messageId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the message as the newest one, replacing a stored message with the same id.
     */
    public synchronized void save(CarMsg msg) {
        if (msg == null) {
            return;
        }
        List<CarMsg> messages = getMessages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).messageId == msg.messageId) {
                messages.remove(i);
            }
        }
        messages.add(0, msg);
        JSONArray array = new JSONArray();
        try {
            for (CarMsg message : messages) {
                array.put(message.toJson());
            }
        } catch (JSONException e) {
            return;
        }
        this.prefs.edit().putString(KEY_MESSAGES, array.toString()).apply();
    }

    /**
     * The stored messages, newest first.
     */
    public synchronized List<CarMsg> getMessages() {
        List<CarMsg> messages = new ArrayList<>();
        String stored = this.prefs.getString(KEY_MESSAGES, null);
        if (stored == null) {
            return messages;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    messages.add(CarMsg.fromJson(json));
                }
            }
        } catch (JSONException e) {
            return messages;
        }
        return messages;
    }

    /**
     * Whether send-to-car messages are on: they reach the car only for a signed-in user (the push
     * uid is set); otherwise the car shows the server's push messages.
     */
    public boolean isEnabled() {
        return !TextUtils.isEmpty(PushConfig.getLoginUID());
    }

    /**
     * The newest stored message, or null.
     */
    public CarMsg getLatestMessage() {
        List<CarMsg> messages = getMessages();
        return messages.isEmpty() ? null : messages.get(0);
    }

    /**
     * The message that a pushed "androidauto://openFeature?featureName=auto" URI carries: name,
     * addr, lon, lat, createTime, messageId and the optional poiID, sourceid, nav_lat, nav_lon.
     * Values that are missing or not numbers stay unset.
     */
    public static CarMsg parseCarMsg(Uri uri) {
        CarMsg msg = new CarMsg();
        msg.name = uri.getQueryParameter("name");
        msg.address = uri.getQueryParameter("addr");
        msg.lon = parseDouble(uri.getQueryParameter("lon"));
        msg.lat = parseDouble(uri.getQueryParameter("lat"));
        msg.createTime = uri.getQueryParameter("createTime");
        String messageId = uri.getQueryParameter("messageId");
        if (messageId != null) {
            try {
                msg.messageId = Long.parseLong(messageId);
            } catch (NumberFormatException e) {
                msg.messageId = 0L;
            }
        }
        msg.poiId = uri.getQueryParameter("poiID");
        msg.sourceId = uri.getQueryParameter("sourceid");
        msg.navLat = parseDouble(uri.getQueryParameter("nav_lat"));
        msg.navLon = parseDouble(uri.getQueryParameter("nav_lon"));
        return msg;
    }

    private static double parseDouble(String value) {
        if (value == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
