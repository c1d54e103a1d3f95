// Stand-in for the navigation engine's native AOS request service: no cloud server is reachable here, so each request gets a handle and is answered on the engine's thread with "no network" (mNetErrorCode 1) through the registered observer; there are no cookies.
package com.autonavi.gbl.aos;

import com.autonavi.gbl.aos.model.CEtaRequestRequestParam;
import com.autonavi.gbl.aos.model.GAddressPredictRequestParam;
import com.autonavi.gbl.aos.model.GCancelSignPayRequestParam;
import com.autonavi.gbl.aos.model.GCarLtdBindRequestParam;
import com.autonavi.gbl.aos.model.GCarLtdCheckTokenRequestParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickLoginRequestParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickRegisterRequestParam;
import com.autonavi.gbl.aos.model.GDriveReportSmsRequestParam;
import com.autonavi.gbl.aos.model.GDriveReportUploadRequestParam;
import com.autonavi.gbl.aos.model.GFeedbackReportRequestParam;
import com.autonavi.gbl.aos.model.GLogUploadRequestParam;
import com.autonavi.gbl.aos.model.GMojiWeatherRequestParam;
import com.autonavi.gbl.aos.model.GParkOrderCreateRequestParam;
import com.autonavi.gbl.aos.model.GParkOrderDetailRequestParam;
import com.autonavi.gbl.aos.model.GParkOrderListRequestParam;
import com.autonavi.gbl.aos.model.GParkPayStatusRequestParam;
import com.autonavi.gbl.aos.model.GParkServiceRequestParam;
import com.autonavi.gbl.aos.model.GPaymentBindAlipayRequestParam;
import com.autonavi.gbl.aos.model.GPaymentStatusRequestParam;
import com.autonavi.gbl.aos.model.GPaymentUnbindAlipayRequestParam;
import com.autonavi.gbl.aos.model.GQRCodeConfirmRequestParam;
import com.autonavi.gbl.aos.model.GQueryCarMsgRequestParam;
import com.autonavi.gbl.aos.model.GQueryPersentWeatherRequestParam;
import com.autonavi.gbl.aos.model.GQueryWeatherByLinkRequestParam;
import com.autonavi.gbl.aos.model.GReStrictedAreaRequestParam;
import com.autonavi.gbl.aos.model.GSendToPhoneRequestParam;
import com.autonavi.gbl.aos.model.GTrafficEventCommentRequestParam;
import com.autonavi.gbl.aos.model.GTrafficEventDetailRequestParam;
import com.autonavi.gbl.aos.model.GTrafficRestrictRequestParam;
import com.autonavi.gbl.aos.model.GUserDeviceRequestParam;
import com.autonavi.gbl.aos.model.GWorkdayListRequestParam;

