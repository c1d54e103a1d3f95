package unnamed;

import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * Saves the point picked for the search home page as a favorite, then tells the page. Runs on
 * the search executor. requestCode is the page request that picked the point (1001, 1002).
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
