package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state of the main map page (the map's default page): whether it is in front, paused or
 * gone. The page reports its onResume, onPause and onDestroy here; others ask {@link #isResumed()}
 * or listen for the changes.
 */
public final class MapDefaultLifecycle {
    public static final int STATE_NONE = 0;
    public static final int STATE_RESUMED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_DESTROYED = 3;

    /** Told of each state change of the main map page. */
    public interface Listener {
        void onMapDefaultStateChanged(int state);
    }

    private static volatile int state = STATE_NONE;
    private static final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    private MapDefaultLifecycle() {
    }

    public static void onResume() {
        setState(STATE_RESUMED);
    }

    public static void onPause() {
        setState(STATE_PAUSED);
    }

    public static void onDestroy() {
        setState(STATE_DESTROYED);
    }

    public static int getState() {
        return state;
    }

    /** True while the main map page is in front. */
    public static boolean isResumed() {
        return state == STATE_RESUMED;
    }

    public static void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private static void setState(int newState) {
        state = newState;
        Logger2.log("MapDefaultLifecycle state = {?}", Integer.valueOf(newState));
        for (Listener l : listeners) {
            l.onMapDefaultStateChanged(newState);
        }
    }
}
