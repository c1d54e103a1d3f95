package com.autonavi.amapauto.jni.protocol.data;

/**
 * Base of the results that the navigation side returns for a protocol request. requestALId pairs
 * the result with the request; a result in the JSON form carries the whole JSON message in
 * jsonString. The native side fills the fields by name.
 */
public class ALResponeData {
    /** Id of the request this result answers. */
    public int requestALId;
    /** 10000 on success, otherwise the error code. */
    public int resultCode = 10000;
    public boolean isSuccessed = true;
    /** True when the result is the JSON message in jsonString rather than the typed fields of a subclass. */
    public boolean isNewJsonResult;
    public String jsonString;
    /** Text the navigation side sent with the result. */
    public String message;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{requestALId=" + requestALId + ", resultCode=" + resultCode
                + ", isSuccessed=" + isSuccessed + ", isNewJsonResult=" + isNewJsonResult + ", jsonString=" + jsonString + "}";
    }
}
