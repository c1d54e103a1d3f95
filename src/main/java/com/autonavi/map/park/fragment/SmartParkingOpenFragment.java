/*
 * Page for opening the parking service, built from OpenPresenter and OpenModel. closeOpenPage lets
 * another page close it.
 */
package com.autonavi.map.park.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.MvpModel;
import unnamed.MvpPresenter;
import unnamed.OpenModel;
import unnamed.OpenPresenter;

/**
 * 开通停车服务
 */
public class SmartParkingOpenFragment extends MvpFragment {

    @Override
    protected final MvpPresenter createPresenter(AutoNodeFragment fragment) {
        return new OpenPresenter(fragment);
    }

    @Override
    protected final MvpModel createModel(AutoNodeFragment fragment) {
        return new OpenModel(fragment);
    }

    /**
     * The given fragment only serves as the handle for closeFragment, which is asked to close
     * pages of this class.
     */
    public static void closeOpenPage(AutoNodeFragment fragment){
        fragment.closeFragment(SmartParkingOpenFragment.class);
    }

}
