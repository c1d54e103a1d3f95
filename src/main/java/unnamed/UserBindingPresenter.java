package unnamed;

import android.os.Bundle;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.aos.model.GCarLtdBindRequestParam;
import com.autonavi.gbl.aos.model.GCarLtdBindResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdCheckTokenResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickLoginResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickRegisterResponseParam;
import com.autonavi.gbl.aos.model.GPaymentBindAlipayResponseParam;
import com.autonavi.gbl.aos.model.GPaymentStatusResponseParam;
import com.autonavi.gbl.aos.model.GPaymentUnbindAlipayResponseParam;
import com.autonavi.gbl.aos.service.BLAosPassportObserver;
import com.autonavi.gbl.aos.service.BLAosPassportService;

/**
 * Presenter of the account binding page: shows the car account of the "carbindingUser" argument
 * (a BindingRequest) and, on confirm, binds it to this device with the car account bind request
 * (the same fields the login page sends); a bound account closes the page.
 */
public class UserBindingPresenter extends BasePresenter<UserBindingView> {
    /** mNetErrorCode of an answer that the server gave. */
    static final int NET_SERVER_ANSWERED = 11;

    BindingRequest request;

    public UserBindingPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        NodeFragmentBundle args = fragment.nodeArguments;
        if (args != null) {
            request = (BindingRequest) args.getObject("carbindingUser");
        }
        if (view != null) {
            view.showAccount(request == null ? "" : (request.nickname != null ? request.nickname : ""));
        }
    }

    /** The user confirmed: the car account is bound to this device. */
    public void bind() {
        if (request == null) {
            fragment.hideKeyboardAndRemove();
            return;
        }
        if (!AppContextHolder2.isNetworkAvailable()) {
            ToastUtil.show(fragment.getHostContext().getString(R.string.network_error_msg));
            return;
        }
        view.showProgress();
        GCarLtdBindRequestParam param = new GCarLtdBindRequestParam();
        param.authNickname = request.nickname;
        param.authAvatar = request.avatar;
        param.source = request.source;
        param.deviceCode = ChannelIdProvider.getDeviceCode();
        param.authId = request.authId;
        BLAosPassportService service = BLAosPassportService.getInstance();
        service.init(new BLAosPassportObserver() {
            @Override
            public void OnCarLtdBindResponse(final GCarLtdBindResponseParam result) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onBindResult(result);
                    }
                });
            }

            @Override
            public void OnCarLtdCheckTokenResponse(GCarLtdCheckTokenResponseParam p) {
            }

            @Override
            public void OnCarLtdQuickLoginResponse(GCarLtdQuickLoginResponseParam p) {
            }

            @Override
            public void OnCarLtdQuickRegisterResponse(GCarLtdQuickRegisterResponseParam p) {
            }

            @Override
            public void OnPaymentBindAlipayResponse(GPaymentBindAlipayResponseParam p) {
            }

            @Override
            public void OnPaymentStatusResponse(GPaymentStatusResponseParam p) {
            }

            @Override
            public void OnPaymentUnbindAlipayResponse(GPaymentUnbindAlipayResponseParam p) {
            }
        });
        if (service.requestCarLtdBind(param) == -1) {
            onBindResult(null);
        }
    }

    /** The user declined: the page closes without binding. */
    public void cancel() {
        fragment.hideKeyboardAndRemove();
    }

    void onBindResult(GCarLtdBindResponseParam result) {
        if (view != null) {
            view.hideProgress();
        }
        if (result != null && result.mNetErrorCode == NET_SERVER_ANSWERED && result.code == 1) {
            // the binding that IModuleUserService.isAccountBound reads and logout's clearCarBinding drops
            AccountServiceImpl.recordCarBinding();
            ToastUtil.show(fragment.getHostContext().getString(R.string.user_bind_success));
            fragment.hideKeyboardAndRemove();
        } else if (result != null && result.mNetErrorCode == NET_SERVER_ANSWERED) {
            ToastUtil.show(ErrorMessageMapper.getMessage(result.code));
        } else {
            ToastUtil.show(fragment.getHostContext().getString(R.string.user_bind_failed));
        }
    }
}
