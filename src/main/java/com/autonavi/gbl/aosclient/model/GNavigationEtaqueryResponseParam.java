package com.autonavi.gbl.aosclient.model;

public class GNavigationEtaqueryResponseParam extends BLResponseBase {

    public GNavigationEtaqueryResponseParam() {
    }
}
