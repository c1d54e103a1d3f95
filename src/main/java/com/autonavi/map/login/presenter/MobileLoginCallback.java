/*
 * Handles the answer to a phone login or registration on the UI thread. On code 1 it stores the
 * profile and uid, then checks the uid the session now holds. With a non-empty uid it calls
 * notifyLoginSuccess (outside the binding flow) and finishLogin; with an empty uid it shows a
 * failure toast. Unlike the callbacks nested in LoginPresenter, it holds the presenter strongly.
 */
package com.autonavi.map.login.presenter;

import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.user.account.model.AccountProfile;
import com.autonavi.gbl.user.account.model.MobileLoginResult;

import unnamed.AccountProfileModel;
import unnamed.AppContextHolder;
import unnamed.ErrorMessages;
import unnamed.FavoriteSyncHelper;
import unnamed.LoginView;
import unnamed.MapDataInitializer;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class MobileLoginCallback implements Callback<MobileLoginResult> {
    /**
     * Value 1 selects the login-success text; any other value selects the registration text.
     */
    final int loginType;
    final LoginPresenter presenter;

    public MobileLoginCallback(LoginPresenter presenter, int loginType) {
        this.presenter = presenter;
        this.loginType = loginType;
    }

    @Override
    public void callback(final MobileLoginResult loginResult) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LoginPresenter presenter = MobileLoginCallback.this.presenter;
                MobileLoginResult mobileLoginResult = loginResult;
                int type = MobileLoginCallback.this.loginType;
                if (mobileLoginResult != null) {
                    int errorCode = mobileLoginResult.code;
                    Logger.logDebug("[User].LoginPresenter", "Login callback with code = {?}", Integer.valueOf(errorCode));
                    if (1 == errorCode) {
                        AccountProfile accountProfile = mobileLoginResult.profile;
                        if (accountProfile != null) {
                            UserSession.instance.get().setProfile(new AccountProfileModel(accountProfile));
                            FavoriteSyncHelper.setUid(accountProfile.uid);
                            Logger.logDebug("[User].AccountUtil ", "Cookie_Sessionid userPhoneLogin setUid() = {?},sessionid = {?}", accountProfile.uid, "Cookies");
                        }
                        String userText = type == 1 ? AppContextHolder.getContext().getString(R.string.login_success) : AppContextHolder.getContext().getString(R.string.user_register_suc_hint);
                        if (presenter.view != null) {
                            presenter.view.dismissProgressDialog();
                        }
                        // The toast appears only in the binding flow, because otherwise
                        // notifyLoginSuccess leads to message 4, which shows its own toast.
                        if (presenter.loginFrom == 2 && !TextUtils.isEmpty(userText)) {
                            ToastUtil.show(userText);
                        }
                        UserSession.instance.get();
                        // The uid is read back from the session rather than from the profile, so a
                        // success result without a profile passes or fails on whatever uid the
                        // session holds.
                        String uid = UserSession.instance.get().getUid();
                        FavoriteSyncHelper.setUid(uid);
                        if (TextUtils.isEmpty(uid)) {
                            ToastUtil.showLong(AppContextHolder.getContext().getString(R.string.user_login_fail));
                        } else {
                            if (presenter.loginFrom != 2) {
                                presenter.notifyLoginSuccess();
                            }
                            presenter.finishLogin();
                        }
                        // Map data is initialised with the current page type even when the uid
                        // check failed.
                        if (presenter.view != null) {
                            int key = ((LoginView) presenter.view).loginModel.type;
                            if (presenter.fragment != null) {
                                MapDataInitializer.initialize((ServiceRegistry) presenter.fragment.getHostContext(), key);
                            }
                        }
                    } else {
                        if (presenter.view != null) {
                            presenter.view.dismissProgressDialog();
                        }
                        // Any code other than 1 is shown as its mapped message, and the page stays
                        // open.
                        ToastUtil.show(ErrorMessages.getMessage(errorCode));
                    }
                } else {
                    Logger.logDebug("[User].LoginPresenter", "Login callback with null result");
                    if (presenter.view != null) {
                        presenter.view.dismissProgressDialog();
                    }
                }
            }
        });
    }

    /**
     * A null message makes Integer.parseInt throw NumberFormatException, so it falls through to
     * the generic login-failure toast, as a non-numeric message does.
     */
    @Override
    public void error(final Throwable ex, boolean bLocalyInvoke) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginPresenter presenter = MobileLoginCallback.this.presenter;
                Throwable throwable = ex;
                if (presenter.view != null) {
                    presenter.view.dismissProgressDialog();
                }
                try {
                    ToastUtil.show(ErrorMessages.getMessage(Integer.parseInt(throwable.getMessage())));
                } catch (NumberFormatException e) {
                    ToastUtil.show(AppContextHolder.getContext().getString(R.string.user_login_fail));
                }
                Logger.logDebug("[User].LoginPresenter", "Login Failure!" + throwable.getMessage());
            }
        });
    }
}
