/*
 * Drives the smart-parking entry of the smart services screen. requestParkService checks the
 * network, access token and stored parking id, then either opens the parking setup page directly
 * or shows loading and asks ParkServiceManager for the service state. GetParkServiceStateCallback
 * branches on the reply code and, when the service is active, chains a payment-status request
 * through GetAlipayStatusCallback. Each outcome ends in a small Runnable posted through TaskRunner
 * that hides loading or opens a page. Callbacks and tasks hold the presenter only through
 * WeakReference, so a presenter released while a request is in flight is simply skipped.
 */
package com.autonavi.map.wechat.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.Callback;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.gbl.user.personal.model.GParkServiceInfo;
import com.autonavi.gbl.user.personal.model.GParkServiceResult;
import com.autonavi.gbl.user.personal.model.GPaymentStatusResult;
import com.autonavi.map.park.fragment.SmartParkingFragment;
import com.autonavi.map.park.fragment.SmartParkingOpenFragment;
import com.autonavi.map.wechat.fragment.WechatBindFragment;
import com.autonavi.service.api.Account;

import java.lang.ref.WeakReference;

import unnamed.ParkServiceManager;
import unnamed.ParkingStateManager;
import unnamed.SmartServicesPresenterContract;
import unnamed.SmartServicesView;
import unnamed.AppContext;
import unnamed.UserSession;
import unnamed.LoginManager;
import unnamed.TaskRunner;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.ToastUtil;
import unnamed.BasePresenter;
import unnamed.ModuleRegistry;

/**
 * 智能服务
 */
