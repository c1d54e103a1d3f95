package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the pages that show settings when the settings were synced from the user's account (they
 * may have changed on another device).
 */
public final class SettingSyncManager {
    private static final SettingSyncManager INSTANCE = new SettingSyncManager();

    /** Told when a settings sync has finished. */
    public interface OnSyncListener {
        void onSettingsSynced();
    }

    private final List<OnSyncListener> listeners = new CopyOnWriteArrayList<OnSyncListener>();

    private SettingSyncManager() {
    }

    public static SettingSyncManager getInstance() {
        return INSTANCE;
    }

    public void register(OnSyncListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(OnSyncListener listener) {
        listeners.remove(listener);
    }

    /** A sync of the settings finished: every registered listener is told. */
    public void notifySynced() {
        for (OnSyncListener listener : listeners) {
            listener.onSettingsSynced();
        }
    }
}
