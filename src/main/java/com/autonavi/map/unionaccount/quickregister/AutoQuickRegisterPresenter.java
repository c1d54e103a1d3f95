/*
 * Drives the quick-register screen: onViewCreated reads the prefilled account from the node
 * arguments, binds the view's widgets and shows the phone number. The register reply is handled by
 * QuickRegisterResponseCallback, which holds this presenter and, on server success, builds the
 * inner AccountProfileResultCallback through it. That inner callback finishes registration when
 * the profile fetch returns: a saved profile closes the screen with a success toast, while any
 * failure clears the login state and shows an error message.
 */
package com.autonavi.map.unionaccount.quickregister;

import android.os.Bundle;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.sdk.http.app.ServerException;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.user.account.model.AccountProfileResult;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnMajorView;
import com.autonavi.view.custom.CustomBtnTopweakView;

import unnamed.AccountUtil;
import unnamed.AutoQuickRegisterContract;
import unnamed.AutoQuickRegisterView;
import unnamed.BasePresenter;
import unnamed.BindingRequest;
import unnamed.ErrorMessageMapper;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;

public final class AutoQuickRegisterPresenter extends BasePresenter<AutoQuickRegisterView> implements AutoQuickRegisterContract {

    public AutoQuickRegisterPresenter(AutoNodeFragment host) {
        super(host);
    }

    /**
     * Set from the node arguments in onViewCreated; null when none were given, and only its msisdn
     * is read here.
     */
    public BindingRequest userInfo;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments leave userInfo null, so the phone line shows an empty number in the
        // formatted tips string.
        NodeFragmentBundle nfb = fragment.nodeArguments;
        if (nfb != null) {
            userInfo = (BindingRequest) nfb.getObject("carltd_userinfo");
        }

        String msisdn = "";
        if (null != userInfo) {
            msisdn = userInfo.msisdn;
        }

        AutoQuickRegisterView registerView = AutoQuickRegisterPresenter.this.view;
        // Assigns the view's widget fields from its root view, then makes the view the click
        // listener for the three agreement texts and both buttons.
        registerView.phoneText = (SkinTextView) registerView.rootView.findViewById(R.id.stv_text_phone);
        registerView.userWeakButton = (CustomBtnTopweakView) registerView.rootView.findViewById(R.id.cbt_user);
        registerView.agreementText1 = (SkinTextView) registerView.rootView.findViewById(R.id.stv_text_agreement1);
        registerView.agreementText2 = (SkinTextView) registerView.rootView.findViewById(R.id.stv_text_agreement2);
        registerView.agreementText3 = (SkinTextView) registerView.rootView.findViewById(R.id.stv_text_agreement3);
        registerView.confirmRegisterButton = (CustomBtnMajorView) registerView.rootView.findViewById(R.id.cbm_confirmationregistration);
        registerView.agreementText1.setOnClickListener(registerView);
        registerView.agreementText2.setOnClickListener(registerView);
        registerView.agreementText3.setOnClickListener(registerView);
        registerView.userWeakButton.setOnClickListener(registerView);
        registerView.confirmRegisterButton.setOnClickListener(registerView);
        registerView.phoneText.setText(registerView.context.getString(R.string.user_quick_login_tips, msisdn));
    }


    /**
     * Package-private and non-static, so QuickRegisterResponseCallback creates it with
     * presenter.new; it hides progress first on each path.
     */
    class AccountProfileResultCallback implements Callback<AccountProfileResult> {
        @Override
        public void callback(AccountProfileResult param) {
            AutoQuickRegisterPresenter.this.view.hideProgress();

            if (param != null) {
                final int code = param.code;
                // Code 1 saves the profile into the host's service registry, then shows the
                // success toast and removes the fragment on the UI thread.
                if (code == 1) {
                    Logger.logDebug("AutoQuickRegisterPresenter[GetUserInfoRequest]", "Request succeed.");

                    AccountUtil.saveProfile(param, (ServiceRegistry) fragment.getHostContext());
                    ThreadUtils.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(R.string.carltd_quickregister_register_ok);
                            fragment.hideKeyboardAndRemove();
                        }
                    });
                } else {
                    // Any other code clears login state and shows the server message mapped from
                    // that code.
                    AccountUtil.clearLoginState((ServiceRegistry) fragment.getHostContext());
                    ToastUtil.showToast(ErrorMessageMapper.getMessage(code));
                    Logger.logError("AutoQuickRegisterPresenter[GetUserInfoRequest]", "Request failed with server code={?} "
                            , new ServerException(code, param.message));
                }
            } else {
                AccountUtil.clearLoginState((ServiceRegistry) fragment.getHostContext());
                Logger.logError("AutoQuickRegisterPresenter[GetUserInfoRequest]", "Request failed with unexpected error", null);
                // A null result falls through to error, so the user still sees the generic message
                // for code 0; hideProgress and clearLoginState therefore run twice on this path.
                error(new NullPointerException("null response result."), true);
            }
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            // Shared by transport failures and the null-result path above; shows the message
            // mapped from code 0 rather than from a server code.
            AutoQuickRegisterPresenter.this.view.hideProgress();
            AccountUtil.clearLoginState((ServiceRegistry) fragment.getHostContext());
            ToastUtil.showToast(ErrorMessageMapper.getMessage(0));
            Logger.logError("AutoQuickRegisterPresenter[GetUserInfoRequest]", "Request failed with error", ex);
        }
    }
}
