package com.autonavi.amapauto.jni.deviceadapter;

/**
 * Whether the native side should pop up the adapter survey invitation, and its texts.
 */
public class DevAdapterPopupInfo {
    public boolean isNeedPopup;
    public String title;
    public String content;

    @Override
    public String toString() {
        return "DevAdapterPopupInfo{isNeedPopup=" + isNeedPopup + ", title=" + title + ", content=" + content + "}";
    }
}
