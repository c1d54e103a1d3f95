package com.autonavi.map.route;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.map.route.mvp.presenter.RouteCarResultMapPresenter;

import unnamed.RouteCarResultMapView;

/**
 * The car route result page over the map: up to three planned routes to compare, their tips, and
 * the start of navigation or simulation. RouteResultFragment creates it with the route result under
 * "key_result"; the presenter does the work and the view shows the panel.
 */
public class RouteCarResultMapFragment extends MvpFragment<RouteCarResultMapView, RouteCarResultMapPresenter> {

    @Override
    protected RouteCarResultMapPresenter createPresenter(AutoNodeFragment nodeFragment) {
        return new RouteCarResultMapPresenter(nodeFragment);
    }

    @Override
    protected RouteCarResultMapView createView(AutoNodeFragment nodeFragment) {
        return new RouteCarResultMapView(nodeFragment);
    }
}