public class SmartServicesPresenter extends BasePresenter<SmartServicesView> implements
        SmartServicesPresenterContract {

    private static final String TAG = SmartServicesPresenter.class.getSimpleName();

    /**
     * Set by requestParkService and read later by openParkingFragment, so the page opened after
     * the asynchronous replies gets the same id that was sent in the request.
     */
    private String parkingId;

    public SmartServicesPresenter(NodeFragment nodeFragment) {
        super(nodeFragment);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refreshes the view from the stored parking state each time the screen starts, so a state
        // changed while the screen was away is shown on return.
        view.updateParkingState(ParkingStateManager.getParkingState());
    }

    /**
     * 请求智能停车服务状态
     */
    @Override
    public final void requestParkService() {
        if (fragment == null) {
            return;
        }
        final Context context = fragment.getActivity();
        // Without a connection nothing is requested: a toast is shown and no loading state is
        // entered.
        if (!NetworkUtil.isConnected(context)) {
            ToastUtil.show(R.string.auto_fail_with_net);
            return;
        }
        String accessToken = UserSession.getAccessToken();
        parkingId = ParkingStateManager.getParkingId();
        // A missing access token or a missing parking id skips the server query and opens the
        // setup page straight away.
        if (TextUtils.isEmpty(accessToken)) {
            SmartParkingOpenFragment.start(fragment);
        } else if (TextUtils.isEmpty(parkingId)) {
            SmartParkingOpenFragment.start(fragment);
        } else {
            if (view == null) {
                return;
            }
            // Loading is shown before the request. Each reply that still finds the presenter ends
            // by hiding it, either directly or through openParkingPage or openParkingFragment.
            view.showLoading();
            ParkServiceManager.getInstance().requestParkServiceState(-1, parkingId, new GetParkServiceStateCallback(this));
        }
    }

    @Override
    public final void onFragmentResult(Class<? extends NodeFragment> fragment, int requestCode, NodeFragment.ResultType
            resultType, NodeFragmentBundle nodeFragmentBundle) {
        super.onFragmentResult(fragment, requestCode, resultType, nodeFragmentBundle);
        // Only request code 0 returning OK is handled, and the bind page opens only if the account
        // service now reports a login.
        if (requestCode == 0 && resultType == NodeFragment.ResultType.OK && this.fragment != null) {
            final Account account = (Account) this.fragment.getService("account_service");
            if (account.isLogin()) {
                this.fragment.startFragment(WechatBindFragment.class);
            }
        }
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // The view decides back handling while it exists; otherwise the base presenter's default
        // is used.
        return view != null ? view.onBackPressed() : super.getBackType();
    }

    public final void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    public final void openParkingPage() {
        hideLoading();
        if (null != fragment) {
            SmartParkingOpenFragment.start(fragment);
        }
    }

    /**
     * isOpen is null when the payment status could not be read; it is passed on unchanged together
     * with the stored parkingId.
     */
    public final void openParkingFragment(Boolean isOpen) {
        hideLoading();
        if (null != fragment) {
            SmartParkingFragment.start(fragment, isOpen, parkingId);
        }
    }

    /**
     * Handles the park-service state reply. Code 1 with data status 1 chains a payment-status
     * request. Code 1 with other or missing data, and code 7, open the setup page. Code 14 forces
     * a logout. Any other code, and any thrown error, goes to onFailure.
     */
    static class GetParkServiceStateCallback implements Callback<GParkServiceResult> {

        private WeakReference<SmartServicesPresenter> presenterRef;

        public GetParkServiceStateCallback(SmartServicesPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void callback(GParkServiceResult result) {
            // A reply without a request base is handled like a network failure.
            if (result == null || null == result.getReqBase()) {
                onFailure();
                return;
            }
            final int code = result.getReqBase().getCode();
            Logger.debug(TAG, "[GetParkServiceStateCallback], callback(). code = {?}", new Object[]{code});
            // 成功
            if (code == 1) {
                final SmartServicesPresenter presenter = presenterRef.get();
                if (null == presenter) {
                    return;
                }
                GParkServiceInfo info = result.getData();
                if (info != null && info.getStatus() == 1) {
                    TaskRunner.post(new Runnable() {
                        @Override
                        public final void run() {
                            // The payment-status request is issued from the posted task, not
                            // directly inside this callback.
                            ParkServiceManager.getInstance().requestPaymentStatus(new GetAlipayStatusCallback(presenter));
                        }
                    });
                } else {
                    TaskRunner.post(new OpenParkingTask(presenter));
                }
            } else if (code == 7) {
                final SmartServicesPresenter presenter = presenterRef.get();
                if (null == presenter) {
                    return;
                }
                TaskRunner.post(new OpenParkingTask(presenter));
            } else if (14 == code) { // 被踢下线，退出登录
                final SmartServicesPresenter presenter = presenterRef.get();
                if (null != presenter) {
                    TaskRunner.post(new HideLoadingTask(presenter));
                }
                // The toast, the logout and the clearing of login data all run whether or not the
                // presenter still exists.
                ToastUtil.show(R.string.auto_login_kick_out);

                // Looked up on the application rather than the fragment, so no screen reference is
                // needed here.
                final Account account = (Account) ((ModuleRegistry) AppContext.application).getService("account_service");
                if (null != account) {
                    account.logout();
                }
                LoginManager.clearLoginInfo();
                LoginManager.clearUserData();
            } else {
                onFailure();
            }
        }


        @Override
        public void error(Throwable e, boolean isOnCallbackError) {
            onFailure();
        }

        /**
         * The network-failure toast is shown even if the presenter has been released; only hiding
         * the loading state needs the presenter.
         */
        private void onFailure() {
            ToastUtil.show(R.string.auto_fail_with_net);
            final SmartServicesPresenter presenter = presenterRef.get();
            if (null == presenter) {
                return;
            }
            TaskRunner.post(new HideLoadingTask(presenter));
        }

        /**
         * Clears the loading indicator. It reads the weak reference again at run time, since the
         * presenter may be released between posting and running.
         */
        static final class HideLoadingTask implements Runnable {

            private WeakReference<SmartServicesPresenter> presenterRef;

            public HideLoadingTask(SmartServicesPresenter presenter) {
                this.presenterRef = new WeakReference<>(presenter);
            }

            @Override
            public final void run() {
                final SmartServicesPresenter presenter = presenterRef.get();
                if (null != presenter) {
                    presenter.hideLoading();
                }
            }
        }


        /**
         * Handles the payment-status reply. On success (code 1) it records whether payment is
         * open, with status 1 meaning true, and opens the parking page with that flag. A failed
         * code or a thrown error opens the page with null and leaves the stored flag unchanged.
         */
        static class GetAlipayStatusCallback implements Callback<GPaymentStatusResult> {
            private WeakReference<SmartServicesPresenter> presenterRef;

            public GetAlipayStatusCallback(SmartServicesPresenter presenter) {
                this.presenterRef = new WeakReference<>(presenter);
            }

            @Override
            public void callback(GPaymentStatusResult result) {
                // success
                if (result != null && null != result.getReqBase() && result.getReqBase().getCode() == 1) {
                    boolean isOpen = (result.getStatus() == 1);
                    // Stored before the presenter check, so the flag is kept even when no page
                    // will be opened.
                    ParkingStateManager.setPaymentOpen(isOpen);
                    SmartServicesPresenter presenter = presenterRef.get();
                    if (null == presenter) {
                        return;
                    }
                    TaskRunner.post(new ShowParkingTask(presenter, isOpen));
                } else {
                    SmartServicesPresenter presenter = presenterRef.get();
                    if (null == presenter) {
                        return;
                    }
                    TaskRunner.post(new ShowParkingTask(presenter, null));
                }
            }

            @Override
            public void error(Throwable e, boolean isOnCallbackError) {
                SmartServicesPresenter presenter = presenterRef.get();
                if (null == presenter) {
                    return;
                }
                TaskRunner.post(new ShowParkingTask(presenter, null));
            }
        }


        /**
         * Opens the parking detail page with a three-state flag: true or false from a successful
         * payment query, or null when the query failed.
         */
        static final class ShowParkingTask implements Runnable {

            private WeakReference<SmartServicesPresenter> presenterRef;

            private Boolean isOpen;

            public ShowParkingTask(SmartServicesPresenter presenter, Boolean isOpen) {
                this.presenterRef = new WeakReference<>(presenter);
                this.isOpen = isOpen;
            }

            @Override
            public final void run() {
                final SmartServicesPresenter presenter = presenterRef.get();
                if (null != presenter) {
                    presenter.openParkingFragment(isOpen);
                }
            }
        }


        /**
         * Opens the parking setup page; used when the service is not active or the reply code is
         * 7.
         */
        static final class OpenParkingTask implements Runnable {
            private WeakReference<SmartServicesPresenter> presenterRef;

            public OpenParkingTask(SmartServicesPresenter presenter) {
                this.presenterRef = new WeakReference<>(presenter);
            }

            @Override
            public final void run() {
                final SmartServicesPresenter presenter = presenterRef.get();
                if (null != presenter) {
                    presenter.openParkingPage();
                }
            }
        }
    }

}
