package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners that the app's screen (the map surface) changed size, for instance when full
 * screen was switched; the data is a NodeFragmentBundle with map_old_width, map_old_height,
 * map_new_width and map_new_height.
 */
public final class AppScreenNotifier {
    private static final AppScreenNotifier INSTANCE = new AppScreenNotifier();

    public interface Listener {
        void onNotify(AppScreenNotifier notifier, Object data);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public static AppScreenNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(Object data) {
        for (Listener listener : listeners) {
            listener.onNotify(this, data);
        }
    }
}
