/*
 * Declares the offline download selection page by returning its presenter and view from the two
 * factory methods the MvpFragment base uses to build the page; it holds no state or lifecycle code
 * of its own.
 */
package com.autonavi.auto.offline.downloadchoice;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.OfflineDownloadSelectDelegate;
import unnamed.OfflineDownloadSelectPresenter;

public class OfflineDownloadSelectFragment extends MvpFragment {

    @Override
    public final BaseView createView(AutoNodeFragment pageContext) {
        return new OfflineDownloadSelectDelegate(pageContext);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment pageContext) {
        return new OfflineDownloadSelectPresenter(pageContext);
    }
}
