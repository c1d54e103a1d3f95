package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.model.GDriveReportSmsResponseParam;
import com.autonavi.gbl.aos.model.GDriveReportUploadResponseParam;
import com.autonavi.gbl.aos.model.GTrafficRestrictResponseParam;

/**
 * Receives the AOS results of the Oss group (BLAosTotalObserver forwards them).
 */
public interface BLAosOssObserver {

    void OnDriveReportSmsResponse(GDriveReportSmsResponseParam param);

    void OnDriveReportUploadResponse(GDriveReportUploadResponseParam param);

    void OnTrafficRestrictResponse(GTrafficRestrictResponseParam param);
}
