package com.autonavi.gbl.aos.model;

public class GFeedbackReportResponseParam extends BLResponseBase {

    public GFeedbackReportResponseParam() {
    }
}
