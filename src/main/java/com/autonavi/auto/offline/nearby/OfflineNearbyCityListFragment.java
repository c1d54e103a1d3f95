/*
 * Declares the nearby-city offline list page by supplying its presenter and view through the
 * MvpFragment factory methods; the class adds nothing beyond that pairing.
 */
package com.autonavi.auto.offline.nearby;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.OfflineNearbyCityListDelegate;
import unnamed.OfflineNearbyCityListPresenter;

public class OfflineNearbyCityListFragment extends MvpFragment {
    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment pageContext) {
        return new OfflineNearbyCityListPresenter(pageContext);
    }

    @Override
    public final BaseView createView(AutoNodeFragment pageContext) {
        return new OfflineNearbyCityListDelegate(pageContext);
    }
}
