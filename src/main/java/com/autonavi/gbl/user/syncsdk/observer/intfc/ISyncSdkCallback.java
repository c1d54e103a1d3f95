package com.autonavi.gbl.user.syncsdk.observer.intfc;

import com.autonavi.gbl.user.syncsdk.model.SyncEventType;

/**
 * Caller side of the sync SDK callback; SyncSdkService forwards the engine's calls to it.
 */
public interface ISyncSdkCallback {

    String getCityName(String adcode, String classification);

    void onEvent(@SyncEventType.SyncEventType1 int eventType, int errCode, String errMessage);

    String isP20InScreen(String data, String simpleDesc);

    boolean removeFile(String folderPath, String fileName);

    void logIt(int flag, String s);

    String getFileMd5(String folderPath, String fileName);
}
