package com.autonavi.gbl.aosclient.model;

public class GFeedbackReportResponseParam extends BLResponseBase {

    public GFeedbackReportResponseParam() {
    }
}
