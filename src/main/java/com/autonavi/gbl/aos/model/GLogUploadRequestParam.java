package com.autonavi.gbl.aos.model;

public class GLogUploadRequestParam extends BLRequestBase {

    public GLogUploadRequestParam() {
    }
}
