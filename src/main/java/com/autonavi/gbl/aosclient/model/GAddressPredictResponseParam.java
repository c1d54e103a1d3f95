package com.autonavi.gbl.aosclient.model;

public class GAddressPredictResponseParam extends BLResponseBase {

    public GAddressPredictResponseParam() {
    }
}
