/*
 * Track main screen on the MVP base fragment. Unlike its sibling screens, it builds
 * TrackMainPresenter and TrackMainView from this fragment itself and ignores the container
 * fragment argument.
 */
package com.autonavi.amapauto.track.main;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.TrackMainPresenter;
import unnamed.TrackMainView;

public class TrackMainFragment extends MvpFragment {
    public TrackMainFragment() {
        super();
    }

    @Override
    public final BasePresenter createPresenter(AutoNodeFragment fragment) {
        return new TrackMainPresenter(this);
    }

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new TrackMainView(this);
    }
}
