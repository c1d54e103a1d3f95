/*
 * Builds an InterconnectionView and an InterconnectionPresenter from the fragment handed in by
 * MvpFragment, and declares itself an InputEventHandler.CloseListener.
 */
package com.autonavi.map.wechat.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.InputEventHandler;
import unnamed.InterconnectionPresenter;
import unnamed.InterconnectionView;

public class InterconnectionFragment extends MvpFragment implements InputEventHandler.CloseListener {
    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new InterconnectionView(fragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        // The presenter gets the fragment as passed in, with no cast.
        return new InterconnectionPresenter(fragment);
    }
}
