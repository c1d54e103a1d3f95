package unnamed;

import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;

/**
 * The card that warns of low fuel on the route.
 * The card keeps what it was shown with (the fuel readings and the auto-close time) and passes the
 * user's choice to its two click listeners: the first closes the card, the second searches gas
 * stations along the route.
 */
public class GasCard extends Card {

    private View.OnClickListener cancelListener;
    private View.OnClickListener searchListener;
    private Object[] content = new Object[0];

    public GasCard(Object... extras) {
        super(AbstractDriveCardManager.CardId.CARD_GAS);
        onUpdate(extras);
    }

    @Override
    public void onUpdate(Object... extras) {
        java.util.List<Object> kept = new java.util.ArrayList<>();
        java.util.List<View.OnClickListener> listeners = new java.util.ArrayList<>();
        if (extras != null) {
            for (Object extra : extras) {
                if (extra instanceof View.OnClickListener) {
                    listeners.add((View.OnClickListener) extra);
                } else {
                    kept.add(extra);
                }
            }
        }
        // showCard passes the cancel listener before the search listener; an update without
        // listeners keeps them.
        if (!listeners.isEmpty()) {
            cancelListener = listeners.get(0);
            searchListener = listeners.size() > 1 ? listeners.get(1) : null;
        }
        content = kept.toArray();
    }

    /** Fuel is low, with the range left when the car reported it. */
    @Override
    public CharSequence getText() {
        for (Object item : content) {
            if (item instanceof GasOilShortageInfo && ((GasOilShortageInfo) item).mileage > 0) {
                return AppContextHolder.getContext().getString(R.string.message_oil_alert_mileage_title,
                        String.valueOf(((GasOilShortageInfo) item).mileage));
            }
        }
        return AppContextHolder.getContext().getString(R.string.message_oil_alert_title);
    }

    @Override
    public CharSequence getConfirmText() {
        return AppContextHolder.getContext().getString(R.string.message_oil_alert_opera);
    }

    @Override
    public void onConfirm() {
        if (searchListener != null) {
            searchListener.onClick(null);
        }
    }

    @Override
    public void onIgnore() {
        if (cancelListener != null) {
            cancelListener.onClick(null);
        }
    }
}
