/*
 * Plugs the send-to-car screen into the MVP fragment base by returning its presenter and view,
 * both built from the same AutoNodeFragment, and holds no state of its own.
 */
package com.autonavi.map.message.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AutoSendCarToMapPresenter;
import unnamed.AutoSendCarToMapView;
import unnamed.BasePresenter2;
import unnamed.BaseView;

public class AutoSendCarToMapFragment extends MvpFragment {
    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment autoNodeFragment) {
        return new AutoSendCarToMapPresenter(autoNodeFragment);
    }

    @Override
    public final BaseView createView(AutoNodeFragment autoNodeFragment) {
        return new AutoSendCarToMapView(autoNodeFragment);
    }
}
