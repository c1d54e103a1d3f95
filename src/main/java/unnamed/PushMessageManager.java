package unnamed;

import android.content.Context;

import com.autonavi.common.storage.db.AutoPushMsgDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages the server pushed to the car, as the pages show them: read from the push message
 * list that PushService keeps (AutoPushMsgManager), newest first.
 */
public final class PushMessageManager {
    private static PushMessageManager instance;

    private final AutoPushMsgManager store;

    private PushMessageManager(Context context) {
        this.store = AutoPushMsgManager.getInstance(context);
    }

    public static synchronized PushMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageManager(context);
        }
        return instance;
    }

    /** Marks the stored message with this id as read. */
    public synchronized void markRead(long messageId) {
        for (AutoPushMsg msg : store.dao.queryBuilder().where(AutoPushMsgDao.Properties.MessageId.eq(messageId)).list()) {
            msg.status = 1;
            store.dao.update(msg);
        }
    }

    /** Whether a stored message was not read yet (status 0). */
    public boolean hasUnreadMessage() {
        return store.dao.queryBuilder().where(AutoPushMsgDao.Properties.Status.eq(0)).count() > 0;
    }

    /** The stored messages, newest first. */
    public List<PushMessage> getMessages() {
        List<PushMessage> messages = new ArrayList<>();
        for (AutoPushMsg msg : store.dao.queryBuilder()
                .orderDesc(AutoPushMsgDao.Properties.CreateDate, AutoPushMsgDao.Properties.Id).list()) {
            PushMessage message = new PushMessage();
            message.messageId = msg.messageId;
            message.title = msg.title;
            message.content = msg.text;
            message.actionUri = msg.uri;
            message.sourceId = msg.sourceId;
            message.createTime = msg.createDate == null ? 0 : msg.createDate.getTime();
            message.status = msg.status;
            messages.add(message);
        }
        return messages;
    }

    /** The newest stored message, or null. */
    public PushMessage getLatestMessage() {
        List<PushMessage> messages = getMessages();
        return messages.isEmpty() ? null : messages.get(0);
    }
}
