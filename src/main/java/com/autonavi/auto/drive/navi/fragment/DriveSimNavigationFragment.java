/*
 * Hosts the simulated-navigation page: the MVP base builds SimNavigationView and
 * SimNavigationPresenter, and the fragment keeps its own reference to the presenter so it can
 * forward received bundles and page entry to it.
 */
package com.autonavi.auto.drive.navi.fragment;

import android.content.res.Configuration;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.SimNavigationPresenter;
import unnamed.SimNavigationView;

/**
 * 驾车模拟导航fragment
 */
public class DriveSimNavigationFragment extends MvpFragment  {
    /**
     * Assigned only in createPresenter, so onReceiveBundle and onEnter depend on the base having
     * called it first.
     */
    private SimNavigationPresenter presenter2;
    @Override
    public final void onReceiveBundle(NodeFragmentBundle nodeFragmentBundle) {
        super.onReceiveBundle(nodeFragmentBundle);
        presenter2.onReceiveBundle(nodeFragmentBundle);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        presenter2 = new SimNavigationPresenter(fragment);
        return presenter2;
    }

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new SimNavigationView<>(fragment);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public int getDysmorphismColor() {
        return mvpView.getDysmorphismColor();
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        // The presenter is told only after the base's own enter handling has run.
        presenter2.onFragmentEnter();
    }
}
