package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the traffic-report views when the report settings changed (settings page). No view in
 * the build listens yet.
 */
public final class TrafficReportNotifier {

    public interface Listener {
        void onSettingsChanged();
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<Listener>();

    private TrafficReportNotifier() {
    }

    public static void notifyChanged() {
        for (Listener listener : LISTENERS) {
            listener.onSettingsChanged();
        }
    }
}
