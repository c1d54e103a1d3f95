package com.autonavi.gbl.aos.model;

public class GAddressPredictRequestParam extends BLRequestBase {

    public GAddressPredictRequestParam() {
    }
}
