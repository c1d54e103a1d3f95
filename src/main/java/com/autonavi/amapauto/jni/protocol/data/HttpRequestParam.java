package com.autonavi.amapauto.jni.protocol.data;

/**
 * An HTTP request handed to the native side; requestId is assigned by HttpRequestManager and comes
 * back in the HttpResponseData.
 */
public class HttpRequestParam {

    public int requestId;
    public String bodyContent;

    @Override
    public String toString() {
        return "HttpRequestParam{" + "requestId=" + requestId + ", "
                + "bodyContent=" + bodyContent + "}";
    }
}
