package unnamed;

import com.autonavi.auto.search.fragment.presenter.AutoSearchSelectPoiFromMapPresenter;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the page that picks a favorite on the map (the search home's "choose from the
 * favorites", request 245): the pick-a-point page's, with the user's favorites drawn and shown on
 * the map while the page is in front, whatever the setting that shows them on the map says. A tap
 * on a favorite shows it in the card, whose button hands it back. Once the page leaves the front,
 * the favorites follow that setting again.
 */
public class FavoriteFromMapPresenter extends AutoSearchSelectPoiFromMapPresenter {

    public FavoriteFromMapPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        MapView mapView = view.getMapView();
        FavoriteOverlayBLManager.getInstance().drawAllFavorites(mapView);
        FavoriteOverlayBLManager.setFavoriteVisible(mapView, true);
    }

    @Override
    public void onStop() {
        FavoriteOverlayBLManager.showFavoritesOnMap(view.getMapView());
        super.onStop();
    }
}
