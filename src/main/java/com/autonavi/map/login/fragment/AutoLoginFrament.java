package com.autonavi.map.login.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.map.login.presenter.LoginPresenter;

import unnamed.LoginView;

/**
 * The login page: QR code or SMS login, driven by its LoginPresenter. Opened with "loginFrom" 2
 * (and the "carbindingUser" request) when a car-maker account is to be bound after the login.
 */
public class AutoLoginFrament extends MvpFragment<LoginView, LoginPresenter> {

    @Override
    protected final LoginView createView(AutoNodeFragment host) {
        return new LoginView(host);
    }

    @Override
    protected final LoginPresenter createPresenter(AutoNodeFragment host) {
        return new LoginPresenter(host);
    }
}
