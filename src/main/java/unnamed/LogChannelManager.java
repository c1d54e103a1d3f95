package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each log line that LogUtil writes to the registered log channels (for instance a remote
 * log viewer or an upload buffer).
 */
public final class LogChannelManager {
    /** One place the log lines go to. */
    public interface Channel {
        void onLog(String tag, long timestamp, String thread, String message);
    }

    private static final LogChannelManager INSTANCE = new LogChannelManager();

    private final List<Channel> channels = new CopyOnWriteArrayList<Channel>();

    private LogChannelManager() {
    }

    public static LogChannelManager getInstance() {
        return INSTANCE;
    }

    public void addChannel(Channel channel) {
        if (channel != null && !channels.contains(channel)) {
            channels.add(channel);
        }
    }

    public void removeChannel(Channel channel) {
        channels.remove(channel);
    }

    public void report(String tag, long timestamp, String thread, String message) {
        for (Channel c : channels) {
            c.onLog(tag, timestamp, thread, message);
        }
    }

    /** Formats the message with its arguments the way LogUtil does, then reports it. */
    public void reportWithArgs(String tag, long timestamp, String thread, String message, Object[] args) {
        if (channels.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        LogUtil.appendFormatted(sb, message, args);
        report(tag, timestamp, thread, sb.toString());
    }
}
