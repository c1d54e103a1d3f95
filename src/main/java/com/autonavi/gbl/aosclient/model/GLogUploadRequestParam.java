package com.autonavi.gbl.aosclient.model;

public class GLogUploadRequestParam extends BLRequestBase {

    public GLogUploadRequestParam() {
    }
}
