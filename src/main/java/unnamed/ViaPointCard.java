package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;
import com.autonavi.common.model.POI;

/**
 * The card of a via point (reached, or chosen on the map).
 * The card keeps what it was shown with (the arguments of showCard / updateCard) and tells its
 * listener of the user's choice.
 */
public class ViaPointCard extends Card {

    /** Told of the user's choice on the card. */
    public interface Listener extends Card.Callback {
        void onIgnore(int viaIndex);

        void onRemove(int viaIndex);
    }

    private Listener listener;
    private Object[] content = new Object[0];

    public ViaPointCard(Object... extras) {
        this(AbstractDriveCardManager.CardId.CARD_VIA_USER, extras);
    }

    /** A via card of {@code cardId}: CARD_VIA_USER (chosen by the user) or CARD_VIA_SILENT (reached). */
    public ViaPointCard(AbstractDriveCardManager.CardId cardId, Object... extras) {
        super(cardId);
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

    /** The via point's name; the silent card tells that it was reached. */
    @Override
    public CharSequence getText() {
        for (Object item : content) {
            if (item instanceof POI) {
                String name = ((POI) item).getName();
                return getCardId() == AbstractDriveCardManager.CardId.CARD_VIA_SILENT
                        ? AppContextHolder.getContext().getString(R.string.route_action_waypoint) + " " + name : name;
            }
        }
        return "";
    }

    @Override
    public CharSequence getConfirmText() {
        return AppContextHolder.getContext().getString(R.string.confirm);
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onRemove(viaIndex());
        }
    }

    @Override
    public void onIgnore() {
        if (listener != null) {
            listener.onIgnore(viaIndex());
        }
    }

    /** The via's index: the second argument the card was shown with. */
    private int viaIndex() {
        return content.length > 1 && content[1] instanceof Integer ? (Integer) content[1] : 0;
    }
}
