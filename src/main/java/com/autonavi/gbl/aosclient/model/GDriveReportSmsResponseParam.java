package com.autonavi.gbl.aosclient.model;

public class GDriveReportSmsResponseParam extends BLResponseBase {

    public GDriveReportSmsResponseParam() {
    }
}
