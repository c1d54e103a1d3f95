/*
 * Plugs the account-binding screen into the MVP fragment base by returning a UserBindingView and a
 * UserBindingPresenter, each built on the same host node fragment that the base passes to both
 * factory calls.
 */
package com.autonavi.map.unionaccount.bind;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.UserBindingPresenter;
import unnamed.UserBindingView;

/**
 * [绑定账号]入口
 */
public class UserBindingFrament extends MvpFragment {
    @Override
    public final BaseView createView(AutoNodeFragment host) {
        return new UserBindingView(host);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment host) {
        return new UserBindingPresenter(host);
    }
}
