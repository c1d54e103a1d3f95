package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The components registered on one map, by the part they play for it: listeners, observers,
 * callbacks and handlers of the map's events.
 */
public class MapComponentRegistry {

    private final Set<Class<? extends MapComponent>> listeners = new LinkedHashSet<>();
    private final Set<Class<? extends MapComponent>> observers = new LinkedHashSet<>();
    private final Set<Class<? extends MapComponent>> callbacks = new LinkedHashSet<>();
    private final Set<Class<? extends MapComponent>> handlers = new LinkedHashSet<>();

    public synchronized void registerListener(Class<? extends MapComponent> component) {
        listeners.add(component);
    }

    public synchronized void registerObserver(Class<? extends MapComponent> component) {
        observers.add(component);
    }

    public synchronized void registerCallback(Class<? extends MapComponent> component) {
        callbacks.add(component);
    }

    public synchronized void registerHandler(Class<? extends MapComponent> component) {
        handlers.add(component);
    }
}
