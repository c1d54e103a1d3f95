package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.model.GQueryCarMsgResponseParam;
import com.autonavi.gbl.aos.model.GSendToPhoneResponseParam;

/**
 * Receives the AOS results of the Ts group (BLAosTotalObserver forwards them).
 */
public interface BLAosTsObserver {

    void OnQueryCarMsgResponse(GQueryCarMsgResponseParam param);

    void OnSendToPhoneResponse(GSendToPhoneResponseParam param);
}
