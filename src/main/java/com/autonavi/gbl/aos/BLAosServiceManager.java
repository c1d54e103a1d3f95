/*
 * A singleton front end for server requests, with one method per request type, each handing its
 * typed parameter object to a native method inherited from NativeAosServiceManager. init registers
 * one response observer with the native side, and unInit removes it again. Each request method
 * returns the request handle from native code, or -1 at once when its parameter is null.
 * Cancelling goes through GJavaAosEngineManager instead of a native method of this class. Cookie
 * reads and writes pass straight through to native calls.
 */
package com.autonavi.gbl.aos;

import com.autonavi.gbl.aos.model.BLAosCookie;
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
import com.autonavi.gbl.aos.observer.BLAosResponseObserver;

public class BLAosServiceManager extends NativeAosServiceManager {
    /**
     * 单例
     */
    private static final BLAosServiceManager mInstance = new BLAosServiceManager();
    /**
     * Holds the observer given to init so that unInit can pass the same reference to the native
     * remove call. It stays null until init runs.
     */
    private BLAosResponseObserver mAosResponseObserver = null;

    /**
     * 功能说明获取单例
     *
     * @return 单例
     */
    public static BLAosServiceManager getInstance() {
        // The instance is built eagerly when the class loads, so every call returns the same
        // object. The constructor is public, though, so new BLAosServiceManager() makes a separate
        // object with its own observer field.
        return mInstance;
    }

    public void init(BLAosResponseObserver aosResponseObserver) {
        // The field is stored before registering, so unInit hands native code the very reference
        // it was given. A second init overwrites the field, and unInit then passes only the latest
        // observer.
        mAosResponseObserver = aosResponseObserver;
        nativeSetAosResponseObserver(mAosResponseObserver);
    }

    public void unInit() {
        // The field is not cleared afterwards. If init was never called, null is passed to the
        // native remove call.
        nativeRemoveAosResponseObserver(mAosResponseObserver);
    }

    /**
     * 构造函数
     */
    public BLAosServiceManager() {

    }

    public BLAosCookie GetCookie() {
        return nativeGetCookie();
    }

    /*
     * 功    能：设置服务端 cookie
     * 参    数：@cookie 服务端cookie
     * 返    回：cookie 为空时返回 false，否则返回设置结果
     */
    public boolean SetCookie(BLAosCookie cookie) {
        // A null cookie gives false without calling native code. Otherwise the native result is
        // returned as is.
        return null != cookie ? nativeSetCookie(cookie) : false;
    }

    /**
     * 功能：异步取消请求
     */
    public int abortRequest(int iReqHandle) {
        // -1 is the value the request methods return when no request was sent. It is answered here
        // with -1, and no cancel is attempted.
        if (-1 == iReqHandle) {
            return -1;
        }
        // Hands off to the engine singleton, which checks -1 once more and then calls its own
        // native abort with the handle.
        return GJavaAosEngineManager.getInstance().abortRequest(iReqHandle);
    }

    /**
     * 发起MOJI天气
     * @param param
     * @return 返回请求ID，返回-1，请查看日志
     */
    public int requestMojiWeather(GMojiWeatherRequestParam param) {
        // Starts at -1 so that a null parameter returns -1 with no native call. A non-null
        // parameter returns whatever the native method gives, which may itself be -1, as the
        // javadoc notes.
        int iReqHandle = -1;
        // Example: requestMojiWeather(null) returns -1, and abortRequest(-1) then returns -1
        // without reaching the engine.
        iReqHandle = null != param ? nativeRequestMojiWeather(param) : iReqHandle;
        return iReqHandle;
    }

    /**
     * 地址预测
     * @param param
     * @return 返回请求ID，返回-1，请查看日志
     */
    public int requestAddressPredict(GAddressPredictRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestAddressPredict(param) : iReqHandle;
        return iReqHandle;
    }

