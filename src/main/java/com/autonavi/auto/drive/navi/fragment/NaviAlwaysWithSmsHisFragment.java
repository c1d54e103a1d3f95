/*
 * Supplies the MVP pair for the SMS history page: the base passes the same AutoNodeFragment to
 * both factories and gets back an AlwaysWithSmsHisView and an AlwaysWithSmsHisPresenter.
 */
package com.autonavi.auto.drive.navi.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AlwaysWithSmsHisPresenter;
import unnamed.AlwaysWithSmsHisView;
import unnamed.BasePresenter2;
import unnamed.BaseView;

/**
 * 短信页fragment
 */
public class NaviAlwaysWithSmsHisFragment extends MvpFragment {

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new AlwaysWithSmsHisView(fragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new AlwaysWithSmsHisPresenter(fragment);
    }
}
