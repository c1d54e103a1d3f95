package com.autonavi.gbl.aos.model;

public class GDriveReportUploadResponseParam extends BLResponseBase {

    public GDriveReportUploadResponseParam() {
    }
}
