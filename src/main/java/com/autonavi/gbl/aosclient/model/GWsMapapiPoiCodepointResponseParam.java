/*
 * Codepoint reply wrapping one GCodepointInfo, which the constructor creates empty.
 */
package com.autonavi.gbl.aosclient.model;

public class GWsMapapiPoiCodepointResponseParam extends BLResponseBase {
    //解析的结果
    public GCodepointInfo codepoint;
    public GWsMapapiPoiCodepointResponseParam() {
        codepoint =  new GCodepointInfo();
    }
}
