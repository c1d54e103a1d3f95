/*
 * Opens the parking order detail page, which is built from OrderDetailPresenter and
 * OrderDetailModel. open packs the order id into a NodeFragmentBundle and hands it to the
 * framework to show this page.
 */
package com.autonavi.map.park.fragment;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.MvpModel;
import unnamed.MvpPresenter;
import unnamed.OrderDetailModel;
import unnamed.OrderDetailPresenter;

/**
 * 停车订单详情
 */
public class SmartParkOrderDetailFragment extends MvpFragment {
    private static final String PARK_ORDER_ID_KEY = "PARK_ORDER_ID";

    @Override
    protected final MvpPresenter createPresenter(AutoNodeFragment fragment) {
        return new OrderDetailPresenter(fragment);
    }

    @Override
    protected final MvpModel createModel(AutoNodeFragment fragment) {
        return new OrderDetailModel(fragment);
    }

    /**
     * The id is stored with putObject rather than putString, so it has to be read back as an
     * object.
     */
    public static void open(final String parkingOrderId) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject(PARK_ORDER_ID_KEY, parkingOrderId);
        AutoNodeFragment.openFragment(SmartParkOrderDetailFragment.class, bundle);
    }

}
