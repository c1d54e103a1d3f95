/*
 * Trace settings screen on the MVP base fragment, supplying a TraceSettingPresenter and a view,
 * both built from the container fragment passed in.
 */
package com.autonavi.amapauto.track.setting;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.TraceSettingPresenter;
import unnamed.TraceSettingView;

public class TraceSettingFragment extends MvpFragment {
    public TraceSettingFragment() {
        super();
    }

    @Override
    public final BasePresenter createPresenter(AutoNodeFragment fragment) {
        return new TraceSettingPresenter(fragment);
    }

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        // The view is an empty anonymous subclass of TraceSettingView, so it behaves exactly like
        // the base view.
        return new TraceSettingView(fragment) {
        };
    }
}
