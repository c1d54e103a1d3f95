package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the pages that show the current navigation voice (the settings) that it was changed.
 */
public final class VoiceChangeNotifier {
    private static final VoiceChangeNotifier INSTANCE = new VoiceChangeNotifier();

    private final List<AutoEventDispatcher.OnEventListener> listeners =
            new CopyOnWriteArrayList<AutoEventDispatcher.OnEventListener>();

    private VoiceChangeNotifier() {
    }

    public static VoiceChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(AutoEventDispatcher.OnEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AutoEventDispatcher.OnEventListener listener) {
        listeners.remove(listener);
    }

    public void notifyChange(Object data) {
        for (AutoEventDispatcher.OnEventListener l : listeners) {
            l.onEventOccured(data);
        }
    }
}
