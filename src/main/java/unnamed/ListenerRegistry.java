package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map-state listeners of the pages that show the map: registered while the page lives,
 * unregistered when it is destroyed.
 */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final List<MapStateManager.MapStateListener> listeners = new CopyOnWriteArrayList<MapStateManager.MapStateListener>();

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    /** Drops the listener; an object that was never registered is ignored. */
    public void unregister(Object listener) {
        listeners.remove(listener);
    }
}
