package com.autonavi.gbl.aos.model;

public class GAddressPredictResponseParam extends BLResponseBase {

    public GAddressPredictResponseParam() {
    }
}
