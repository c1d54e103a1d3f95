/*
 * Runs the navigation-problem feedback form. It fills the view from the results of child input
 * screens, builds a report request from the form, the current location and several services, sends
 * it, and shows the outcome. onViewCreated initialises the view and creates uiHandler on the
 * host's main looper. submitReport sends the request with a ReportCallback, whose two methods post
 * all their UI work through that handler. onDestroy drops any posts still pending, so a reply that
 * lands after destruction never touches the view, which means onViewCreated must run before
 * submitReport and onDestroy.
 */
package com.autonavi.map.feedback.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.aos.model.GFeedbackDescEditDes;
import com.autonavi.gbl.aos.model.GFeedbackDescReDes;
import com.autonavi.gbl.aos.model.GFeedbackDescription;
import com.autonavi.gbl.aos.model.GFeedbackExtraInfo;
import com.autonavi.gbl.aos.model.GFeedbackReportRequestParam;
import com.autonavi.gbl.aos.model.GFeedbackReportResponseParam;
import com.autonavi.service.api.Account;
import com.autonavi.service.api.IModuleUserService;

import java.util.ArrayList;

import unnamed.AccountLogoutHelper;
import unnamed.AppContextHolder;
import unnamed.BasePresenter;
import unnamed.FeedbackNaviView;
import unnamed.LoadingDialogFactory;
import unnamed.OfflineMapChecker;
import unnamed.OfflineModuleService;
import unnamed.ServiceRegistry;
import unnamed.ToastUtil;

/**
 * @Description:报错提交
 */
public final class AutoFeedbackReportNaviPresenter extends BasePresenter<FeedbackNaviView> {
    /**
     * Main-looper handler created in onViewCreated; every view update and toast in ReportCallback
     * goes through it, and onDestroy dereferences it without a null check.
     */
    Handler uiHandler;

    public AutoFeedbackReportNaviPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.view.init();
        // Bound to the host's main looper, so runnables posted from ReportCallback run on the UI
        // thread whichever thread delivers the reply.
        this.uiHandler = new Handler(this.fragment.getHostContext().getMainLooper());
    }

    @Override
    public final void onFragmentResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        super.onFragmentResult(requestCode, resultType, nodeFragmentBundle);
        FeedbackNaviView feedbackNaviView = this.view;
        if (NodeFragment.ResultType.OK == resultType) {
            if (requestCode == 100) {
                feedbackNaviView.setContent(nodeFragmentBundle != null ? nodeFragmentBundle.getString("result_content") : null, nodeFragmentBundle != null ? nodeFragmentBundle.getInt("result_count") : 0);
            } else {
                if (requestCode != 101) {
                    return;
                }
                String content = nodeFragmentBundle != null ? nodeFragmentBundle.getString("result_content") : null;
                // Null or empty content gives length 0, which disables submit; for example a
                // 10-character result disables it and an 11-character result enables it.
                int length = !TextUtils.isEmpty(content) ? content.length() : 0;
                if (feedbackNaviView.submitButton != null) {
                    if (length == 11) {
                        feedbackNaviView.setSubmitEnabled(true);
                    } else {
                        feedbackNaviView.setSubmitEnabled(false);
                    }
                }
                if (feedbackNaviView.contentInput != null) {
                    if (!TextUtils.isEmpty(content)) {
                        feedbackNaviView.contentInput.setText(content);
                    } else {
                        // Null or empty content clears the field rather than keeping earlier text.
                        feedbackNaviView.contentInput.setText("");
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes every pending runnable, including posted report replies, so none of them runs
        // after the presenter is destroyed.
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Without a network connection it only shows a toast and returns, before any loading dialog or
     * request exists. Otherwise it reads time, content and tel from the view, adds location, map
     * version, plate and scale accuracy, nests them into the request and sends it. The result
     * arrives at a ReportCallback, not as a return value.
     */
    public final void submitReport() {
        if (!AutoNetworkUtil.isNetworkConnected(this.fragment.getHostContext())) {
            ToastUtil.show(AppContextHolder.getContext().getString(R.string.network_error_message));
            return;
        }
        FeedbackNaviView feedbackNaviView = this.view;
        if (feedbackNaviView != null) {
            // The dialog is kept on the view; both ReportCallback paths call hideLoading while the
            // view still exists.
            feedbackNaviView.loadingDialog = LoadingDialogFactory.create(feedbackNaviView.resources.getString(R.string.auto_feedback_submitting_report));
        }
        if (this.view != null) {
            FeedbackNaviView currentView = this.view;
            String time = currentView.getTime();
            String content = currentView.getContent();
            String tel = currentView.getTel();
            GeoPoint point = this.fragment.getDelegate().getLocator().getPoint();
            String adCode = String.valueOf(point.getAdCode());
            // Narrowed from double to float, so precision beyond roughly seven significant digits
            // is lost in the sent coordinates.
            float longitude = (float) point.getLongitude();
            float latitude = (float) point.getLatitude();
            Account account = (Account) this.fragment.getServiceByName("account_service");
            if (account.isLogin()) {
                account.getUserInfo();
            }
            // The version is looked up only when an offline map exists for the current adcode;
            // otherwise mapver is sent as null.
            String mapVersion = OfflineMapChecker.hasOfflineMap((ServiceRegistry) this.fragment.getHostContext(), point.getAdCode()) ? ((OfflineModuleService) this.fragment.getServiceByName("module_service_offline")).getMapVersion(false) : null;
            String carNumber = ((IModuleUserService) this.fragment.getServiceByName("module_service_user")).getCarNumber();
            if (!TextUtils.isEmpty(carNumber)) {
                Logger.logDebug("AutoFeedbackNaviP", "[onSubmit] carNumber={?}", carNumber);
            }
            // Scale accuracy is sent as its string form, for example an int 15 becomes "15".
            String scaleAccuracy = String.valueOf(this.fragment.getDelegate().getScaleAccuracy());
            // The description nests three parts: a one-element list whose entry holds the time, an
            // edit part holding tel, and uDes holding the free text.
            GFeedbackDescReDes gFeedbackDescReDes = new GFeedbackDescReDes();
            gFeedbackDescReDes.time = time;
            ArrayList<GFeedbackDescReDes> reDesList = new ArrayList<>();
            reDesList.add(gFeedbackDescReDes);
            GFeedbackDescEditDes gFeedbackDescEditDes = new GFeedbackDescEditDes();
            gFeedbackDescEditDes.tel = tel;
            GFeedbackDescription gFeedbackDescription = new GFeedbackDescription();
            gFeedbackDescription.editDes = gFeedbackDescEditDes;
            gFeedbackDescription.reDes = reDesList;
            gFeedbackDescription.uDes = content;
            GFeedbackReportRequestParam gFeedbackReportRequestParam = new GFeedbackReportRequestParam();
            GFeedbackExtraInfo gFeedbackExtraInfo = new GFeedbackExtraInfo();
            gFeedbackExtraInfo.loc_unsure_time = time;
            gFeedbackExtraInfo.loc_unsure_time = time;
            gFeedbackExtraInfo.cpcode = "Amap_Auto";
            gFeedbackExtraInfo.scaleaccuracy = scaleAccuracy;
            gFeedbackReportRequestParam.extra_info = gFeedbackExtraInfo;
            gFeedbackReportRequestParam.description = gFeedbackDescription;
            // tel is sent twice, as contact here and inside description.editDes.
            gFeedbackReportRequestParam.contact = tel;
            gFeedbackReportRequestParam.type = "18001";
            // The subtype is a localised string resource, so the sent text follows the device
            // language.
            gFeedbackReportRequestParam.subtype = this.fragment.getString(R.string.user_navi_problem);
            gFeedbackReportRequestParam.adcode = adCode;
            gFeedbackReportRequestParam.longitude = longitude;
            gFeedbackReportRequestParam.latitude = latitude;
            gFeedbackReportRequestParam.mapver = mapVersion;
            gFeedbackReportRequestParam.plate = carNumber;
            gFeedbackReportRequestParam.sourcepage = 80;
            gFeedbackReportRequestParam.error_id = 8016;
            // invoked statically through a typed null reference
            ((AccountLogoutHelper.ReportRequestInitializer) null).init();
            AccountLogoutHelper.sendReport(gFeedbackReportRequestParam, new ReportCallback());
        }
    }

    /**
     * Bridges the report reply to the UI: each method posts a runnable to uiHandler, and that
     * runnable is discarded if onDestroy runs first.
     */
    class ReportCallback implements Callback<GFeedbackReportResponseParam> {
        ReportCallback() {
        }

        @Override
        public void callback(final GFeedbackReportResponseParam gFeedbackReportResponseParam) {
            // On the main looper, loading is hidden whenever the view exists. A null response then
            // shows no toast. Code 1 shows success and closes the fragment; any other code, for
            // example 0, shows the failure toast and leaves the form open.
            AutoFeedbackReportNaviPresenter.this.uiHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (AutoFeedbackReportNaviPresenter.this.view != null) {
                        AutoFeedbackReportNaviPresenter.this.view.hideLoading();
                    }
                    if (gFeedbackReportResponseParam != null) {
                        int code = gFeedbackReportResponseParam.code;
                        Logger.logDebug("AutoFeedbackReportBase", "feedback code = {?}", Integer.valueOf(code));
                        if (code == 1) {
                            ToastUtil.show(AppContextHolder.getContext().getString(R.string.auto_feedback_report_success));
                            if (AutoFeedbackReportNaviPresenter.this.fragment != null) {
                                AutoFeedbackReportNaviPresenter.this.fragment.hideKeyboardAndRemove();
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
            AutoFeedbackReportNaviPresenter.this.uiHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (th != null) {
                        String message = th.getMessage();
                        if (!TextUtils.isEmpty(message)) {
                            Logger.logDebug("AutoFeedbackReportBase", "feedback error message = {?}", message);
                        }
                    }
                    if (AutoFeedbackReportNaviPresenter.this.view != null) {
                        AutoFeedbackReportNaviPresenter.this.view.hideLoading();
                        ToastUtil.show(AppContextHolder.getContext().getString(R.string.auto_feedback_report_failure));
                    }
                }
            });
        }
    }
}
