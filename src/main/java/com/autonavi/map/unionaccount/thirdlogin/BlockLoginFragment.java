/*
 * Pairs a BlockLoginView with a BlockLoginPresenter and sends the back key to the presenter's
 * login delegate.
 */
package com.autonavi.map.unionaccount.thirdlogin;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.BlockLoginPresenter;
import unnamed.BlockLoginView;

public class BlockLoginFragment extends MvpFragment {

    @Override
    public final BaseView createView(AutoNodeFragment fragmemt) {
        return new BlockLoginView(fragmemt);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment view) {
        // The cast throws ClassCastException unless the fragment passed in is a
        // BlockLoginFragment.
        return new BlockLoginPresenter((BlockLoginFragment) view);
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // This cast relies on this.presenter being the BlockLoginPresenter that createPresenter
        // returns.
        BlockLoginPresenter loginPresenter = (BlockLoginPresenter) this.presenter;
        if (loginPresenter.loginDelegate != null) {
            loginPresenter.loginDelegate.onBackPressed();
        }
        // TYPE_IGNORE is returned whether or not a delegate exists, so any back handling happens
        // only inside the delegate.
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }
}
