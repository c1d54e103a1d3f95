package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * Presenter of the rename page of a favourite (given under "favorite_poi"): saves the new custom
 * name and closes the page.
 */
public class FavoriteEditPresenter extends BasePresenter2<FavoriteEditView> {

    private final AutoNodeFragment fragment;
    private FavoritePOI favorite;

    public FavoriteEditPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
        NodeFragmentBundle bundle = fragment.pendingBundle;
        if (bundle != null && bundle.getObject(FavoriteCheckOnMapPresenter.KEY_FAVORITE) instanceof FavoritePOI) {
            favorite = (FavoritePOI) bundle.getObject(FavoriteCheckOnMapPresenter.KEY_FAVORITE);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        if (favorite != null) {
            view.setName(FavoriteListView.displayName(favorite));
        }
    }

    /** Saves the name as the favourite's custom name; an empty name clears it. */
    public void save(String name) {
        if (favorite != null) {
            favorite.setCustomName(TextUtils.isEmpty(name) ? null : name.trim());
            MapSelectionManager.getInstance().saveFavorite(favorite);
        }
        fragment.finishFragment();
    }
}
