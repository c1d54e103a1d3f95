/*
 * Supplies the MVP fragment base with its two presenters, each built around the node fragment
 * passed in: a default login presenter and a default login view presenter.
 */
package com.autonavi.map.login.fragment;

import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.DefaultLoginPresenter;
import unnamed.DefaultLoginViewPresenter;
import unnamed.LoginPresenter;
import unnamed.LoginViewPresenter;

public class AutoLoginMvpFrament extends MvpFragment {
    /**
     * Both factories are final, so subclasses cannot swap in other presenters.
     */
    @Override
    protected final LoginPresenter createPresenter(NodeFragment fragment) {
        return new DefaultLoginPresenter(fragment);
    }

    @Override
    protected final LoginViewPresenter createViewPresenter(NodeFragment fragment) {
        return new DefaultLoginViewPresenter(fragment);
    }
}
