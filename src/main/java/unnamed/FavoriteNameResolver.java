package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.common.model.POI;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * The saved favourites as the pages look them up and change them: the saved record of a POI, the
 * name it is shown under, home and company. setUid records the user the caller works for; the
 * favourites themselves are those the store has loaded for the logged-in user.
 */
public final class FavoriteNameResolver {
    private static final FavoriteNameResolver INSTANCE = new FavoriteNameResolver();
    private static volatile String uid = "";

    private FavoriteNameResolver() {
    }

    /** Selects the user whose favourites are resolved and returns the resolver. */
    public static FavoriteNameResolver getInstance(String userId) {
        setUid(userId);
        return INSTANCE;
    }

    public static void setUid(String userId) {
        uid = userId == null ? "" : userId;
    }

    public static void setUserId(String userId) {
        setUid(userId);
    }

    public static String getUid() {
        return uid;
    }

    /** The saved record of the POI (with its custom and common name), or null when it is not saved. */
    public static FavoritePOI getFavoritePoi(POI poi) {
        return poi == null ? null : FavoriteBLManager.getFavorite(poi);
    }

    public static FavoritePOI findSaved(POI poi) {
        return getFavoritePoi(poi);
    }

    public FavoritePOI findFavorite(FavoritePOI poi) {
        return getFavoritePoi(poi);
    }

    public static void removeFavorite(POI poi) {
        if (poi != null) {
            FavoriteBLManager.deleteFavorite(poi);
        }
    }

    /**
     * The name a saved POI is shown under: its common name (home, company), else the name the user
     * gave it, else its own name.
     */
    public static String resolve(POI poi) {
        if (poi == null) {
            return null;
        }
        FavoritePOI saved = getFavoritePoi(poi);
        FavoritePOI favorite = saved != null ? saved : poi.as(FavoritePOI.class);
        if (!TextUtils.isEmpty(favorite.getCommonName())) {
            return favorite.getCommonName();
        }
        if (!TextUtils.isEmpty(favorite.getCustomName())) {
            return favorite.getCustomName();
        }
        return favorite.getName();
    }

    /** Makes the POI the home: the previous home is deleted, the POI is saved under the home name. */
    public static void setHome(FavoritePOI poi) {
        setCommon(poi, CommonPointName.HOME, FavoriteBLManager.getHome(), AmapAutoState.FAV_HOME_CHANGE, 1);
    }

    /** Makes the POI the company: the previous company is deleted, the POI is saved under the company name. */
    public static void setCompany(FavoritePOI poi) {
        setCommon(poi, CommonPointName.COMPANY, FavoriteBLManager.getCompany(), AmapAutoState.FAV_COMPANY_CHANGE, 2);
    }

    private static void setCommon(FavoritePOI poi, String commonName, FavoritePOI previous, AmapAutoState state,
                                  int type) {
        if (poi == null) {
            return;
        }
        MapSelectionManager store = MapSelectionManager.getInstance();
        if (previous != null) {
            store.deleteFavorite(previous);
        }
        poi.setCommonName(commonName);
        if (store.saveFavorite(poi) == 0) {
            Object adapter = AppContextHolder2.application instanceof ServiceRegistry
                    ? ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter") : null;
            if (adapter instanceof ModuleServiceAdapter) {
                ((ModuleServiceAdapter) adapter).sendBroadcast(new AutoStateBroadcast(state));
            }
            FavoriteBLManager.notifyCommonPoiChanged(poi, null, type);
        }
    }
}
