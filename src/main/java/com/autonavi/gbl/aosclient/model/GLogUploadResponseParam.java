package com.autonavi.gbl.aosclient.model;

public class GLogUploadResponseParam extends BLResponseBase {

    public GLogUploadResponseParam() {
    }
}
