/*
 * Runs the other-feedback form. It fills the view from the results of child input screens and,
 * through the public ReportCallback, shows the outcome of a feedback report. onViewCreated
 * initialises the view and creates uiHandler on the host's main looper. ReportCallback posts all
 * its UI work through that handler, and onDestroy removes any posts still pending, so
 * onViewCreated must run before onDestroy or any ReportCallback method.
 */
package com.autonavi.map.feedback.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.aos.model.GFeedbackReportResponseParam;

import unnamed.AppContextHolder;
import unnamed.BasePresenter;
import unnamed.FeedbackOtherView;
import unnamed.ToastUtil;

/**
 * @Description: 其他反馈
 */
public final class AutoFeedbackReportOtherPresenter extends BasePresenter<FeedbackOtherView> {
    /**
     * Created in onViewCreated; ReportCallback routes every view update and toast through it.
     */
    Handler uiHandler;

    public AutoFeedbackReportOtherPresenter(AutoNodeFragment autoNodeFragment) {
        super(autoNodeFragment);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.view.init();
        this.uiHandler = new Handler(this.fragment.getHostContext().getMainLooper());
    }

    @Override
    public final void onFragmentResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        super.onFragmentResult(requestCode, resultType, nodeFragmentBundle);
        FeedbackOtherView feedbackOtherView = this.view;
        if (NodeFragment.ResultType.OK == resultType) {
            // A null bundle gives empty content here, so request 100 then sets "" with a count of
            // 0, and request 101 clears contentInput and disables submit.
            String content = nodeFragmentBundle != null ? nodeFragmentBundle.getString("result_content") : "";
            if (requestCode == 100) {
                feedbackOtherView.setContent(content, nodeFragmentBundle != null ? nodeFragmentBundle.getInt("result_count") : 0);
            } else {
                if (requestCode != 101) {
                    return;
                }
                // Submit is enabled only for exactly 11 characters; for instance a 12-character or
                // empty result disables it.
                int length = !TextUtils.isEmpty(content) ? content.length() : 0;
                if (feedbackOtherView.submitButton != null) {
                    if (length == 11) {
                        feedbackOtherView.setSubmitEnabled(true);
                    } else {
                        feedbackOtherView.setSubmitEnabled(false);
                    }
                }
                if (feedbackOtherView.contentInput != null) {
                    if (!TextUtils.isEmpty(content)) {
                        feedbackOtherView.contentInput.setText(content);
                    } else {
                        feedbackOtherView.contentInput.setText("");
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops every pending runnable, including posted report replies, so none runs after
        // destruction.
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Public so code outside this presenter can create it as a report callback; it still needs an
     * enclosing presenter whose uiHandler has been created.
     */
    public class ReportCallback implements Callback<GFeedbackReportResponseParam> {
        public ReportCallback() {
        }

        @Override
        public void callback(final GFeedbackReportResponseParam gFeedbackReportResponseParam) {
            // On the main looper: hides loading if the view exists; then code 1 shows success and
            // removes the fragment, any other code shows failure, and a null response shows
            // nothing.
            AutoFeedbackReportOtherPresenter.this.uiHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (AutoFeedbackReportOtherPresenter.this.view != null) {
                        AutoFeedbackReportOtherPresenter.this.view.hideLoading();
                    }
                    if (gFeedbackReportResponseParam != null) {
                        int code = gFeedbackReportResponseParam.code;
                        Logger.logDebug("AutoFeedbackReportBase", "feedback code = {?}", Integer.valueOf(code));
                        if (code == 1) {
                            ToastUtil.show(AppContextHolder.getContext().getString(R.string.auto_feedback_report_success));
                            if (AutoFeedbackReportOtherPresenter.this.fragment != null) {
                                AutoFeedbackReportOtherPresenter.this.fragment.hideKeyboardAndRemove();
                                return;
                            }
                            return;
                        }
                        ToastUtil.show(AppContextHolder.getContext().getString(R.string.auto_feedback_report_failure));
                    }
                }
            });
        }

        @Override
        public void error(final Throwable th, boolean z) {
            // Logs the exception message when present; the failure toast appears only while the
            // view exists, and the boolean argument is ignored.
            AutoFeedbackReportOtherPresenter.this.uiHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (th != null) {
                        String message = th.getMessage();
                        if (!TextUtils.isEmpty(message)) {
                            Logger.logDebug("AutoFeedbackReportBase", "feedback error message = {?}", message);
                        }
                    }
                    if (AutoFeedbackReportOtherPresenter.this.view != null) {
                        AutoFeedbackReportOtherPresenter.this.view.hideLoading();
                        ToastUtil.show(AppContextHolder.getContext().getString(R.string.auto_feedback_report_failure));
                    }
                }
            });
        }
    }
}
