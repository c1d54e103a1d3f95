package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.model.GLogUploadResponseParam;

/**
 * Receives the AOS results of the Page group (BLAosTotalObserver forwards them).
 */
public interface BLAosPageObserver {

    void OnLogUploadResponse(GLogUploadResponseParam param);
}
