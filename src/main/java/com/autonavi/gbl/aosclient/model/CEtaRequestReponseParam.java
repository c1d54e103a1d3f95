package com.autonavi.gbl.aosclient.model;

public class CEtaRequestReponseParam extends BLResponseBase {

    public CEtaRequestReponseParam() {
    }
}
