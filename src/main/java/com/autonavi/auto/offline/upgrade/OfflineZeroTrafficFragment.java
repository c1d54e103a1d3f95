/*
 * Supplies the presenter and view for an MvpFragment screen: createPresenter returns a
 * ZeroTrafficPresenterImpl and createView a ZeroTrafficDelegateImpl, each built with the
 * AutoNodeFragment the caller passes in, so both work on the same host fragment.
 */
package com.autonavi.auto.offline.upgrade;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.ZeroTrafficDelegateImpl;
import unnamed.ZeroTrafficPresenterImpl;

public class OfflineZeroTrafficFragment extends MvpFragment {
    @Override // com.autonavi.framework.mvp.MvpFragment
    public final BasePresenter2 createPresenter(AutoNodeFragment autoNodeFragment) {
        return new ZeroTrafficPresenterImpl(autoNodeFragment);
    }

    @Override // com.autonavi.framework.mvp.MvpFragment
    public final BaseView createView(AutoNodeFragment autoNodeFragment) {
        return new ZeroTrafficDelegateImpl(autoNodeFragment);
    }
}
