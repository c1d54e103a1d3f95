package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map-state listeners of the pages that show the map: registered while the page lives,
 * unregistered when it is destroyed; the map's size changes are passed on to them.
 */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final List<MapStateManager.MapStateListener> listeners = new CopyOnWriteArrayList<MapStateManager.MapStateListener>();

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(MapStateManager.MapStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Drops the listener; an object that was never registered is ignored. */
    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void notifyMapSizeChanged(int width, int height) {
        for (MapStateManager.MapStateListener listener : listeners) {
            listener.onMapSizeChanged(width, height);
        }
    }
}
