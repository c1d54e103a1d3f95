package unnamed;

/**
 * Hands message ids to the one listener registered (the map activity); messages sent while no
 * listener is set are dropped.
 */
public final class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();
    private volatile Listener listener;

    public interface Listener {
        void onMessage(int what);
    }

    private MessageCenter() {
    }

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    /** Returns false when no listener took the message. */
    public boolean sendMessage(int what) {
        Listener current = listener;
        if (current == null) {
            return false;
        }
        current.onMessage(what);
        return true;
    }
}
