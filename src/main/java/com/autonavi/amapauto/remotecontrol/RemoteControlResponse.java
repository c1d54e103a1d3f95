package com.autonavi.amapauto.remotecontrol;

/**
 * The native side's answer to an HttpSession: a result code and, for route requests, the url the
 * phone is to fetch.
 */
public class RemoteControlResponse {
    public int code;
    public String requestUrl;
}
