package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The overlay events of one map: the search overlays report taps on their points here and the
 * page in front listens ({@link #listener}); the overlays drawn on the map are kept by id, so
 * that one can be taken off by its id.
 */
public final class OverlayEventHub {
    private static final Map<MapView, OverlayEventHub> HUBS = new WeakHashMap<MapView, OverlayEventHub>();

    /** Taps on the points of the search overlays. */
    public interface PointClickListener {
        /** The result POI at the index was tapped. */
        void onParentPointClick(int index);

        /** The child POI (entrance, terminal...) at the index of the focused result was tapped. */
        void onChildPointClick(int index);
    }

    /** Who gets the point taps; null when no page listens. */
    public PointClickListener listener;

    /** How to take each overlay off the map, by overlay id. */
    private final Map<Integer, Runnable> overlays = new LinkedHashMap<Integer, Runnable>();

    private OverlayEventHub() {
    }

    /** The hub of the map. */
    public static synchronized OverlayEventHub of(MapView mapView) {
        OverlayEventHub hub = HUBS.get(mapView);
        if (hub == null) {
            hub = new OverlayEventHub();
            HUBS.put(mapView, hub);
        }
        return hub;
    }

    /** Records an overlay drawn on the map; remove takes it off again. */
    public synchronized void addOverlay(int id, Runnable remove) {
        overlays.put(id, remove);
    }

    public synchronized boolean hasOverlay(int id) {
        return overlays.containsKey(id);
    }

    /** Takes the overlay with the id off the map. */
    public void removeOverlay(int id) {
        Runnable remove;
        synchronized (this) {
            remove = overlays.remove(id);
        }
        if (remove != null) {
            remove.run();
        }
    }

    /** A result POI on the map was tapped. */
    public void dispatchParentClick(int index) {
        PointClickListener l = listener;
        if (l != null) {
            l.onParentPointClick(index);
        }
    }

    /** A child POI on the map was tapped. */
    public void dispatchChildClick(int index) {
        PointClickListener l = listener;
        if (l != null) {
            l.onChildPointClick(index);
        }
    }
}
