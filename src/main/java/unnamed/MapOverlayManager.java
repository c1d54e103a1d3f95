package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Search state shared by the search pages: the city that offline searches run in, as picked in
 * the city picker (null until one is picked), and the map overlays each page has drawn, so that
 * a page that goes away takes its overlays off the map.
 */
public final class MapOverlayManager {
    private static final MapOverlayManager INSTANCE = new MapOverlayManager();

    public volatile OfflineAddressInfo curSearchCity;

    private MapOverlayManager() {
    }

    public static MapOverlayManager getInstance() {
        return INSTANCE;
    }

    /** Per page: how to take each of its overlays off the map. */
    private final Map<Object, List<Runnable>> pageOverlays = new WeakHashMap<Object, List<Runnable>>();

    /** Records an overlay the page drew; clear takes it off the map. */
    public synchronized void addOverlay(Object page, Runnable clear) {
        List<Runnable> list = pageOverlays.get(page);
        if (list == null) {
            list = new ArrayList<Runnable>();
            pageOverlays.put(page, list);
        }
        list.add(clear);
    }

    /** Takes the overlays the page drew off the map. */
    public void clearOverlays(Object page) {
        List<Runnable> list;
        synchronized (this) {
            list = pageOverlays.remove(page);
        }
        if (list != null) {
            for (Runnable clear : list) {
                clear.run();
            }
        }
    }

    /** Same as {@link #clearOverlays(Object)}. */
    public void removeOverlays(Object page) {
        clearOverlays(page);
    }
}
