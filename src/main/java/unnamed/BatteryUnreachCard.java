package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;

/**
 * The card that warns that the destination cannot be reached with the battery left.
 * The card keeps what it was shown with (the arguments of showCard / updateCard) and tells its
 * listener of the user's choice.
 */
public class BatteryUnreachCard extends Card {

    /** Told of the user's choice on the card. */
    public interface Listener extends Card.Callback {
        void onClose();

        /** Search charging stations. */
        void onSearch();
    }

    private Listener listener;
    private Object[] content = new Object[0];

    public BatteryUnreachCard(Object... extras) {
        super(AbstractDriveCardManager.CardId.CARD_BATTERY_UNREACH);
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
    public CharSequence getText() {
        return AppContextHolder.getContext().getString(R.string.navi_battery_unreach);
    }

    @Override
    public CharSequence getConfirmText() {
        return AppContextHolder.getContext().getString(R.string.message_batteryalert_opera);
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onSearch();
        }
    }

    @Override
    public void onIgnore() {
        if (listener != null) {
            listener.onClose();
        }
    }
}
