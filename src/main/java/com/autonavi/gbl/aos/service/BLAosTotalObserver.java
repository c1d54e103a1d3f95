/*
 * Receives AOS response callbacks and forwards each one to the business observer registered for
 * its area. There are six areas, each with one slot: M5 takes weather, address-predict, workday,
 * restricted-area and ETA results. Oss takes drive-report and traffic-restrict results, Passport
 * takes car-ltd account and payment results, and Sns takes parking, feedback, QR-code,
 * traffic-event and user-device results. Ts takes car-message and send-to-phone results, and Page
 * takes log-upload results. Every forwarding method reads its slot, so an empty slot drops the
 * response and nothing is queued for later.
 */
package com.autonavi.gbl.aos.service;

import com.autonavi.auto.bl.puglin.annotations.JniCallbackMethod;
import com.autonavi.gbl.aos.model.CEtaRequestReponseParam;
import com.autonavi.gbl.aos.model.GAddressPredictResponseParam;
import com.autonavi.gbl.aos.model.GCancelSignPayResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdBindResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdCheckTokenResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickLoginResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickRegisterResponseParam;
import com.autonavi.gbl.aos.model.GDriveReportSmsResponseParam;
import com.autonavi.gbl.aos.model.GDriveReportUploadResponseParam;
import com.autonavi.gbl.aos.model.GFeedbackReportResponseParam;
import com.autonavi.gbl.aos.model.GHolidayListResponseParam;
import com.autonavi.gbl.aos.model.GLogUploadResponseParam;
import com.autonavi.gbl.aos.model.GMojiWeatherResponseParam;
import com.autonavi.gbl.aos.model.GParkOrderCreateResponseParam;
import com.autonavi.gbl.aos.model.GParkOrderDetailResponseParam;
import com.autonavi.gbl.aos.model.GParkOrderListResponseParam;
import com.autonavi.gbl.aos.model.GParkPayStatusResponseParam;
import com.autonavi.gbl.aos.model.GParkServiceResponseParam;
import com.autonavi.gbl.aos.model.GPaymentBindAlipayResponseParam;
import com.autonavi.gbl.aos.model.GPaymentStatusResponseParam;
import com.autonavi.gbl.aos.model.GPaymentUnbindAlipayResponseParam;
import com.autonavi.gbl.aos.model.GQRCodeConfirmResponseParam;
import com.autonavi.gbl.aos.model.GQueryCarMsgResponseParam;
import com.autonavi.gbl.aos.model.GQueryPersentWeatherResponseParam;
import com.autonavi.gbl.aos.model.GQueryWeatherByLinkResponseParam;
import com.autonavi.gbl.aos.model.GReStrictedAreaResponseParam;
import com.autonavi.gbl.aos.model.GSendToPhoneResponseParam;
import com.autonavi.gbl.aos.model.GTrafficEventCommentResponseParam;
import com.autonavi.gbl.aos.model.GTrafficEventDetailResponseParam;
import com.autonavi.gbl.aos.model.GTrafficRestrictResponseParam;
import com.autonavi.gbl.aos.model.GUserDeviceResponseParam;
import com.autonavi.gbl.aos.model.GWorkdayListResponseParam;
import com.autonavi.gbl.aos.observer.BLAosResponseObserver;

/**
 * 将AOS请求结果分发给各业务观察者.
 */
public class BLAosTotalObserver implements BLAosResponseObserver {

    /**
     * Each slot holds at most one observer and starts as null. A setter replaces whatever was
     * there, so a second registration silently displaces the first rather than adding a listener.
     */
    private BLAosM5Observer mBLAosM5Observer = null;
    private BLAosOssObserver mBLAosOssObserver = null;
    private BLAosPassportObserver mBLAosPassportObserver = null;
    private BLAosSnsObserver mBLAosSnsObserver = null;
    private BLAosTsObserver mBLAosTsObserver = null;
    private BLAosPageObserver mBLAosPageObserver = null;

    /**
     * Passing null clears the slot, which stops M5 responses from being delivered until a new
     * observer is set. The same holds for every setter below.
     */
    public void setAosM5Observer(BLAosM5Observer observer) {
        mBLAosM5Observer = observer;
    }

    /**
     * Only the drive-report and traffic-restrict callbacks read this slot.
     */
    public void setAosOssObserver(BLAosOssObserver observer) {
        mBLAosOssObserver = observer;
    }

