package com.autonavi.gbl.aos.model;

public class CEtaRequestReponseParam extends BLResponseBase {

    public CEtaRequestReponseParam() {
    }
}
