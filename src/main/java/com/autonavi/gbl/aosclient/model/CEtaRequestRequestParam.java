package com.autonavi.gbl.aosclient.model;

public class CEtaRequestRequestParam extends BLRequestBase {

    public CEtaRequestRequestParam() {
    }
}
