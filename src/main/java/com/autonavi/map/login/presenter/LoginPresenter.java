/*
 * Runs the in-car login page: QR-code login with a polling confirmation, phone verification codes,
 * binding of a car-maker account, and the broadcasts sent once login is done. QR login starts in
 * requestQrcodeLogin. QrCodeLoginResultCallback then shows the image, starts a five-minute expiry
 * on the handler and calls confirmQrcodeLogin. QrCodeLoginConfirmResultWrapperCallback re-polls,
 * or on code 800 fetches the profile through GetProfileCallback, which ends in finishLogin and
 * notifyLoginSuccess. The nested callbacks reach the presenter through weak references, move UI
 * work onto the main thread, and share the fields paused, qrcodeCancelled, qrcodeTaskId,
 * verifyCallbacks and verifyTasks. Lifecycle methods start or cancel the polling.
 */
package com.autonavi.map.login.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.widget.AutoWebViewFragment;
import com.autonavi.gbl.aos.model.GCarLtdBindRequestParam;
import com.autonavi.gbl.aos.model.GCarLtdBindResponseParam;
import com.autonavi.gbl.user.account.AccountService;
import com.autonavi.gbl.user.account.model.AccountProfile;
import com.autonavi.gbl.user.account.model.AccountProfileResult;
import com.autonavi.gbl.user.account.model.QRCodeLoginConfirmRequest;
import com.autonavi.gbl.user.account.model.QRCodeLoginResult;
import com.autonavi.gbl.user.account.model.VerificationCodeRequest;
import com.autonavi.gbl.user.account.model.VerificationCodeResult;
import com.autonavi.map.login.UserConstant;
import com.autonavi.map.unionaccount.bind.UserBindingFrament;
import com.autonavi.service.api.Account;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.service.module.drive.nightmode.NightModeManager;
import com.autonavi.service.module.event.IAutoUserEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountLogoutHelper;
import unnamed.AccountProfileModel;
import unnamed.AccountServiceImpl;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.AccountBroadcast;
import unnamed.AccountBroadcastImpl;
import unnamed.AccountHelper;
import unnamed.AutoStateBroadcast;
import unnamed.BasePresenter;
import unnamed.BindingDialogPresenter;
import unnamed.BindingRequest;
import unnamed.ChannelIdProvider;
import unnamed.ErrorMessages;
import unnamed.FavoriteSyncHelper;
import unnamed.LoginContract;
import unnamed.LoginView;
import unnamed.MapDataInitializer;
import unnamed.MapSelectionManager;
import unnamed.ModuleServiceAdapter;
import unnamed.NetConfig;
import unnamed.PhoneUtils;
import unnamed.QrCodeConfirmResult;
import unnamed.ServiceRegistry;
import unnamed.SoftInputManager;
import unnamed.StatisticsLogger2;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Presenter for LoginView. Its callbacks may fire on any thread, so every view change is posted
 * with ThreadUtils.runOnUiThread or through the main-looper handler.
 */
public final class LoginPresenter extends BasePresenter<LoginView> implements LoginContract<LoginView> {
    /**
     * Receives the answer to requestQrcodeLogin. Only code 1 with a non-null qrcode counts as
     * success; anything else is passed to error() with the code as the exception message.
     */
    static class QrCodeLoginResultCallback implements Callback<QRCodeLoginResult> {
        /**
         * Held weakly, so a pending request does not keep the presenter reachable; once the
         * reference is cleared, the result is only logged.
         */
        private WeakReference<LoginPresenter> presenterRef;

