/*
 * Turns a downloaded message box payload into a MessageBoxResponse and, when the server reports
 * success, merges it into the locally held messages before telling listeners. prepare does all the
 * work: it parses the bytes, saves the returned cursor, adds and stores messages whose category is
 * not yet held, removes messages marked for deletion, and trims the oldest messages past the size
 * limit. It then hands each listener clones of the messages its filter accepts. error, and prepare
 * on an unsuccessful result, skip the merge and send each listener the filtered current local
 * list, while callback does nothing. The listener set is copied at construction and walked only
 * while holding lock.
 */
package com.autonavi.map.msgbox.net;

import android.text.TextUtils;
import android.util.Log;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.map.msgbox.AmapMessage;
import com.autonavi.map.msgbox.MessageBoxManager;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.MapApplication;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

import unnamed.MessageBoxResponse;
import unnamed.MessageListenerEntry;
import unnamed.MessageRecord;
import unnamed.MessageStore;

public class MessageBoxCallback implements Callback.PrepareCallback<byte[], MessageBoxResponse> {

    private static final int PAGE_COUNT = 100;
    /**
     * Held while walking listeners in error and prepare, so two notification passes on this object
     * cannot overlap.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final HashSet<MessageListenerEntry> listeners = new HashSet();

    /**
     * Compares two messages by the difference of their createdOn values cast to int, so the trim
     * loop below meets lower createdOn values first.
     */
    class CreatedOnComparator implements Comparator<AmapMessage> {
        CreatedOnComparator() {
        }

        public final int compare(AmapMessage first, AmapMessage second) {
            return (int) (first.createdOn - second.createdOn);
        }
    }

    /**
     * Copies the given entries into this object's own set; a null set leaves it empty, and later
     * changes to the caller's set are not seen here.
     */
    public MessageBoxCallback(HashSet<MessageListenerEntry> set) {
        if (this.listeners != null && set != null) {
            this.listeners.addAll(set);
        }
    }

    public void callback(MessageBoxResponse response) {
    }

