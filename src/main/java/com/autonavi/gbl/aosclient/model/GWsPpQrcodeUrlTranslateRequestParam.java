/*
 * Request carrying the QR code URL to be turned into an image, empty by default.
 */
package com.autonavi.gbl.aosclient.model;

public class GWsPpQrcodeUrlTranslateRequestParam extends BLRequestBase {
    /* 待转换的二维码URL */
    public String  url;
    public GWsPpQrcodeUrlTranslateRequestParam() {
        url =  "";
    }
}
