/*
 * Track detail screen on the MVP base fragment: it supplies a TrackDetailPresenter and a
 * TrackDetailView, each built from the container fragment passed in rather than from this
 * fragment.
 */
package com.autonavi.amapauto.track.detail;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.TrackDetailPresenter;
import unnamed.TrackDetailView;

public class TrackDetailMapFragment extends MvpFragment {
    public TrackDetailMapFragment() {
        super();
    }

    @Override
    public final BasePresenter createPresenter(AutoNodeFragment fragment) {
        return new TrackDetailPresenter(fragment);
    }

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new TrackDetailView(fragment);
    }
}
