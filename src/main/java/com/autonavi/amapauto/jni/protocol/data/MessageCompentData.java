package com.autonavi.amapauto.jni.protocol.data;

/**
 * A message bar of the native HMI: its type, whether it shows or hides, whether it is on top, and
 * its text.
 */
public class MessageCompentData {

    public int msgType;
    public boolean isShow;
    public boolean isTop;
    public String content;

    @Override
    public String toString() {
        return "MessageCompentData{" + "msgType=" + msgType + ", "
                + "isShow=" + isShow + ", "
                + "isTop=" + isTop + ", "
                + "content=" + content + "}";
    }
}
