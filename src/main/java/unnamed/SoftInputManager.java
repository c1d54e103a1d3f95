package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The soft keyboard's state (shown, height) for the pages that register: a page hears it when it
 * registers. Nothing in the build reports keyboard changes yet, so the state stays hidden (0).
 */
public final class SoftInputManager {

    /** A page that lays itself out around the soft keyboard. */
    public interface SoftInputListener {
        void onSoftInputChanged(boolean shown, int height);
    }

    private static final SoftInputManager INSTANCE = new SoftInputManager();

    private final CopyOnWriteArrayList<SoftInputListener> listeners = new CopyOnWriteArrayList<SoftInputListener>();
    private boolean shown;
    private int height;

    private SoftInputManager() {
    }

    public static SoftInputManager getInstance() {
        return INSTANCE;
    }

    /** Adds the listener; it hears the keyboard's state at once. */
    public void register(SoftInputListener listener) {
        if (listener != null && listeners.addIfAbsent(listener)) {
            listener.onSoftInputChanged(shown, height);
        }
    }

    public void unregister(SoftInputListener listener) {
        listeners.remove(listener);
    }
}
