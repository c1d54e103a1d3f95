/*
 * Batches formatted log lines and sends them to a remote message service bound over AIDL. The
 * constructor builds the ServiceConnection and binds right away. On connection it stores the
 * binder interface, fetches a topic string, notifies the callback and starts a flush every 5000
 * ms. reportWithArgs formats each entry and either keeps it in the shared StringBuilder or flushes
 * the builder through sendMessage; before a connection exists, only entries whose tag is contained
 * in "ChannelManager" are kept. Both the scheduler thread and reporting callers reach flushBuffer.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AidlChannel implements ProtocolCallbacks {

    public BoolCallback callback;
    /**
     * Filter string from the service; it stays "" when fetchTopic returns null, and an empty topic
     * lets every non-empty message through the check in reportWithArgs.
     */
    public String topic = "";
    public boolean connected = false;
    public IAutoMsgService remoteService;
    /**
     * Only the initial capacity of buffer; the fullness limit is the separate 1948 check in
     * isBufferFull.
     */
    public final short maxBufferLength = 2048;
    public StringBuilder buffer = new StringBuilder(maxBufferLength);
    /**
     * Time of the last successful send, compared against 5000 ms in reportWithArgs to force a
     * flush of stale entries.
     */
    public long lastWriteTime = 0;
    public ServiceConnection connection;
    public ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(1);
    /**
     * Used with contains(tag), so any tag that is a substring of this value, such as "Channel" or
     * "Manager", counts as matching.
     */
    public final String tag = "ChannelManager";


    public static AidlChannel createNoOp()
    {
        return new NoOpAidlChannel();
    }

    public AidlChannel()
    {
        this.connection = new ServiceConnection(){
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // remoteService must be assigned before fetchTopic runs, because fetchTopic calls
                // through it.
                AidlChannel.this. remoteService = IAutoMsgService.Stub.asInterface(service);
                Log.d("AidlConsole" , "onServiceConnected");
                connected = true;
                String topic = fetchTopic();

                if (topic != null)
                {
                    AidlChannel.this.topic = topic;
                }
                // Resetting the write time means the 5000 ms age check starts from the moment of
                // connection, not from construction.
                lastWriteTime = System.currentTimeMillis();
                notifyConnected(connected);
                // Starts a fixed-rate flush with no initial delay, so anything buffered before
                // connection is sent at once.
                schedulePeriodicWrite();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d("AidlConsole" , "onServiceDisconnected");
                connected = false;
                notifyConnected(false);
            }
        };

        // Binding happens in the constructor, so every instance, NoOpAidlChannel included through
        // its implicit super call, binds the service.
        bindService(JNIContext.getInstance().getContext());
    }

    @Override
    public void setCallback(BoolCallback callback) {
        this.callback = callback;
    }

    @Override
    public void report(String tag, long timestamp, String threadName, String message) {
    }

    @Override
    public void reportWithArgs(String tag, long timestamp, String threadName, String message, Object... args) {

        if (remoteService == null)
        {
            Log.d("AidlConsole" ,  "enqueue failed mAutoMsgServiceAIDL must not be null");
            // Before connection, entries with a matching tag are held only while the buffer is
            // below 1948 chars; all others are dropped.
            if (this.tag.contains(tag))
            {
                if (!isBufferFull()) {
                    buffer.append(formatEntry(tag, timestamp, threadName, formatMessage(message, args)));
                }
            }
            return ;
        }
        if (topic == null)
        {
            Log.d("AidlConsole" ,  "enqueue failed mTopic must not be null");
            return;
        }
        String content = formatMessage(message, args);
        if (content == null || "".equals(content))
        {
            Log.d("AidlConsole" ,  "enqueue failed mTopic must not be null");
            return;
        }
        // An entry passes when topic contains its tag or its content contains topic; otherwise it
        // is kept without a flush only if its tag matches and the buffer is not full.
        if (!this.topic.contains(tag) && (content == null || "".equals(content) || !content.contains(topic)))
        {
            if (this.tag.contains(tag))
            {
                if (!isBufferFull()) {
                    buffer.append(formatEntry(tag, timestamp, threadName, content));
                }
            }
            return;
        }
        // Passing entries are appended even when the buffer is full; the flush is then forced, for
        // example when 6000 ms have gone by since the last write.
        buffer.append(formatEntry(tag, timestamp, threadName, content));
        if (!isBufferFull() && System.currentTimeMillis() - lastWriteTime <= 5000) {
            Log.d("AidlConsole" , "to buffer");
        } else
        {
            try {
                flushBuffer();
            } catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void bindService(Context context) {
        Log.d("AidlConsole" , "bindService");
        Intent intent = new Intent ();
        intent.setAction("com.autonavi.cleaner.MSG");
        intent.setPackage("com.autonavi.cleaner");
        intent.setClassName("com.autonavi.cleaner", "com.autonavi.cleaner.analyze.MsgHubService");
        // BIND_AUTO_CREATE starts the service if needed; the connection callbacks arrive later, so
        // remoteService is still null when the constructor returns.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }


    public String fetchTopic() {
        try {
            return  remoteService.fetchMessage();
        }catch (RemoteException e)
        {
            e.printStackTrace();
        }
        // On RemoteException the empty string is returned, which then becomes the topic.
        return "";
    }

    public final boolean isBufferFull() {
        int currentLength = buffer.length();
        return currentLength >= 1948;
    }

    public final void notifyConnected(boolean isConnected) {
        if (callback != null) {
            callback.onResult(isConnected);
        }
    }

    public final void schedulePeriodicWrite() {
        // Holds the AidlChannel class lock, shared by all instances; only RemoteException is
        // caught, and per ScheduledExecutorService any other exception cancels later runs.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (AidlChannel.class) {
                        flushBuffer();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }, 0, 5000, TimeUnit.MILLISECONDS);
    }


    public static String formatEntry(String tag, long timestamp, String threadName, String message) {
        // Produces one line per entry, for example timestamp 1700, tag "Net", thread "main",
        // message "ok" gives "1700##Net:[main]ok" plus a newline.
        return String.format("%d##%s:[%s]%s\n", timestamp, tag, threadName, message);
    }

    /**
     * Substitutes args into "{?}" markers in order: "a{?}b{?}" with 1 and 2 gives "a1b2"; extra
     * args are dropped, and missing args just remove their markers, so "a{?}b{?}c" with 1 gives
     * "a1bc". Null args keep the template unchanged.
     */
    public static String formatMessage(String template, Object... args) {
        if (template == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (args == null) {
            sb.append(template);
            return sb.toString();
        }
        String[] segments = splitPlaceholders(template);
        int count = Math.min(segments.length, args.length);
        for (int i = 0; i < count; i++) {
            Object value = args[i];
            sb.append(segments[i]);
            sb.append(value);
        }
        for (int i = count; i < segments.length; i++) {
            sb.append(segments[i]);
        }
        return sb.toString();
    }

    public final void flushBuffer() throws RemoteException {
        Log.e("AidlConsole" , "write thread " + Thread.currentThread().getName());
        String content = buffer.toString();
        // An empty buffer causes no remote call and leaves lastWriteTime unchanged.
        if (content.length() == 0) {
            return;
        }
        remoteService.sendMessage(content);
        // The buffer is cleared only after sendMessage returns, so if it throws, the contents stay
        // in place and are sent again on the next flush.
        buffer.delete(0, buffer.length());
        lastWriteTime = System.currentTimeMillis();
    }

    /**
     * Cuts the message at each "{?}": "{?}z" gives "" and "z", a text with no markers gives
     * itself, and an empty string gives an empty array.
     */
    public static String[] splitPlaceholders(String message) {
        ArrayList<String> parts = new ArrayList<String>();
        int lastIndex = 0;
        String marker = "{?}";
        int nextIndex = message.indexOf(marker);
        while (nextIndex >= 0) {
            parts.add(message.substring(lastIndex, nextIndex));
            lastIndex = nextIndex + marker.length();
            nextIndex = message.indexOf(marker, lastIndex);
        }
        if (lastIndex < message.length()) {
            parts.add(message.substring(lastIndex));
        }
        return parts.toArray(new String[0]);
    }

    /**
     * Drops reportWithArgs calls and ignores callbacks, but report runs the base buffering logic
     * with no args, so "{?}" markers are stripped from those messages.
     */
    public static  class NoOpAidlChannel  extends AidlChannel
    {
        @Override
        public void setCallback(BoolCallback callback) {
        }

        @Override
        public void report(String tag, long timestamp, String threadName, String message) {
            super.reportWithArgs(tag, timestamp, threadName, message);
        }

        @Override
        public void reportWithArgs(String tag, long timestamp, String threadName, String message, Object... args) {
        }

        @Override
        public String fetchTopic() {
            // Returning null keeps topic at its initial "" after connection.
            return null;
        }

    }
}
