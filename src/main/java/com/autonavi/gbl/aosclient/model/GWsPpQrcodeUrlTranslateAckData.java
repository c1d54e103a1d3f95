/*
 * Holds a converted QR image as a base64 string, empty by default; unlike the replies, it does not
 * extend BLResponseBase.
 */
package com.autonavi.gbl.aosclient.model;

public class GWsPpQrcodeUrlTranslateAckData {
    /* base64字符串 */
    public String  img;
    public GWsPpQrcodeUrlTranslateAckData() {
        img =  "";
    }
}
