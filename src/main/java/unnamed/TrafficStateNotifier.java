package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the views that show the traffic switch (map page, guidance page, widgets) that traffic
 * was switched on or off.
 */
public final class TrafficStateNotifier {

    /** Told of each change of the traffic switch. */
    public interface Listener {
        void onTrafficStateChanged(boolean open, boolean byUser);
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static boolean lastOpen;

    private TrafficStateNotifier() {
    }

    public static void addListener(Listener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    /** Traffic is now {@code open}; {@code byUser} when the user switched it. */
    public static void notifyTrafficState(boolean open, boolean byUser) {
        lastOpen = open;
        for (Listener listener : LISTENERS) {
            listener.onTrafficStateChanged(open, byUser);
        }
    }

    public static boolean isLastOpen() {
        return lastOpen;
    }
}
