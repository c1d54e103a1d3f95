package com.autonavi.gbl.aos.model;

public class CEtaRequestRequestParam extends BLRequestBase {

    public CEtaRequestRequestParam() {
    }
}
