package com.autonavi.gbl.aos.model;

public class GDriveReportSmsResponseParam extends BLResponseBase {

    public GDriveReportSmsResponseParam() {
    }
}
