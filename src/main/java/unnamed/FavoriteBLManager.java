package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * The favourites as the pages use them: whether a POI is saved, its saved favourite, home and
 * company, deleting. It works on the favourites of {@link MapSelectionManager}.
 */
public final class FavoriteBLManager {

    private static final FavoriteBLManager INSTANCE = new FavoriteBLManager();

    private FavoriteBLManager() {
    }

    public static FavoriteBLManager getInstance() {
        return INSTANCE;
    }

    /** Loads the favourites when they are not loaded yet. */
    public static void init() {
        MapSelectionManager.init();
    }

    private static MapSelectionManager store() {
        return MapSelectionManager.getInstance();
    }

    public static FavoritePOI getHome() {
        return store().getHome();
    }

    public static FavoritePOI getCompany() {
        return store().getCompany();
    }

    public static POI getHomePoi() {
        return getHome();
    }

    public static POI getCompanyPoi() {
        return getCompany();
    }

    /** Whether the POI is saved as a favourite. */
    public static boolean isFavorite(POI poi) {
        return store().findSavedFavorite(poi) != null;
    }

    public static boolean isSaved(POI poi) {
        return isFavorite(poi);
    }

    public static boolean checkExist(POI poi) {
        return isFavorite(poi);
    }

    /** The saved favourite for the POI, or null when it is not saved. */
    public static FavoritePOI getFavorite(POI poi) {
        return store().findSavedFavorite(poi);
    }

    public static FavoritePOI getFavoritePoi(POI poi) {
        return getFavorite(poi);
    }

    public static FavoritePOI findFavorite(POI poi) {
        return getFavorite(poi);
    }

    /** The saved values of the favourite; the favourite itself when it is not saved. */
    public static FavoritePOI refreshFavorite(FavoritePOI favorite) {
        FavoritePOI saved = getFavorite(favorite);
        return saved != null ? saved : favorite;
    }

    public static void deleteFavorite(POI poi) {
        store().deleteFavorite(poi);
    }

    public static void removeFavorite(POI poi) {
        deleteFavorite(poi);
    }

    /**
     * Home (type 1) or company (type 2) was set to the POI: the favourites' listeners are told.
     */
    public static void notifyCommonPoiChanged(POI poi, ModuleRegistry serviceRegistry, int type) {
        store().notifyFavoritesChanged();
    }
}
