/*
 * Runs the quick-login screen: onViewCreated pulls a prefilled account from the node arguments and
 * fills the view's widgets, and two inner callbacks handle the asynchronous replies.
 * QuickLoginResponseCallback takes the login reply; on a server-confirmed success it keeps the
 * progress indicator up and chains to a profile fetch whose reply goes to
 * AccountProfileResultCallback. That second callback saves the profile into the host's service
 * registry and closes the screen, or clears the login state on failure. Every ending path of
 * either callback hides the progress indicator, so the wait always ends.
 */
package com.autonavi.map.unionaccount.quicklogin;

import android.os.Bundle;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.sdk.http.app.ServerException;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.aos.model.GCarLtdQuickLoginResponseParam;
import com.autonavi.gbl.user.account.model.AccountProfileResult;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnMajorView;
import com.autonavi.view.custom.CustomBtnTopweakView;

import java.util.HashMap;

import unnamed.AccountLogoutHelper;
import unnamed.AccountUtil;
import unnamed.AutoQuickLoginContract;
import unnamed.AutoQuickLoginView;
import unnamed.BasePresenter;
import unnamed.BindingRequest;
import unnamed.ErrorMessageMapper;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;

public final class AutoQuickLoginPresenter extends BasePresenter<AutoQuickLoginView>  implements AutoQuickLoginContract{
    
    public AutoQuickLoginPresenter(AutoNodeFragment host) {
        super(host);
    }

    /**
     * Account shown on the screen, read from the node arguments in onViewCreated; stays null when
     * the arguments or that key are absent.
     */
    public BindingRequest userInfo;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing arguments leave userInfo null rather than failing; the cast relies on the value
        // stored under this key being a BindingRequest.
        NodeFragmentBundle nfb = fragment.nodeArguments;
        if (nfb != null) {
            userInfo = (BindingRequest) nfb.getObject("carltd_userinfo");
        }

