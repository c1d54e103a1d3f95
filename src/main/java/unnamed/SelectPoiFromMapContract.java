package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * The view of the pick-a-point page: the map and the card of the picked point.
 */
public interface SelectPoiFromMapContract {

    /** Shows the card again as it was (the page came back to the front). */
    void refreshView();

    /** The map the point is picked on. */
    MapView getMapView();

    /** Empties the card. */
    void clearCard();

    void setTitle(String title);

    void setSubtitle(String subtitle);

    /** Puts the text in the card's address line. */
    void setAddress(String address);

    /** Shows the name and address of the POI in the card. */
    void showPoi(POI poi);

    /** Shows the card of the picked POI; the card reports its text to the presenter. */
    void showPoiCard(FavoritePOI poi);

    /** Refreshes the card of the picked POI after its data changed. */
    void updatePoiCard(POI poi);
}
