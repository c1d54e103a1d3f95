package com.autonavi.gbl.aos.model;

public class GDriveReportUploadRequestParam extends BLRequestBase {

    public GDriveReportUploadRequestParam() {
    }
}
