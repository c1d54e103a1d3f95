package com.autonavi.gbl.aos.model;

public class GLogUploadResponseParam extends BLResponseBase {

    public GLogUploadResponseParam() {
    }
}
