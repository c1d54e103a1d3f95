package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the pages that registered when the soft keyboard shows or hides (and how high it is).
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

    /** The keyboard's state changed (height 0 when hidden). */
    public void notifyChanged(boolean shown, int height) {
        if (this.shown == shown && this.height == height) {
            return;
        }
        this.shown = shown;
        this.height = height;
        for (SoftInputListener listener : listeners) {
            listener.onSoftInputChanged(shown, height);
        }
    }

    public boolean isShown() {
        return shown;
    }
}
