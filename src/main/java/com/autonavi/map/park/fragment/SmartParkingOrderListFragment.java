/*
 * Opens the parking order list page, built from OrderListPresenter and OrderListModel. start
 * passes the car number, the first batch of orders and the total order count in one bundle.
 */
package com.autonavi.map.park.fragment;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.gbl.user.personal.model.GParkOrderItem;

import java.util.ArrayList;

import unnamed.MvpModel;
import unnamed.MvpPresenter;
import unnamed.OrderListModel;
import unnamed.OrderListPresenter;

public class SmartParkingOrderListFragment extends MvpFragment {

    @Override
    protected final MvpPresenter createPresenter(AutoNodeFragment fragment) {
        return new OrderListPresenter(fragment);
    }

    @Override
    protected final MvpModel createModel(AutoNodeFragment fragment) {
        return new OrderListModel(fragment);
    }

    public static void start(String carNumber, ArrayList<GParkOrderItem> orders, int totalSize) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString("PARK_SERVICE_CARNUMBER", carNumber);
        // The list is stored with putObject.
        bundle.putObject("PARK_ORDER_LIST", orders);
        // The total is passed separately from the list, so it can be larger than orders.size().
        bundle.putInt("PARK_ORDER_TOTAL_SIZE", totalSize);
        AutoNodeFragment.openFragment(SmartParkingOrderListFragment.class, bundle);
    }

}
