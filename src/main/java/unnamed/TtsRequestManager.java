package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the pages that show the voice packages (map, menu, settings, offline manager) when the
 * voice list was requested again or changed, so they can refresh their new-voice marks.
 */
public final class TtsRequestManager {
    public static TtsRequestManager instance;

    private final List<AutoEventDispatcher.OnEventListener> listeners =
            new CopyOnWriteArrayList<AutoEventDispatcher.OnEventListener>();
    private volatile boolean requestFinished;

    private TtsRequestManager() {
    }

    public static synchronized TtsRequestManager getInstance() {
        if (instance == null) {
            instance = new TtsRequestManager();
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

    /** Whether a voice list request has finished since start. */
    public boolean isRequestFinished() {
        return requestFinished;
    }

    /** A voice list request finished (whatever its result); the listeners are told. */
    public void onRequestFinished(Object data) {
        requestFinished = true;
        notifyUpdate(data);
    }

    public void notifyUpdate(Object data) {
        for (AutoEventDispatcher.OnEventListener l : listeners) {
            l.onEventOccured(data);
        }
    }

    public void release() {
        listeners.clear();
    }
}
