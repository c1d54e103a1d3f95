package com.autonavi.gbl.aos.model;

public class GDriveReportSmsRequestParam extends BLRequestBase {

    public GDriveReportSmsRequestParam() {
    }
}
