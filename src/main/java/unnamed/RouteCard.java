package unnamed;

import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;

/**
 * A card that offers a new route during guidance. When it closes, its listener is told, which
 * then switches to the route (or keeps the old one).
 */
public class RouteCard extends Card {

    /** Told once when the card has closed. */
    public interface OnCloseListener extends Card.Callback {
        void onClose();
    }

    private final int calcType;
    private final Object route;
    private OnCloseListener closeListener;

    public RouteCard(AbstractDriveCardManager.CardId cardId, int calcType, Object route, OnCloseListener closeListener) {
        super(cardId);
        this.calcType = calcType;
        this.route = route;
        this.closeListener = closeListener;
    }

    public int getCalcType() {
        return calcType;
    }

    public Object getRoute() {
        return route;
    }

    @Override
    public void onExit(int type) {
        OnCloseListener listener = closeListener;
        closeListener = null;
        if (listener != null) {
            listener.onClose();
        }
    }
}
