package com.autonavi.amapauto.remotecontrol;

/**
 * One request from the phone, handed to the native side by AndroidRemoteControl.onHttpResponse:
 * the request path, its parameters as a JSON string and the raw body.
 */
public class HttpSession {
    public String url;
    public String parms;
    public byte[] rawContent;
}
