package com.autonavi.auto.search.fragment;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.FavoriteFromMapPresenter;
import unnamed.FavoriteFromMapView;
import unnamed.MvpPresenter;
import unnamed.MvpView;

/**
 * Supplies the favorite-from-map presenter and view. Both are built from the fragment passed in.
 */
public class AutoSearchFavoriteFromMapFragment extends MvpFragment {
    @Override
    protected final MvpPresenter createPresenter(NodeFragment fragment) {
        return new FavoriteFromMapPresenter(fragment);
    }

    @Override
    protected final MvpView createView(NodeFragment fragment) {
        return new FavoriteFromMapView(fragment);
    }
}
