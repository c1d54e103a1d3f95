package unnamed;

import com.autonavi.service.module.basemap.extendpoint.MainMapComponentModel;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The components registered on one map, by the part they play for it: listeners, observers,
 * callbacks and handlers of the map's events.
 */
public class MapComponentRegistry {
    private static final Map<ServiceRegistry, MapComponentRegistry> REGISTRIES = new WeakHashMap<>();

    /** Components other modules added to the main map, waiting for the main map to take them. */
    private final Queue<MainMapComponentModel> pendingComponents = new ArrayDeque<>();

    /** The registry of the app (one for each service registry). */
    public static MapComponentRegistry getInstance(ServiceRegistry registry) {
        synchronized (REGISTRIES) {
            MapComponentRegistry instance = REGISTRIES.get(registry);
            if (instance == null) {
                instance = new MapComponentRegistry();
                REGISTRIES.put(registry, instance);
            }
            return instance;
        }
    }

    /** Adds a component of another module to the main map (taken when the map is ready). */
    public synchronized void addComponent(MainMapComponentModel model) {
        pendingComponents.add(model);
    }

    /** The next component waiting for the main map, or null when none waits. */
    public synchronized MainMapComponentModel pollComponent() {
        return pendingComponents.poll();
    }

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
