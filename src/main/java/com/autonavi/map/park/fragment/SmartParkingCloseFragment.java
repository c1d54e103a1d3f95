/*
 * Shows the page for closing the parking service through ClosePresenter and ClosePresenter's
 * model, CloseModel. open hands the car number over in the bundle.
 */
package com.autonavi.map.park.fragment;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.CloseModel;
import unnamed.ClosePresenter;
import unnamed.MvpModel;
import unnamed.MvpPresenter;

/**
 * 停车服务关闭页面。
 */
public class SmartParkingCloseFragment extends MvpFragment {

    private static final String CAR_NUMBER_KEY = "PARK_SERVICE_CARNUMBER";

    @Override
    protected final MvpPresenter createPresenter(AutoNodeFragment fragment) {
        return new ClosePresenter(fragment);
    }

    @Override
    protected final MvpModel createModel(AutoNodeFragment fragment) {
        return new CloseModel(fragment);
    }

    public static void open(String carNumber) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        // This key is the same literal that SmartParkingFragment and SmartParkingOpenSucFragment
        // use for the car number.
        bundle.putString(CAR_NUMBER_KEY, carNumber);
        AutoNodeFragment.openFragment(SmartParkingCloseFragment.class, bundle);
    }

}
