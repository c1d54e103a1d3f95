package com.autonavi.gbl.aos.model;

public class GFeedbackReportRequestParam extends BLRequestBase {

    public GFeedbackReportRequestParam() {
    }
}
