package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the messages pushed to the car, newest first, in the app's preferences: at most 20, the
 * oldest dropped when a new one comes, and a message pushed twice kept once.
 */
public final class PushMessageManager {
    private static final String PREFS = "push_msg";
    private static final String KEY_MESSAGES = "messages";
    private static final int MAX_MESSAGES = 20;

    private static PushMessageManager instance;

    private final SharedPreferences prefs;

    private PushMessageManager(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageManager(context);
        }
        return instance;
    }

    /** True when a message with the same id is stored already. */
    public synchronized boolean isExist(PushMessage msg) {
        if (msg == null) {
            return false;
        }
        for (PushMessage stored : getMessages()) {
            if (stored.messageId == msg.messageId) {
                return true;
            }
        }
        return false;
    }

    /** Stores the message as the newest one, replacing a stored one with the same id. */
    public synchronized void save(PushMessage msg) {
        if (msg == null) {
            return;
        }
        List<PushMessage> messages = getMessages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).messageId == msg.messageId) {
                messages.remove(i);
            }
        }
        messages.add(0, msg);
        while (messages.size() > MAX_MESSAGES) {
            messages.remove(messages.size() - 1);
        }
        store(messages);
    }

    /** Marks the stored message with this id as read. */
    public synchronized void markRead(long messageId) {
        List<PushMessage> messages = getMessages();
        for (PushMessage message : messages) {
            if (message.messageId == messageId) {
                message.status = 1;
            }
        }
        store(messages);
    }

    /** Whether a stored message was not read yet (status 0). */
    public synchronized boolean hasUnreadMessage() {
        for (PushMessage message : getMessages()) {
            if (message.status == 0) {
                return true;
            }
        }
        return false;
    }

    /** The stored messages, newest first. */
    public synchronized List<PushMessage> getMessages() {
        List<PushMessage> messages = new ArrayList<>();
        String stored = this.prefs.getString(KEY_MESSAGES, null);
        if (stored == null) {
            return messages;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    messages.add(PushMessage.fromJson(json));
                }
            }
        } catch (JSONException e) {
            return messages;
        }
        return messages;
    }

    /** The newest stored message, or null. */
    public PushMessage getLatestMessage() {
        List<PushMessage> messages = getMessages();
        return messages.isEmpty() ? null : messages.get(0);
    }

    private void store(List<PushMessage> messages) {
        JSONArray array = new JSONArray();
        try {
            for (PushMessage message : messages) {
                array.put(message.toJson());
            }
        } catch (JSONException e) {
            return;
        }
        this.prefs.edit().putString(KEY_MESSAGES, array.toString()).apply();
    }
}
