package unnamed;

import android.view.View;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.favorite.fragment.FavoriteCheckOnMapFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the favourites page: lists home, company and the other favourites of
 * MapSelectionManager and follows their changes.
 */
public class FavoriteListPresenter extends BasePresenter2<FavoriteListView> {

    private final AutoNodeFragment fragment;
    private final MapSelectionListener listener = new MapSelectionListener() {
        @Override
        public void onFavoritesChanged() {
            refresh();
        }

        @Override
        public void onSyncFinished() {
            refresh();
        }
    };

    /** Message of the home (MSG_HOME) or company (MSG_COMPANY) shortcut. */
    public static final int MSG_COMPANY = 3;
    public static final int MSG_HOME = 4;
    /** The search page on which home and company are set. */
    private static final String SEARCH_HOME_PAGE = "com.autonavi.auto.search.fragment.AutoSearchHomeFragment";

    /**
     * Takes the home and company shortcuts on the main thread: the favourite is shown, or the
     * search page opens to set it when it is not set.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_HOME && msg.what != MSG_COMPANY) {
                return;
            }
            MapSelectionManager manager = MapSelectionManager.getInstance();
            FavoritePOI favorite = msg.what == MSG_HOME ? manager.getHome() : manager.getCompany();
            if (favorite != null) {
                openFavorite(favorite);
                return;
            }
            Object pages = fragment.getServiceByName("fragment_manager_service");
            if (pages instanceof FragmentManagerService) {
                ((FragmentManagerService) pages).startFragment(new NodeFragmentBundle(SEARCH_HOME_PAGE, "com.autonavi.amapauto"));
            }
        }
    };

    public FavoriteListPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void init() {
        MapSelectionManager.init();
        MapSelectionManager.getInstance().addListener(listener);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        refresh();
    }

    /** Home first, then company, then the others in the order they were saved. */
    public void refresh() {
        if (view == null) {
            return;
        }
        MapSelectionManager manager = MapSelectionManager.getInstance();
        List<FavoritePOI> favorites = new ArrayList<FavoritePOI>();
        if (manager.getHome() != null) {
            favorites.add(manager.getHome());
        }
        if (manager.getCompany() != null) {
            favorites.add(manager.getCompany());
        }
        for (Integer id : manager.getFavoriteIds()) {
            FavoritePOI favorite = manager.getFavorite(id);
            if (favorite != null) {
                favorites.add(favorite);
            }
        }
        view.showFavorites(favorites);
    }

    public void openFavorite(FavoritePOI favorite) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject(FavoriteCheckOnMapPresenter.KEY_FAVORITE, favorite);
        AutoNodeFragment.openFragment(FavoriteCheckOnMapFragment.class, bundle);
    }

    @Override
    public void onDestroy() {
        MapSelectionManager.getInstance().unregister(listener);
    }
}
