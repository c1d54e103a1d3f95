/*
 * Gives the MVP fragment base the quick-register screen's view and its AutoQuickRegisterPresenter,
 * both constructed on the host node fragment handed to the factory methods.
 */
package com.autonavi.map.unionaccount.quickregister;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AutoQuickRegisterView;
import unnamed.BasePresenter2;
import unnamed.BaseView;

public class AutoQuickRegisterFragment extends MvpFragment {
    @Override
    public final BaseView createView(AutoNodeFragment host) {
        return new AutoQuickRegisterView(host);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment host) {
        return new AutoQuickRegisterPresenter(host);
    }
}
