package com.autonavi.amapauto.jni.protocol.data;

/**
 * One JSON protocol message as it crosses the native bridge: the parsed envelope, the full JSON
 * text, the result and the id that pairs a response with its request.
 */
public class JsonParam {
    public int requestId;
    public JsonHeader jsonHeader;
    public String jsonData;
    public JsonResult jsonResult;

    @Override
    public String toString() {
        return "JsonParam{requestId=" + requestId + ", jsonHeader=" + jsonHeader + ", jsonData=" + jsonData
                + ", jsonResult=" + jsonResult + "}";
    }
}
