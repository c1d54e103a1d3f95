package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * The favourites of the current user as the favourite and search pages ask about them: the uid
 * they are kept under, whether a POI is saved, and home and company.
 */
public final class FavoriteHelper {
    private static final FavoriteHelper INSTANCE = new FavoriteHelper();

    private FavoriteHelper() {
    }

    /** The favourites of the current user. */
    public static FavoriteHelper getInstance() {
        return INSTANCE;
    }

    /** The uid of the logged-in account, under which the favourites are kept; empty when logged out. */
    public static String getUid() {
        return AccountHelper.getUid();
    }

    public static String getCurrentUid() {
        return getUid();
    }

    public static String getCurrentUserId() {
        return getUid();
    }

    /** Whether the POI is saved as a favourite. */
    public static boolean isFavorite(POI poi) {
        return poi != null && FavoriteBLManager.isFavorite(poi);
    }

    public static boolean isSaved(POI poi) {
        return isFavorite(poi);
    }

    public FavoritePOI getHome() {
        return FavoriteBLManager.getHome();
    }

    public FavoritePOI getCompany() {
        return FavoriteBLManager.getCompany();
    }
}
