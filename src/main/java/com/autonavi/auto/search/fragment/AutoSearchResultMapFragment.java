/*
 * Map view of POI search results as an MVP fragment: createPresenter builds an
 * AutoSearchResultMapPresenter and createView a SearchResultMapView, both from the same delegate.
 * The class is also typed as an InputEventHandler.InputListener.
 */
package com.autonavi.auto.search.fragment;

import com.autonavi.auto.search.fragment.presenter.AutoSearchResultMapPresenter;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.InputEventHandler;
import unnamed.SearchResultMapView;

/**
 * 兴趣点搜索结果，地图视图
 */
public class AutoSearchResultMapFragment extends MvpFragment implements InputEventHandler.InputListener {

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment delegate) {
        return new AutoSearchResultMapPresenter(delegate);
    }

    @Override
    public final BaseView createView(AutoNodeFragment delegate) {
        return new SearchResultMapView(delegate);
    }

}
