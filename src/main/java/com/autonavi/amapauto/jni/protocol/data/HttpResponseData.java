package com.autonavi.amapauto.jni.protocol.data;

/**
 * The native side's answer to an HttpRequestParam: its request id, the result code and the body.
 */
public class HttpResponseData {

    public int requestId;
    public int resultCode;
    public String dataJson;

    @Override
    public String toString() {
        return "HttpResponseData{" + "requestId=" + requestId + ", "
                + "resultCode=" + resultCode + ", "
                + "dataJson=" + dataJson + "}";
    }
}
