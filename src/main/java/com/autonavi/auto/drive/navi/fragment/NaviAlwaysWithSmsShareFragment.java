/*
 * Supplies the MVP pair for the SMS share page: the base passes the same AutoNodeFragment to both
 * factories and gets back an AlwaysWithSmsShareView and an AlwaysWithSmsSharePresenter.
 */
package com.autonavi.auto.drive.navi.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AlwaysWithSmsSharePresenter;
import unnamed.AlwaysWithSmsShareView;
import unnamed.BasePresenter2;
import unnamed.BaseView;

/**
 * 短信分享页fragment
 */
public class NaviAlwaysWithSmsShareFragment extends MvpFragment {

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new AlwaysWithSmsShareView<>(fragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new AlwaysWithSmsSharePresenter<>(fragment);
    }
}
