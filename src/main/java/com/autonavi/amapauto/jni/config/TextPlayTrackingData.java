package com.autonavi.amapauto.jni.config;

/**
 * One tracking node of a spoken text: the node id (ePlaynode), the play session it belongs to,
 * its message, whether it ends the session normally or abnormally, and the time it was recorded
 * at (durtaion, wall-clock milliseconds).
 */
public class TextPlayTrackingData {
    public int ePlaynode;
    public int iSessionId;
    public String strMessage;
    public boolean isHappyEnd;
    public boolean isAbEnd;
    public long durtaion;

    public TextPlayTrackingData() {
    }

    public TextPlayTrackingData(int ePlaynode, int iSessionId, String strMessage, boolean isHappyEnd, boolean isAbEnd) {
        this.ePlaynode = ePlaynode;
        this.iSessionId = iSessionId;
        this.strMessage = strMessage;
        this.isHappyEnd = isHappyEnd;
        this.isAbEnd = isAbEnd;
    }

    @Override
    public String toString() {
        return "TextPlayTrackingData{ePlaynode=" + ePlaynode + ", iSessionId=" + iSessionId + ", strMessage="
                + strMessage + ", isHappyEnd=" + isHappyEnd + ", isAbEnd=" + isAbEnd + ", durtaion=" + durtaion + '}';
    }
}
