package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The home and company shortcuts of the main map. It follows the state of the map's centre (1 the
 * map follows the car: mode TYPE_HOME is shown) and reloads the home and company addresses from
 * the favorites.
 */
public class HomeComponentPresenter extends BaseMapComponent {
    private static final String TAG = "[mainmap].HomeComponentPresenter";

    /** The last state of the map's centre (-1 none yet, 0 free, 1 following the car). */
    public int centerState = -1;
    private volatile POI home;
    private volatile POI company;

    public HomeComponentPresenter(MapViewContract<?> mapView, AutoNodeFragment nodeFragment) {
        super(mapView, nodeFragment);
    }

    @Override
    public int getType() {
        return TYPE_HOME;
    }

    @Override
    public void onNewBundle(NodeFragmentBundle bundle) {
        ThreadUtils.runInBackground(new HomeRefreshTask(this));
    }

    public POI getHome() {
        return home;
    }

    public POI getCompany() {
        return company;
    }

    /** Reads the home and company addresses from the favorites. */
    void refreshHome() {
        this.home = FavoriteBLManager.getHomePoi();
        this.company = FavoriteBLManager.getCompanyPoi();
        Logger.debug(TAG, "refreshHome home = {?}, company = {?}", home, company);
    }

    /** Reloads the home and company addresses off the main thread. */
    public static final class HomeRefreshTask implements Runnable {
        private final HomeComponentPresenter presenter;

        public HomeRefreshTask(HomeComponentPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            presenter.refreshHome();
        }
    }
}
