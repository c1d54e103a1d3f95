/*
 * Screen fragment whose MvpFragment base gets its parts from these two factory methods: the view
 * delegate is an AllTrackViewDelegate and the presenter is an anonymous subclass of
 * AllTrackPresenterDelegate, both built on the same AutoNodeFragment.
 */
package com.autonavi.amapauto.track.alltrack;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AllTrackPresenterDelegate;
import unnamed.AllTrackViewDelegate;
import unnamed.FragmentPresenterDelegate;
import unnamed.FragmentViewDelegate;

public class AllTrackFragment extends MvpFragment {
    @Override
    protected final FragmentViewDelegate createViewDelegate(AutoNodeFragment autoNodeFragment) {
        return new AllTrackViewDelegate(autoNodeFragment);
    }

    @Override
    protected final FragmentPresenterDelegate createPresenterDelegate(AutoNodeFragment autoNodeFragment) {
        return new AllTrackPresenterDelegate(autoNodeFragment) {
        };
    }
}
