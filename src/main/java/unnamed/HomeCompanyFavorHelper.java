package unnamed;

import com.autonavi.amapauto.adapter.external.model.AmapAutoState;

/**
 * Tells the outside (the adapter's state broadcast) and the favourites' listeners that the home
 * or the company favourite changed, so their shortcuts show the new name.
 */
public final class HomeCompanyFavorHelper {

    private HomeCompanyFavorHelper() {
    }

    public static void updateHomeShortcut(FavoriteHelper favorites) {
        notifyChanged(favorites.getHome() != null, AmapAutoState.FAV_HOME_CHANGE);
    }

    public static void updateCompanyShortcut(FavoriteHelper favorites) {
        notifyChanged(favorites.getCompany() != null, AmapAutoState.FAV_COMPANY_CHANGE);
    }

    private static void notifyChanged(boolean isSet, AmapAutoState state) {
        if (!isSet) {
            return;
        }
        Object adapter = AppContextHolder2.application instanceof ServiceRegistry
                ? ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter") : null;
        if (adapter instanceof ModuleServiceAdapter) {
            ((ModuleServiceAdapter) adapter).sendBroadcast(new AutoStateBroadcast(state));
        }
        MapSelectionManager.getInstance().notifyFavoritesChanged();
    }
}
