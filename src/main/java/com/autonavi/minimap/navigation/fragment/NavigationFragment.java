/*
 * A concrete MvpFragment whose presenter and view factory methods are final and return null, so
 * subclasses cannot replace them.
 */
package com.autonavi.minimap.navigation.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;

public class NavigationFragment extends MvpFragment {

    @Override
    protected final BasePresenter2 createPresenter(AutoNodeFragment nodeFragment) {
        return null;
    }

    @Override
    protected final BaseView createView(AutoNodeFragment nodeFragment) {
        return null;
    }
}
