package com.autonavi.gbl.aosclient.model;

public class GDriveReportSmsRequestParam extends BLRequestBase {

    public GDriveReportSmsRequestParam() {
    }
}
