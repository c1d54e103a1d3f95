package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of the pages that show settings, to be told when the settings were synced from
 * the user's account. Nothing in the build reports a finished sync yet, so they are not called.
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
}
