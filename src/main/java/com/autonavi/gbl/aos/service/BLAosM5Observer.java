package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.model.CEtaRequestReponseParam;
import com.autonavi.gbl.aos.model.GAddressPredictResponseParam;
import com.autonavi.gbl.aos.model.GMojiWeatherResponseParam;
import com.autonavi.gbl.aos.model.GQueryPersentWeatherResponseParam;
import com.autonavi.gbl.aos.model.GQueryWeatherByLinkResponseParam;
import com.autonavi.gbl.aos.model.GReStrictedAreaResponseParam;
import com.autonavi.gbl.aos.model.GWorkdayListResponseParam;

/**
 * Receives the AOS results of the M5 group (BLAosTotalObserver forwards them).
 */
public interface BLAosM5Observer {

    void onMojiWeatherResponse(GMojiWeatherResponseParam param);

    void OnAddressPredictResponse(GAddressPredictResponseParam param);

    void OnWorkdayListResponse(GWorkdayListResponseParam param);

    void OnReStrictedAreaResponse(GReStrictedAreaResponseParam param);

    void OnEtaRequestResponse(CEtaRequestReponseParam param);

    void OnQueryWeatherByLinkResponse(GQueryWeatherByLinkResponseParam param);

    void OnQueryPersentWeatherResponse(GQueryPersentWeatherResponseParam param);
}
