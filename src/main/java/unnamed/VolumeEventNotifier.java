package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners when the system changed the volume of the navigation stream.
 */
public class VolumeEventNotifier {
    private static final VolumeEventNotifier INSTANCE = new VolumeEventNotifier();

    /** Told the new volume of the navigation stream. */
    public interface Listener {
        void onVolumeChanged(Integer volume);
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static VolumeEventNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyVolumeChanged(Integer volume) {
        Logger2.log("VolumeEventNotifier", "notifyVolumeChanged volume:{?} listeners:{?}", volume, listeners.size());
        for (Listener listener : listeners) {
            listener.onVolumeChanged(volume);
        }
    }
}
