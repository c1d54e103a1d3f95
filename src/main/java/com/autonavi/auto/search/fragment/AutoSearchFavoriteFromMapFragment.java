/*
 * Supplies MvpFragment with a FavoriteFromMapPresenter and a FavoriteFromMapView, both built
 * around the same hosting fragment; this class adds no other behaviour of its own.
 */
package com.autonavi.auto.search.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.FavoriteFromMapPresenter;
import unnamed.FavoriteFromMapView;

public class AutoSearchFavoriteFromMapFragment extends MvpFragment {
    @Override
    protected final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new FavoriteFromMapPresenter(fragment);
    }

    @Override
    protected final BaseView createView(AutoNodeFragment fragment) {
        return new FavoriteFromMapView(fragment);
    }
}
