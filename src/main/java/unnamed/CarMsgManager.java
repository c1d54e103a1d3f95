package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.minimap.controller.PushConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The send-to-car messages the car received, newest first: they are kept in the one store of the
 * car's messages, CarMsgPusher (which the message query and the phone's push fill too), so a
 * message pushed twice is shown once.
 */
public final class CarMsgManager {
    private static CarMsgManager instance;

    private final CarMsgPusher store;

    private CarMsgManager(Context context) {
        this.store = CarMsgPusher.getInstance(context);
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
        return msg != null && store.hasMessage(toMessage(msg));
    }

    /**
     * Stores the message as the newest one; a stored message with the same id takes its opened state.
     */
    public synchronized void save(CarMsg msg) {
        if (msg == null) {
            return;
        }
        CarMessage message = toMessage(msg);
        if (store.hasMessage(message)) {
            if (message.readState == 1) {
                store.markRead(message);
            }
        } else {
            store.saveMessage(message);
        }
    }

    /**
     * The stored messages, newest first.
     */
    public synchronized List<CarMsg> getMessages() {
        List<CarMsg> messages = new ArrayList<>();
        for (CarMessage message : store.getMessages()) {
            messages.add(toCarMsg(message));
        }
        return messages;
    }

    /** The message as the store keeps it: opened (read state 1) once opened or handed on for navigation. */
    private static CarMessage toMessage(CarMsg msg) {
        CarMessage message = new CarMessage();
        message.id = msg.messageId;
        message.name = msg.name;
        message.address = msg.address;
        message.poiId = msg.poiId;
        message.lon = msg.lon;
        message.lat = msg.lat;
        message.entranceLon = msg.navLon != 0d ? msg.navLon : null;
        message.entranceLat = msg.navLat != 0d ? msg.navLat : null;
        message.date = msg.createTime;
        message.readState = msg.flag == 1 || msg.status == 1 ? 1 : 0;
        message.loginUid = msg.uid;
        message.sourceId = msg.sourceId;
        return message;
    }

    private static CarMsg toCarMsg(CarMessage message) {
        CarMsg msg = new CarMsg();
        msg.messageId = message.id != null ? message.id : 0L;
        msg.name = message.name;
        msg.address = message.address;
        msg.poiId = message.poiId;
        msg.lon = message.lon != null ? message.lon : 0d;
        msg.lat = message.lat != null ? message.lat : 0d;
        msg.navLon = message.entranceLon != null ? message.entranceLon : 0d;
        msg.navLat = message.entranceLat != null ? message.entranceLat : 0d;
        msg.createTime = message.date;
        msg.flag = message.readState == 1 ? 1 : 0;
        msg.uid = message.loginUid;
        msg.sourceId = message.sourceId;
        return msg;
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
