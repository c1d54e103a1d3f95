package unnamed;

import com.autonavi.framework.NodeFragmentBundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the pages that show the offline data red dots (map, more menu, offline manager) when the
 * update state of the offline data changed. The event data is a NodeFragmentBundle: key "4" is 1
 * when the city maps have an update, key "7" is 1 when the junction view data has one (else 0).
 */
public final class OfflinePromptManager {
    public static final String KEY_MAP_RED_POINT = "4";
    public static final String KEY_ROAD_RED_POINT = "7";

    private static OfflinePromptManager instance;

    private final List<AutoEventDispatcher.OnEventListener> listeners =
            new CopyOnWriteArrayList<AutoEventDispatcher.OnEventListener>();

    private OfflinePromptManager() {
    }

    public static synchronized OfflinePromptManager getInstance() {
        if (instance == null) {
            instance = new OfflinePromptManager();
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

    /** Tells the listeners the update state of the map data and of the junction view data. */
    public void notifyState(boolean mapHasUpdate, boolean roadHasUpdate) {
        NodeFragmentBundle data = new NodeFragmentBundle();
        data.putInt(KEY_MAP_RED_POINT, mapHasUpdate ? 1 : 0);
        data.putInt(KEY_ROAD_RED_POINT, roadHasUpdate ? 1 : 0);
        Logger2.log("offline prompt notify map = {?}, road = {?}", mapHasUpdate, roadHasUpdate);
        for (AutoEventDispatcher.OnEventListener l : listeners) {
            l.onEventOccured(data);
        }
    }

    public void release() {
        listeners.clear();
    }
}
