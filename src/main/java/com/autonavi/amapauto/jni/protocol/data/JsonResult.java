package com.autonavi.amapauto.jni.protocol.data;

/**
 * Result of one JSON protocol exchange; 10000 means success. Filled by the native side by field
 * name.
 */
public class JsonResult {
    public int resultCode;

    @Override
    public String toString() {
        return "JsonResult{resultCode=" + resultCode + "}";
    }
}
