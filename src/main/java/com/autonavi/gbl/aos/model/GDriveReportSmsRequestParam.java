package com.autonavi.gbl.aos.model;

/**
 * The trip of the navigation sent by SMS to a phone number.
 */
public class GDriveReportSmsRequestParam extends BLRequestBase {
    public String phone;

    public GDriveReportSmsRequestParam() {
    }
}
