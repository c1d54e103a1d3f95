/*
 * Screen fragment whose MvpFragment base gets its parts from these two factory methods: the view
 * delegate is a TraceGuideViewDelegate and the presenter is an anonymous subclass of
 * TraceGuidePresenterDelegate, both built on the same AutoNodeFragment.
 */
package com.autonavi.amapauto.track.guide;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.FragmentPresenterDelegate;
import unnamed.FragmentViewDelegate;
import unnamed.TraceGuidePresenterDelegate;
import unnamed.TraceGuideViewDelegate;

public class TraceGuideFragment extends MvpFragment {
    @Override
    protected final FragmentViewDelegate createViewDelegate(AutoNodeFragment autoNodeFragment) {
        return new TraceGuideViewDelegate(autoNodeFragment);
    }

    @Override
    protected final FragmentPresenterDelegate createPresenterDelegate(AutoNodeFragment autoNodeFragment) {
        return new TraceGuidePresenterDelegate(autoNodeFragment) {
        };
    }
}
