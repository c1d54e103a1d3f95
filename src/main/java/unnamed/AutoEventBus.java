package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus for offline data events (init done, storage changed ...): post hands the
 * event to every registered listener.
 */
public final class AutoEventBus {
    private static final AutoEventBus INSTANCE = new AutoEventBus();

    private final List<AutoEventDispatcher.OnEventListener> listeners =
            new CopyOnWriteArrayList<AutoEventDispatcher.OnEventListener>();

    private AutoEventBus() {
    }

    public static AutoEventBus getInstance() {
        return INSTANCE;
    }

    public void register(AutoEventDispatcher.OnEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(AutoEventDispatcher.OnEventListener listener) {
        listeners.remove(listener);
    }

    public void post(Object event) {
        for (AutoEventDispatcher.OnEventListener l : listeners) {
            l.onEventOccured(event);
        }
    }
}
