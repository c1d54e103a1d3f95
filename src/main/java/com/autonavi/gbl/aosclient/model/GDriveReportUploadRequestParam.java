package com.autonavi.gbl.aosclient.model;

public class GDriveReportUploadRequestParam extends BLRequestBase {

    public GDriveReportUploadRequestParam() {
    }
}
