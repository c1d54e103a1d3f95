package unnamed;

import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * What the view of a pick-a-point page reports to its presenter.
 *
 * @param <V> the view
 */
public interface ViewCallback<V> {

    /** The POI card now shows this title and subtitle. */
    void onCardTextChanged(String title, String subTitle);

    /** A favorite point on the map was tapped. */
    void onFavoritePoiClick(FavoritePOI favoritePoi);
}
