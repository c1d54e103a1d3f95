/*
 * Failure response: both constructors clear isSuccessed; the second also stores the request id and
 * result code.
 */
package com.autonavi.amapauto.jni.protocol.data;

public class FailResponseData extends ALResponeData {
    public FailResponseData() {
        this.isSuccessed = false;
    }

    public FailResponseData(int requestALId, int resultCode) {
        this.isSuccessed = false;
        this.requestALId = requestALId;
        this.resultCode = resultCode;
    }
}
