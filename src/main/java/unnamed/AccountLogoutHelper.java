package unnamed;

import com.autonavi.common.model.Callback;
import com.autonavi.gbl.aos.model.GCarLtdBindRequestParam;
import com.autonavi.gbl.aos.model.GCarLtdBindResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdCheckTokenResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickLoginResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickRegisterResponseParam;
import com.autonavi.gbl.aos.model.GFeedbackReportRequestParam;
import com.autonavi.gbl.aos.model.GFeedbackReportResponseParam;
import com.autonavi.gbl.aos.model.GPaymentBindAlipayResponseParam;
import com.autonavi.gbl.aos.model.GPaymentStatusResponseParam;
import com.autonavi.gbl.aos.model.GPaymentUnbindAlipayResponseParam;
import com.autonavi.gbl.aos.service.BLAosPassportObserver;
import com.autonavi.gbl.aos.service.BLAosPassportService;
import com.autonavi.gbl.user.account.AccountService;
import com.autonavi.gbl.user.account.model.AccountProfileResult;
import com.autonavi.gbl.user.account.model.QRCodeLoginConfirmRequest;
import com.autonavi.gbl.user.account.model.QRCodeLoginResult;
import com.autonavi.gbl.user.account.model.VerificationCodeRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends the user's reports to the server through the engine's SNS service (see AosRequests): the
 * answer reaches the callback of the report. Its one instance ({@link FeedbackReportRequest#getInstance()})
 * is also the user engine manager of the login page: it sends the account requests to the engine's
 * account service and hands each outcome to the callback waiting for it (by request kind in
 * {@link #callbacks}: 0 SMS code, 7 QR confirmation; by task id for the others).
 */
public class AccountLogoutHelper {
    private static final String TAG = "UserBlEngineManger";
    /** Key in {@link #callbacks} of the SMS code request's callback. */
    public static final int KEY_VERIFICATION_CODE = 0;
    /** Key in {@link #callbacks} of the QR confirmation's callback. */
    public static final int KEY_QRCODE_CONFIRM = 7;

    private static final AccountLogoutHelper INSTANCE = new AccountLogoutHelper();
    private static volatile Callback<GCarLtdBindResponseParam> pendingBind;

    /** The callback waiting for each kind of account request. */
    public final Map<Integer, com.autonavi.common.Callback<?>> callbacks = new ConcurrentHashMap<Integer, com.autonavi.common.Callback<?>>();
    private final Map<Integer, com.autonavi.common.Callback<?>> taskCallbacks = new ConcurrentHashMap<Integer, com.autonavi.common.Callback<?>>();
    private boolean listening;

    /** The holder of the one instance. */
    public static final class FeedbackReportRequest {
        private FeedbackReportRequest() {
        }

        public static AccountLogoutHelper getInstance() {
            return INSTANCE;
        }
    }

    /** The engine's account service, with this manager hearing its outcomes. */
    public synchronized AccountService getAccountService() {
        AccountService service = AccountService.getInstance();
        if (!listening) {
            service.setListener(new AccountService.Listener() {
                @Override
                public void onRequestFailed(int taskId, Object request, int errorCode) {
                    com.autonavi.common.Callback<?> callback;
                    if (request instanceof VerificationCodeRequest) {
                        callback = callbacks.remove(KEY_VERIFICATION_CODE);
                    } else if (request instanceof QRCodeLoginConfirmRequest) {
                        callback = callbacks.remove(KEY_QRCODE_CONFIRM);
                    } else {
                        callback = taskCallbacks.remove(taskId);
                    }
                    Logger2.debug(TAG, "request {?} failed: {?}", taskId, errorCode);
                    if (callback != null) {
                        callback.error(new Exception(String.valueOf(errorCode)), false);
                    }
                }
            });
            listening = true;
        }
        return service;
    }

    /** Asks for the logged-in user's profile. */
    public void getProfile(com.autonavi.common.Callback<AccountProfileResult> callback) {
        AccountService service = getAccountService();
        synchronized (service) {
            taskCallbacks.put(service.requestProfile(), callback);
        }
    }

    /** Asks for a login QR code for this device and channel. */
    public void requestQrcode(String deviceCode, String channelId, com.autonavi.common.Callback<QRCodeLoginResult> callback) {
        AccountService service = getAccountService();
        synchronized (service) {
            taskCallbacks.put(service.requestQRCode(deviceCode, channelId), callback);
        }
    }

    /** Logs in (or registers) with the phone number and the SMS code it received. */
    public void mobileLogin(String mobile, String code, com.autonavi.common.Callback<com.autonavi.gbl.user.account.model.MobileLoginResult> callback) {
        AccountService service = getAccountService();
        synchronized (service) {
            taskCallbacks.put(service.requestMobileLogin(mobile, code), callback);
        }
    }

    /** Stops the request with this task id; its callback hears nothing more. */
    public void abortRequest(int taskId) {
        taskCallbacks.remove(taskId);
        getAccountService().abortRequest(taskId);
    }

    /** Binds the car's account with the user that logged in; the answer goes to the callback. */
    public static void requestCarLtdBind(GCarLtdBindRequestParam param, Callback<GCarLtdBindResponseParam> callback) {
        BLAosPassportService service = BLAosPassportService.getInstance();
        service.init(new BLAosPassportObserver() {
            @Override
            public void OnCarLtdBindResponse(GCarLtdBindResponseParam response) {
                Callback<GCarLtdBindResponseParam> waiting = pendingBind;
                pendingBind = null;
                if (waiting != null) {
                    waiting.callback(response);
                }
            }

            @Override
            public void OnCarLtdCheckTokenResponse(GCarLtdCheckTokenResponseParam response) {
            }

            @Override
            public void OnCarLtdQuickLoginResponse(GCarLtdQuickLoginResponseParam response) {
            }

            @Override
            public void OnCarLtdQuickRegisterResponse(GCarLtdQuickRegisterResponseParam response) {
            }

            @Override
            public void OnPaymentBindAlipayResponse(GPaymentBindAlipayResponseParam response) {
            }

            @Override
            public void OnPaymentStatusResponse(GPaymentStatusResponseParam response) {
            }

            @Override
            public void OnPaymentUnbindAlipayResponse(GPaymentUnbindAlipayResponseParam response) {
            }
        });
        pendingBind = callback;
        if (service.requestCarLtdBind(param) < 0) {
            pendingBind = null;
            callback.error(new Exception(String.valueOf(AccountService.ERROR_NO_SERVER)), false);
        }
    }

    /** Joins the app's observer to the SNS service before a report is sent. */
    public static class ReportRequestInitializer {
        public static void init() {
            AosRequests.trafficEventService.prepare();
        }
    }

    /** Sends the report; returns the request's id (0 or less: not sent, the callback hears an error). */
    public static int sendReport(GFeedbackReportRequestParam param, Callback<GFeedbackReportResponseParam> callback) {
        return AosRequests.trafficEventService.requestFeedback(param, callback);
    }
}
