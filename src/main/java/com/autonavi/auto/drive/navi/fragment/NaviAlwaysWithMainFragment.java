/*
 * Supplies the MVP pair for this page: the base passes the same AutoNodeFragment to both factories
 * and gets back an AlwaysWithMainView and an AlwaysWithMainPresenter.
 */
package com.autonavi.auto.drive.navi.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AlwaysWithMainPresenter;
import unnamed.AlwaysWithMainView;
import unnamed.BasePresenter2;
import unnamed.BaseView;

/**
 * 轨迹管理列表fragment
 */
public class NaviAlwaysWithMainFragment extends MvpFragment {
    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new AlwaysWithMainView<>(fragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new AlwaysWithMainPresenter<>(fragment);
    }
}