        public QrCodeLoginResultCallback(LoginPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void callback(final QRCodeLoginResult result) {
            int errorCode = result.code;
            Logger.logDebug("[User].LoginPresenter", "result.getReqBase().getCode() = {?}", Integer.valueOf(errorCode));
            // Wrapping the code as the message lets error() parse it back for ErrorMessages; a
            // result with code 5, for example, reaches error() with message "5".
            if (errorCode != 1 || result.qrcode == null) {
                error(new NullPointerException(String.valueOf(errorCode)), true);
                return;
            }
            // With no image data the bitmap stays null and the image view is left unchanged, but
            // the state still moves to 3 and confirmation polling still starts.
            byte[] recyclerBytes = result.qrcode.data != null ? result.qrcode.data.getData() : null;
            Logger.logDebug("[User].LoginPresenter", "QRCode result length=", Integer.valueOf(recyclerBytes != null ? recyclerBytes.length : 0));
            // The bytes are decoded on the callback's thread, before the hop to the UI thread;
            // decodeByteArray returns null for bytes it cannot decode.
            final Bitmap RecycleBitmap = recyclerBytes != null ? BitmapFactory.decodeByteArray(recyclerBytes, 0, recyclerBytes.length) : null;
            final LoginPresenter presenter = this.presenterRef.get();
            if (presenter != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (presenter.view != null) {
                            String codeId = result.qrcode.id;
                            if (RecycleBitmap != null) {
                                presenter.view.qrcodeImage.setImageBitmap(RecycleBitmap);
                            }
                            presenter.view.setQrcodeState(3);
                            // Polling starts with this code's id, so the confirm callback can
                            // re-issue requests for the same code.
                            presenter.confirmQrcodeLogin(codeId);
                            Logger.logDebug("[User].LoginPresenter", "start 5 minutes countdown for QRCode.");
                            // Clearing an older message 1 first makes each fresh code get a full
                            // window of 300000 ms (5 × 60 × 1000) instead of expiring on the
                            // previous code's timer.
                            presenter.handler.removeMessages(1);
                            presenter.handler.sendEmptyMessageDelayed(1, 300000L);
                        }
                    }
                });
            } else {
                Logger.logError("[User].LoginPresenter", "presenter is null.", new NullPointerException("presenter is null."), new Object[0]);
            }
        }

        @Override
        public void error(final Throwable ex, boolean bLocalyInvoke) {
            final LoginPresenter presenter = this.presenterRef.get();
            if (presenter != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        Logger.logDebug("[User].LoginPresenter", "qrcodeCallback error");
                        if (presenter.view != null) {
                            // A toast appears only for a non-empty message: a numeric one is
                            // mapped through ErrorMessages, and a non-numeric one falls back to
                            // the network error text. State 4 is set either way.
                            if (!(ex == null || ex.getMessage() == null || TextUtils.isEmpty(ex.getMessage()))) {
                                try {
                                    ToastUtil.show(ErrorMessages.getMessage(Integer.parseInt(ex.getMessage())));
                                } catch (NumberFormatException e) {
                                    ToastUtil.show(AppContextHolder.getContext().getString(R.string.network_error_msg));
                                }
                            }
                            presenter.view.setQrcodeState(4);
                        }
                    }
                });
            } else {
                Logger.logError("[User].LoginPresenter", "presenter is null.", new NullPointerException("presenter is null."), new Object[0]);
            }
        }
    }

    /**
     * Drives the confirmation long-poll for one QR code; the id is kept so the same code can be
     * polled again.
     */
    static class QrCodeLoginConfirmResultWrapperCallback implements Callback<QrCodeConfirmResult> {
        private final String qrcodeId;
        private final WeakReference<LoginPresenter> presenterRef;

        public QrCodeLoginConfirmResultWrapperCallback(String qrcodeId, LoginPresenter presenter) {
            this.qrcodeId = qrcodeId;
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void callback(final QrCodeConfirmResult result) {
            final LoginPresenter presenter = this.presenterRef.get();
            if (presenter != null) {
                String qrcodeId = this.qrcodeId;
                if (result != null) {
                    Logger.logDebug("[User].LoginPresenter", "QRCodeConfirm back");
                    // On code 800, message 2 shows the waiting dialog and the profile is fetched.
                    // On code 0 the poll is re-issued at once, even while paused. Any other
                    // non-null code ends the polling without a UI change.
                    if (result.code == 800) {
                        if (presenter.handler != null) {
                            presenter.handler.sendEmptyMessage(2);
                        }
                        AccountLogoutHelper.FeedbackReportRequest.getInstance().getProfile(new GetProfileCallback(presenter));
                        return;
                    } else if (result.code == 0) {
                        presenter.confirmQrcodeLogin(qrcodeId);
                        return;
                    } else {
                        return;
                    }
                }
                // A null result re-polls only while the page is not paused, so leaving for the
                // terms pages or destroying the page stops the loop here.
                if (!presenter.paused) {
                    presenter.confirmQrcodeLogin(qrcodeId);
                }
            } else {
                Logger.logError("[User].LoginPresenter", "presenter is null.", new NullPointerException("presenter is null."), new Object[0]);
            }
        }

        /**
         * An error never re-polls. The failed state is shown unless qrcodeCancelled is set, which
         * holds from cancelQrcode until the next confirmQrcodeLogin.
         */
        @Override
        public void error(Throwable ex, boolean bLocalyInvoke) {
            Logger.logDebug("[User].LoginPresenter", "longPollCallback error");
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginPresenter presenter = (LoginPresenter) QrCodeLoginConfirmResultWrapperCallback.this.presenterRef.get();
                    if (presenter != null) {
                        if (!(presenter.view == null || presenter.qrcodeCancelled)) {
                            presenter.view.setQrcodeState(4);
                        }
                    } else {
                        Logger.logError("[User].LoginPresenter", "presenter is null.", new NullPointerException("presenter is null."), new Object[0]);
                    }
                }
            });
        }
    }

    /**
     * Fetches the account profile after a QR confirmation or a car-account bind; both the page
     * switch and the login broadcasts run from here.
     */
    static class GetProfileCallback implements Callback<AccountProfileResult> {
        WeakReference<LoginPresenter> presenterRef;

        public GetProfileCallback(LoginPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void callback(final AccountProfileResult result) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginPresenter presenter = GetProfileCallback.this.presenterRef.get();
                    // The whole result is ignored while paused, and so also after onDestroy, which
                    // sets paused.
                    if (presenter != null && !presenter.paused) {
                        if (result != null) {
                            // On code 1 the profile goes into the session, its uid is given to
                            // FavoriteSyncHelper, and map data is initialised with the current
                            // page type as key.
                            if (result.code == 1) {
                                AccountProfile accountProfile = result.profile;
                                AccountProfileModel accountProfileModel = new AccountProfileModel(accountProfile);
                                UserSession.instance.get().setProfile(accountProfileModel);
                                FavoriteSyncHelper.setUid(accountProfile.uid);
                                Logger.logDebug("[User].AccountUtil ", "Cookie_Sessionid longPollCallback uid = {?},cookie = {?}", accountProfile.uid, "");
                                if (presenter.view != null) {
                                    int key = ((LoginView) presenter.view).loginModel.type;
                                    MapDataInitializer.initialize((ServiceRegistry) presenter.fragment.getHostContext(), key);
                                }
                                // Outside the binding flow, notifyLoginSuccess posts message 4,
                                // which dismisses the dialog, shows the toast and closes the page.
                                // With loginFrom 2 the dialog is dismissed here, and finishLogin
                                // opens the binding page instead.
                                if (presenter.loginFrom != 2) {
                                    presenter.finishLogin();
                                    presenter.notifyLoginSuccess();
                                    return;
                                }
                                if (presenter.view != null) {
                                    presenter.view.dismissProgressDialog();
                                }
                                presenter.finishLogin();
                                return;
                            }
                            // A non-1 code only posts message 3 to drop the waiting dialog; the
                            // login page stays open, with no new QR code requested.
                            if (presenter.handler != null) {
                                presenter.handler.sendEmptyMessage(3);
                            }
                            Logger.logDebug("[User].LoginPresenter", "二维码轮询获取用户信息失败");
                            return;
                        }
                        if (presenter.handler != null) {
                            presenter.handler.sendEmptyMessage(3);
                        }
                        Logger.logDebug("[User].LoginPresenter", "result == null");
                    }
                }
            });
        }

        /**
         * Unlike callback(), this runs on the caller's thread and does not check paused. Message 3
         * is still handled on the UI thread because the handler uses the main looper.
         */
        @Override
        public void error(Throwable e, boolean isCache) {
            Logger.logError("[User].LoginPresenter", "获取用户信息失败", e, new Object[0]);
            LoginPresenter presenter = (LoginPresenter) this.presenterRef.get();
            if (presenter != null && presenter.handler != null) {
                presenter.handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Handles the answer to getVerifyCode. verifyCallbacks and verifyTasks together decide whether
     * a code-10009 answer may still open the verify dialog.
     */
    static class VerificationCodeResultCallback implements Callback<VerificationCodeResult> {
        private WeakReference<LoginPresenter> presenterRef;

        public VerificationCodeResultCallback(LoginPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void callback(final VerificationCodeResult result) {
            final LoginPresenter presenter = this.presenterRef.get();
            if (presenter != null) {
                // A 10009 result is dropped once this callback is no longer in verifyCallbacks,
                // which happens after an earlier result or error cleared the list. Results with
                // other codes are still shown.
                if (!presenter.verifyCallbacks.contains(this) && result != null && result.code == 10009) {
                    Logger.logDebug("[User].LoginPresenter", "!mGetVerifyCbList.contains(this)");
                    return;
                }
                // The task runs later on the UI thread; at its end it empties verifyTasks, so any
                // task queued before then finds itself unlisted.
                Runnable verifyCodeUITask = new Runnable() {
                    @Override
                    public void run() {
                        if (presenter.view != null) {
                            ((LoginView) presenter.view).dismissProgressDialog();
                        }
                        if (result != null) {
                            int errorCode = result.code;
                            if (1 == errorCode) {
                                if (presenter.view != null) {
                                    Logger.logDebug("[User].LoginPresenter", "!showToast");
                                    // On code 1 a resend countdown of 60000 ms (60 s) starts and
                                    // focus moves to the code field.
                                    ToastUtil.show(AppContextHolder.getContext().getString(R.string.toast_get_authcode_mobile));
                                    ((LoginView) presenter.view).startCountdown(60000L);
                                    ((LoginView) presenter.view).codeInput.requestFocus();
                                }
                            } else if (10009 == errorCode) {
                                // Here this refers to the Runnable, so the dialog opens only if no
                                // other task has cleared verifyTasks since this one was added.
                                if (presenter.view != null && presenter.verifyTasks.contains(this)) {
                                    ((LoginView) presenter.view).showVerifyCodeDialog();
                                }
                            } else {
                                // This branch runs even when the view is already gone.
                                ToastUtil.show(ErrorMessages.getMessage(errorCode));
                            }
                        }
                        Logger.logDebug("[User].LoginPresenter", "mVerifyCodeUITaskList clear");
                        presenter.verifyTasks.clear();
                    }
                };
                presenter.verifyTasks.add(verifyCodeUITask);
                ThreadUtils.runOnUiThread(verifyCodeUITask);
                // The list is cleared right after posting the task, so callbacks from earlier
                // requests that answer later with 10009 are ignored.
                presenter.verifyCallbacks.clear();
                Logger.logDebug("[User].LoginPresenter", "mGetVerifyCbList.clear()");
                return;
            }
            Logger.logError("[User].LoginPresenter", "presenter is null.", new NullPointerException("presenter is null."), new Object[0]);
        }

        /**
         * Clears verifyCallbacks first, then on the UI thread turns the message into a code. A
         * null or non-numeric message gives the network error toast, because Integer.parseInt
         * throws NumberFormatException for both. Code 146 opens the verify dialog, and any other
         * code is mapped through ErrorMessages.
         */
        @Override
        public void error(final Throwable ex, boolean isCache) {
            Logger.logDebug("[User].LoginPresenter", "getVerifyCode error");
            LoginPresenter presenter = this.presenterRef.get();
            if (presenter != null) {
                presenter.verifyCallbacks.clear();
                if (presenter.view != null) {
                    final LoginPresenter loginPresenter = presenter;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loginPresenter.view != null) {
                                ((LoginView) loginPresenter.view).dismissProgressDialog();
                            }
                            int n;
                            try {
                                n = Integer.parseInt(ex.getMessage());
                            } catch (NumberFormatException e) {
                                ToastUtil.show(AppContextHolder.getContext().getString(R.string.network_error_msg));
                                return;
                            }
                            Logger.logDebug("[User].LoginPresenter", "getVerifyCode error {?}", Integer.valueOf(n));
                            if (n == 146) {
                                ex.printStackTrace();
                                if (loginPresenter.view != null) {
                                    ((LoginView) loginPresenter.view).showVerifyCodeDialog();
                                    return;
                                }
                                return;
                            }
                            ToastUtil.show(ErrorMessages.getMessage(Integer.parseInt(ex.getMessage())));
                        }
                    });
                    return;
                }
                return;
            }
            Logger.logError("[User].LoginPresenter", "presenter is null.", new NullPointerException("presenter is null."), new Object[0]);
        }
    }

    /**
     * Handles the answer to bindCarLtdAccount.
     */
    static class RequestCarLtdAccountBindCallback implements Callback<GCarLtdBindResponseParam> {
        private WeakReference<LoginPresenter> presenterRef;

        public RequestCarLtdAccountBindCallback(LoginPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void callback(final GCarLtdBindResponseParam result) {
            final LoginPresenter presenter = (LoginPresenter) this.presenterRef.get();
            // The profile is re-fetched before the result is checked, so the session is refreshed
            // whether or not the bind succeeded.
            AccountLogoutHelper.FeedbackReportRequest.getInstance().getProfile(new GetProfileCallback(presenter));
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        ((LoginView) presenter.view).dismissProgressDialog();
                        // A null result or any code other than 1 counts as failure: it shows a
                        // toast and closes the page through hideLoading.
                        if (result == null || result.code != 1) {
                            ToastUtil.show(R.string.user_bind_failed);
                            presenter.hideLoading();
                            return;
                        }
                        // On success, the current account's id, avatar and nickname are broadcast
                        // with bound set to TRUE, the binding is recorded, and the page closes.
                        Account account = (Account) ((ServiceRegistry) AppContextHolder2.context.getApplicationContext()).getService("account_service");
                        AccountBroadcast accountBroadcast = new AccountBroadcastImpl();
                        accountBroadcast.userId = account.getUserId();
                        accountBroadcast.avatar = account.getAvatar();
                        accountBroadcast.nickname = account.getNickname();
                        accountBroadcast.bound = Boolean.TRUE;
                        AccountServiceImpl.recordCarBinding();
                        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).sendBroadcast(accountBroadcast);
                        presenter.hideLoading();
                        return;
                    }
                    Logger.logError("[User].LoginPresenter", "presenter is null", new NullPointerException("LoginPresenter is null"), new Object[0]);
                }
            });
        }

        /**
         * Nothing happens for a null throwable. An empty message only dismisses the dialog and
         * leaves the page open; a numeric one shows the mapped text and closes the page.
         */
        @Override
        public void error(Throwable ex, boolean isCache) {
            if (ex != null) {
                final String message = ex.getMessage();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginPresenter presenter = (LoginPresenter) RequestCarLtdAccountBindCallback.this.presenterRef.get();
                        if (presenter != null) {
                            presenter.view.dismissProgressDialog();
                            if (message == null || TextUtils.isEmpty(message)) {
                                return;
                            }
                            ToastUtil.show(ErrorMessages.getMessage(Integer.parseInt(message)));
                            presenter.hideLoading();
                            return;
                        }
                        Logger.logError("[User].LoginPresenter", "presenter is null", new NullPointerException("LoginPresenter is null"), new Object[0]);
                    }
                });
            }
        }
    }

    /**
     * Set by cancelQrcode and cleared by confirmQrcodeLogin; while set, a confirm error leaves the
     * QR state unchanged.
     */
    boolean qrcodeCancelled;
    /**
     * Set when leaving for the service or privacy page and in onDestroy. It stops null-result
     * re-polling and profile handling; onResume clears it and requests a new code.
     */
    boolean paused = false;
    /**
     * Task id of the pending confirm request: -1 when no AccountService was available, and 0 after
     * cancelQrcode; it is passed to abortRequest.
     */
    private int qrcodeTaskId;
    public boolean enabled = true;
    /**
     * Read from the pending bundle in onViewCreated. Value 2 selects the car-binding flow: no
     * login-success broadcast, and the binding page opens after finishLogin.
     */
    public int loginFrom = 0;
    /**
     * Callbacks of getVerifyCode requests whose answers may still open the verify dialog; any
     * handled result or error empties it.
     */
    public List<Callback> verifyCallbacks = new ArrayList<>();
    /**
     * UI tasks of verification results not yet run; the first one to run empties the list.
     */
    public List<Runnable> verifyTasks = new ArrayList<>();
    /**
     * Set only when loginFrom is 2, and handed to the binding page under the key "carbindingUser".
     */
    private BindingRequest carBindingUser;
    /**
     * Set by notifyLoginSuccess just after it posts message 4, and reset when that message is
     * handled, so a repeated message 4 does nothing.
     */
    public boolean loginSuccess;
    /**
     * Asks, once the login is done, whether a car-maker account is to be bound (the user module's
     * handleBindingResult shows its dialogs over this page).
     */
    public BindingDialogPresenter bindingPresenter;
    // 1: QR code expired, 2: waiting for confirmation, 3: dismiss progress, 4: login finished
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Each branch checks view for null, because messages posted from callbacks may arrive
        // after the view is detached.
        @Override
        public final void handleMessage(Message msg) {
            if (msg != null) {
                if (msg.what == 1) {
                    Logger.logDebug("[User].LoginPresenter", "QRCode is outdated.");
                    if (LoginPresenter.this.view != null) {
                        LoginPresenter.this.view.setQrcodeState(1);
                    }
                } else if (msg.what == 2) {
                    if (LoginPresenter.this.view != null) {
                        LoginPresenter.this.view.showProgressDialog(AppContextHolder.getContext().getString(R.string.user_qrcode_confirm_waiting));
                    }
                } else if (msg.what == 3) {
                    if (LoginPresenter.this.view != null) {
                        LoginPresenter.this.view.dismissProgressDialog();
                    }
                } else if (msg.what == 4) {
                    Logger.logDebug("[User].LoginPresenter", "bing MSG_SEND_CAR_APP_REDIRECK_LOGIN");
                    String toastText;
                    // notifyLoginSuccess runs on the UI thread and sets the flag after enqueuing
                    // the message, so the flag is already true when the message is handled in a
                    // later looper pass.
                    if (LoginPresenter.this.loginSuccess) {
                        LoginPresenter.this.loginSuccess = false;
                        if (LoginPresenter.this.view != null) {
                            Logger.logDebug("[User].LoginPresenter", "doConfirmLoginOrRegister showProgressDialog 10");
                            LoginPresenter.this.view.dismissProgressDialog();
                            int type = ((LoginView) LoginPresenter.this.view).loginModel.type;
                            // Page type 1 shows the login toast and type 2 the register toast; any
                            // other type shows none, but the page still closes.
                            if (1 == type) {
                                toastText = AppContextHolder.getContext().getString(R.string.login_success);
                                if (!TextUtils.isEmpty(toastText)) {
                                    ToastUtil.show(toastText);
                                }
                            } else if (2 == type) {
                                toastText = AppContextHolder.getContext().getString(R.string.user_register_suc_hint);
                                if (!TextUtils.isEmpty(toastText)) {
                                    ToastUtil.show(toastText);
                                }
                            }
                        }
                        LoginPresenter.this.hideLoading();
                    }
                }
            }
        }
    };

    public LoginPresenter(AutoNodeFragment fragment) {
        super(fragment);
        // The binding dialog presenter shares this presenter and its fragment.
        this.bindingPresenter = new BindingDialogPresenter(this, fragment);
    }

    public final void setState(int type) {
        ((LoginView) this.view).switchPage(type);
    }

    /**
     * Any running confirm poll is cancelled before the new request, so the old code's id stops
     * polling. When offline the page shows state 4 with a toast, and no retry is scheduled.
     */
    public final void requestQrcodeLogin() {
        if (AppContextHolder2.isNetworkAvailable()) {
            ((LoginView) this.view).setQrcodeState(2);
            cancelQrcode();
            AccountLogoutHelper.FeedbackReportRequest.getInstance().requestQrcode(ChannelIdProvider.getDeviceCode(), ChannelIdProvider.getChannelId(), new QrCodeLoginResultCallback(this));
            return;
        }
        if (this.view != null) {
            ((LoginView) this.view).setQrcodeState(4);
            ToastUtil.show(AppContextHolder.getContext().getString(R.string.auto_app_check_unnetwork));
        }
    }

    /**
     * Returns early with a toast for an invalid phone number or no network. Otherwise the callback
     * is registered both in verifyCallbacks and in the helper's callback map under key 0, and the
     * request is sent with targetType 2, bindMode true and the caller's skipNew.
     */
    public final void getVerifyCode(boolean skipNew) {
        if (this.view != null && this.fragment != null) {
            String phoneNumber = this.view.getPhoneNumber();
            if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
                ToastUtil.show(AppContextHolder.getContext().getString(R.string.invalid_phone_number));
                return;
            }
            if (!AppContextHolder2.isNetworkAvailable()) {
                ToastUtil.show(AppContextHolder.getContext().getString(R.string.network_error_msg));
                return;
            }
            int codeType = UserConstant.CodeType.MOBILE_LOGIN.getCodeType();
            VerificationCodeResultCallback callback = new VerificationCodeResultCallback(this);
            this.verifyCallbacks.add(callback);
            AccountLogoutHelper instance = AccountLogoutHelper.FeedbackReportRequest.getInstance();
            Logger.logDebug("[User].UserBlEngineManger", "UserBlEngineManger getVerifyCode");
            instance.callbacks.put(Integer.valueOf(0), callback);
            VerificationCodeRequest req = new VerificationCodeRequest();
            req.targetValue = phoneNumber;
            req.codeType = codeType;
            req.bindMode = true;
            req.targetType = 2;
            req.skipNew = skipNew;
            AccountService service = instance.getAccountService();
            if (service != null) {
                service.executeRequest(req);
            }
            // The waiting dialog is dismissed again by VerificationCodeResultCallback, on a result
            // or an error.
            this.view.showProgressDialog(AppContextHolder.getContext().getString(R.string.user_get_verify_waiting));
        }
    }

    /**
     * Called before each new QR request, on finishLogin, when leaving for the terms pages, on back
     * and on destroy. It aborts the pending confirm task by its id and resets the id to 0.
     */
    private void cancelQrcode() {
        this.qrcodeCancelled = true;
        Logger.logDebug("[User].LoginPresenter", "cancelQrcodeConfirm()");
        AccountLogoutHelper.FeedbackReportRequest.getInstance().abortRequest(this.qrcodeTaskId);
        this.qrcodeTaskId = 0;
    }

    /**
     * Registers the callback under key 7 in the helper's map before sending the request, then
     * keeps the request's task id for cancelQrcode.
     */
    final void confirmQrcodeLogin(String qrcodeId) {
        this.qrcodeCancelled = false;
        Callback<QrCodeConfirmResult> typedQrCodeConfirmCallback = new QrCodeLoginConfirmResultWrapperCallback(qrcodeId, this);
        Logger.logDebug("[User].UserBlEngineManger", "QRCodeConfirm pQRcodeId = {?}", qrcodeId);
        AccountLogoutHelper instance = AccountLogoutHelper.FeedbackReportRequest.getInstance();
        instance.callbacks.put(Integer.valueOf(7), typedQrCodeConfirmCallback);
        QRCodeLoginConfirmRequest req = new QRCodeLoginConfirmRequest();
        req.qrcodeId = qrcodeId;
        AccountService service = instance.getAccountService();
        int taskId;
        if (service != null) {
            service.executeRequest(req);
            taskId = req.taskId;
        } else {
            taskId = -1;
        }
        this.qrcodeTaskId = taskId;
    }

    /**
     * Without network, or with a null request, the page closes at once. Otherwise the nickname,
     * avatar, source and authId are copied, this device's code is added, and the bind request is
     * sent.
     */
    public final void bindCarLtdAccount(final BindingRequest userInfoTmp) {
        if (AppContextHolder2.isNetworkAvailable()) {
            if (userInfoTmp == null) {
                Logger.logDebug("[User].LoginPresenter", "userInfo == null");
                hideLoading();
                return;
            }
            ((LoginView) this.view).showProgressDialog(AppContextHolder.getContext().getString(R.string.toast_binding_load));
            GCarLtdBindRequestParam param = new GCarLtdBindRequestParam();
            param.authNickname = userInfoTmp.nickname;
            param.authAvatar = userInfoTmp.avatar;
            param.source = userInfoTmp.source;
            param.deviceCode = ChannelIdProvider.getDeviceCode();
            param.authId = userInfoTmp.authId;
            AccountLogoutHelper.FeedbackReportRequest.getInstance();
            AccountLogoutHelper.requestCarLtdBind(param, new RequestCarLtdAccountBindCallback(this));
            return;
        }
        ToastUtil.show(AppContextHolder.getContext().getString(R.string.network_error_msg));
        hideLoading();
    }

    private void openUserBinding() {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("carbindingUser", this.carBindingUser);
        // Opens the binding page from this fragment, carrying the account taken from the pending
        // bundle.
        AutoNodeFragment.openFragmentFrom(this.fragment, UserBindingFrament.class, bundle);
    }

    /**
     * Shared by the QR and phone login paths. It stops QR polling, broadcasts a favourites change,
     * refreshes the account state, points MapSelectionManager at the favourites uid and raises an
     * account-changed event with 0. With loginFrom 2 it also logs a statistic and opens the
     * binding page.
     */
    public final void finishLogin() {
        cancelQrcode();
        AutoStateBroadcast autoStateBroadcast = new AutoStateBroadcast();
        autoStateBroadcast.state = AmapAutoState.FAV_NORAML_CHANGE;
        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).sendBroadcast(autoStateBroadcast);
        AccountHelper.update(AppContextHolder2.context);
        AccountHelper.notifyChanged();
        MapSelectionManager.getInstance().setUid(FavoriteSyncHelper.getUid());
        MapSelectionManager.getInstance().refresh();
        ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_user")).getEvent(IAutoUserEvent.IAccountEvent.class).notifyAccountChanged(0);
        if (this.loginFrom == 2) {
            HashMap<String, String> map = new HashMap<>();
            map.put("pageFrom", "2");
            StatisticsLogger2.logAction("P00121", "B001", map);
            openUserBinding();
        }
    }

    /**
     * Message 4 is queued before loginSuccess is set; this only works because the message is
     * handled in a later pass of the main looper.
     */
    final void notifyLoginSuccess() {
        this.handler.sendEmptyMessage(4);
        this.loginSuccess = true;
        AutoStateBroadcast autoStateBroadcast = new AutoStateBroadcast();
        autoStateBroadcast.state = AmapAutoState.LOGIN_SUCCESS;
        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).sendBroadcast(autoStateBroadcast);
    }

    /**
     * Used by message 4 and by both outcomes of the bind; it does nothing once the view is gone.
     */
    public final void hideLoading() {
        if (this.view != null) {
            this.view.finishPage();
        }
    }

    public final void openServiceItem() {
        this.paused = true;
        cancelQrcode();
        if (NightModeManager.getInstance().isCurNightMode() == 1) {
        }
        boolean offLine_new = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).getBooleanValue(16103);
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString(offLine_new ? "auto_webview_local" : "auto_webview_url", (offLine_new ? "file:///android_asset/doc/serviceitem.html" : NetConfig.getInstance().getValue("auto_serviceitem_url")) + "?type=auto");
        bundle.putBoolean("is_service_url", true);
        if (this.fragment != null) {
            AutoNodeFragment.openFragment(AutoWebViewFragment.class, bundle);
        }
    }

    /**
     * Same steps as openServiceItem, with privacy_terms.html and the auto_privacy_term_url
     * setting.
     */
    public final void openPrivacyTerms() {
        this.paused = true;
        cancelQrcode();
        if (NightModeManager.getInstance().isCurNightMode() == 1) {
        }
        boolean offLine_new = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).getBooleanValue(16103);
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString(offLine_new ? "auto_webview_local" : "auto_webview_url", (offLine_new ? "file:///android_asset/doc/privacy_terms.html" : NetConfig.getInstance().getValue("auto_privacy_term_url")) + "?type=auto");
        bundle.putBoolean("is_service_url", true);
        if (this.fragment != null) {
            AutoNodeFragment.openFragment(AutoWebViewFragment.class, bundle);
        }
    }

    /**
     * paused makes late profile results and null confirm results do nothing. Removing handler
     * messages drops a pending expiry, dismiss or finish. Clearing both lists drops late 10009
     * verification results.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.paused = true;
        cancelQrcode();
        if (this.view != null) {
            LoginView loginView = (LoginView) this.view;
            // The text watchers are removed only when the content view exists, while the focus
            // listeners are cleared whenever their input field is non-null.
            if (loginView.contentView != null) {
                loginView.phoneInput.removeTextChangedListener(loginView.phoneWatcher);
                loginView.codeInput.removeTextChangedListener(loginView.codeWatcher);
            }
            if (loginView.phoneInput != null) {
                loginView.phoneInput.setOnFocusChangeListener(null);
            }
            if (loginView.codeInput != null) {
                loginView.codeInput.setOnFocusChangeListener(null);
            }
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        this.verifyCallbacks.clear();
        this.verifyTasks.clear();
    }

    /**
     * The QR request is sent before loginFrom is read, but its result arrives asynchronously and
     * loginFrom is only read once login completes.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestQrcodeLogin();
        NodeFragmentBundle bundle = this.fragment.pendingBundle;
        if (bundle != null) {
            this.loginFrom = bundle.getInt("loginFrom");
            if (this.loginFrom == 2) {
                this.carBindingUser = (BindingRequest) bundle.getObject("carbindingUser");
            }
        }
    }

    /**
     * Returns to page 0 and drops any waiting dialog.
     */
    public final void resetLogin() {
        setState(0);
        this.view.dismissProgressDialog();
    }

    /**
     * On page 1 or 2, back returns to page 0. On any other page it stops polling, reports CANCEL
     * and closes the page. Both cases consume the key; only a missing view defers to the base
     * class.
     */
    @Override
    public final NodeFragment.ON_BACK_TYPE onBackPressed() {
        if (this.view == null) {
            return super.onBackPressed();
        }
        if (((LoginView) this.view).loginModel.type != 1) {
            if (((LoginView) this.view).loginModel.type != 2) {
                cancelQrcode();
                LoginView loginView = (LoginView) this.view;
                NodeFragment.ResultType resultType = NodeFragment.ResultType.CANCEL;
                loginView.resultCallback.setResult(resultType);
                this.view.closePage(false);
                return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
            }
        }
        resetLogin();
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public final void onPause(int resultType) {
        super.onPause(resultType);
        if (this.view != null) {
            LoginView loginView = (LoginView) this.view;
            if (loginView.contentView != null) {
                // The soft-input listener is unregistered only if the content view was created.
                SoftInputManager.getInstance().unregister(loginView.softInputListener);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new QR code is requested only when the page was left for a web page, since that path
        // cancelled the old code's polling.
        if (this.paused) {
            this.paused = false;
            requestQrcodeLogin();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
