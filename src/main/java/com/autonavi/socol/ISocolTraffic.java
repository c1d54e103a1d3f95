package com.autonavi.socol;

/**
 * Picture upload permission flow of the traffic reporting plugin.
 */
public interface ISocolTraffic {

    void onPictureUploadRequest();

    void onPictureUploadResult(int result);

    void allowOnlyThisTime();

    void allowAllTime();

    void requestDeny();

    void clearCloseCount();

    void setPicUploadListener(ISocolTrafficUpload picUploadListener);
}
