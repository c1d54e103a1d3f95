package unnamed;

import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;

/**
 * The card of the weather on the route.
 * The card keeps what it was shown with (the arguments of showCard / updateCard) and tells its
 * listener of the user's choice.
 */
public class WeatherCard extends Card {

    /** Told of the user's choice on the card. */
    public interface Listener extends Card.Callback {
        void onClose();
    }

    private Listener listener;
    private Object[] content = new Object[0];

    public WeatherCard(Object... extras) {
        super(AbstractDriveCardManager.CardId.CARD_WEATHER);
        onUpdate(extras);
    }

    public Listener getListener() {
        return listener;
    }

    /** What the card shows (the arguments it was shown or last updated with, listener excluded). */
    public Object[] getContent() {
        return content;
    }

    @Override
    public void onUpdate(Object... extras) {
        java.util.List<Object> kept = new java.util.ArrayList<>();
        if (extras != null) {
            for (Object extra : extras) {
                if (extra instanceof Listener) {
                    listener = (Listener) extra;
                } else {
                    kept.add(extra);
                }
            }
        }
        content = kept.toArray();
    }

    @Override
    public void onIgnore() {
        if (listener != null) {
            listener.onClose();
        }
    }
}
