/*
 * Screen for picking a location on the map, as an MVP fragment. createPresenter builds an
 * AutoSearchSelectPoiFromMapPresenter and createView a SelectPoiFromMapView from the same
 * delegate; the fragment itself has no logic.
 */
package com.autonavi.auto.search.fragment;

import com.autonavi.auto.search.fragment.presenter.AutoSearchSelectPoiFromMapPresenter;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.SelectPoiFromMapView;

/**
 * 地图里获取位置
 */
public class AutoSearchSelectPoiFromMapFragment extends MvpFragment {

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment delegate) {
        return new AutoSearchSelectPoiFromMapPresenter(delegate);
    }

    @Override
    public final BaseView createView(AutoNodeFragment delegate) {
        return new SelectPoiFromMapView(delegate);
    }
}
