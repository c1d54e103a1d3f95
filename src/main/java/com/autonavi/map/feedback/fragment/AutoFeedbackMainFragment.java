/*
 * Builds the feedback main screen as an MVP pair, creating FeedbackMainView and
 * FeedbackMainPresenter for the same host fragment; the MvpFragment base calls these two factory
 * methods.
 */
package com.autonavi.map.feedback.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.FeedbackMainPresenter;
import unnamed.FeedbackMainView;

public class AutoFeedbackMainFragment extends MvpFragment {
    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new FeedbackMainView(fragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new FeedbackMainPresenter(fragment);
    }
}
