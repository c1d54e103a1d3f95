package com.autonavi.gbl.aosclient.model;

public class GAddressPredictRequestParam extends BLRequestBase {

    public GAddressPredictRequestParam() {
    }
}
