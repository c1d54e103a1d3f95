package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.POI;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * Saves the point picked for the search home page as a favorite, then tells the page. Runs on
 * the search executor. requestCode is the page request that picked the point: 1001 the home row's,
 * 1002 the company row's; the point replaces the saved home or company.
 */
public class SaveFavoriteTask implements Runnable {
    private final AutoSearchHomePresenter presenter;
    private final int requestCode;
    private final FavoritePOI poi;

    public SaveFavoriteTask(AutoSearchHomePresenter presenter, int requestCode, FavoritePOI poi) {
        this.presenter = presenter;
        this.requestCode = requestCode;
        this.poi = poi;
    }

    @Override
    public void run() {
        if (poi != null && (requestCode == 1001 || requestCode == 1002)) {
            POI old = requestCode == 1001 ? FavoriteBLManager.getHome() : FavoriteBLManager.getCompany();
            if (old != null) {
                FavoriteBLManager.deleteFavorite(old);
            }
            poi.setCommonName(AppContextHolder.getContext().getString(requestCode == 1001 ? R.string.home : R.string.company));
        }
        final boolean saved = poi != null && MapSelectionManager.getInstance().saveFavorite(poi) >= 0;
        Logger.log("SaveFavoriteTask", "requestCode={?} saved={?}", requestCode, saved);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.onFavoriteSaved(saved);
            }
        });
    }
}