    /**
     * This slot receives the account callbacks (bind, check-token, quick login, quick register)
     * and the three payment bind, status and unbind callbacks.
     */
    public void setAosPassportObserver(BLAosPassportObserver observer) {
        mBLAosPassportObserver = observer;
    }

    /**
     * Sns has the widest fan-in: ten callbacks read this slot, including the cancel-sign-pay
     * callback, which does not go to Passport.
     */
    public void setAosSnsObserver(BLAosSnsObserver observer) {
        mBLAosSnsObserver = observer;
    }

    /**
     * Only the car-message query and send-to-phone callbacks read this slot.
     */
    public void setAosTsObserver(BLAosTsObserver observer) {
        mBLAosTsObserver = observer;
    }

    /**
     * Only the log-upload callback reads this slot.
     */
    public void setAosPageObserver(BLAosPageObserver observer) {
        mBLAosPageObserver = observer;
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void onMojiWeatherResponse(GMojiWeatherResponseParam param) {
        // The null check is the only guard, so a response that arrives before setAosM5Observer has
        // run is discarded. The parameter object is passed through unchanged.
        if (mBLAosM5Observer != null) {
            mBLAosM5Observer.onMojiWeatherResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnAddressPredictResponse(GAddressPredictResponseParam param) {
        // The response object passes straight through without being copied or inspected.
        if (mBLAosM5Observer != null) {
            mBLAosM5Observer.OnAddressPredictResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnWorkdayListResponse(GWorkdayListResponseParam param) {
        // This uses the same pattern as the callbacks above: read the M5 slot, then forward if it
        // is set.
        if (mBLAosM5Observer != null) {
            mBLAosM5Observer.OnWorkdayListResponse(param);
        }
    }

    @Override
    public void OnReStrictedAreaResponse(GReStrictedAreaResponseParam param) {
        // This callback and the next three also go to the M5 slot. Any weather or ETA result is
        // lost if no M5 observer has been registered.
        if (mBLAosM5Observer != null) {
            mBLAosM5Observer.OnReStrictedAreaResponse(param);
        }
    }

    @Override
    public void OnEtaRequestResponse(CEtaRequestReponseParam param) {
        // ETA results share the M5 observer with the weather and address callbacks, so one
        // observer must implement all of them.
        if (mBLAosM5Observer != null) {
            mBLAosM5Observer.OnEtaRequestResponse(param);
        }
    }

    @Override
    public void OnQueryWeatherByLinkResponse(GQueryWeatherByLinkResponseParam param) {
        // Forwarding happens on whichever thread invokes this callback. No thread switch is made
        // here.
        if (mBLAosM5Observer != null) {
            mBLAosM5Observer.OnQueryWeatherByLinkResponse(param);
        }
    }

    @Override
    public void OnQueryPersentWeatherResponse(GQueryPersentWeatherResponseParam param) {
        if (mBLAosM5Observer != null) {
            mBLAosM5Observer.OnQueryPersentWeatherResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnDriveReportSmsResponse(GDriveReportSmsResponseParam param) {
        // Drive-report and traffic-restrict results depend on the Oss slot alone. Clearing it
        // silences all three.
        if (mBLAosOssObserver != null) {
            mBLAosOssObserver.OnDriveReportSmsResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnDriveReportUploadResponse(GDriveReportUploadResponseParam param) {
        if (mBLAosOssObserver != null) {
            mBLAosOssObserver.OnDriveReportUploadResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnTrafficRestrictResponse(GTrafficRestrictResponseParam param) {
        // Traffic-restrict results go to Oss, while restricted-area results go to M5, so the two
        // are handled by different observers.
        if (mBLAosOssObserver != null) {
            mBLAosOssObserver.OnTrafficRestrictResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnCarLtdBindResponse(GCarLtdBindResponseParam param) {
        // All seven account and payment callbacks from here down to the payment-unbind callback
        // read the Passport slot.
        if (mBLAosPassportObserver != null) {
            mBLAosPassportObserver.OnCarLtdBindResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnCarLtdCheckTokenResponse(GCarLtdCheckTokenResponseParam param) {
        if (mBLAosPassportObserver != null) {
            mBLAosPassportObserver.OnCarLtdCheckTokenResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnCarLtdQuickLoginResponse(GCarLtdQuickLoginResponseParam param) {
        if (mBLAosPassportObserver != null) {
            mBLAosPassportObserver.OnCarLtdQuickLoginResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnCarLtdQuickRegisterResponse(GCarLtdQuickRegisterResponseParam param) {
        if (mBLAosPassportObserver != null) {
            mBLAosPassportObserver.OnCarLtdQuickRegisterResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnPaymentBindAlipayResponse(GPaymentBindAlipayResponseParam param) {
        // Payment bind, status and unbind results are delivered to Passport, not to the Sns
        // observer that handles parking payment.
        if (mBLAosPassportObserver != null) {
            mBLAosPassportObserver.OnPaymentBindAlipayResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnPaymentStatusResponse(GPaymentStatusResponseParam param) {
        if (mBLAosPassportObserver != null) {
            mBLAosPassportObserver.OnPaymentStatusResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnPaymentUnbindAlipayResponse(GPaymentUnbindAlipayResponseParam param) {
        if (mBLAosPassportObserver != null) {
            mBLAosPassportObserver.OnPaymentUnbindAlipayResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnCancelSignPayResponse(GCancelSignPayResponseParam param) {
        // Cancel-sign-pay is routed to Sns, unlike the other payment callbacks, which go to
        // Passport.
        if (mBLAosSnsObserver != null) {
            mBLAosSnsObserver.OnCancelSignPayResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnFeedbackReportResponse(GFeedbackReportResponseParam param) {
        if (mBLAosSnsObserver != null) {
            mBLAosSnsObserver.OnFeedbackReportResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnParkOrderCreateResponse(GParkOrderCreateResponseParam param) {
        // The parking callbacks (order create, detail, list, pay status and service) all go to the
        // Sns observer.
        if (mBLAosSnsObserver != null) {
            mBLAosSnsObserver.OnParkOrderCreateResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnParkOrderDetailResponse(GParkOrderDetailResponseParam param) {
        if (mBLAosSnsObserver != null) {
            mBLAosSnsObserver.OnParkOrderDetailResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnParkOrderListResponse(GParkOrderListResponseParam param) {
        if (mBLAosSnsObserver != null) {
            mBLAosSnsObserver.OnParkOrderListResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnParkPayStatusResponse(GParkPayStatusResponseParam param) {
        if (mBLAosSnsObserver != null) {
            mBLAosSnsObserver.OnParkPayStatusResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnParkServiceResponse(GParkServiceResponseParam param) {
        if (mBLAosSnsObserver != null) {
            mBLAosSnsObserver.OnParkServiceResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnQRCodeConfirmResponse(GQRCodeConfirmResponseParam param) {
        // QR-code confirmation is also handled by the Sns observer.
        if (mBLAosSnsObserver != null) {
            mBLAosSnsObserver.OnQRCodeConfirmResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnTrafficEventCommentResponse(GTrafficEventCommentResponseParam param) {
        // Traffic-event comment and detail results both go to Sns, not to Oss, which handles
        // traffic-restrict.
        if (mBLAosSnsObserver != null) {
            mBLAosSnsObserver.OnTrafficEventCommentResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnUserDeviceResponse(GUserDeviceResponseParam param) {
        if (mBLAosSnsObserver != null) {
            mBLAosSnsObserver.OnUserDeviceResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnTrafficEventDetailResponse(GTrafficEventDetailResponseParam param) {
        if (mBLAosSnsObserver != null) {
            mBLAosSnsObserver.OnTrafficEventDetailResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnQueryCarMsgResponse(GQueryCarMsgResponseParam param) {
        // Ts results arrive here once BLAosTsService.init has registered its observer through the
        // total manager.
        if (mBLAosTsObserver != null) {
            mBLAosTsObserver.OnQueryCarMsgResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnSendToPhoneResponse(GSendToPhoneResponseParam param) {
        // If BLAosTsService was initialised with null, this slot is empty and send-to-phone
        // results are dropped.
        if (mBLAosTsObserver != null) {
            mBLAosTsObserver.OnSendToPhoneResponse(param);
        }
    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnHolidayListResponse(GHolidayListResponseParam param) {

    }

    @Override
    @JniCallbackMethod(parameters = "pResponse")
    public void OnLogUploadResponse(GLogUploadResponseParam param) {
        // Log-upload results depend on the Page slot, and no setter for it is called in the shown
        // code.
        if (mBLAosPageObserver != null) {
            mBLAosPageObserver.OnLogUploadResponse(param);
        }
    }
}
