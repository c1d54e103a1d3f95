package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.model.GCarLtdBindResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdCheckTokenResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickLoginResponseParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickRegisterResponseParam;
import com.autonavi.gbl.aos.model.GPaymentBindAlipayResponseParam;
import com.autonavi.gbl.aos.model.GPaymentStatusResponseParam;
import com.autonavi.gbl.aos.model.GPaymentUnbindAlipayResponseParam;

/**
 * Receives the AOS results of the Passport group (BLAosTotalObserver forwards them).
 */
public interface BLAosPassportObserver {

    void OnCarLtdBindResponse(GCarLtdBindResponseParam param);

    void OnCarLtdCheckTokenResponse(GCarLtdCheckTokenResponseParam param);

    void OnCarLtdQuickLoginResponse(GCarLtdQuickLoginResponseParam param);

    void OnCarLtdQuickRegisterResponse(GCarLtdQuickRegisterResponseParam param);

    void OnPaymentBindAlipayResponse(GPaymentBindAlipayResponseParam param);

    void OnPaymentStatusResponse(GPaymentStatusResponseParam param);

    void OnPaymentUnbindAlipayResponse(GPaymentUnbindAlipayResponseParam param);
}