import com.autonavi.gbl.aos.model.BLAosCookie;
import com.autonavi.gbl.aos.model.BLResponseBase;
import com.autonavi.gbl.aos.observer.BLAosResponseObserver;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class NativeAosServiceManager {

    /** mNetErrorCode of an answer: the device has no network. */
    public static final int NET_ERROR_NO_NETWORK = 1;

    private static final AtomicInteger nextHandle = new AtomicInteger(1);
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BLAosService");
        thread.setDaemon(true);
        return thread;
    });
    private volatile BLAosResponseObserver observer;

    protected void nativeSetAosResponseObserver(BLAosResponseObserver aosResponseObserver) {
        observer = aosResponseObserver;
    }

    protected void nativeRemoveAosResponseObserver(BLAosResponseObserver aosResponseObserver) {
        if (observer == aosResponseObserver) {
            observer = null;
        }
    }

    protected BLAosCookie nativeGetCookie() {
        return null;
    }

    protected boolean nativeSetCookie(BLAosCookie cookie) {
        return false;
    }

    protected int nativeRequestMojiWeather(GMojiWeatherRequestParam param) {
        return answer("MojiWeather");
    }

    protected int nativeRequestAddressPredict(GAddressPredictRequestParam param) {
        return answer("AddressPredict");
    }

    protected int nativeRequestWorkdayList(GWorkdayListRequestParam param) {
        return answer("WorkdayList");
    }

    protected int nativeRequestReStrictedArea(GReStrictedAreaRequestParam param) {
        return answer("ReStrictedArea");
    }

    protected int nativeRequestEtaRequest(CEtaRequestRequestParam param) {
        return answer("EtaRequest");
    }

    protected int nativeRequestQueryWeatherByLink(GQueryWeatherByLinkRequestParam param) {
        return answer("QueryWeatherByLink");
    }

    protected int nativeRequestQueryPersentWeather(GQueryPersentWeatherRequestParam param) {
        return answer("QueryPersentWeather");
    }

    protected int nativeRequestDriveReportSms(GDriveReportSmsRequestParam param) {
        return answer("DriveReportSms");
    }

    protected int nativeRequestDriveReportUpload(GDriveReportUploadRequestParam param) {
        return answer("DriveReportUpload");
    }

    protected int nativeRequestTrafficRestrict(GTrafficRestrictRequestParam param) {
        return answer("TrafficRestrict");
    }

    protected int nativeRequestCarLtdBind(GCarLtdBindRequestParam param) {
        return answer("CarLtdBind");
    }

    protected int nativeRequestCarLtdCheckToken(GCarLtdCheckTokenRequestParam param) {
        return answer("CarLtdCheckToken");
    }

    protected int nativeRequestCarLtdQuickLogin(GCarLtdQuickLoginRequestParam param) {
        return answer("CarLtdQuickLogin");
    }

    protected int nativeRequestCarLtdQuickRegister(GCarLtdQuickRegisterRequestParam param) {
        return answer("CarLtdQuickRegister");
    }

    protected int nativeRequestPaymentBindAlipay(GPaymentBindAlipayRequestParam param) {
        return answer("PaymentBindAlipay");
    }

    protected int nativeRequestPaymentStatus(GPaymentStatusRequestParam param) {
        return answer("PaymentStatus");
    }

    protected int nativeRequestPaymentUnbindAlipay(GPaymentUnbindAlipayRequestParam param) {
        return answer("PaymentUnbindAlipay");
    }

    protected int nativeRequestCancelSignPay(GCancelSignPayRequestParam param) {
        return answer("CancelSignPay");
    }

    protected int nativeRequestFeedbackReport(GFeedbackReportRequestParam param) {
        return answer("FeedbackReport");
    }

    protected int nativeRequestParkOrderCreate(GParkOrderCreateRequestParam param) {
        return answer("ParkOrderCreate");
    }

    protected int nativeRequestParkOrderDetail(GParkOrderDetailRequestParam param) {
        return answer("ParkOrderDetail");
    }

    protected int nativeRequestParkOrderList(GParkOrderListRequestParam param) {
        return answer("ParkOrderList");
    }

    protected int nativeRequestParkPayStatus(GParkPayStatusRequestParam param) {
        return answer("ParkPayStatus");
    }

    protected int nativeRequestParkService(GParkServiceRequestParam param) {
        return answer("ParkService");
    }

    protected int nativeRequestQRCodeConfirm(GQRCodeConfirmRequestParam param) {
        return answer("QRCodeConfirm");
    }

    protected int nativeRequestTrafficEventComment(GTrafficEventCommentRequestParam param) {
        return answer("TrafficEventComment");
    }

    protected int nativeRequestUserDevice(GUserDeviceRequestParam param) {
        return answer("UserDevice");
    }

    protected int nativeRequestTrafficEventDetail(GTrafficEventDetailRequestParam param) {
        return answer("TrafficEventDetail");
    }

    protected int nativeRequestQueryCarMsg(GQueryCarMsgRequestParam param) {
        return answer("QueryCarMsg");
    }

    protected int nativeRequestSendToPhone(GSendToPhoneRequestParam param) {
        return answer("SendToPhone");
    }

    protected int nativeRequestLogUpload(GLogUploadRequestParam param) {
        return answer("LogUpload");
    }

    /**
     * Gives the request a handle and answers it with "no network" through the observer method
     * On&lt;name&gt;Response.
     */
    private int answer(String name) {
        final int handle = nextHandle.getAndIncrement();
        final BLAosResponseObserver target = observer;
        if (target == null) {
            return handle;
        }
        for (final Method method : BLAosResponseObserver.class.getMethods()) {
            if (method.getName().equalsIgnoreCase("On" + name + "Response") && method.getParameterTypes().length == 1) {
                worker.execute(() -> {
                    try {
                        BLResponseBase response = (BLResponseBase) method.getParameterTypes()[0].newInstance();
                        response.mReqHandle = handle;
                        response.mNetErrorCode = NET_ERROR_NO_NETWORK;
                        method.invoke(target, response);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
                break;
            }
        }
        return handle;
    }
}
