package com.autonavi.gbl.aosclient.model;

public class GWsPpQrcodeUrlTranslateResponseParam extends BLResponseBase {

    public GWsPpQrcodeUrlTranslateResponseParam() {
    }
}
