/*
 * Hosts the SMS sharing page by handing the MVP base an SmsShareView and an SmsSharePresenter
 * built from the same fragment, and records a statistics action when the page is destroyed.
 */
package com.autonavi.auto.drive.navi.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.SmsSharePresenter;
import unnamed.SmsShareView;
import unnamed.StatisticsLogger2;

/**
 * 短信沿途搜搜藏分享页fragment
 */
public class TravelShareSmsFragment extends MvpFragment {
    @Override
    public void onDestroy() {
        // The action is logged before the base teardown runs.
        StatisticsLogger2.logAction("P00105", "B003");
        super.onDestroy();
    }

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new SmsShareView<>(fragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new SmsSharePresenter<>(fragment);
    }
}
