/*
 * Hooks the driving-result browser into the MVP fragment framework, building both its view and its
 * presenter on the same node fragment, so the two share that host.
 */
package com.autonavi.map.route;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.RouteCarResultBrowserPresenter;
import unnamed.RouteCarResultBrowserView;

/**
 * 驾车结果浏览
 */
public class RouteCarResultBrowserFragment extends MvpFragment {

    @Override
    public final BaseView createView(AutoNodeFragment nodeFragment) {
        return new RouteCarResultBrowserView(nodeFragment);
    }

    @Override
    public final BasePresenter createPresenter(AutoNodeFragment nodeFragment) {
        return new RouteCarResultBrowserPresenter(nodeFragment);
    }
}
