package com.autonavi.gbl.aosclient.model;

public class GNavigationEtaqueryRequestParam extends BLRequestBase {

    public GNavigationEtaqueryRequestParam() {
    }
}
