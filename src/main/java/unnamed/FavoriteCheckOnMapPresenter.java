package unnamed;

import android.os.Bundle;
import android.view.View;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.favorite.fragment.AutoFavorEditFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * Presenter of the page of one favourite (given under "favorite_poi"): shows it, opens the edit
 * page, deletes it.
 */
public class FavoriteCheckOnMapPresenter extends BasePresenter2<FavoriteCheckOnMapView> {

    public static final String KEY_FAVORITE = "favorite_poi";

    private final AutoNodeFragment fragment;
    private FavoritePOI favorite;

    public FavoriteCheckOnMapPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
        readBundle(fragment.pendingBundle);
    }

    private void readBundle(NodeFragmentBundle bundle) {
        if (bundle != null && bundle.getObject(KEY_FAVORITE) instanceof FavoritePOI) {
            favorite = (FavoritePOI) bundle.getObject(KEY_FAVORITE);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        view.showFavorite(favorite);
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        readBundle(bundle);
        if (view != null) {
            view.showFavorite(favorite);
        }
    }

    @Override
    public void onResume() {
        if (favorite != null && view != null) {
            // Shows the saved values again after the edit page.
            favorite = FavoriteBLManager.refreshFavorite(favorite);
            view.showFavorite(favorite);
        }
    }

    public void edit() {
        if (favorite == null) {
            return;
        }
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject(KEY_FAVORITE, favorite);
        AutoNodeFragment.openFragment(AutoFavorEditFragment.class, bundle);
    }

    public void delete() {
        if (favorite != null) {
            MapSelectionManager.getInstance().deleteFavorite(favorite);
        }
        fragment.finishFragment();
    }
}
