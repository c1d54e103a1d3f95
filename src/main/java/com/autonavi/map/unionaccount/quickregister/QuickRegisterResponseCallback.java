/*
 * Handles the reply to a quick-register request for an AutoQuickRegisterPresenter, reaching its
 * view, fragment and inner profile callback through the held reference. A server-confirmed success
 * logs statistics and starts the profile fetch, leaving the progress indicator up for the
 * presenter's profile callback to hide; every other outcome hides progress here. Failures branch
 * on mNetErrorCode and param.code and differ in whether they clear login state and show a toast.
 */
package com.autonavi.map.unionaccount.quickregister;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.sdk.http.app.ServerException;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.aos.model.GCarLtdQuickRegisterResponseParam;

import java.util.HashMap;

import unnamed.AccountLogoutHelper;
import unnamed.AccountUtil;
import unnamed.ErrorMessageMapper;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.ToastUtil;

/**
 * 快速注册回调
 */
public class QuickRegisterResponseCallback implements Callback<GCarLtdQuickRegisterResponseParam> {
    /**
     * Must be the presenter whose screen is showing, since every branch uses its view and most use
     * its fragment's host context.
     */
    private final AutoQuickRegisterPresenter presenter;

    public QuickRegisterResponseCallback(AutoQuickRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callback(GCarLtdQuickRegisterResponseParam param) {
        // logInfo runs only for a non-null reply; the null case is handled in the final else.
        if (param != null) {
            param.logInfo();
        }

        if (param != null) {
            Logger.logDebug("AutoQuickRegisterPresenter", "Callback<GCarLtdQuickRegisterResponseParam>, result netErrorCode={?}", param.mNetErrorCode);
            /* 服务端回调成功*/
            if (param.mNetErrorCode == 11) {
                // mNetErrorCode 11 means the server answered, so param.code decides: 1 is success,
                // anything else is a server rejection.
                if (param.code == 1) {
                    HashMap<String, String> arg = new HashMap();
                    arg.put("type", "1");
                    StatisticsLogger2.logAction("P00121", "B011", arg);

                    Logger.logDebug("AutoQuickRegisterPresenter[QuickRegisterRequest]", "Request succeed with cookie={?}", (Object) null);
                    // The profile callback is an inner class, so it is created through
                    // presenter.new and shares that presenter's view and fragment.
                    AccountLogoutHelper.FeedbackReportRequest.getInstance().getProfile(presenter.new AccountProfileResultCallback());
                } else {
                    // Server rejection ends the wait, clears login state and shows the message
                    // mapped from param.code.
                    HashMap<String, String> arg = new HashMap();
                    arg.put("type", "2");
                    StatisticsLogger2.logAction("P00121", "B009", arg);

                    presenter.view.hideProgress();
                    AccountUtil.clearLoginState((ServiceRegistry) presenter.fragment.getHostContext());
                    ToastUtil.showToast(ErrorMessageMapper.getMessage(param.code));
                    Logger.logError("AutoQuickRegisterPresenter[GetUserInfoRequest]", "Request failed with server code={?} "
                            , new ServerException(param.code, param.message), param.code);
                }
            } else if (param.mNetErrorCode == 1) {
                // 没有网络
                presenter.view.hideProgress();
            } else { // 网络失败或者其他情况
                // Net codes other than 11 and 1 get a retry toast and an error log carrying the
                // code; the no-network branch above only hides progress.
                presenter.view.hideProgress();
                ToastUtil.showToast(R.string.user_netweak_retry);

                String errorMsg = "Request failed with local net error code= " + param.mNetErrorCode;
                Logger.logError("AutoQuickRegisterPresenter[GetUserInfoRequest]", errorMsg, new Exception(errorMsg), param.mNetErrorCode);
            }
        } else { //为空
            // A null reply is treated as a failure: login state is cleared, a type 2 action is
            // recorded and the retry toast is shown.
            AccountUtil.clearLoginState((ServiceRegistry) presenter.fragment.getHostContext());
            HashMap<String, String> arg = new HashMap();
            arg.put("type", "2");
            StatisticsLogger2.logAction("P00121", "B011", arg);

            presenter.view.hideProgress();
            Logger.logError("AutoQuickRegisterPresenter[QuickLoginRequest]"
                    , "Request failed with error", new ServerException(-1, "Unkonwn Error."));
            ToastUtil.showToast(R.string.user_netweak_retry);
        }
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        // Thrown errors record a type 2 action, clear login state and end the wait, but show no
        // toast.
        HashMap<String, String> arg = new HashMap();
        arg.put("type", "2");
        StatisticsLogger2.logAction("P00121", "B011", arg);
        AccountUtil.clearLoginState((ServiceRegistry) presenter.fragment.getHostContext());
        presenter.view.hideProgress();
        Logger.logError("AutoQuickRegisterPresenter", "error occurs.", ex);
    }
}
