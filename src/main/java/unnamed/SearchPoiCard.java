package unnamed;

import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;
import com.autonavi.common.model.POI;

/**
 * The card of a search result chosen on the guidance map: the POI's name and the offer to make it a via.
 * The card keeps the POI and the listener it was shown or last updated with; cancel closes it.
 */
public class SearchPoiCard extends Card {

    private final Runnable closer;
    private POI poi;
    private View.OnClickListener viaListener;

    public SearchPoiCard(Runnable closer, Object... extras) {
        super(AbstractDriveCardManager.CardId.CARD_SEARCH);
        this.closer = closer;
        onUpdate(extras);
    }

    /** showCard / updateCard pass the POI, then the listener that adds it as a via. */
    @Override
    public void onUpdate(Object... extras) {
        poi = (POI) extras[0];
        viaListener = (View.OnClickListener) extras[1];
    }

    @Override
    public CharSequence getText() {
        return poi.getName();
    }

    @Override
    public CharSequence getConfirmText() {
        return AppContextHolder.getContext().getString(R.string.search_result_map_add_waypoi);
    }

    @Override
    public void onConfirm() {
        viaListener.onClick(null);
    }

    @Override
    public void onIgnore() {
        closer.run();
    }
}
