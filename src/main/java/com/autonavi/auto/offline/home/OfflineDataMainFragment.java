/*
 * Declares the offline data home page; its two factory methods give the MvpFragment base the
 * presenter and view that build the page, and it adds no state or lifecycle handling.
 */
package com.autonavi.auto.offline.home;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.OfflineDataMainDelegate;
import unnamed.OfflineDataMainPresenter;

public class OfflineDataMainFragment extends MvpFragment {
    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment pageContext) {
        return new OfflineDataMainPresenter(pageContext);
    }

    @Override
    public final BaseView createView(AutoNodeFragment pageContext) {
        return new OfflineDataMainDelegate(pageContext);
    }
}