        // Empty-string defaults keep the text setters and image load working without an account,
        // e.g. with no userInfo the tips line is formatted with an empty number.
        String msisdn = "";
        String name = "";
        String headUrl = "";
        if (null != userInfo) {
            msisdn = userInfo.msisdn;
            name = userInfo.name;
            headUrl = userInfo.headUrl;
        }
        AutoQuickLoginView loginView = AutoQuickLoginPresenter.this.view;
        // The view's widget fields are assigned here from its root view, so view code that reads
        // them depends on this method having run.
        loginView.poorNetworkText = (SkinTextView) loginView.rootView.findViewById(R.id.stv_text_poornetwork);
        loginView.headImage = (SkinImageView) loginView.rootView.findViewById(R.id.siv_head);
        loginView.nameText = (SkinTextView) loginView.rootView.findViewById(R.id.stv_text_name);
        loginView.agreementText = (SkinTextView) loginView.rootView.findViewById(R.id.stv_text_agreement);
        loginView.userMajorButton = (CustomBtnMajorView) loginView.rootView.findViewById(R.id.cbm_user);
        loginView.userWeakButton = (CustomBtnTopweakView) loginView.rootView.findViewById(R.id.cbt_user);
        // The msisdn is passed as the format argument of the tips string resource.
        loginView.poorNetworkText.setText(loginView.context.getString(R.string.user_quick_login_tips, msisdn));
        ImageLoader.load(loginView.headImage, headUrl, new ImageOptions(), R.drawable.quicklogin_head);
        loginView.nameText.setText(name);
        // The view itself is the click listener for the agreement text and both buttons, so click
        // handling lives in the view rather than the presenter.
        loginView.agreementText.setOnClickListener(loginView);
        loginView.userWeakButton.setOnClickListener(loginView);
        loginView.userMajorButton.setOnClickListener(loginView);
    }


    /**
     * Second step of the login flow: it handles the profile fetch started after a successful quick
     * login and ends the wait that QuickLoginResponseCallback's success branch left running.
     */
    class AccountProfileResultCallback implements Callback<AccountProfileResult> {

        @Override
        public void callback(AccountProfileResult param) {
            // Hidden before any branch so the progress indicator goes away whatever the result.
            AutoQuickLoginPresenter.this.view.hideProgress();
            if (param != null) {
                final int code = param.code;
                // Code 1 is success; any other value is a server failure whose user message comes
                // from ErrorMessageMapper.
                if (code == 1) {
                    Logger.logDebug("AutoQuickLoginPresenter[GetUserInfoRequest]", "Request succeed.");

                    // The profile is stored before the UI step, so it is already in the registry
                    // when the screen is removed.
                    AccountUtil.saveProfile(param, (ServiceRegistry) fragment.getHostContext());
                    // Toast and fragment removal are posted through ThreadUtils.runOnUi so they
                    // run on the UI thread.
                    ThreadUtils.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(R.string.carltd_quicklogin_login_ok);
                            fragment.hideKeyboardAndRemove();
                        }
                    });
                } else {
                    // A rejected profile fetch clears the login state set up by the login step,
                    // then shows the message mapped from the code.
                    AccountUtil.clearLoginState((ServiceRegistry) fragment.getHostContext());
                    ToastUtil.showToast(ErrorMessageMapper.getMessage(code));
                    Logger.logError("AutoQuickLoginPresenter[GetUserInfoRequest]", "Request failed with server code={?} "
                            , new ServerException(code, param.message));
                }
            } else {
                // A null result clears login state and is only logged; unlike a non-1 code, no
                // toast is shown.
                AccountUtil.clearLoginState((ServiceRegistry) fragment.getHostContext());
                Logger.logError("AutoQuickLoginPresenter[GetUserInfoRequest]", "Request failed with unexpected error", null);
            }
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            // A transport error ends the wait and clears the login state, with no toast.
            AutoQuickLoginPresenter.this.view.hideProgress();

            AccountUtil.clearLoginState((ServiceRegistry) fragment.getHostContext());
            Logger.logError("AutoQuickLoginPresenter[GetUserInfoRequest]", "Request failed with error", ex);
        }
    }

    /**
     * Handles the quick-login reply; mNetErrorCode picks the branch: 11 means the server answered
     * and param.code decides, 1 means no network, anything else is a local network failure.
     */
    public class QuickLoginResponseCallback implements Callback<GCarLtdQuickLoginResponseParam> {

        @Override
        public void callback(GCarLtdQuickLoginResponseParam param) {
            if (param != null) {
                param.logInfo();
                final int code = param.code;

                if (param.mNetErrorCode == 11) {//服务端响应
                    // Success records a type 1 action and deliberately leaves progress showing,
                    // because the chained profile request keeps the wait going until
                    // AccountProfileResultCallback hides it.
                    if (param.code == 1) {
                        HashMap<String, String> arg = new HashMap<>();
                        arg.put("type", "1");
                        StatisticsLogger2.logAction("P00121", "B009", arg);
                        Logger.logDebug("AutoQuickLoginPresenter[QuickLoginRequest]", "Request succeed with cookie={?}", (Object) null);
                        // Login alone does not finish the flow; the profile is fetched next and
                        // saved by the inner callback.
                        AccountLogoutHelper.FeedbackReportRequest.getInstance().getProfile(new AccountProfileResultCallback());
                    } else {
                        // Server rejection records a type 2 action, ends the wait, clears login
                        // state and shows the message mapped from param.code.
                        HashMap<String, String> arg = new HashMap<>();
                        arg.put("type", "2");
                        StatisticsLogger2.logAction("P00121", "B009", arg);

                        AutoQuickLoginPresenter.this.view.hideProgress();
                        AccountUtil.clearLoginState((ServiceRegistry) fragment.getHostContext());
                        ToastUtil.showToast(ErrorMessageMapper.getMessage(param.code));
                        Logger.logError("AutoQuickLoginPresenter[GetUserInfoRequest]", "Request failed with server code={?} "
                                , new ServerException(param.code, param.message), code);
                    }
                } else if (param.mNetErrorCode == 1) {
                    // 没有网络
                    AutoQuickLoginPresenter.this.view.hideProgress();
                } else {// 网络失败或者其他情况
                    // Other local codes get a retry toast and an error log carrying the code,
                    // whereas the no-network case above only hides progress with no toast.
                    AutoQuickLoginPresenter.this.view.hideProgress();
                    ToastUtil.showToast(R.string.user_netweak_retry);
                    String errorMsg = "Request failed with local net error code= " + param.mNetErrorCode;
                    Logger.logError("AutoQuickLoginPresenter[GetUserInfoRequest]", errorMsg, new Exception(errorMsg), param.mNetErrorCode);
                }
            } else {
                // None result
                AccountUtil.clearLoginState((ServiceRegistry) fragment.getHostContext());
                // A null reply shows the same retry toast as a network failure but also clears
                // login state, which the local-failure branch does not.
                AutoQuickLoginPresenter.this.view.hideProgress();
                Logger.logError("AutoQuickLoginPresenter",
                        "GCarLtdQuickLoginRequest failed with null result.", new NullPointerException("Null Result"));
                ToastUtil.showToast(R.string.user_netweak_retry);
            }
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            // A thrown error counts as a failed attempt (type 2) and ends the wait, but leaves the
            // login state untouched and shows no toast.
            HashMap<String, String> arg = new HashMap<>();
            arg.put("type", "2");
            StatisticsLogger2.logAction("P00121", "B009", arg);

            AutoQuickLoginPresenter.this.view.hideProgress();
            Logger.logError("AutoQuickLoginPresenter",
                    "GCarLtdQuickLoginRequest failed with error.", ex);
        }
    }
}
