package com.autonavi.auto.search.fragment;

import com.autonavi.auto.search.fragment.presenter.AutoSearchSelectPoiFromMapPresenter;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.SelectPoiFromMapView;

/**
 * Supplies the favorite-from-map presenter and view: the pick-a-point page's, which hands the
 * confirmed point back to the opening page. Both are built from the fragment passed in.
 */
public class AutoSearchFavoriteFromMapFragment extends MvpFragment {
    @Override
    protected final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new AutoSearchSelectPoiFromMapPresenter(fragment);
    }

    @Override
    protected final BaseView createView(AutoNodeFragment fragment) {
        return new SelectPoiFromMapView(fragment);
    }
}
