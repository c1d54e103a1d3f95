package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.model.GCancelSignPayResponseParam;
import com.autonavi.gbl.aos.model.GFeedbackReportResponseParam;
import com.autonavi.gbl.aos.model.GParkOrderCreateResponseParam;
import com.autonavi.gbl.aos.model.GParkOrderDetailResponseParam;
import com.autonavi.gbl.aos.model.GParkOrderListResponseParam;
import com.autonavi.gbl.aos.model.GParkPayStatusResponseParam;
import com.autonavi.gbl.aos.model.GParkServiceResponseParam;
import com.autonavi.gbl.aos.model.GQRCodeConfirmResponseParam;
import com.autonavi.gbl.aos.model.GTrafficEventCommentResponseParam;
import com.autonavi.gbl.aos.model.GTrafficEventDetailResponseParam;
import com.autonavi.gbl.aos.model.GUserDeviceResponseParam;

/**
 * Receives the AOS results of the Sns group (BLAosTotalObserver forwards them).
 */
public interface BLAosSnsObserver {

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
}
