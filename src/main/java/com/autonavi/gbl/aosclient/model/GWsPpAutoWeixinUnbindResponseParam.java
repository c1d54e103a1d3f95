/*
 * Unbind reply that adds no fields; all it carries comes from BLResponseBase.
 */
package com.autonavi.gbl.aosclient.model;

public class GWsPpAutoWeixinUnbindResponseParam extends BLResponseBase {
    public GWsPpAutoWeixinUnbindResponseParam() {

    }
}
