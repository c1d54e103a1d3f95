package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the traffic-report views when the report settings changed (settings page) and how a
 * traffic report request ended (its result code).
 */
public final class TrafficReportNotifier {

    public interface Listener {
        void onSettingsChanged();

        void onReportResult(int result);
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<Listener>();

    private TrafficReportNotifier() {
    }

    public static void addListener(Listener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static void notifyChanged() {
        for (Listener listener : LISTENERS) {
            listener.onSettingsChanged();
        }
    }

    public static void notifyResult(int result) {
        for (Listener listener : LISTENERS) {
            listener.onReportResult(result);
        }
    }
}
