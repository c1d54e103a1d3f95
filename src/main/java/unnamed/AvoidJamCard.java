package unnamed;

import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;
import com.autonavi.gbl.common.path.model.result.PathResult;

/**
 * The card that offers a route around a traffic jam.
 * The card keeps what it was shown with (the arguments of showCard / updateCard) and tells its
 * listener of the user's choice.
 */
public class AvoidJamCard extends Card {

    /** Told of the user's choice on the card. */
    public interface Listener extends Card.Callback {
        void onIgnore(int routeType, PathResult pathResult);

        void onConfirm(int routeType, PathResult pathResult, Object extra);
    }

    private Listener listener;
    private Object[] content = new Object[0];

    public AvoidJamCard(Object... extras) {
        super(AbstractDriveCardManager.CardId.CARD_AVOID_JAM);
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

    /** The user (or a voice command) turned the route down. */
    @Override
    public void onIgnore() {
        if (listener != null) {
            listener.onIgnore(routeType(), pathResult());
        }
    }

    /** The user (or a voice command) accepted the route. */
    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onConfirm(routeType(), pathResult(), extra());
        }
    }

    private int routeType() {
        for (Object item : content) {
            if (item instanceof Integer) {
                return (Integer) item;
            }
        }
        return 0;
    }

    private PathResult pathResult() {
        for (Object item : content) {
            if (item instanceof PathResult) {
                return (PathResult) item;
            }
        }
        return null;
    }

    private Object extra() {
        for (Object item : content) {
            if (!(item instanceof Integer) && !(item instanceof PathResult)) {
                return item;
            }
        }
        return null;
    }
}
