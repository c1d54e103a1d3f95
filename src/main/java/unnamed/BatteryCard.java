package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;

/**
 * The card that warns of a low battery on the route.
 * The card keeps what it was shown with (the arguments of showCard / updateCard) and tells its
 * listener of the user's choice.
 */
public class BatteryCard extends Card {

    /** Told of the user's choice on the card. */
    public interface Listener extends Card.Callback {
        void onClose();

        /** Search charging stations. */
        void onSearch();
    }

    private Listener listener;
    private Object[] content = new Object[0];

    public BatteryCard(Object... extras) {
        super(AbstractDriveCardManager.CardId.CARD_BATTERY);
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

    /** The battery is low: the car's own words when it gave them, else the warning's level. */
    @Override
    public CharSequence getText() {
        for (Object item : content) {
            if (item instanceof com.autonavi.auto.drive.navi.manager.BatteryManager.LowBattery) {
                return ((com.autonavi.auto.drive.navi.manager.BatteryManager.LowBattery) item).message();
            }
            if (item instanceof BatteryShortageInfo && ((BatteryShortageInfo) item).description != null
                    && ((BatteryShortageInfo) item).description.length() > 0) {
                return ((BatteryShortageInfo) item).description;
            }
        }
        return AppContextHolder.getContext().getString(R.string.navi_battery_low);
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
