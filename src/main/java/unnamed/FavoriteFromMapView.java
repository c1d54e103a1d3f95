package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * View of the page that picks a favorite on the map: the pick-a-point page's map and card; the
 * card shows the tapped favorite's name (the one the user gave it) and address, and its button
 * hands the favorite back to the page that opened this one.
 */
public class FavoriteFromMapView extends SelectPoiFromMapView {

    public FavoriteFromMapView(AutoNodeFragment fragment) {
        super(fragment);
    }
}