    /**
     * Ignores the failure details and re-sends the local messages as they stand, so listeners
     * still get an update when the request fails.
     */
    public void error(Throwable throwable, boolean z) {
        ArrayList allLocalMessages = MessageBoxManager.INSTANCE.getAllLocalMessages();
        try {
            this.lock.lock();
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                MessageListenerEntry entry = (MessageListenerEntry) it.next();
                // Each listener gets its own list built from clone() copies rather than the local
                // message objects.
                ArrayList matchedMessages = new ArrayList();
                Iterator messageIterator = allLocalMessages.iterator();
                while (messageIterator.hasNext()) {
                    AmapMessage amapMessage = (AmapMessage) messageIterator.next();
                    // An entry with no filter receives an empty list rather than every message, as
                    // long as it has a callback.
                    if (entry.filter != null && entry.filter.accept(amapMessage)) {
                        matchedMessages.add(amapMessage.clone());
                    }
                }
                if (entry.callback != null) {
                    entry.callback.onMessagesUpdated(matchedMessages);
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    public MessageBoxResponse prepare(byte[] data) {
        MessageBoxResponse response = new MessageBoxResponse();
        try {
            // An UnsupportedEncodingException or JSONException thrown here skips all merging and
            // notification below, and the partly filled response is returned.
            response.parser(data);
            if (response.result) {
                // The cursor is committed synchronously before any merge, so it stays saved even
                // if a later step throws.
                MapApplication.getContext().getSharedPreferences("MessageBox", 0).edit().putString("cursor", response.cursor).commit();
                ArrayList allLocalMessages = MessageBoxManager.INSTANCE.getAllLocalMessages();
                ArrayList receivedMessages = response.messages;
                ArrayList newMessages = new ArrayList();
                ArrayList deletedMessages = new ArrayList();
                Iterator it = receivedMessages.iterator();
                while (it.hasNext()) {
                    AmapMessage amapMessage = (AmapMessage) it.next();
                    // Messages with ope "delete" are only collected here and are removed from the
                    // local list after the loop.
                    if (amapMessage.ope.equals("delete")) {
                        deletedMessages.add(amapMessage);
                    } else {
                        boolean exists = false;
                        // A received message counts as known when any local message has the same
                        // category; known messages are dropped without touching the local copy or
                        // the stored record.
                        Iterator localIterator = allLocalMessages.iterator();
                        while (localIterator.hasNext()) {
                            if (amapMessage.category.equals(((AmapMessage) localIterator.next()).category)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            newMessages.add(amapMessage);
                            // Each new message is persisted as a record holding its category,
                            // version and JSON form, and this happens before the unread check
                            // below runs.
                            MessageRecord record = new MessageRecord();
                            record.category = amapMessage.category;
                            record.version = amapMessage.version;
                            record.json = amapMessage.toJSON().toString();
                            MessageStore.getInstance(CC.getApplication().getApplicationContext()).insert(record);
                            Log.d("Sam Test Msgbox", "messageboccallback respon new msg token=" + amapMessage.category);
                            // When the MessageBox preferences hold the category's own value under
                            // the category key, the message is marked read through setReadSync and
                            // its unread flag is cleared; an empty category skips the lookup.
                            if (!TextUtils.isEmpty(amapMessage.category) && new MapSharePreference(MapSharePreference.SharePreferenceName.MessageBox).sharedPrefs().getString(amapMessage.category, "").contentEquals(amapMessage.category)) {
                                Log.d("Sam Test Msgbox", "messageboccallback find respon new msg token=" + amapMessage.category);
                                MessageBoxManager.INSTANCE.setReadSync(amapMessage.category);
                                amapMessage.unread = false;
                            }
                        }
                    }
                }
                if (newMessages.size() > 0) {
                    allLocalMessages.addAll(newMessages);
                }
                if (deletedMessages.size() > 0) {
                    // removeAll matches through AmapMessage.equals, so which local messages go
                    // depends on how that class compares messages.
                    allLocalMessages.removeAll(deletedMessages);
                }
                // Drop the oldest messages beyond the limit, keeping update notices
                int excess = allLocalMessages.size() - 103;
                // For example, 105 messages give excess 2; after sorting, the loop starts at index
                // 0, skips any appUpdate, downloadSeatMap or updateOfflineMap message, and marks
                // the first two other messages for removal.
                if (excess > 0) {
                    Collections.sort(allLocalMessages, new CreatedOnComparator());
                    ArrayList removedCategories = new ArrayList();
                    ArrayList removedMessages = new ArrayList();
                    int i = 0;
                    while (excess > 0) {
                        // i advances on every visit, whether the message is kept or marked, while
                        // excess drops only for marked ones.
                        int next = i + 1;
                        AmapMessage oldMessage = (AmapMessage) allLocalMessages.get(i);
                        String str = oldMessage.category;
                        if (str.equals("appUpdate") || str.equals("downloadSeatMap") || str.equals("updateOfflineMap")) {
                            i = next;
                        } else {
                            i = next;
                            removedMessages.add(oldMessage);
                            removedCategories.add(oldMessage.category);
                            excess--;
                        }
                    }
                    if (removedMessages.size() > 0) {
                        allLocalMessages.removeAll(removedMessages);
                        // Trimmed messages leave the local list, and their stored records are
                        // deleted by category in a single call.
                        MessageStore.getInstance(CC.getApplication().getApplicationContext()).deleteByCategories((String[]) removedCategories.toArray(new String[removedCategories.size()]));
                    }
                }
                try {
                    // Listeners are notified from the merged list, so they see the additions,
                    // deletions and trimming made above.
                    this.lock.lock();
                    Iterator listenerIterator = this.listeners.iterator();
                    while (listenerIterator.hasNext()) {
                        MessageListenerEntry entry = (MessageListenerEntry) listenerIterator.next();
                        ArrayList matchedMessages = new ArrayList();
                        Iterator messageIterator = allLocalMessages.iterator();
                        while (messageIterator.hasNext()) {
                            AmapMessage localMessage = (AmapMessage) messageIterator.next();
                            if (entry.filter != null && entry.filter.accept(localMessage)) {
                                matchedMessages.add(localMessage.clone());
                            }
                        }
                        if (entry.callback != null) {
                            entry.callback.onMessagesUpdated(matchedMessages);
                        }
                    }
                } finally {
                    this.lock.unlock();
                }
            } else {
                // On an unsuccessful result nothing is merged or saved, and listeners get the
                // filtered current local list, as in error.
                ArrayList allLocalMessages = MessageBoxManager.INSTANCE.getAllLocalMessages();
                try {
                    this.lock.lock();
                    Iterator listenerIterator = this.listeners.iterator();
                    while (listenerIterator.hasNext()) {
                        MessageListenerEntry entry = (MessageListenerEntry) listenerIterator.next();
                        ArrayList matchedMessages = new ArrayList();
                        Iterator messageIterator = allLocalMessages.iterator();
                        while (messageIterator.hasNext()) {
                            AmapMessage localMessage = (AmapMessage) messageIterator.next();
                            if (entry.filter != null && entry.filter.accept(localMessage)) {
                                matchedMessages.add(localMessage.clone());
                            }
                        }
                        if (entry.callback != null) {
                            entry.callback.onMessagesUpdated(matchedMessages);
                        }
                    }
                } finally {
                    this.lock.unlock();
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (UnsupportedEncodingException e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        } catch (JSONException e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        return response;
    }
}