    /**
     * Same guard as requestMojiWeather: only null is checked. No field of the parameter is read on
     * the Java side, and the object goes to native code unchanged.
     */
    public int requestWorkdayList(GWorkdayListRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestWorkdayList(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestReStrictedArea(GReStrictedAreaRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestReStrictedArea(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestEtaRequest(CEtaRequestRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestEtaRequest(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestQueryWeatherByLink(GQueryWeatherByLinkRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestQueryWeatherByLink(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestQueryPersentWeather(GQueryPersentWeatherRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestQueryPersentWeather(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestDriveReportSms(GDriveReportSmsRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestDriveReportSms(param) : iReqHandle;
        return iReqHandle;
    }

    /**
     * The returned handle is the value to pass to abortRequest to cancel this upload.
     */
    public int requestDriveReportUpload(GDriveReportUploadRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestDriveReportUpload(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestTrafficRestrict(GTrafficRestrictRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestTrafficRestrict(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestCarLtdBind(GCarLtdBindRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestCarLtdBind(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestCarLtdCheckToken(GCarLtdCheckTokenRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestCarLtdCheckToken(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestCarLtdQuickLogin(GCarLtdQuickLoginRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestCarLtdQuickLogin(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestCarLtdQuickRegister(GCarLtdQuickRegisterRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestCarLtdQuickRegister(param) : iReqHandle;
        return iReqHandle;
    }

    /**
     * The four payment methods below share the same pattern. Nothing is validated here beyond
     * null, and each returns the native handle or -1.
     */
    public int requestPaymentBindAlipay(GPaymentBindAlipayRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestPaymentBindAlipay(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestPaymentStatus(GPaymentStatusRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestPaymentStatus(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestPaymentUnbindAlipay(GPaymentUnbindAlipayRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestPaymentUnbindAlipay(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestCancelSignPay(GCancelSignPayRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestCancelSignPay(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestFeedbackReport(GFeedbackReportRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestFeedbackReport(param) : iReqHandle;
        return iReqHandle;
    }

    /**
     * The five park methods below share the same guard. Each request is separate, with its own
     * handle, and none of them read another's result.
     */
    public int requestParkOrderCreate(GParkOrderCreateRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestParkOrderCreate(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestParkOrderDetail(GParkOrderDetailRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestParkOrderDetail(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestParkOrderList(GParkOrderListRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestParkOrderList(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestParkPayStatus(GParkPayStatusRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestParkPayStatus(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestParkService(GParkServiceRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestParkService(param) : iReqHandle;
        return iReqHandle;
    }

    /**
     * Same null guard. A -1 result means either the parameter was null or the native call refused
     * the request.
     */
    public int requestQRCodeConfirm(GQRCodeConfirmRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestQRCodeConfirm(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestTrafficEventComment(GTrafficEventCommentRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestTrafficEventComment(param) : iReqHandle;
        return iReqHandle;
    }

    public int requestUserDevice(GUserDeviceRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestUserDevice(param) : iReqHandle;
        return iReqHandle;
    }

    /**
     * Same null guard as above. The handle can be cancelled through abortRequest.
     */
    public int requestTrafficEventDetail(GTrafficEventDetailRequestParam param) {
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestTrafficEventDetail(param) : iReqHandle;
        return iReqHandle;
    }

    //-------检车年审查询--------------------------------------------------------------
    public int requestQueryCarMsg(GQueryCarMsgRequestParam param) {
        // Same -1 default and null check. The native method runs only for a non-null parameter.
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestQueryCarMsg(param) : iReqHandle;
        return iReqHandle;
    }

    //---------send to phone----------------------------------------
    public int requestSendToPhone(GSendToPhoneRequestParam param) {
        // Same pattern. A null parameter returns -1 before any native call.
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestSendToPhone(param) : iReqHandle;
        return iReqHandle;
    }

    //---------日志上传----------------------------------------------------
    public int requestLogUpload(GLogUploadRequestParam param) {
        // Same pattern as the other request methods. The handle returned here works with
        // abortRequest like any other.
        int iReqHandle = -1;
        iReqHandle = null != param ? nativeRequestLogUpload(param) : iReqHandle;
        return iReqHandle;
    }
}
