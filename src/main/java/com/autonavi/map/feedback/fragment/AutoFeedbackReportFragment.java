/*
 * Chooses the view and presenter for a feedback report from the "feedback_type" bundle value: 1
 * gives the navigation pair and 2 gives the other pair. Both factory methods read the type the
 * same way, so they always pick matching halves.
 */
package com.autonavi.map.feedback.fragment;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.map.feedback.presenter.AutoFeedbackReportNaviPresenter;
import com.autonavi.map.feedback.presenter.AutoFeedbackReportOtherPresenter;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.FeedbackNaviView;
import unnamed.FeedbackOtherView;

public class AutoFeedbackReportFragment extends MvpFragment {
    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        NodeFragmentBundle bundle = fragment.pendingBundle;
        int feedbackType;
        // A missing bundle or missing key yields 0, which is not a valid type, so it reaches the
        // exception just as any other unknown value does.
        if (bundle != null && bundle.containsKey("feedback_type")) {
            feedbackType = bundle.getInt("feedback_type");
        } else {
            feedbackType = 0;
        }
        if (feedbackType == 1) {
            return new FeedbackNaviView(fragment);
        }
        if (feedbackType == 2) {
            return new FeedbackOtherView(fragment);
        }
        // Throws instead of falling back to a default, so an unsupported type fails at creation
        // rather than showing a mismatched screen.
        throw new IllegalArgumentException("Type: " + feedbackType + ", is not a valid feedback type.");
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        NodeFragmentBundle bundle = fragment.pendingBundle;
        int feedbackType;
        if (bundle != null && bundle.containsKey("feedback_type")) {
            feedbackType = bundle.getInt("feedback_type");
        } else {
            feedbackType = 0;
        }
        if (feedbackType == 1) {
            return new AutoFeedbackReportNaviPresenter(fragment);
        }
        if (feedbackType == 2) {
            return new AutoFeedbackReportOtherPresenter(fragment);
        }
        throw new IllegalArgumentException("Type: " + feedbackType + ", is not a valid feedback type.");
    }
}
