package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the main map page to take down a card it shows. The event data is an Integer: 100 closes
 * the card of the location task's first message (card 4), 101 the one of its second (card 5).
 */
public final class CardDismissDispatcher {
    public static final int DISMISS_LOCATION_CARD = 100;

    private static CardDismissDispatcher instance;

    private final List<AutoEventDispatcher.OnEventListener> listeners =
            new CopyOnWriteArrayList<AutoEventDispatcher.OnEventListener>();

    private CardDismissDispatcher() {
    }

    public static synchronized CardDismissDispatcher getInstance() {
        if (instance == null) {
            instance = new CardDismissDispatcher();
        }
        return instance;
    }

    public void addListener(AutoEventDispatcher.OnEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Asks the listeners to close the card of the given dismiss code (100 or 101). */
    public void dismiss(int code) {
        Logger2.log("CardDismissDispatcher dismiss {?}", Integer.valueOf(code));
        for (AutoEventDispatcher.OnEventListener l : listeners) {
            l.onEventOccured(Integer.valueOf(code));
        }
    }

    public void release() {
        listeners.clear();
    }
}
