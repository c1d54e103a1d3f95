package com.autonavi.gbl.aosclient.model;

public class GDriveReportUploadResponseParam extends BLResponseBase {

    public GDriveReportUploadResponseParam() {
    }
}
