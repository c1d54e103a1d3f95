/*
 * Codepoint request that holds both query forms at once, and requestType selects one of them: 1
 * for classify, 0 for keyword. It defaults to 0, the keyword form. Both objects are built up front
 * so either can be filled.
 */
package com.autonavi.gbl.aosclient.model;

public class GWsMapapiPoiCodepointRequestParam extends BLRequestBase {
    // Classify类型
    public GCodepointRequestClassify classifyRequest;
    // Keyword类型
    public GCodepointRequestKeyword keywordRequest;
    // 1:classify类型；0:keyword类型；
    public int requestType;
    public GWsMapapiPoiCodepointRequestParam() {
        classifyRequest =  new GCodepointRequestClassify();
        keywordRequest = new GCodepointRequestKeyword();
        requestType =  0;
    }
}
