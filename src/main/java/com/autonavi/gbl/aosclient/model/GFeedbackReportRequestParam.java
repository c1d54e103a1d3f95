package com.autonavi.gbl.aosclient.model;

public class GFeedbackReportRequestParam extends BLRequestBase {

    public GFeedbackReportRequestParam() {
    }
}
