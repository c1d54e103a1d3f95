/*
 * Screen fragment whose MvpFragment base gets its parts from these two factory methods: the view
 * delegate is a MyTrackViewDelegate and the presenter is an anonymous subclass of
 * MyTrackPresenterDelegate, both built on the same AutoNodeFragment.
 */
package com.autonavi.amapauto.track.mytrack;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.FragmentPresenterDelegate;
import unnamed.FragmentViewDelegate;
import unnamed.MyTrackPresenterDelegate;
import unnamed.MyTrackViewDelegate;

public class MyTrackFragment extends MvpFragment {
    @Override
    protected final FragmentViewDelegate createViewDelegate(AutoNodeFragment autoNodeFragment) {
        return new MyTrackViewDelegate(autoNodeFragment);
    }

    @Override
    protected final FragmentPresenterDelegate createPresenterDelegate(AutoNodeFragment autoNodeFragment) {
        return new MyTrackPresenterDelegate(autoNodeFragment) {
        };
    }
}
