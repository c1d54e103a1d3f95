/*
 * Favorite check-on-map page on the MVP base: createView supplies a FavoriteCheckOnMapView and
 * createPresenter a FavoriteCheckOnMapPresenter, both built from the same host fragment.
 */
package com.autonavi.map.favorite.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.FavoriteCheckOnMapPresenter;
import unnamed.FavoriteCheckOnMapView;

public class FavoriteCheckOnMapFragment extends MvpFragment {
    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new FavoriteCheckOnMapView(fragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new FavoriteCheckOnMapPresenter(fragment);
    }
}
