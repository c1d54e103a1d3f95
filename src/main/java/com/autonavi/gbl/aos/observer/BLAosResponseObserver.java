package com.autonavi.gbl.aos.observer;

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

/**
 * Receives every AOS result of BLAosServiceManager's requests, one method per request type.
 */
public interface BLAosResponseObserver {

    void onMojiWeatherResponse(GMojiWeatherResponseParam param);

    void OnAddressPredictResponse(GAddressPredictResponseParam param);

    void OnWorkdayListResponse(GWorkdayListResponseParam param);

    void OnReStrictedAreaResponse(GReStrictedAreaResponseParam param);

    void OnEtaRequestResponse(CEtaRequestReponseParam param);

    void OnQueryWeatherByLinkResponse(GQueryWeatherByLinkResponseParam param);

    void OnQueryPersentWeatherResponse(GQueryPersentWeatherResponseParam param);

    void OnDriveReportSmsResponse(GDriveReportSmsResponseParam param);

    void OnDriveReportUploadResponse(GDriveReportUploadResponseParam param);

    void OnTrafficRestrictResponse(GTrafficRestrictResponseParam param);

    void OnCarLtdBindResponse(GCarLtdBindResponseParam param);

    void OnCarLtdCheckTokenResponse(GCarLtdCheckTokenResponseParam param);

    void OnCarLtdQuickLoginResponse(GCarLtdQuickLoginResponseParam param);

    void OnCarLtdQuickRegisterResponse(GCarLtdQuickRegisterResponseParam param);

    void OnPaymentBindAlipayResponse(GPaymentBindAlipayResponseParam param);

    void OnPaymentStatusResponse(GPaymentStatusResponseParam param);

    void OnPaymentUnbindAlipayResponse(GPaymentUnbindAlipayResponseParam param);

    void OnCancelSignPayResponse(GCancelSignPayResponseParam param);

    void OnFeedbackReportResponse(GFeedbackReportResponseParam param);

    void OnParkOrderCreateResponse(GParkOrderCreateResponseParam param);

    void OnParkOrderDetailResponse(GParkOrderDetailResponseParam param);

    void OnParkOrderListResponse(GParkOrderListResponseParam param);

    void OnParkPayStatusResponse(GParkPayStatusResponseParam param);

    void OnParkServiceResponse(GParkServiceResponseParam param);

    void OnQRCodeConfirmResponse(GQRCodeConfirmResponseParam param);

    void OnTrafficEventCommentResponse(GTrafficEventCommentResponseParam param);

    void OnUserDeviceResponse(GUserDeviceResponseParam param);

    void OnTrafficEventDetailResponse(GTrafficEventDetailResponseParam param);

    void OnQueryCarMsgResponse(GQueryCarMsgResponseParam param);

    void OnSendToPhoneResponse(GSendToPhoneResponseParam param);

    void OnHolidayListResponse(GHolidayListResponseParam param);

    void OnLogUploadResponse(GLogUploadResponseParam param);
}
