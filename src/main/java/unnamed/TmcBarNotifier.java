package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the traffic light bar of the guidance (the bar items still ahead, the total length and
 * the length passed) on to the views outside the guidance page that draw it (widgets, second
 * screen).
 */
public final class TmcBarNotifier {

    public interface Listener {
        void onTmcBarUpdate(List items, long totalLength, long passedLength);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private List items;
    private long totalLength;
    private long passedLength;

    private TmcBarNotifier() {
    }

    public static final class Holder {
        private static final TmcBarNotifier INSTANCE = new TmcBarNotifier();

        private Holder() {
        }

        public static TmcBarNotifier getInstance() {
            return INSTANCE;
        }
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            listener.onTmcBarUpdate(items, totalLength, passedLength);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void update(List items, long totalLength, long passedLength) {
        this.items = items;
        this.totalLength = totalLength;
        this.passedLength = passedLength;
        for (Listener listener : listeners) {
            listener.onTmcBarUpdate(items, totalLength, passedLength);
        }
    }
}
