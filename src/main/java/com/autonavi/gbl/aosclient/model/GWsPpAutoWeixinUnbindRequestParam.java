/*
 * Unbind request. product defaults to 1, and 2 selects the children's version.
 */
package com.autonavi.gbl.aosclient.model;

public class GWsPpAutoWeixinUnbindRequestParam extends BLRequestBase {
    /* 产品：个人版车机服务传1，童车版车机服务传2 */
    public int product;
    public GWsPpAutoWeixinUnbindRequestParam() {
        product = 1;
    }
}
