package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the offline pages that the offline data (city list, packages, junction view data) changed,
 * so they read it again; data is the changed item, null when all may have changed.
 */
public final class OfflineNotifier {
    private static OfflineNotifier instance;

    private final List<AutoEventDispatcher.OnEventListener> listeners =
            new CopyOnWriteArrayList<AutoEventDispatcher.OnEventListener>();

    private OfflineNotifier() {
    }

    public static synchronized OfflineNotifier getInstance() {
        if (instance == null) {
            instance = new OfflineNotifier();
        }
        return instance;
    }

    public void addListener(AutoEventDispatcher.OnEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AutoEventDispatcher.OnEventListener listener) {
        listeners.remove(listener);
    }

    public void notifyDataChanged(Object data) {
        for (AutoEventDispatcher.OnEventListener l : listeners) {
            l.onEventOccured(data);
        }
    }
}
